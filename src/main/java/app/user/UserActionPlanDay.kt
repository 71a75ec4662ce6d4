/*
 * Turns a date and its done count into the DayModel that DayView reads.
 */
package app.user

import com.solnotor.mywellness.v2.features.shared.widget.DayView
import java.util.Date

data class UserActionPlanDay(override val date: Date, val doneCount: Int): DayView.DayModel {
    override val count: Int
        get() = doneCount

}
