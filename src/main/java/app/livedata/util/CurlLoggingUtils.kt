package app.livedata.util

import android.util.Log
import app.interceptor.CompositeInterceptor
import app.network.ApiClient
import com.moczul.ok2curl.CurlInterceptor
import com.moczul.ok2curl.logger.Logger

object CurlLoggingUtils {

    /**
     * One interceptor instance is shared by every client. It logs at verbose level under the tag
     * "Ok2Curl".
     */
    private val curlLogger = CurlInterceptor(object : Logger {
        override fun log(message: String) {
            Log.v("Ok2Curl", message)
        }
    })

    /**
     * Extension function to add a cURL logging interceptor to any ApiClient.
     * The cURL interceptor is placed before the existing one.
     */
    @JvmStatic
    fun <T : ApiClient> T.addCurlInterceptor(): T {
        val currentInterceptor = this.externalInterceptor

        val newInterceptor = if (currentInterceptor != null) {
            // Check if it's already a composite and if curlLogger is already there
            val isCurlInComposite = if (currentInterceptor is CompositeInterceptor) {
                // Only a CompositeInterceptor is inspected. This check keeps repeated calls from
                // adding the cURL logger twice.
                currentInterceptor.interceptors?.any { it is CurlInterceptor } == true
            } else {
                false
            }

            if (isCurlInComposite) {
                // Already added, keep the current interceptor
                this.externalInterceptor?.let {
                    this.externalInterceptor = it
                    return this
                }
            }

            // Add logger first, then existing interceptors
            CompositeInterceptor(listOf(curlLogger, currentInterceptor))
        } else {
            // With no existing interceptor, the logger alone is wrapped.
            CompositeInterceptor(listOf(curlLogger))
        }

        this.externalInterceptor = newInterceptor
        return this
    }
}
