package testsupport

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo

/**
 * Brings a validated network up, as the device reports it to the callbacks registered for it:
 * work that the app scheduled to need a network (WorkManager) starts then. Robolectric's device has
 * none connected at first.
 */
fun bringNetworkUp(context: Context) {
    val connectivity = context.getSystemService(ConnectivityManager::class.java)
    val shadow = shadowOf(connectivity)
    shadow.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
    val capabilities = ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
    val network = connectivity.activeNetwork!!
    shadow.setNetworkCapabilities(network, capabilities)
    for (callback in shadow.networkCallbacks) callback.onCapabilitiesChanged(network, capabilities)
}
