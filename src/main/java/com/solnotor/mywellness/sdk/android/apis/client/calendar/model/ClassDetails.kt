package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Group Class Details
 * @property id The Group Class ID
 * @property description The Group Class description
 * @property cannotTrack Tells if the Group Class cannot be tracked
 * @property name The Group Class name
 * @property startDate The Group Class start date
 * @property endDate The Group Class end date
 * @property recurrenceStartDate The recurrence start date of the Group Class
 * @property recurrenceEndDate The recurrence end date of the Group Class
 * @property calendarEventType The Group Class type
 * @property eventTypeId The Group Class type ID
 * @property staffId The staff ID
 * @property staffUserId The staff user ID
 * @property assignedTo The Group Class assigned user
 * @property facilityName The facility name
 * @property facilityId The facility ID
 * @property chainId The chain ID
 * @property pictureUrl The Group Class picture URL
 * @property videoUrl The Group Class video URL
 * @property maxParticipants The max participants for the Group Class
 * @property instructions The Group Class instructions
 * @property isParticipant Tells if the client is a Group Class participant
 * @property hasBeenDone Tells if the Group Class has been done
 * @property performedActivityId The performed activity ID, if Group Class is done
 * @property classLevel The Group Class level
 * @property metsPerHour METS per hour for the Group Class
 * @property estimatedCalories Estimated calories burnt during the Group Class
 * @property estimatedMove Estimated move during the Group Class
 * @property autoLogin Tell if the auto login is allowed for the Group Class
 * @property tags List of Group Class tags
 * @property waitingListPosition The client position in waiting list
 * @property waitingListCounter The number of clients in the waiting list
 * @property isInWaitingList Tells if the client is in the waiting list for the Group Class
 * @property autoStartEvent Tells if the Group Class is startable
 * @property availablePlaces The number of available places for the Group Class
 * @property skus SKUs for the Group Class
 * @property actualizedStartDateTime Actualized Start Date Time
 * @property hasPenaltiesOn Tells if Group Class is in penalty
 * @property numberOfParticipants Number of participants in Group Class
 * @property bookOpenedNotificationReminderEnabled Tells if notification reminder is enabled for booking opening
 * @property workoutId The workout id
 * @property vodId The vod id
 */
@JsonClass(generateAdapter = true)
data class ClassDetails(
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "description")
    val description: String? = null,
    @Json(name = "room")
    val room: Room? = null,
    @Json(name = "cannotTrack")
    val cannotTrack: Boolean? = null,
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "startDate")
    val startDate: String? = null,
    @Json(name = "partitionDate")
    val partitionDate: Int? = null,
    @Json(name = "endDate")
    val endDate: String? = null,
    @Json(name = "recurrenceStartDate")
    val recurrenceStartDate: String? = null,
    @Json(name = "recurrenceEndDate")
    val recurrenceEndDate: String? = null,
    @Json(name = "isSingleOccurrence")
    val isSingleOccurrence: Boolean? = null,
    @Json(name = "calendarEventType")
    val calendarEventType: String? = null,
    @Json(name = "eventTypeId")
    val eventTypeId: String? = null,
    @Json(name = "staffId")
    val staffId: String? = null,
    @Json(name = "staffUserId")
    val staffUserId: String? = null,
    @Json(name = "assignedTo")
    val assignedTo: String? = null,
    @Json(name = "facilityName")
    val facilityName: String? = null,
    @Json(name = "facilityId")
    val facilityId: String? = null,
    @Json(name = "chainId")
    val chainId: String? = null,
    @Json(name = "pictureUrl")
    val pictureUrl: String? = null,
    @Json(name = "videoUrl")
    val videoUrl: String? = null,
    @Json(name = "maxParticipants")
    val maxParticipants: Int? = null,
    @Json(name = "instructions")
    val instructions: String? = null,
    @Json(name = "isParticipant")
    val isParticipant: Boolean? = null,
    @Json(name = "hasBeenDone")
    val hasBeenDone: Boolean? = null,
    @Json(name = "performedActivityId")
    val performedActivityId: String? = null,
    @Json(name = "idCr")
    val idCr: Int? = null,
    @Json(name = "position")
    val position: Int? = null,
    @Json(name = "classLevel")
    val classLevel: String? = null,
    @Json(name = "metsPerHour")
    val metsPerHour: Double? = null,
    @Json(name = "estimatedCalories")
    val estimatedCalories: Int? = null,
    @Json(name = "estimatedMove")
    val estimatedMove: Int? = null,
    @Json(name = "autoLogin")
    val autoLogin: Boolean? = null,
    @Json(name = "tags")
    val tags: List<String> = emptyList(),
    @Json(name = "waitingListPosition")
    val waitingListPosition: Int? = null,
    @Json(name = "waitingListCounter")
    val waitingListCounter: Int? = null,
    @Json(name = "isInWaitingList")
    val isInWaitingList: Boolean? = null,
    @Json(name = "liveEvent")
    val liveEvent: Boolean? = null,
    @Json(name = "autoStartEvent")
    val autoStartEvent: Boolean? = null,
    @Json(name = "availablePlaces")
    val availablePlaces: Int? = null,
    @Json(name = "extData")
    val extData: Map<String, String> = emptyMap(),
    @Json(name = "bookingInfo")
    val bookingInfo: BookingInfo? = BookingInfo(),
    @Json(name = "skus")
    val skus: List<Skus> = emptyList(),
    @Json(name = "actualizedStartDateTime")
    val actualizedStartDateTime: String? = null,
    @Json(name = "hasPenaltiesOn")
    val hasPenaltiesOn: Boolean? = null,
    @Json(name = "numberOfParticipants")
    val numberOfParticipants: Int? = null,
    @Json(name = "bookOpenedNotificationReminderEnabled")
    val bookOpenedNotificationReminderEnabled: Boolean? = null,
    @Json(name = "workoutId")
    val workoutId: String? = null,
    @Json(name = "vodId")
    val vodId: String? = null
)
