package analytics

import android.util.Log

/**
 * The app's event tracker: keeps the user properties set so far and writes each event, with its
 * parameters and those properties, to the log (no analytics service is linked).
 */
class Analytics private constructor() {
    private val properties = LinkedHashMap<String, Any?>()

    @Synchronized
    fun setProperty(name: String, value: Any?) {
        properties[name] = value
    }

    @Synchronized
    fun trackEvent(name: String, params: Map<String, Any?> = emptyMap()) {
        Log.i(TAG, "$name $params $properties")
    }

    fun trackEventWithParams(name: String, params: Map<String, Any?>) = trackEvent(name, params)

    fun logEvent(name: String, params: Map<String, Any?> = emptyMap()) = trackEvent(name, params)

    fun track(name: String) = trackEvent(name)

    companion object {
        private const val TAG = "Analytics"
        private val tracker by lazy { Analytics() }

        @JvmStatic
        fun getInstance(): Analytics = tracker

        @JvmStatic
        fun get(): Analytics = tracker
    }
}
