/*
 * Connectivity as LiveData, tracked only while observed. Becoming active posts the current
 * connected state and registers a network callback, and becoming inactive unregisters it. The
 * callback posts true when a network becomes available and false when one is lost.
 */
package app.support

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Build
import androidx.lifecycle.LiveData

class NetworkLiveData(private val connectivityManager: ConnectivityManager) : LiveData<Boolean>() {
    private val networkCallback: ConnectivityManager.NetworkCallback =
        object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                postValue(true)
            }

            override fun onLost(network: Network) {
                postValue(false)
            }
        }

    constructor(context: Context) : this(context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)

    override fun onActive() {
        super.onActive()
        val networkInfo = connectivityManager.activeNetworkInfo
        // Posts null, not false, when there is no active network.
        postValue(networkInfo?.isConnected)
        // From API 24 the default network is followed. Older versions listen through a request
        // built with no extra settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager.registerDefaultNetworkCallback(networkCallback)
        } else {
            val builder = NetworkRequest.Builder()
            connectivityManager.registerNetworkCallback(builder.build(), networkCallback)
        }
    }

    override fun onInactive() {
        super.onInactive()
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }
}
