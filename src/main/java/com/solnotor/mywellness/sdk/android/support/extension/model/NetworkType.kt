package com.solnotor.mywellness.sdk.android.support.extension.model

/**
 * The transport of the active network, as network.getNetworkType reads it.
 */
enum class NetworkType {
    NONE,
    WIFI,
    CELLULAR,
    ETHERNET
}
