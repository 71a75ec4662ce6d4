/*
 * Pairs a date with a count to satisfy the DayModel interface.
 */
package trainer

import com.solnotor.mywellness.v2.features.shared.widget.DayView.DayModel
import java.util.Date

data class ServiceDay(
    override val date: Date,
    override val count: Int,
) : DayModel
