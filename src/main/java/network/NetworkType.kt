/*
 * Classifies the device's active network as Wi-Fi, cellular, Ethernet or none. It returns NONE
 * when no network is active or its kind is not recognised.
 */
package network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import com.solnotor.mywellness.sdk.android.support.extension.model.NetworkType

/**
 * Get the NetworkType
 *
 * @receiver Context
 * @return NetworkType
 */
fun Context.getNetworkType(): NetworkType {
    var result = NetworkType.NONE
    val cm = this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // From API 23 on, it reads the active network's transport capabilities. Older versions fall
    // back to the legacy NetworkInfo type.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        cm.activeNetwork?.run {
            cm.getNetworkCapabilities(this)?.run {
                // The order of checks decides ties: a network that has both Wi-Fi and cellular
                // transports reports WIFI.
                result = when {
                    hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkType.WIFI
                    hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkType.CELLULAR
                    hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> NetworkType.ETHERNET
                    else -> NetworkType.NONE
                }
            }
        }
    } else {
        cm.activeNetworkInfo?.run {
            result = when (type) {
                ConnectivityManager.TYPE_WIFI -> NetworkType.WIFI
                ConnectivityManager.TYPE_MOBILE -> NetworkType.CELLULAR
                ConnectivityManager.TYPE_ETHERNET -> NetworkType.ETHERNET
                else -> NetworkType.NONE
            }
        }
    }
    return result
}
