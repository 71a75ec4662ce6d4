/*
 * Holds one calendar event, which may be a class, a workout of the day or a service, together with
 * its booking, check-in, waiting-list and live-streaming data, and turns that data into a single
 * display state for the user. Three enum-valued properties are stored as ordinal indices and
 * exposed through getters that index into `values()`. `getStatus` is the central decision method:
 * it reads the booking status, the user status and the clock-derived `checkInStatus`, then walks a
 * fixed order of checks. Those checks are penalty and permissions, live streaming, completion,
 * event in progress, event ended, and finally per-user-status booking and check-in rules.
 * `startDate` and `endDate` must be assigned before `isLiveNow`, `getStatus`, `equals`, `hashCode`
 * or `toString` run.
 */
package com.solnotor.mywellness.v2.data.calendar.local.model

import calendar.DayData
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.ExecutionMode
import com.solnotor.mywellness.sdk.android.common.model.ExpertiseLevelTypes
import com.solnotor.mywellness.sdk.android.core.model.CalendarEventType
import execution.ExecutionModeResolver
import app.prefs.DateUtils2
import java.util.Calendar
import java.util.Date

class CalendarEvent {

    /**
     * An empty companion lets code elsewhere declare extensions that are called as
     * `CalendarEvent.something`.
     */
    companion object;

    var calendarId: String = ""

    var facilityId: String = ""

    var eventId: String = ""

    var eventTypeId: String = ""

    var performedActivityId: String = ""

    /**
     * Combined with `eventId` in `getEventKey`, so two occurrences of the same event with
     * different partition values get different keys.
     */
    var partitionDate: Int = 0

    var duration: Int = 0

    var moves: Int = 0

    var calories: Int = 0

    var name: String = ""

    /**
     * Lateinit: reading it before assignment throws `UninitializedPropertyAccessException`, and
     * every time-based check below reads it.
     */
    lateinit var startDate: Date

    lateinit var endDate: Date

    var bookingOpenDate: Date? = null

    var cancellationDate: Date? = null

    var bookingCloseDate: Date? = null

    var startMinutes: Int = 0

    var endMinutes: Int = 0

    var hasLayout: Boolean = false

    var pictureUrl: String = ""

    var staffName: String = ""

    var staffId: String = ""

    var staffPictureUrl: String = ""

    var staffUserId: String = ""

    var room: String = ""

    var station: String = ""

    var instructions: String = ""

    var bookingAvailable: Boolean = false

    var notificationEnabled: Boolean = false

    var facility: DayData? = null

    /**
     * Null means no limit value is known; the waiting-list branch of `getStatus` then treats it as
     * 0, so `canBook` comes out false.
     */
    var maxParticipants: Int? = null

    var participants: Int = 0

    var waitingListPosition: Int? = null

    var waitingListCounter: Int? = null

    var bookingHasWaitingList: Boolean = false

    var selectedStation: String? = null

    /**
     * Persisted as an ordinal of `UserStatus`, so reordering or removing enum constants changes
     * the meaning of stored values; an index outside 0..3 makes the `userStatus` getter throw.
     */
    var userStatusIndex: Int = 0

    /**
     * The getter maps the stored index back to the enum and the setter stores `value.ordinal`, so
     * the two stay in sync only through this property.
     */
    var userStatus: UserStatus
        get() = UserStatus.values()[userStatusIndex]
        set(value) {
            this.userStatusIndex = value.ordinal
        }

    var eventType: EventType = EventType.Class

    /**
     * Defaults to the ordinal of `UNDEFINED`; it is written directly or through
     * `setExpertiseLevel`.
     */
    var expertiseLevelIndex: Int = ExpertiseLevel.UNDEFINED.ordinal

    /**
     * Read-only view over `expertiseLevelIndex`; an out-of-range index throws when this is read.
     */
    val expertiseLevel: ExpertiseLevel
        get() = ExpertiseLevel.values()[expertiseLevelIndex]

    /**
     * Ordinal of `BookingUserStatus`, defaulting to `BookingAvailable`; the same ordering rule
     * applies as for `userStatusIndex`.
     */
    var bookingUserStatusIndex: Int = BookingUserStatus.BookingAvailable.ordinal

    var bookingUserStatus: BookingUserStatus
        get() = BookingUserStatus.values()[bookingUserStatusIndex]
        set(bookingUserStatus) {
            this.bookingUserStatusIndex = bookingUserStatus.ordinal
        }

    var lastUpdate: Date? = null

   var price: Double = 0.0

    //region CheckIn

    /**
     * Check in date, if available on this event
     */
    var checkedInOn: Date? = null

    var checkInOpenDate: Date? = null

    var checkInCloseDate: Date? = null

    //endregion

    var externalBookingId: String = ""

    /**
     * Compared against zero in `getStatus` to choose `WaitingSpots` and to allow the live-now
     * shortcut for bookable events.
     */
    var availablePlaces = 0

    /**
     * Whether this booking is in penalty (`true`) or not (`false`)
     */
    var hasPenaltyOn: Boolean = false

    var productGroup: String = ""

    /**
     * Not used by any logic in this class.
     */
    var virtual: Boolean = false

    var live: Boolean = false

    var cannotTrack: Boolean = false

    /**
     * Not used by any logic in this class.
     */
    var pinned: Boolean = false

    // Computed properties

    /**
     * Resolves the execution mode of this event
     */
    val executionMode: ExecutionMode
        get() = ExecutionModeResolver.resolve(this)

    /**
     * Joins the event id and partition with an underscore, for example eventId "abc" and
     * partitionDate 7 give "abc_7".
     */
    fun getEventKey(): String {
        return "${this.eventId}_${this.partitionDate}"
    }

    /**
     * Replaces every ".jpg" occurrence, so "photo.jpg" becomes "photo_big.jpg"; a URL without
     * ".jpg" is returned unchanged.
     */
    fun getBigPictureUrl(): String {
        return pictureUrl.replace(".jpg", "_big.jpg")
    }

    /**
     * True only for `live` events while the clock is between 25 minutes before `startDate` and
     * `endDate`, both ends inclusive. For example, with start 18:00 and end 19:00 it is true from
     * 17:35 through 19:00.
     */
    fun isLiveNow() : Boolean {
        val now = Calendar.getInstance().time
        val startMinus25Min = Calendar.getInstance().let {
            it.time = startDate
            // Subtracts 25 minutes expressed in milliseconds (1,500,000) from a copy of the start
            // time; `startDate` itself is not modified.
            it.add(Calendar.MILLISECOND, -25 * 60 * 1000)
            it.time
        }

        return live
                && now >= startMinus25Min
                && now <= endDate
    }

    /**
     * Possible status of the calendar event booking based on user perspective
     */
    enum class BookingUserStatus {
        WaitingBookingOpens,
        WaitingBookingOpensPremium,
        CanBook,
        CannotBook,
        InPenalty,
        WrongPermissions,
        BookingNotAvailable,
        BookingAvailable
    }

    /**
     * `Completed` is checked before any time window in `getStatus`, so a completed event always
     * maps to `CanUnMarkAsDone`.
     */
    enum class UserStatus {
        NotParticipant,
        Participant,
        WaitingList,
        Completed    // I've participated and this is already done
    }

    enum class EventType {
        Class,
        WorkoutOfTheDay,
        Service
    }

    enum class ExpertiseLevel {
        Beginner,
        Intermediate,
        Advanced,
        Pro,
        UNDEFINED
    }

    /**
     * Derived from the clock by the `checkInStatus` property and never stored; `None` means at
     * least one of the check-in dates is missing.
     */
    enum class CheckInStatus {
        None,   // Not available
        Early,
        Open,
        Late
    }

    // State of the booking as shown to the user
    sealed class BookingDisplayState {
        class BookingAvailable(val bookingAvailable: Boolean) : BookingDisplayState()
        class WaitingListPosition(val position: Int?, val waitingListCounter: Int?, val canBook: Boolean) : BookingDisplayState()
        object WaitingListPending : BookingDisplayState()
        object Participating : BookingDisplayState()
        object Unavailable : BookingDisplayState()
        object CancellationPassed : BookingDisplayState()
        object CheckInOpen : BookingDisplayState()
        object CheckInLate : BookingDisplayState()
        object WaitingListBeforeStart : BookingDisplayState()
        /**
         * The flag is private, so callers can only distinguish this variant by type, not by its
         * value.
         */
        class CheckInEnabled(private val checkInEnabled: Boolean) : BookingDisplayState()
        class LateCheckIn(val isLate: Boolean) : BookingDisplayState()
        object InPenalty : BookingDisplayState()
        object WrongPermissions : BookingDisplayState()
        /**
         * `bookingOpenDate` is private here; callers read only the notification flag and the
         * booking status passed through from `getStatus`.
         */
        class BookingNotOpen(private val bookingOpenDate: Date, val notificationEnabled: Boolean, val bookingUserStatus: BookingUserStatus) : BookingDisplayState()
        class CanMarkAsDone(val canMarkAsDone: Boolean) : BookingDisplayState()
        class CanUnMarkAsDone(val canUnMarkAsDone: Boolean) : BookingDisplayState()
        class WaitingSpots(val spotsAvailable: Int?) : BookingDisplayState()
        class WaitingListSize(val waitingListSize: Int) : BookingDisplayState()
        object NoAction : BookingDisplayState()
        object LiveNow : BookingDisplayState()  // e.g. when is live now
    }

    /**
     * `userInFacility` enables the check-in branches, and `liveOpened` enables the live-now
     * shortcut; both default to false, so a call without arguments never returns check-in or
     * `LiveNow` states.
     */
    fun getStatus(
        userInFacility: Boolean = false,
        liveOpened: Boolean = false
    ): BookingDisplayState {

        // `checkInStatus` is recomputed from the clock on each read, so it is captured once here
        // and every branch below sees the same value.
        val bookingStatus = this.bookingUserStatus
        val userBookingStatus = this.userStatus
        val checkInStatus = this.checkInStatus

        // Penalty, permissions and live streaming take precedence
        when {
            // Penalty and wrong permissions override everything else, including live streaming and
            // completion.
            bookingStatus == BookingUserStatus.InPenalty -> return BookingDisplayState.InPenalty
            bookingStatus == BookingUserStatus.WrongPermissions -> return BookingDisplayState.WrongPermissions
            // `LiveNow` needs `liveOpened`, an event inside the live window, and then any one of
            // these: the user participates or has completed, booking is not available, or the
            // event is bookable with free places and has no check-in window.
            liveOpened && this.isLiveNow()
                    && (userBookingStatus == UserStatus.Participant
                    || userBookingStatus == UserStatus.Completed
                    || !bookingAvailable || (((bookingStatus == BookingUserStatus.CanBook || bookingStatus == BookingUserStatus.BookingAvailable) && availablePlaces > 0) && checkInStatus == CheckInStatus.None))-> return BookingDisplayState.LiveNow
        }

        // Handled before the time checks, so a completed event never reaches the in-progress or
        // ended branches.
        if (userBookingStatus == UserStatus.Completed) {
            return BookingDisplayState.CanUnMarkAsDone(canUnMarkAsDone = canCancel())
        }

        // Event in progress
        val now = Calendar.getInstance().time
        // Start is exclusive and end inclusive: at exactly `startDate` this is skipped and the
        // booking rules below apply.
        if (now > startDate && now <= endDate) {
            return when {
                //user is in waiting list && check in performed
                checkedInOn != null && userBookingStatus == UserStatus.WaitingList -> {
                    // A waiting-list user who has checked in sees a pending state while the event
                    // runs.
                    BookingDisplayState.WaitingListPending
                }

                //user is between start and endDate && checkin performed
                checkedInOn != null && userBookingStatus == UserStatus.Participant -> {
                    // Any user who has not checked in, or who is not participating or on the
                    // waiting list, gets `Unavailable` during the event.
                    BookingDisplayState.Participating
                }

                else -> BookingDisplayState.Unavailable
            }
        }

        // Event already ended
        if (now > endDate) {
            // After the end, the result reports whether `canCheckIn` allows marking the event as
            // done within its 24-hour window.
            return BookingDisplayState.CanMarkAsDone(canMarkAsDone = canCheckIn())
        }

        // Booking and CheckIn management
        when (userBookingStatus) {
            UserStatus.NotParticipant -> {
                // Without booking, the state depends only on time: before start it shows spots
                // with no count, afterwards it offers mark-as-done.
                if (!this.bookingAvailable) {
                    return if (now < startDate) BookingDisplayState.WaitingSpots(spotsAvailable = null) else {
                        BookingDisplayState.CanMarkAsDone(canCheckIn())
                    }
                }

                // Booking has not opened yet
                bookingOpenDate?.let { bookingOpenDate ->
                    if (now < bookingOpenDate) {
                        if (now < bookingOpenDate) {
                            // Returned while the clock is before `bookingOpenDate`, passing the
                            // notification flag and raw booking status for display; a null open
                            // date skips this block.
                            return BookingDisplayState.BookingNotOpen(
                                bookingOpenDate,
                                notificationEnabled,
                                bookingUserStatus = bookingStatus
                            )
                        }
                        if ((bookingStatus == BookingUserStatus.CanBook || bookingStatus == BookingUserStatus.BookingAvailable)
                            && availablePlaces > 0 && checkInStatus == CheckInStatus.None
                        ) {
                            return BookingDisplayState.WaitingSpots(availablePlaces)
                        }
                    }
                }

                // Check-in states take priority over booking states when the user is at the
                // facility. `Open` and `Late` map to `LateCheckIn` with false and true
                // respectively. `Early` returns only once the booking close date has passed, and
                // otherwise falls through.
                if (userInFacility && checkInStatus != CheckInStatus.None) {
                    when (checkInStatus) {
                        CheckInStatus.Early -> {
                            bookingCloseDate?.let { bookingCloseDate ->
                                if (now > bookingCloseDate) return BookingDisplayState.CheckInEnabled(
                                    checkInEnabled = true
                                )
                            }
                        }
                        CheckInStatus.Open -> {
                            return BookingDisplayState.LateCheckIn(isLate = false)
                        }
                        CheckInStatus.Late -> {
                            return BookingDisplayState.LateCheckIn(isLate = true)
                        }
                        else -> {}
                    }
                }

                // Once booking has closed, a non-participant gets check-in disabled, whether or
                // not the user is at the facility.
                bookingCloseDate?.let { bookingCloseDate ->
                    if (now > bookingCloseDate) return BookingDisplayState.CheckInEnabled(
                        checkInEnabled = false
                    )
                }
                // Fallback order: free places first, then the waiting-list size (a null counter
                // shows as 0), and otherwise `NoAction`.
                if (availablePlaces > 0) return BookingDisplayState.WaitingSpots(availablePlaces)
                if (this.bookingHasWaitingList) return BookingDisplayState.WaitingListSize(
                    waitingListSize = this.waitingListCounter ?: 0
                )
                return BookingDisplayState.NoAction
            }

            UserStatus.Participant -> {
                // A recorded check-in wins; otherwise an on-site participant is offered check-in
                // while the window is `Open` or `Late`, but not `Early`.
                if (this.checkedInOn != null) {
                    return BookingDisplayState.Participating
                } else if (userInFacility) {
                    if (checkInStatus == CheckInStatus.Open) {
                        return BookingDisplayState.CheckInOpen
                    }
                    if (checkInStatus == CheckInStatus.Late) {
                        return BookingDisplayState.CheckInLate
                    }
                }

                // Past the cancellation date the participant can no longer cancel; a null date
                // means no deadline applies.
                cancellationDate?.let { cancellationDate ->
                    if (now > cancellationDate) {
                        return BookingDisplayState.CancellationPassed
                    }
                }

                // Carries `bookingAvailable` through so the view can decide what actions remain
                // for a participant.
                return BookingDisplayState.BookingAvailable(bookingAvailable = bookingAvailable)
            }

            UserStatus.WaitingList -> {
                if (this.checkedInOn != null) {
                    // A checked-in waiting-list user sees a before-start state until `startDate`,
                    // then the pending state.
                    return if (now < startDate) BookingDisplayState.WaitingListBeforeStart else {
                        BookingDisplayState.WaitingListPending
                    }
                } else if (userInFacility) {
                    if (checkInStatus == CheckInStatus.Open) {
                        return BookingDisplayState.CheckInOpen
                    }
                    if (checkInStatus == CheckInStatus.Late) {
                        return BookingDisplayState.CheckInLate
                    }
                }

                val waitingListPosition = this.waitingListPosition
                val waitingListCounter = this.waitingListCounter
                // True when seats remain, for example 12 participants of 15 gives true; with
                // `maxParticipants` null the comparison 12 < 0 gives false.
                val canBook = this.participants < (this.maxParticipants ?: 0)
                return BookingDisplayState.WaitingListPosition(
                    position = waitingListPosition,
                    waitingListCounter = waitingListCounter,
                    canBook = canBook
                )
            }

            UserStatus.Completed -> {
                return BookingDisplayState.CanUnMarkAsDone(canUnMarkAsDone = canCancel())
            }

        }

    }

    /**
     * Computed from the clock on every read, never stored.
     */
    val checkInStatus: CheckInStatus
        get() {
            val fromDate = this.checkInOpenDate
            val toDate = this.checkInCloseDate
            // Both dates are required; if either is missing there is no check-in window.
            if (fromDate == null || toDate == null) return CheckInStatus.None

            val now = Calendar.getInstance().time
            // The window is half-open: with open 9:00 and close 9:30, 8:59 is `Early`, 9:00 to
            // 9:29 is `Open`, and 9:30 onward is `Late`.
            return when {
                now < fromDate -> CheckInStatus.Early
                now >= fromDate && now < toDate -> CheckInStatus.Open
                else -> CheckInStatus.Late
            }
        }

    /**
     * Decides whether an ended event can be marked as done; it is used by `getStatus` for the
     * ended state and for past events that had no booking.
     */
    private fun canCheckIn(): Boolean {
        // Disable check in when event is in live streaming or if the booking is in penalty
        if (this.cannotTrack || this.live || (this.hasPenaltyOn && this.bookingAvailable)) {
            return false
        }

        // The deadline is 24 hours after `endDate`, for example 19:00 end allows marking until
        // 19:00 the next day. A separate `Calendar` instance is used so `endDate` is not modified.
        val checkInUntilDate = Calendar.getInstance().let {
            it.time = endDate
            it.add(Calendar.HOUR_OF_DAY, 24)
            it.time
        }

        val now = Calendar.getInstance().time
        // Both bounds are strict, and an event that has a check-in window (status other than
        // `None`) is never markable this way.
        return now.after(this.endDate)
                && now.before(checkInUntilDate)
                && this.checkInStatus == CheckInStatus.None
    }

    /**
     * Only live events and bookable events under penalty refuse cancellation; every other case
     * returns true.
     */
    private fun canCancel(): Boolean {
        // Disable cancel when event is in live streaming or if the booking is in penalty
        if (this.live || (this.hasPenaltyOn && this.bookingAvailable)) {
            return false
        }
        return true
    }

    /**
     * Set event type
     */
    fun setEventType(value: CalendarEventType) {
        // Matches on the SDK value's `toString()` text; any text other than the two listed,
        // including unknown future values, becomes `Class`.
        this.eventType = when (value.toString()) {
            "WorkoutOfTheDay" -> EventType.WorkoutOfTheDay
            "Service" -> EventType.Service
            else -> EventType.Class
        }
    }

    /**
     * Set expertise level
     */
    fun setExpertiseLevel(value: ExpertiseLevelTypes) {
        // Maps by `toString()` text to an ordinal and stores the index; unrecognised text stores
        // `UNDEFINED`.
        val index = when (value.toString()) {
            "Beginner" -> ExpertiseLevel.Beginner.ordinal
            "Intermediate" -> ExpertiseLevel.Intermediate.ordinal
            "Advanced" -> ExpertiseLevel.Advanced.ordinal
            "Pro" -> ExpertiseLevel.Pro.ordinal
            else -> ExpertiseLevel.UNDEFINED.ordinal
        }

        this.expertiseLevelIndex = index
    }

    /**
     * Returns true when `lastUpdate` is null. Otherwise it calls `DateUtils2.setTimeOfDay` on that
     * date object with 12 and 5, then returns false only if the result is not before the current
     * time.
     */
    fun isUpdateWindowClosed(): Boolean {
        val lastUpdate = lastUpdate
        if (lastUpdate != null) {
            DateUtils2.setTimeOfDay(lastUpdate, 12, 5)
            if (!lastUpdate.before(Calendar.getInstance().time)) {
                return false
            }
        }

        return true
    }

    /**
     * Field-by-field comparison; the enum-backed state is compared through its stored indices and
     * `eventType`.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact runtime class match is required, so a null or a different type is never equal.
        if (javaClass != other?.javaClass) return false

        other as CalendarEvent

        if (calendarId != other.calendarId) return false
        if (facilityId != other.facilityId) return false
        if (eventId != other.eventId) return false
        if (eventTypeId != other.eventTypeId) return false
        if (performedActivityId != other.performedActivityId) return false
        if (partitionDate != other.partitionDate) return false
        if (duration != other.duration) return false
        if (moves != other.moves) return false
        if (calories != other.calories) return false
        if (name != other.name) return false
        if (startDate != other.startDate) return false
        if (endDate != other.endDate) return false
        if (bookingOpenDate != other.bookingOpenDate) return false
        if (bookingCloseDate != other.bookingCloseDate) return false
        if (cancellationDate != other.cancellationDate) return false
        if (startMinutes != other.startMinutes) return false
        if (endMinutes != other.endMinutes) return false
        if (hasLayout != other.hasLayout) return false
        if (pictureUrl != other.pictureUrl) return false
        if (staffName != other.staffName) return false
        if (staffId != other.staffId) return false
        if (staffPictureUrl != other.staffPictureUrl) return false
        if (staffUserId != other.staffUserId) return false
        if (room != other.room) return false
        if (station != other.station) return false
        if (instructions != other.instructions) return false
        if (bookingAvailable != other.bookingAvailable) return false
        if (notificationEnabled != other.notificationEnabled) return false
        if (facility != other.facility) return false
        if (maxParticipants != other.maxParticipants) return false
        if (participants != other.participants) return false
        if (waitingListPosition != other.waitingListPosition) return false
        if (waitingListCounter != other.waitingListCounter) return false
        if (bookingHasWaitingList != other.bookingHasWaitingList) return false
        if (selectedStation != other.selectedStation) return false
        if (userStatusIndex != other.userStatusIndex) return false
        if (eventType != other.eventType) return false
        if (expertiseLevelIndex != other.expertiseLevelIndex) return false
        if (bookingUserStatusIndex != other.bookingUserStatusIndex) return false
        if (lastUpdate != other.lastUpdate) return false
        if (price != other.price) return false
        if (checkedInOn != other.checkedInOn) return false
        if (checkInOpenDate != other.checkInOpenDate) return false
        if (checkInCloseDate != other.checkInCloseDate) return false
        if (externalBookingId != other.externalBookingId) return false
        if (availablePlaces != other.availablePlaces) return false
        if (hasPenaltyOn != other.hasPenaltyOn) return false
        if (productGroup != other.productGroup) return false
        if (virtual != other.virtual) return false
        if (live != other.live) return false
        if (cannotTrack != other.cannotTrack) return false

        return true
    }

    /**
     * Combines the same fields `equals` compares with the usual 31 multiplier; nullable fields
     * contribute 0 when null, and `Int?` fields contribute their value directly.
     */
    override fun hashCode(): Int {
        var result = calendarId.hashCode()
        result = 31 * result + facilityId.hashCode()
        result = 31 * result + eventId.hashCode()
        result = 31 * result + eventTypeId.hashCode()
        result = 31 * result + performedActivityId.hashCode()
        result = 31 * result + partitionDate
        result = 31 * result + duration
        result = 31 * result + moves
        result = 31 * result + calories
        result = 31 * result + name.hashCode()
        result = 31 * result + startDate.hashCode()
        result = 31 * result + endDate.hashCode()
        result = 31 * result + (bookingOpenDate?.hashCode() ?: 0)
        result = 31 * result + (bookingCloseDate?.hashCode() ?: 0)
        result = 31 * result + (cancellationDate?.hashCode() ?: 0)
        result = 31 * result + startMinutes
        result = 31 * result + endMinutes
        result = 31 * result + hasLayout.hashCode()
        result = 31 * result + pictureUrl.hashCode()
        result = 31 * result + staffName.hashCode()
        result = 31 * result + staffId.hashCode()
        result = 31 * result + staffPictureUrl.hashCode()
        result = 31 * result + staffUserId.hashCode()
        result = 31 * result + room.hashCode()
        result = 31 * result + station.hashCode()
        result = 31 * result + instructions.hashCode()
        result = 31 * result + bookingAvailable.hashCode()
        result = 31 * result + notificationEnabled.hashCode()
        result = 31 * result + (facility?.hashCode() ?: 0)
        result = 31 * result + (maxParticipants ?: 0)
        result = 31 * result + participants
        result = 31 * result + (waitingListPosition ?: 0)
        result = 31 * result + (waitingListCounter ?: 0)
        result = 31 * result + bookingHasWaitingList.hashCode()
        result = 31 * result + (selectedStation?.hashCode() ?: 0)
        result = 31 * result + userStatusIndex
        // `eventType` contributes its ordinal, which is consistent with `equals` comparing the
        // enum values.
        result = 31 * result + eventType.ordinal
        result = 31 * result + expertiseLevelIndex
        result = 31 * result + bookingUserStatusIndex
        result = 31 * result + (lastUpdate?.hashCode() ?: 0)
        result = 31 * result + price.hashCode()
        result = 31 * result + (checkedInOn?.hashCode() ?: 0)
        result = 31 * result + (checkInOpenDate?.hashCode() ?: 0)
        result = 31 * result + (checkInCloseDate?.hashCode() ?: 0)
        result = 31 * result + externalBookingId.hashCode()
        result = 31 * result + availablePlaces
        result = 31 * result + hasPenaltyOn.hashCode()
        result = 31 * result + productGroup.hashCode()
        result = 31 * result + virtual.hashCode()
        result = 31 * result + live.hashCode()
        result = 31 * result + cannotTrack.hashCode()
        return result
    }

    /**
     * Prints every compared field; `calendarId` is labelled "id" and the index-backed fields use
     * underscore labels with their raw ordinals rather than enum names.
     */
    override fun toString(): String {
        return "CalendarEvent(" +
                "id='$calendarId', " +
                "facilityId='$facilityId', " +
                "eventId='$eventId', " +
                "eventTypeId='$eventTypeId', " +
                "performedActivityId='$performedActivityId', " +
                "partitionDate=$partitionDate, " +
                "duration=$duration, " +
                "moves=$moves, " +
                "calories=$calories, " +
                "name='$name', " +
                "startDate=$startDate, " +
                "endDate=$endDate, " +
                "bookingOpenDate=$bookingOpenDate, " +
                "bookingCloseDate=$bookingCloseDate, " +
                "cancellationDate=$cancellationDate, " +
                "startMinutes=$startMinutes, " +
                "endMinutes=$endMinutes, " +
                "hasLayout=$hasLayout, " +
                "pictureUrl='$pictureUrl', " +
                "staffName='$staffName', " +
                "staffId='$staffId', " +
                "staffPictureUrl='$staffPictureUrl', " +
                "staffUserId='$staffUserId', " +
                "room='$room', " +
                "station='$station', " +
                "instructions='$instructions', " +
                "bookingAvailable=$bookingAvailable, " +
                "notificationEnabled=$notificationEnabled, " +
                "facility=$facility, " +
                "maxParticipants=$maxParticipants, " +
                "participants=$participants, " +
                "waitingListPosition=$waitingListPosition, " +
                "waitingListCounter=$waitingListCounter, " +
                "bookingHasWaitingList=$bookingHasWaitingList, " +
                "selectedStation=$selectedStation, " +
                "_userStatus=$userStatusIndex, " +
                "eventType=$eventType, " +
                "_expertiseLevel=$expertiseLevelIndex, " +
                "_bookingUserStatus=$bookingUserStatusIndex, " +
                "lastUpdate=$lastUpdate, " +
                "price=$price, " +
                "checkedInOn=$checkedInOn, " +
                "checkInOpenDate=$checkInOpenDate, " +
                "checkInCloseDate=$checkInCloseDate, " +
                "externalBookingId='$externalBookingId', " +
                "availablePlaces=$availablePlaces, " +
                "hasPenaltyOn=$hasPenaltyOn, " +
                "productGroup='$productGroup', " +
                "virtual=$virtual, " +
                "live=$live, " +
                "cannotTrack=$cannotTrack" +
                ")"
    }
}
