package com.solnotor.mywellness.sdk.android.arch.core

/**
 * The state a Resource is in: still loading, loaded, or failed.
 */
enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
