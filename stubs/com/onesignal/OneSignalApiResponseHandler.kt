// Stand-in for OneSignal's response handler (OneSignal is not served by Maven Central): receives
// the answer of a request posted through OneSignalAPIClient.
package com.onesignal

interface OneSignalApiResponseHandler {
    fun onSuccess(response: String?)

    fun onFailure(statusCode: Int, response: String?, throwable: Throwable?)
}
