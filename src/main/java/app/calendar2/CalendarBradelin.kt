/*
 * Two builder extensions turn a booking display state or a booking outcome into a short notice at
 * the top of the screen. Each one first picks a title, subtitle and icon (the second also an
 * action label) into local variables, then passes them to the builder's setters and calls show()
 * last, so every setter runs before the notice appears. Strings are resolved through the builder's
 * context. The first always passes its values, even empty ones. The second skips the icon when
 * none was chosen and skips the action when no label was chosen.
 */
package app.calendar2

import app.calendar3.CalendarEventRepository.Outcome
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import com.solnotor.mywellness.v2.features.shared.bradelin.Bradelin

/**
 * Only CheckInEnabled and CancellationPassed fill in content. Any other state still shows a
 * bradelin with an empty title and subtitle, and setIcon receives 0.
 */
fun Bradelin.Builder.showCalendarEventBradelin(
    status: CalendarEvent.BookingDisplayState,
    onTapListener: Bradelin.OnTapListener?,
) {
    var title = ""
    var subTitle = ""
    var icon = 0
    // Both handled states share the "see rules" subtitle and the lock icon and differ only in the
    // title.
    if (status is CalendarEvent.BookingDisplayState.CheckInEnabled) {
        title = context.getString(R.string.class_booking_closed)
        subTitle = context.getString(R.string.class_see_rules)
        icon = R.drawable.ic_lock
    } else if (status is CalendarEvent.BookingDisplayState.CancellationPassed) {
        title = context.getString(R.string.class_unbooking_closed)
        subTitle = context.getString(R.string.class_see_rules)
        icon = R.drawable.ic_lock
    }

    setTitle(title)
    setSubtitle(subTitle)
    setIcon(icon)
    // 2500L is in milliseconds, so the bradelin stays for 2.5 seconds, at the top of the screen.
    setDuration(2500L)
    setGravity(Bradelin.Gravity.TOP)
    // With a null listener no tap listener is set, so the builder keeps whatever it already had.
    if (onTapListener != null) {
        setOnTapListener(onTapListener)
    }
    show()
}

/**
 * Maps each Outcome subtype to a title and icon, plus an optional subtitle and action label.
 * Example: EventDone sets the title, the "see results" subtitle, a cancel action label and the
 * check icon, so the notice also gets the action text and actionListener. An outcome with no
 * branch of its own falls to the empty else and keeps every default: blank texts, no icon call and
 * no action.
 */
fun Bradelin.Builder.showBookingStatusBradelin(
    status: Outcome,
    onTapListener: Bradelin.OnTapListener?,
    actionListener: Bradelin.OnActionListener?
) {
    with(this) {
        var title = ""
        var subTitle = ""
        var actionTitle = ""
        var icon = 0
        // Branches are `is` checks tried from top to bottom, and the first match wins if an
        // outcome fits more than one.
        when (status) {
            is Outcome.EventRated -> {
                title = context.getString(R.string.class_premium)
                subTitle = context.getString(R.string.class_see_rules)
                icon = R.drawable.ic_lock
            }

            is Outcome.EventCheckedIn -> {
                title = context.getString(R.string.class_penalty)
                subTitle = context.getString(R.string.class_see_rules)
                icon = R.drawable.ic_lock
            }

            is Outcome.EventWaitlisted -> {
                title = context.getString(R.string.class_to_much_participants)
                subTitle = context.getString(R.string.class_see_rules)
                icon = R.drawable.ic_lock
            }

            is Outcome.EventBooked -> {
                title = context.getString(R.string.class_waiting_list_book_added_to_waiting_list)
                icon = R.drawable.ic_check_light
            }

            is Outcome.EventUnmarked -> {
                title = context.getString(R.string.class_waiting_list_book_no_confirmation_title)
                icon = R.drawable.ic_check_light
            }

            is Outcome.EventRemovedFromWaitlist -> {
                title = context.getString(R.string.class_unjoin_waitinglist_successfully)
                icon = R.drawable.ic_check_light
            }

            is Outcome.EventRemoved -> {
                title = context.getString(R.string.common_book_successfully)
                icon = R.drawable.ic_check_light
            }

            is Outcome.EventCancelledOutcome -> {
                title = context.getString(R.string.class_unbook_successfully)
                icon = R.drawable.ic_check_light
            }

            is Outcome.EventUnbooked -> {
                title = context.getString(R.string.class_reminder_disabled)
                icon = R.drawable.ic_check_light
            }

            is Outcome.EventSaved -> {
                title = context.getString(R.string.class_reminder_enabled)
                icon = R.drawable.ic_check_light
            }

            is Outcome.EventLoaded -> {
                title = context.getString(R.string.class_added_toast)
                icon = R.drawable.ic_check_light
            }

            is Outcome.EventDone -> {
                title = context.getString(R.string.class_marked_message)
                subTitle = context.getString(R.string.class_see_results)
                actionTitle = context.getString(R.string.common_cancel)
                icon = R.drawable.ic_check_light
            }

            is Outcome.EventUpdated -> {
                title = context.getString(R.string.class_results_removed)
                actionTitle = context.getString(R.string.common_cancel)
                icon = R.drawable.ic_close_circle_white
            }


            is Outcome.WaitlistOutcome -> {
                title = context.getString(R.string.class_removed_from_myclasses)
                icon = R.drawable.ic_check_light
            }
            is Outcome.CheckedInOutcome -> {
                title = context.getString(R.string.check_in_confirmed)
                // The smart cast on status gives access to the event, whose name fills the
                // class_for format argument.
                subTitle = context.getString(R.string.class_for, status.event.name)
                icon = R.drawable.ic_check_light
            }
            is Outcome.CheckInUnavailableOutcome -> {
                // A server message with any non-whitespace text is shown as is. An empty or
                // all-space message falls back to the generic error string, so "  " shows the
                // generic text.
                title = if (status.errorMessage.isNotBlank()) {
                    status.errorMessage
                } else {
                    context.getString(R.string.common_generic_error)
                }
                icon = R.drawable.ic_close_circle_white
            }
            is Outcome.CheckInClosedOutcome -> {
                title = if (status.errorMessage.isNotBlank()) {
                    status.errorMessage
                } else {
                    context.getString(R.string.common_generic_error)
                }
                icon = R.drawable.ic_close_circle_white
            }
            is Outcome.FailureOutcome -> {
                title = if (status.errorMessage.isNotBlank()) {
                    status.errorMessage
                } else {
                    context.getString(R.string.common_generic_error)
                }
                icon = R.drawable.ic_close_circle_white
            }

            else -> {}
        }

        setTitle(title)
        setSubtitle(subTitle)


        // A zero icon means no branch picked one, so both setShowIcon and setIcon are skipped
        // rather than given 0.
        if (icon != 0) {
            setShowIcon(true)
            setIcon(icon)
        }
        setDuration(2500L)
        setGravity(Bradelin.Gravity.TOP)
        if (onTapListener != null) {
            setOnTapListener(onTapListener)
        }
        // Only the EventDone and EventUpdated branches fill actionTitle, so only they get an
        // action. A null actionListener is still passed through.
        if (!actionTitle.isBlank()) {
            setActionText(actionTitle)
            this.setActionListener(actionListener)
        }
        show()
    }
}
