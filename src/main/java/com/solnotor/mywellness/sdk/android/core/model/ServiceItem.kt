package com.solnotor.mywellness.sdk.android.core.model

/** A bookable service of a facility; durations and intervals in minutes. */
data class ServiceItem(
    var isEditable: Boolean? = null,
    var id: String? = null,
    var name: String? = null,
    var title: String? = null,
    var description: String? = null,
    var pictureUrl: String? = null,
    var physicalActivityId: String? = null,
    var duration: Int? = null,
    var allRoles: Boolean? = null,
    var roleItemIds: List<String>? = null,
    var maxNumberOfParticipants: Int? = null,
    var canBeBookedByMembers: Boolean? = null,
    var bookingInterval: Int? = null,
    var bookingIntervalIsForStaff: Boolean? = null,
    var owner: String? = null,
    var ownerId: String? = null,
    var isAvailable: Boolean? = null,
    var cancellationMinutesInAdvance: Int? = null,
    var thirdPartiesActivityId: String? = null,
    var thirdPartiesActivityName: String? = null,
    var staffIds: List<String>? = null,
    var productGroups: List<ProductGroup>? = null,
    var skus: List<Sku>? = null,
    var roles: List<Role>? = null,
    var color: String? = null
)
