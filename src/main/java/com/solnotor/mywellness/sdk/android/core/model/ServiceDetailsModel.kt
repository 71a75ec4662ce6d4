package com.solnotor.mywellness.sdk.android.core.model

/** The details of a bookable service; durations and intervals in minutes. */
data class ServiceDetailsModel(
    var id: String? = null,
    var name: String? = null,
    var title: String? = null,
    var description: String? = null,
    var pictureUrl: String? = null,
    var duration: Int? = null,
    var allRoles: Boolean? = null,
    var roleItemIds: List<String>? = null,
    var maxNumberOfParticipants: Int? = null,
    var canBeBookedByMembers: Boolean? = null,
    var bookingInterval: Int? = null,
    var bookingIntervalIsForStaff: Boolean? = null,
    var forAFee: Boolean? = null,
    var color: String? = null,
    var owner: String? = null,
    var ownerId: String? = null,
    var isAvailable: Boolean? = null,
    var isEditable: Boolean? = null,
    var cancellationMinutesInAdvance: Int? = null,
    var thirdPartiesActivityId: String? = null,
    var thirdPartiesActivityName: String? = null,
    var physicalActivityId: String? = null,
    var staffIds: List<String>? = null,
    var productGroups: List<ProductGroup>? = null,
    var skus: List<Sku>? = null
)
