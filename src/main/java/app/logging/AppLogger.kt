package app.logging

import android.util.Log

/**
 * The app's shared logger: one instance, writing to the Android log under the tag "AppLogger".
 */
class AppLogger private constructor() {

    fun debug(msg: String) {
        Log.d(TAG, msg)
    }

    companion object {
        private const val TAG = "AppLogger"

        @JvmStatic
        val instance = AppLogger()
    }
}
