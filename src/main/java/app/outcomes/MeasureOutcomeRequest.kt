/*
 * Sends a measured outcome JSON body to the outcomes/measure endpoint through the shared API
 * client.
 */
package app.outcomes

import com.onesignal.OneSignalAPIClient
import com.onesignal.OneSignalApiResponseHandler

import org.json.JSONObject

class MeasureOutcomeRequest(client: OneSignalAPIClient) : OutcomeRequestBase(client) {
    override fun send(jsonObject: JSONObject, responseHandler: OneSignalApiResponseHandler) {
        client.post("outcomes/measure", jsonObject, responseHandler)
    }

}
