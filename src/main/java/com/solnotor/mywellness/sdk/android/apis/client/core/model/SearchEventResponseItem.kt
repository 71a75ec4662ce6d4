/*
 * Moshi-decoded item returned by an event search, with its booking rules, participants, waiting
 * list and skus. Each class here carries @JsonClass, so code generation writes one adapter per
 * class, and the outer adapter hands the nested objects and lists to the nested adapters. Every
 * property in every class is nullable, so a JSON null anywhere decodes without error, and readers
 * must null-check each field. The nested User adds the only computed value.
 */
package com.solnotor.mywellness.sdk.android.apis.client.core.model

import com.squareup.moshi.JsonClass

/**
 * Times such as startDate, endDate and checkedInOn stay the raw strings the reply sends, and no
 * Date adapter is involved. extData is a JSON object whose values must all be strings to decode.
 */
@JsonClass(generateAdapter = true)
data class SearchEventResponseItem(
    val actualizedStartDateTime: String?,
    val assignedTo: String?,
    val autoLogin: Boolean?,
    val autoStartEvent: Boolean?,
    val availablePlaces: Int?,
    val bookingInfo: BookingInfo?,
    val calendarEventType: String?,
    val cannotTrack: Boolean?,
    val chainId: String?,
    val checkedInOn: String?,
    val classLevel: String?,
    val endDate: String?,
    val estimatedCalories: Int?,
    val estimatedMove: Int?,
    val eventTypeId: String?,
    val extData: Map<String, String>?,
    val facilityId: String?,
    val facilityName: String?,
    val hasBeenDone: Boolean?,
    val hasLayout: Boolean?,
    val hasPenaltiesOn: Boolean?,
    val id: String?,
    val idCr: Int?,
    val instructions: String?,
    val isInWaitingList: Boolean?,
    val isParticipant: Boolean?,
    val isSingleOccurrence: Boolean?,
    val liveEvent: Boolean?,
    val maxParticipants: Int?,
    val metsPerHour: Double?,
    val name: String?,
    val participants: List<Participant>?,
    val partitionDate: Int?,
    val performedActivityId: String?,
    val physicalActivityProfileId: String?,
    val pictureUrl: String?,
    val position: Int?,
    val room: String?,
    val roomId: String?,
    val skus: List<Sku>?,
    val staffId: String?,
    val staffUserId: String?,
    val startDate: String?,
    val synchronizationStatus: String?,
    val tags: List<String>?,
    val waitingList: List<Participant>?,
    val waitingListCounter: Int?,
    val waitingListPosition: Int?,
    val numberOfParticipants: Int?
) {
    // Equipment booked by a participant, given by label, room and serial, all nullable strings.
    @JsonClass(generateAdapter = true)
    data class BookedEquipment(
        val label: String?,
        val room: String?,
        val serial: String?
    )

    // Booking rules of the event, decoded as sent. Nothing here combines the advance counts with
    // the event's start, and bookingAvailableForGroups is a list of Ints.
    @JsonClass(generateAdapter = true)
    data class BookingInfo(
        val bookingAvailable: Boolean?,
        val bookingAvailableForGroups: List<Int>?,
        val bookingOpensOnMinutesInAdvance: Int?,
        val bookingCloseMinutesInAdvance: Int?,
        val bookingDaysInAdvance: Int?,
        val bookingHasWaitingList: Boolean?,
        val bookingMinutesInAdvance: Int?,
        val bookingOpensOn: String?,
        val bookingTimeInAdvanceType: String?,
        val bookingTimeInAdvanceValue: Int?,
        val bookingUserStatus: String?,
        val cancellationMinutesInAdvance: Int?,
        val checkInClosesOn: String?,
        val checkInStartsOn: String?,
        val dayInAdvanceStartHour: Int?,
        val dayInAdvanceStartMinutes: Int?,
        val priorityBookingMinutesInAdvance: Int?
    )

    // One entry of participants or waitingList. Only bookedByStaffId and checkedInOn default to
    // null, so code can leave them out when building one, and a reply without them decodes to
    // null.
    @JsonClass(generateAdapter = true)
    data class Participant(
        val addedFromExercise: Boolean?,
        val bookedEquipment: SearchEventResponseItem.BookedEquipment?,
        val bookedOn: String?,
        val doneOn: String?,
        val extData: Map<String,String>?,
        val hasParticipated: Boolean?,
        val idCr: Int?,
        val joinedFromApp: String?,
        val joinedOn: String?,
        val moved: Boolean?,
        val performedActivityId: String?,
        val position: Int?,
        val rating: SearchEventResponseItem.Rating?,
        val station: String?,
        val user: SearchEventResponseItem.User?,
        val userId: String?,
        val whenUserEnteredIntoFacility: String?,
        val bookedByStaffId: String? = null,
        val checkedInOn: String? = null
    )

    // A participant's rating. votes maps string keys to string values, exactly as sent.
    @JsonClass(generateAdapter = true)
    data class Rating(
        val comment: String?,
        val createdOn: String?,
        val votes: Map<String, String>?
    )

    // One entry of skus, given by id and name.
    @JsonClass(generateAdapter = true)
    data class Sku(
        val id: String?,
        val name: String?
    )

    // Profile of a participant's user. birthDate is kept as the Int the reply sends, not as a
    // Date.
    @JsonClass(generateAdapter = true)
    data class User(
        val birthDate: Int?,
        val email: String?,
        val firstName: String?,
        val gender: String?,
        val hasPrivateProfile: Boolean?,
        val id: String?,
        val lastName: String?,
        val nickName: String?,
        val pictureHttp: String?,
        val pictureHttps: String?
    ) {
        /** The picture the callers show: the https address, else the http one. */
        val pictureUrl: String?
            get() = pictureHttps ?: pictureHttp
    }
}
