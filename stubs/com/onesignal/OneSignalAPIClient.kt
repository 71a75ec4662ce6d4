// Stand-in for OneSignal's API client interface (OneSignal is not served by Maven Central):
// the REST client through which outcome requests are posted to the push service.
package com.onesignal

import org.json.JSONObject

interface OneSignalAPIClient {
    fun post(url: String, jsonBody: JSONObject, responseHandler: OneSignalApiResponseHandler)
}
