/*
 * Checks the two outcomes of tapping the activity row in AddActivityDialog, depending on its
 * boolean argument. When the flag is true, the dialog starts ActivitiesActivity for a result and
 * closes. When it is false, no activity starts: a fragment is added to the host instead, and the
 * dialog closes as well. Both dialogs share one host, so the record of started activities is
 * cleared between the two cases.
 */
package app.dialog2

import android.view.View
import app.ui.base.BaseActivity
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.v2.features.user.activity.ActivitiesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AddActivityDialogTest {

    @Test
    fun aMemberWhoMayAddActivitiesPicksOneOthersAreOfferedAnUpgrade() {
        // A BaseActivity that has been set up, so both activity starts and fragment transactions
        // can be observed on it.
        val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()

        val allowed = AddActivityDialog(host, true).apply { show() }
        allowed.findViewById<View>(R.id.layoutActivity)!!.performClick()
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(ActivitiesActivity::class.java.name, started.intent.component?.className)
        // The request code the host will receive back with the result.
        assertEquals(30, started.requestCode)
        assertFalse(allowed.isShowing)
        // Without clearing, the start from the first dialog would still be queued and would hide
        // whether the second dialog started anything.
        shadowOf(host).clearNextStartedActivities()

        val refused = AddActivityDialog(host, false).apply { show() }
        refused.findViewById<View>(R.id.layoutActivity)!!.performClick()
        // Runs the pending fragment transaction so that the added fragment can be looked up.
        ShadowLooper.idleMainLooper()
        assertNull(shadowOf(host).nextStartedActivity)
        // the upgrade prompt, shown under the message as its tag
        assertTrue(host.supportFragmentManager.findFragmentByTag("") != null)
        assertFalse(refused.isShowing)
    }
}
