/*
 * Checks the load and refresh cycle of HomeBaseFragment through a Tile subclass that records its
 * loads, its updates and the broadcasts it receives. Attaching the fragment starts a forced first
 * load. A refresh made while that load is still running starts nothing. Once updateView has shown
 * data, a broadcast of one of the actions from getReceiverActions triggers a new load.
 */
package app.home

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class HomeBaseFragmentTest {

    /** A home tile as MyMovementFragment is one: it loads, and refreshes on its broadcast. */
    class Tile : HomeBaseFragment<String>() {
        val loads = mutableListOf<Boolean>()
        val shown = mutableListOf<String>()
        val received = mutableListOf<String>()
        /**
         * Records each forceFetch flag after the base class has handled the load.
         */
        override fun loadData(forceFetch: Boolean) {
            super.loadData(forceFetch)
            loads += forceFetch
        }
        /**
         * The base class must see the update, since that ends the running load and lets later
         * refreshes start one.
         */
        override fun updateView(data: String) {
            super.updateView(data)
            shown += data
        }
        override fun getReceiverActions() = listOf("results.changed")
        override fun onBroadcastReceived(intent: Intent) {
            received += intent.action!!
            refresh()
        }
    }

    @Test
    fun firstLoadForcesAFetchAndRefreshWaitsForTheRunningLoad() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tile = Tile()
        // commitNow attaches the fragment at once, so its first load has already happened when the
        // next line runs.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tile).commitNow()
        assertEquals(listOf(true), tile.loads)

        // still downloading: a refresh starts nothing
        tile.refresh()
        assertEquals(listOf(true), tile.loads)

        // Ends the first load, so the next refresh is no longer blocked.
        tile.updateView("3 activities")
        val manager = LocalBroadcastManager.getInstance(activity)
        manager.sendBroadcast(Intent("results.changed"))
        manager.sendBroadcast(Intent("other.action"))
        // LocalBroadcastManager delivers on the main looper, so idling is needed before the
        // receiver runs.
        ShadowLooper.idleMainLooper()
        // Only the action listed in getReceiverActions is received. "other.action" never arrives.
        assertEquals(listOf("results.changed"), tile.received)
        // The refresh triggered by the broadcast loads with forceFetch set to true, as the first
        // load did.
        assertEquals(listOf(true, true), tile.loads)
    }
}
