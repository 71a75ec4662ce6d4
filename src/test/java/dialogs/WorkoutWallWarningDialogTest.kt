/*
 * Shows WorkoutWallWarningDialog on a FragmentActivity that implements its listener, then clicks
 * retry and close in turn. Each click must remove the dialog and call onConfirm once.
 */
package dialogs

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.solnotor.clubcoops.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WorkoutWallWarningDialogTest {

    /**
     * The dialog reaches its host through WarningListener. Counting onConfirm calls shows that
     * both buttons reported.
     */
    class Host : FragmentActivity(), WorkoutWallWarningDialog.WarningListener {
        var confirmations = 0
        override fun onConfirm() {
            confirmations++
        }
    }

    @Test
    fun retryAndCloseEachDismissTheWarningAndTellTheHost() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        for (button in listOf(R.id.button_retry, R.id.ic_close)) {
            WorkoutWallWarningDialog.newInstance().show(host.supportFragmentManager, WorkoutWallWarningDialog.TAG)
            // executePendingTransactions makes show take effect immediately, so the fragment can
            // be found by its tag.
            host.supportFragmentManager.executePendingTransactions()
            val dialog = host.supportFragmentManager.findFragmentByTag(WorkoutWallWarningDialog.TAG) as WorkoutWallWarningDialog

            dialog.requireView().findViewById<android.view.View>(button)!!.performClick()
            // Idling the looper and flushing pending transactions lets the dismissal finish before
            // the tag is looked up.
            shadowOf(Looper.getMainLooper()).idle()
            host.supportFragmentManager.executePendingTransactions()

            assertNull(host.supportFragmentManager.findFragmentByTag(WorkoutWallWarningDialog.TAG))
        }
        // 2 is one call for retry plus one for close.
        assertEquals(2, host.confirmations)
    }
}
