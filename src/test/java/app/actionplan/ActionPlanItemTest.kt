/*
 * Checks that binding an action plan row while FacilitySession.enabled is true tints the done
 * button with color_facility_primary in SRC_ATOP mode. The row is inflated from item_actionplan
 * and bound directly through ActionPlanItem.ViewHolder, with no adapter.
 */
package app.actionplan

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.core.content.ContextCompat
import app.facility.FacilitySession
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.v2.data.user.local.model.UserActionPlan
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** An action plan's row. */
@RunWith(RobolectricTestRunner::class)
class ActionPlanItemTest {

    @Test
    fun inAClubTheDoneButtonTakesTheClubsColour() {
        val app = RuntimeEnvironment.getApplication()
        val row = LayoutInflater.from(app).inflate(R.layout.item_actionplan, FrameLayout(app), false)
        // The listener is empty because the test never taps done; only the tint is checked.
        val item = ActionPlanItem.create(UserActionPlan(id = "walk", name = "Walk 30 minutes"), object : ActionPlanItem.ActionPlanListener {
            override fun onActionPlanDone(actionPlan: UserActionPlan) {}
        })
        // FacilitySession.enabled is global state, so its previous value is restored in finally,
        // even if binding throws.
        val wasEnabled = FacilitySession.enabled
        FacilitySession.enabled = true
        try {
            ActionPlanItem.ViewHolder(row).bindView(item, emptyList())
        } finally {
            FacilitySession.enabled = wasEnabled
        }
        // The assertion compares color filters by colour and mode, so binding must have set
        // exactly this pair on the button.
        assertEquals(PorterDuffColorFilter(ContextCompat.getColor(app, R.color.color_facility_primary), PorterDuff.Mode.SRC_ATOP),
            row.findViewById<ImageButton>(R.id.actionplan_done).colorFilter)
    }
}
