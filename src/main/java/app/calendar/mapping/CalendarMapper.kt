/*
 * Converts calendar data from the SDK's search results and class details into EventItem, and turns
 * an EventItem or a CalendarEventBooking into the local CalendarEvent model. Data moves from
 * SearchEventResponseItem or ClassDetails through toCalendarEventDetail to EventItem, then through
 * buildCalendarEvent to CalendarEvent; toCalendarEvent wraps that last step for bookings. Full
 * timestamps are read by parseDateTime, and parsePartitionDate cuts them down to a yyyyMMdd
 * integer. toStartDate and toEndDate rebuild clock times by placing hour and minute fields on the
 * partitionDate day. Enum text is matched by name with an _Undefined fallback, and the parse
 * helpers return null instead of throwing.
 */
package app.calendar.mapping

import android.annotation.SuppressLint

import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.ClassDetails
import com.solnotor.mywellness.sdk.android.apis.client.core.model.SearchEventResponseItem
import com.solnotor.mywellness.sdk.android.common.model.Equipment
import com.solnotor.mywellness.sdk.android.common.model.ExpertiseLevelTypes
import com.solnotor.mywellness.sdk.android.common.model.GenderTypes
import com.solnotor.mywellness.sdk.android.core.model.BookingUserStatusTypes
import com.solnotor.mywellness.sdk.android.core.model.CalendarEventBooking
import com.solnotor.mywellness.sdk.android.core.model.CalendarEventType
import com.solnotor.mywellness.sdk.android.core.model.EventItem
import com.solnotor.mywellness.sdk.android.core.model.EventParticipant2
import com.solnotor.mywellness.sdk.android.core.model.Sku
import com.solnotor.mywellness.sdk.android.core.model.SynchronizationStatusTypesResult
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent

import app.prefs.getCalendarField
import app.prefs.dateAtStartOfDay

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Returns null unless the booking carries an event item and a non-blank facilityId, and
 * buildCalendarEvent accepts that item. Station and staff picture come from the booking, not the
 * item, and default to empty strings. The external booking id and the penalty fallback keep
 * buildCalendarEvent's defaults.
 */
fun CalendarEventBooking.toCalendarEvent(): CalendarEvent? {
    calendarEventItem?.let { event ->
        val facilityId = this.facilityId
        if (!facilityId.isNullOrBlank()) {
            val calendarEvent = event.buildCalendarEvent(
                facilityId
            )
            calendarEvent?.let {
                it.station = this.participantData?.station ?: ""
                it.staffPictureUrl = this.staffData?.pictureUrl ?: ""
                return it
            }
        }
    }
    return null
}

/**
 * Builds a CalendarEvent for one occurrence of the item on its partition day. Returns null when
 * itemId, partitionDate, eventTypeId or either computed start or end time is missing. Nullable
 * numbers and strings become 0, false or empty strings, and the booking, close and cancellation
 * deadlines are all measured back from the effective start. externalBookingId and
 * hasPenaltyOnFromOutside only fill gaps: a null id becomes an empty string, and the penalty flag
 * is used only when the item's own hasPenaltiesOn is null.
 */
fun EventItem.buildCalendarEvent(
    facilityId: String,
    externalBookingId: String? = "",
    hasPenaltyOnFromOutside: Boolean = false
): CalendarEvent? {
    // A null partitionDate becomes the text "null", which fails to parse, so these return null
    // instead of throwing; a null hour also gives null.
    val dateStart = this.startHour?.let { this.toStartDate() }
    val dateEnd = this.endHour?.let { this.toEndDate() }
    val eventId = this.itemId
    val partitionDate = this.partitionDate
    val eventTypeId = this.eventTypeId
    if (eventId != null && partitionDate != null && eventTypeId != null) {
        if (dateStart != null && dateEnd != null) {
            // Both times sit on the same partition day, so an event that ends after midnight gives
            // a negative difference. Adding one day of minutes (1440) repairs it, e.g. 23:30 to
            // 00:30 gives -1380 + 1440 = 60.
            val duration =
                TimeUnit.MINUTES.convert(dateEnd.time - dateStart.time, TimeUnit.MILLISECONDS)
                    .toInt().let { if (it < 0) it + TimeUnit.DAYS.toMinutes(1).toInt() else it }
            val originalHour = dateStart.getCalendarField(Calendar.HOUR_OF_DAY)
            val actualStartDateTime = this
                .actualizedStartDateTime ?: dateStart
            val actualHour = actualStartDateTime.getCalendarField(Calendar.HOUR_OF_DAY)
            // Only the hour is compared: an actualized start moved from 18:00 to 18:45 is not
            // pinned, while 18:50 moved to 19:05 is.
            val isNowPinned = originalHour != actualHour
            // The actualized start, when present, replaces the scheduled one, and the end is
            // recomputed from it so the original duration is kept.
            val startDate = actualStartDateTime
            val endDate = Calendar.getInstance().apply {
                time = startDate
                add(Calendar.MINUTE, duration)
            }.time
            return CalendarEvent().also { newCalendarEvent ->
                newCalendarEvent.calendarId = eventId + "_" + partitionDate
                newCalendarEvent.eventId = eventId
                newCalendarEvent.eventTypeId = eventTypeId
                newCalendarEvent.performedActivityId = this.performedActivityId ?: ""
                newCalendarEvent.partitionDate = partitionDate
                newCalendarEvent.name = this.itemName ?: ""
                newCalendarEvent.pictureUrl = this.pictureUrl ?: ""
                newCalendarEvent.facilityId = facilityId
                newCalendarEvent.startDate = startDate
                newCalendarEvent.endDate = endDate
                newCalendarEvent.pinned = isNowPinned
                newCalendarEvent.duration = duration
                newCalendarEvent.moves = this.estimatedMove ?: 0
                newCalendarEvent.calories = this.estimatedCalories ?: 0
                newCalendarEvent.hasLayout = this.hasLayout ?: false
                val day = startDate.dateAtStartOfDay()
                // Minutes are counted from day, the value dateAtStartOfDay returns for the
                // effective start. If that is local midnight, a 23:30 start gives startMinutes
                // 1410, and with duration 60 gives endMinutes 1470, past the 1440 of one day.
                newCalendarEvent.startMinutes =
                    TimeUnit.MINUTES.convert(startDate.time - day.time, TimeUnit.MILLISECONDS)
                        .toInt()
                newCalendarEvent.endMinutes =
                    TimeUnit.MINUTES.convert(endDate.time - day.time, TimeUnit.MILLISECONDS)
                        .toInt()
                newCalendarEvent.staffName = this.assignedTo ?: ""
                newCalendarEvent.staffId = this.staffId ?: ""
                newCalendarEvent.staffUserId = this.assignedToUserId ?: ""
                newCalendarEvent.room = this.room ?: ""
                newCalendarEvent.instructions = this.instructions ?: ""
                newCalendarEvent.bookingAvailable = this.bookingAvailable ?: false
                // Order sets precedence: a done item is Completed even if it also flags
                // participation or waiting list, and a participant outranks a waiting-list entry.
                newCalendarEvent.userStatus = when {
                    this.hasDoneItem == true -> CalendarEvent.UserStatus.Completed
                    this.hasDoneItem != true && this.isParticipant == true -> CalendarEvent.UserStatus.Participant
                    this.isInWaitingList == true -> CalendarEvent.UserStatus.WaitingList
                    else -> CalendarEvent.UserStatus.NotParticipant
                }
                newCalendarEvent.maxParticipants = this.maxParticipants
                newCalendarEvent.participants = this.actualParticipants ?: 0
                newCalendarEvent.waitingListPosition = this.waitingListPosition
                newCalendarEvent.waitingListCounter = this.waitingListCounter
                newCalendarEvent.bookingHasWaitingList = this.bookingHasWaitingList ?: false
                // The open date is chosen in this order: an explicit bookingOpensOn; else start
                // minus bookingMinutesInAdvance when that is positive; else start minus
                // bookingDaysInAdvance days when that is positive. A value of 0 days opens at day,
                // and a null or negative day count leaves bookingOpenDate unset. Items from either
                // toCalendarEventDetail always carry a bookingOpensOn, so only the first branch
                // applies to them.
                this.bookingOpensOn?.also {
                    newCalendarEvent.bookingOpenDate = it
                } ?: run {
                    val cancellationInMinutes = this.bookingMinutesInAdvance
                    // For an 18:00 start and 90 minutes in advance, bookingOpenDate becomes 16:30
                    // the same day.
                    if (cancellationInMinutes != null && cancellationInMinutes > 0) {
                        val cancellationDate = Calendar.getInstance().apply {
                            timeInMillis = startDate.time - TimeUnit.MILLISECONDS.convert(
                                cancellationInMinutes.toLong(),
                                TimeUnit.MINUTES
                            )
                        }
                        newCalendarEvent.bookingOpenDate = cancellationDate.time
                    } else {
                        val days = this.bookingDaysInAdvance
                        if (days != null && days >= 0) {
                            if (days != 0) {
                                val cancellationDate = Calendar.getInstance().apply {
                                    // Days are subtracted as fixed 24-hour blocks of milliseconds,
                                    // not calendar days, so across a daylight-saving change the
                                    // resulting clock time differs from the start's by an hour.
                                    timeInMillis = startDate.time - TimeUnit.MILLISECONDS.convert(
                                        days.toLong(),
                                        TimeUnit.DAYS
                                    )
                                }
                                newCalendarEvent.bookingOpenDate = cancellationDate.time
                            } else {
                                newCalendarEvent.bookingOpenDate = day
                            }
                        }
                    }
                }
                // A missing, zero or negative close lead time leaves bookingCloseDate unset.
                // Otherwise it is the effective start minus that many minutes, e.g. 18:00 minus 15
                // gives 17:45.
                if (this.bookingCloseMinutesInAdvance != null && this.bookingCloseMinutesInAdvance!! > 0) {
                    val cancellationDate = Calendar.getInstance().apply {
                        timeInMillis = startDate.time - TimeUnit.MILLISECONDS.convert(
                            this@buildCalendarEvent.bookingCloseMinutesInAdvance!!.toLong(), TimeUnit.MINUTES
                        )
                    }
                    newCalendarEvent.bookingCloseDate = cancellationDate.time
                }
                // Same rule as the close date: only a positive cancellationMinutesInAdvance sets
                // cancellationDate, counted back from the effective start.
                if (this.cancellationMinutesInAdvance != null && this.cancellationMinutesInAdvance!! > 0) {
                    val cancellationDate = Calendar.getInstance().apply {
                        timeInMillis = startDate.time - TimeUnit.MILLISECONDS.convert(
                            this@buildCalendarEvent.cancellationMinutesInAdvance!!.toLong(), TimeUnit.MINUTES
                        )
                    }
                    newCalendarEvent.cancellationDate = cancellationDate.time
                }
                newCalendarEvent.setExpertiseLevel(
                    this.classLevel ?: ExpertiseLevelTypes._Undefined)
                newCalendarEvent.setEventType(this.calendarEventType)
                newCalendarEvent.checkInOpenDate = this.checkInStartsOn
                newCalendarEvent.checkInCloseDate = this.checkInClosesOn
                newCalendarEvent.checkedInOn = this.checkedInOn
                // lastUpdate records when this mapping ran, not a time taken from the item.
                newCalendarEvent.lastUpdate = Calendar.getInstance().time
                newCalendarEvent.externalBookingId = externalBookingId ?: ""
                // _Undefined, which parseBookingUserStatus returns for null or unmatched text,
                // maps to BookingAvailable, and so does any value not listed here.
                newCalendarEvent.bookingUserStatus = this.bookingUserStatus.let {
                    when (it) {
                        BookingUserStatusTypes._Undefined -> CalendarEvent.BookingUserStatus.BookingAvailable
                        BookingUserStatusTypes.WaitingBookingOpens -> CalendarEvent.BookingUserStatus.WaitingBookingOpens
                        BookingUserStatusTypes.WaitingBookingOpensPremium -> CalendarEvent.BookingUserStatus.WaitingBookingOpensPremium
                        BookingUserStatusTypes.CanBook -> CalendarEvent.BookingUserStatus.CanBook
                        BookingUserStatusTypes.CannotBook -> CalendarEvent.BookingUserStatus.CannotBook
                        BookingUserStatusTypes.InPenalty -> CalendarEvent.BookingUserStatus.InPenalty
                        BookingUserStatusTypes.WrongPermissions -> CalendarEvent.BookingUserStatus.WrongPermissions
                        BookingUserStatusTypes.BookingNotAvailable -> CalendarEvent.BookingUserStatus.BookingNotAvailable
                        else -> CalendarEvent.BookingUserStatus.BookingAvailable
                    }
                }
                newCalendarEvent.availablePlaces = this.availablePlaces ?: 0
                // The item's own flag wins; hasPenaltyOnFromOutside is used only when
                // hasPenaltiesOn is null.
                newCalendarEvent.hasPenaltyOn =
                    this.hasPenaltiesOn ?: hasPenaltyOnFromOutside
                // Only the first SKU's id is kept; a null or empty list gives an empty string.
                newCalendarEvent.productGroup = this.skus?.firstOrNull()?.id ?: ""
                newCalendarEvent.virtual = this.autoStartEvent ?: false
                newCalendarEvent.cannotTrack = this.cannotTrack ?: false
                newCalendarEvent.live = this.liveEvent ?: false
            }
        }
    }
    return null
}

/**
 * Parses a local date-time without zone or fraction in the device's default time zone.
 * SimpleDateFormat.parse reads from the start of the text and ignores anything after the seconds,
 * and any failure gives null. A new formatter per call means no SimpleDateFormat instance is
 * shared across threads.
 */
@SuppressLint("SimpleDateFormat")
private fun parseDateTime(dateTime: String): Date? {
    return runCatching {
        val dtFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        dtFormat.parse(dateTime)
    }.getOrNull()
}

/**
 * Turns an integer holding yyyyMMdd digits into a Date at the start of that day by way of its
 * decimal text; unreadable values give null.
 */
@SuppressLint("SimpleDateFormat")
private fun parseDateFromInt(dateTime: Int): Date? {
    return parseCompactDate(dateTime.toString())
}

/**
 * Returns null instead of throwing when the text cannot be read as yyyyMMdd.
 */
@SuppressLint("SimpleDateFormat")
private fun parseCompactDate(dateTime: String): Date? {
    return runCatching {
        val dtFormat = SimpleDateFormat("yyyyMMdd")
        dtFormat.parse(dateTime)
    }.getOrNull()
}

/**
 * Places startHour:startMinutes, with zero seconds and milliseconds, on the day given by
 * partitionDate. Returns null when partitionDate does not parse. Callers must ensure startHour and
 * startMinutes are non-null, since the assertions throw otherwise.
 */
fun EventItem.toStartDate(): Date? {
    return parseBookingDate()?.let { bookDate ->
        Calendar.getInstance().let { dayCal ->
            dayCal.time = bookDate
            dayCal.set(Calendar.HOUR_OF_DAY, startHour!!)
            dayCal.set(Calendar.MINUTE, startMinutes!!)
            dayCal.set(Calendar.SECOND, 0)
            dayCal.set(Calendar.MILLISECOND, 0)
            dayCal.time
        }
    }
}

/**
 * Copies a search result into a new EventItem field by field, parsing its text dates and enum
 * names. startHour and startMinutes come from the same startDate text, and endHour and endMinutes
 * from the same endDate text, so each pair is either both set or both null. That satisfies the
 * assertions in toStartDate and toEndDate. Booking lead times default to 0 when bookingInfo is
 * absent.
 */
fun SearchEventResponseItem.toCalendarEventDetail(): EventItem {

    val from = EventItem()
    from.itemId = this.id
    from.cannotTrack = this.cannotTrack
    from.itemName = this.name
    from.room = this.room
    from.setRoomId(this.roomId)
    from.startHour = this.startDate?.let { parseDateTime(it) }
        ?.let { Calendar.getInstance().apply { time = it } }?.get(Calendar.HOUR_OF_DAY)
    from.startMinutes = this.startDate?.let { parseDateTime(it) }
        ?.let { Calendar.getInstance().apply { time = it } }?.get(Calendar.MINUTE)
    from.endHour = this.endDate?.let { parseDateTime(it) }
        ?.let { Calendar.getInstance().apply { time = it } }?.get(Calendar.HOUR_OF_DAY)
    from.endMinutes = this.endDate?.let { parseDateTime(it) }
        ?.let { Calendar.getInstance().apply { time = it } }?.get(Calendar.MINUTE)
    from.partitionDate = this.partitionDate
    // startDate and endDate hold the yyyyMMdd day of each timestamp as an Int; the clock time
    // survives only in the hour and minute fields.
    from.startDate = this.startDate?.let { parsePartitionDate(it) }
    from.actualizedStartDateTime = this.actualizedStartDateTime?.let { parseDateTime(it) }
    from.endDate = this.endDate?.let { parsePartitionDate(it) }
    from.calendarEventType = parseCalendarEventType(this.calendarEventType)
    from.eventTypeId = this.eventTypeId
    from.assignedTo = this.assignedTo
    from.assignedToUserId = this.staffUserId
    from.staffId = this.staffId
    from.facilityName = this.facilityName
    from.facilityId = this.facilityId
    from.chainId = this.chainId
    from.pictureUrl = this.pictureUrl
    from.bookingAvailable = this.bookingInfo?.bookingAvailable ?: false
    from.hasLayout = this.hasLayout
    from.maxParticipants = this.maxParticipants
    from.instructions = this.instructions
    from.isParticipant = this.isParticipant
    from.isInWaitingList = this.isInWaitingList
    from.hasDoneItem = this.hasBeenDone
    from.checkedInOn = this.checkedInOn?.let { parseDateTime(it) }
    from.performedActivityId = this.performedActivityId
    from.idCr = this.idCr
    from.setPosition(this.position)
    from.actualParticipants = this.numberOfParticipants ?: 0
    from.setIsSingleOccurrence(this.isSingleOccurrence)
    from.bookingDaysInAdvance = this.bookingInfo?.bookingDaysInAdvance ?: 0
    from.bookingMinutesInAdvance = this.bookingInfo?.bookingMinutesInAdvance ?: 0
    from.cancellationMinutesInAdvance = this.bookingInfo?.cancellationMinutesInAdvance ?: 0
    from.bookingCloseMinutesInAdvance = this.bookingInfo?.bookingCloseMinutesInAdvance ?: 0
    from.bookingHasWaitingList = this.bookingInfo?.bookingHasWaitingList ?: false
    from.setBookingAvailableForGroups(this.bookingInfo?.bookingAvailableForGroups)
    from.classLevel = parseExpertiseLevel(this.classLevel)
    from.setMets(this.metsPerHour)
    from.hasPenaltiesOn = this.hasPenaltiesOn
    from.estimatedCalories = this.estimatedCalories
    from.estimatedMove = this.estimatedMove
    from.setAutoLogin(this.autoLogin)
    from.setTags(HashSet(this.tags))
    from.waitingListPosition = this.waitingListPosition
    from.waitingListCounter = this.waitingListCounter
    from.setDayInAdvanceStartHour(this.bookingInfo?.dayInAdvanceStartHour ?: 0)
    from.setDayInAdvanceStartMinutes(this.bookingInfo?.dayInAdvanceStartMinutes ?: 0)
    // When the response gives no bookingOpensOn, it is derived from the actualized start, else the
    // scheduled start, minus bookingOpensOnMinutesInAdvance; e.g. an 18:00 start with 120 gives
    // 16:00. If neither start is known, the base is the current time. This reads
    // actualizedStartDateTime, startHour, startMinutes and partitionDate, so it must stay after
    // those assignments.
    from.bookingOpensOn =
        this.bookingInfo?.bookingOpensOn?.let { parseDateTime(it) } ?: Calendar.getInstance().apply {
            (from.actualizedStartDateTime ?: from.startHour?.let { from.toStartDate() })?.let { time = it }
            add(
                Calendar.MINUTE,
                -(this@toCalendarEventDetail.bookingInfo?.bookingOpensOnMinutesInAdvance ?: 0)
            )
        }.time
    from.liveEvent = this.liveEvent
    from.autoStartEvent = this.autoStartEvent
    from.setPhysicalActivityProfileId(this.physicalActivityProfileId)
    from.setExtData(this.extData)
    from.setSynchronizationStatus(parseSynchronizationStatus(this.synchronizationStatus))
    // A null participant list stays null rather than becoming an empty list.
    from.setParticipants(this.participants?.map { it.toParticipant() })
    from.checkInStartsOn = this.bookingInfo?.checkInStartsOn?.let { parseDateTime(it) }
    from.checkInClosesOn = this.bookingInfo?.checkInClosesOn?.let { parseDateTime(it) }
    from.availablePlaces = this.availablePlaces
    from.bookingUserStatus = parseBookingUserStatus(this.bookingInfo?.bookingUserStatus)
    from.skus = this.skus?.map {
        Sku().apply {
            id = it.id
            name = it.name
        }
    }
    from.notes = ""
    return from
}

/**
 * Maps one participant. Timestamps go through parseDateTime and the birth date through
 * parseDateFromInt, so an unreadable value becomes null. City and country are always set to null.
 */
private fun SearchEventResponseItem.Participant.toParticipant(): EventParticipant2 {
    return EventParticipant2().apply {
        setJoinedOn(this@toParticipant.joinedOn?.let { parseDateTime(it) })
        setStation(this@toParticipant.station)
        setBookedByStaffId(this@toParticipant.bookedByStaffId)
        // An Equipment is always attached, with null fields when the participant booked no
        // equipment.
        setBookedEquipment(Equipment().apply {
            station = this@toParticipant.bookedEquipment?.room
            id = this@toParticipant.bookedEquipment?.serial
            name = this@toParticipant.bookedEquipment?.label
        })
        setExtData(this@toParticipant.extData)
        setCheckedInOn(this@toParticipant.checkedInOn?.let { parseDateTime(it) })
        setUserId(this@toParticipant.userId)
        setFirstName(this@toParticipant.user?.firstName)
        setLastName(this@toParticipant.user?.lastName)
        setNickName(this@toParticipant.user?.nickName)
        setBirthDate(this@toParticipant.user?.birthDate?.let { parseDateFromInt(it) })
        // The inclusive and the plain gender both take the same parsed value, which is _Undefined
        // when the text matches no GenderTypes name.
        setInclusiveGender(parseGenderType(this@toParticipant.user?.gender))
        setGender(parseGenderType(this@toParticipant.user?.gender))
        setEmail(this@toParticipant.user?.email)
        setCity(null)
        setCountry(null)
        setPictureUrl(this@toParticipant.user?.pictureUrl)
    }
}

/**
 * Reads partitionDate as a yyyyMMdd day at local midnight. A null partitionDate turns into the
 * text "null" and fails like any other unreadable value: the stack trace is printed and null
 * returned.
 */
fun EventItem.parseBookingDate(): Date? {
    return try {
        SimpleDateFormat(
            "yyyyMMdd",
            Locale.getDefault()
        ).parse(partitionDate.toString())
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/**
 * Builds an EventItem the same way as the search mapper, with these differences. Room name, room
 * id and hasLayout come from the nested room, booking groups are an empty list and mets default to
 * 0.0. The day conversion truncates, so 36 hours become 1 day and 90 minutes become 0.
 * Participants, check-in times, checkedInOn, physicalActivityProfileId and synchronization status
 * are left as EventItem() created them.
 */
fun ClassDetails.toCalendarEventDetail(): EventItem {

    val from = EventItem()
    from.itemId = this.id
    from.cannotTrack = this.cannotTrack
    from.itemName = this.name
    from.room = this.room?.name ?: ""
    from.setRoomId(this.room?.id ?: "")
    from.startHour = this.startDate
        ?.let { parseDateTime(it) }
        ?.let { Calendar.getInstance().apply { time = it }}
        ?.get(Calendar.HOUR_OF_DAY)
    from.startMinutes = this.startDate
        ?.let { parseDateTime(it) }
        ?.let { Calendar.getInstance().apply { time = it }}
        ?.get(Calendar.MINUTE)
    from.endHour = this.endDate
        ?.let { parseDateTime(it) }
        ?.let { Calendar.getInstance().apply { time = it }}
        ?.get(Calendar.HOUR_OF_DAY)
    from.endMinutes = this.endDate
        ?.let { parseDateTime(it) }
        ?.let { Calendar.getInstance().apply { time = it }}
        ?.get(Calendar.MINUTE)
    from.partitionDate = this.partitionDate
    from.startDate = this.startDate?.let { parsePartitionDate(it) }
    from.actualizedStartDateTime = this.actualizedStartDateTime?.let { parseDateTime(it)  }
    from.endDate = this.endDate?.let { parsePartitionDate(it) }
    from.calendarEventType =
        parseCalendarEventType(this.calendarEventType)
    from.eventTypeId = this.eventTypeId
    from.assignedTo = this.assignedTo
    from.assignedToUserId = this.staffUserId
    from.staffId = this.staffId
    from.facilityName = this.facilityName
    from.facilityId = this.facilityId
    from.chainId = this.chainId
    from.pictureUrl = this.pictureUrl
    from.bookingAvailable = this.bookingInfo?.bookingAvailable ?: false
    from.hasLayout = this.room?.useLayout ?: false
    from.maxParticipants = this.maxParticipants
    from.instructions = this.instructions
    from.isParticipant = this.isParticipant
    from.isInWaitingList = this.isInWaitingList
    from.hasDoneItem = this.hasBeenDone
    from.performedActivityId = this.performedActivityId
    from.idCr = this.idCr
    from.setPosition(this.position)
    from.actualParticipants = this.numberOfParticipants ?: 0
    from.setIsSingleOccurrence(this.isSingleOccurrence)
    // The booking window is kept in days; minute and hour values are converted to whole days
    from.bookingDaysInAdvance = when (this.bookingInfo?.bookingTimeInAdvanceType) {
        "Minutes" -> (this.bookingInfo?.bookingTimeInAdvanceValue ?: 0)
            .toDuration(DurationUnit.MINUTES).inWholeDays.toInt()

        "Hours" -> (this.bookingInfo?.bookingTimeInAdvanceValue ?: 0)
            .toDuration(DurationUnit.HOURS).inWholeDays.toInt()

        "Days" -> this.bookingInfo?.bookingTimeInAdvanceValue ?: 0

        else -> this.bookingInfo?.bookingTimeInAdvanceValue ?: 0
    }
    // Here the minute lead time comes from bookingOpensOnMinutesInAdvance, the same value the
    // bookingOpensOn fallback below subtracts.
    from.bookingMinutesInAdvance = this.bookingInfo?.bookingOpensOnMinutesInAdvance ?: 0
    from.cancellationMinutesInAdvance = this.bookingInfo?.cancellationMinutesInAdvance ?: 0
    from.bookingCloseMinutesInAdvance = this.bookingInfo?.bookingCloseMinutesInAdvance ?: 0
    from.bookingHasWaitingList = this.bookingInfo?.bookingHasWaitingList ?: false
    from.setBookingAvailableForGroups(listOf<Int>())
    from.classLevel = parseExpertiseLevel(this.classLevel)
    from.setMets(this.metsPerHour ?: 0.0)
    from.hasPenaltiesOn = this.hasPenaltiesOn
    from.estimatedCalories = this.estimatedCalories
    from.estimatedMove = this.estimatedMove
    from.setAutoLogin(this.autoLogin)
    from.setTags(HashSet(this.tags))
    from.waitingListPosition = this.waitingListPosition
    from.waitingListCounter = this.waitingListCounter
    from.setDayInAdvanceStartHour(this.bookingInfo?.dayInAdvanceStartHour ?: 0)
    from.setDayInAdvanceStartMinutes(this.bookingInfo?.dayInAdvanceStartMinutes ?: 0)
    // Same fallback as the search mapper: the open time is the actualized or scheduled start minus
    // bookingOpensOnMinutesInAdvance, or now minus it when no start is known. It depends on the
    // start fields assigned above.
    from.bookingOpensOn =
        this.bookingInfo?.bookingOpensOn?.let { parseDateTime(it) } ?: Calendar.getInstance().apply {
            (from.actualizedStartDateTime ?: from.startHour?.let { from.toStartDate() })?.let { time = it }
            add(
                Calendar.MINUTE,
                -(this@toCalendarEventDetail.bookingInfo?.bookingOpensOnMinutesInAdvance ?: 0)
            )
        }.time
    from.liveEvent = this.liveEvent
    from.autoStartEvent = this.autoStartEvent
    from.setExtData(this.extData)
    from.availablePlaces = this.availablePlaces
    from.bookingUserStatus = parseBookingUserStatus(this.bookingInfo?.bookingUserStatus)
    from.skus =  this.skus.map {
        Sku().apply {
            id = it.id
            name = it.name
        }
    }
    from.notes = ""

    return from
}

/**
 * Scans the enum's values for one whose toString equals the text exactly, case included, and
 * returns _Undefined for null or unmatched input. The other parse helpers for enums below work the
 * same way.
 */
private fun parseBookingUserStatus(bookingUserStatus: String?): BookingUserStatusTypes {
    for (value in BookingUserStatusTypes.values()) {
        if (value.toString() == bookingUserStatus) {
            return value
        }
    }
    return BookingUserStatusTypes._Undefined
}

private fun parseExpertiseLevel(classLevel: String?): ExpertiseLevelTypes {
    for (expertiseLevelType in ExpertiseLevelTypes.values()) {
        if (expertiseLevelType.toString() == classLevel) {
            return expertiseLevelType
        }
    }
    return ExpertiseLevelTypes._Undefined
}

private fun parseCalendarEventType(calendarEventType: String?): CalendarEventType {
    for (value in CalendarEventType.values()) {
        if (value.toString() == calendarEventType)
            return value
    }
    return CalendarEventType._Undefined
}

/**
 * Reduces a full timestamp to its calendar day as an Int: the time part is dropped and the eight
 * yyyyMMdd digits are kept. Unreadable text gives null.
 */
@SuppressLint("SimpleDateFormat")
private fun parsePartitionDate(dateTime: String): Int? {
    return runCatching {
        parseDateTime(dateTime)?.let {
            val format = SimpleDateFormat("yyyyMMdd")
            val formatted = format.format(it)
            formatted.toIntOrNull()
        }
    }.getOrNull()
}

private fun parseGenderType(genderType: String?): GenderTypes {
    for (value in GenderTypes.values()) {
        if (value.toString() == genderType) {
            return value
        }
    }
    return GenderTypes._Undefined
}

/**
 * Mirror of toStartDate using endHour and endMinutes on the same partition day, so an end after
 * midnight lands before the start. buildCalendarEvent corrects the duration for that case.
 */
fun EventItem.toEndDate(): Date? {
    return parseBookingDate()?.let { bookDate ->
        Calendar.getInstance().let { dayCal ->
            dayCal.time = bookDate
            dayCal.set(Calendar.HOUR_OF_DAY, endHour!!)
            dayCal.set(Calendar.MINUTE, endMinutes!!)
            dayCal.set(Calendar.SECOND, 0)
            dayCal.set(Calendar.MILLISECOND, 0)
            dayCal.time
        }
    }
}

private fun parseSynchronizationStatus(synchronizationStatus: String?): SynchronizationStatusTypesResult {
    for (value in SynchronizationStatusTypesResult.values()) {
        if (value.toString() == synchronizationStatus) {
            return value
        }
    }
    return SynchronizationStatusTypesResult._Undefined
}

/**
 * The when has no else branch, so adding a constant to CalendarEvent.EventType stops compilation
 * until it is mapped here.
 */
fun CalendarEvent.EventType.toCalendarEventType(): CalendarEventType {
    return when(this) {
        CalendarEvent.EventType.Class -> CalendarEventType.Class
        CalendarEvent.EventType.WorkoutOfTheDay -> CalendarEventType.WorkoutOfTheDay
        CalendarEvent.EventType.Service -> CalendarEventType.Service
    }
}

/**
 * Converts each element in order, giving an array of the same length.
 */
fun Array<CalendarEvent.EventType>.toCalendarEventTypes(): Array<CalendarEventType> {
    return this.map{ it.toCalendarEventType() }.toTypedArray()
}
