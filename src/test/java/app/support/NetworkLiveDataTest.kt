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
        val others = shadowOf(connectivity).networkCallbacks.toSet() // the app's scheduled work watches the network too
        val live = NetworkLiveData(context)
        val seen = mutableListOf<Boolean?>()
        val observer = androidx.lifecycle.Observer<Boolean?> { seen.add(it) }

        live.observeForever(observer)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<Boolean?>(true), seen)

        shadowOf(connectivity).networkCallbacks.forEach { it.onLost(ShadowNetwork.newInstance(1)) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<Boolean?>(true, false), seen)

        live.removeObserver(observer)
        assertEquals(others, shadowOf(connectivity).networkCallbacks.toSet())
    }
}
