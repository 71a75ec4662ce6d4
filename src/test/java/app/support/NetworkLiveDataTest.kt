/*
 * Checks under Robolectric that NetworkLiveData gives true once an observer is attached. It then
 * gives false after the registered connectivity callbacks are told the network was lost, and drops
 * its own callback when the observer is removed. The main looper is idled before each check so
 * work posted to the main thread has reached the observer.
 */
package app.support

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork

@RunWith(RobolectricTestRunner::class)
class NetworkLiveDataTest {

    @Test
    fun reportsTheActiveNetworkThenItsLossWhileObserved() {
        val context = RuntimeEnvironment.getApplication()
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val live = NetworkLiveData(context)
        val seen = mutableListOf<Boolean?>()
        val observer = androidx.lifecycle.Observer<Boolean?> { seen.add(it) }

        live.observeForever(observer)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<Boolean?>(true), seen)

        // Every callback the shadow connectivity manager holds gets onLost, not only this class's.
        shadowOf(connectivity).networkCallbacks.forEach { it.onLost(ShadowNetwork.newInstance(1)) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<Boolean?>(true, false), seen)

        live.removeObserver(observer)
        // the app's scheduled work watches the network too, on its own thread: only this class's callback must go
        assertEquals(emptyList<Any>(), shadowOf(connectivity).networkCallbacks.filter { it.javaClass.name.startsWith("app.support.") })
    }
}
