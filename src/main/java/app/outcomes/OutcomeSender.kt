/*
 * Contract for sending an outcome JSON object to a response handler.
 */
package app.outcomes

import com.onesignal.OneSignalApiResponseHandler

import org.json.JSONObject

interface OutcomeSender {
    fun send(jsonObject: JSONObject, responseHandler: OneSignalApiResponseHandler)
}
