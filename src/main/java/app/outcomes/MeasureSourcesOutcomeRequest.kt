/*
 * Posts an outcome JSON body to the outcomes/measure_sources endpoint through the base class
 * client, reporting to the handler.
 */
package app.outcomes

import com.onesignal.OneSignalAPIClient
import com.onesignal.OneSignalApiResponseHandler

import org.json.JSONObject

class MeasureSourcesOutcomeRequest(client: OneSignalAPIClient) : OutcomeRequestBase(client) {
    override fun send(jsonObject: JSONObject, responseHandler: OneSignalApiResponseHandler) {
        client.post("outcomes/measure_sources", jsonObject, responseHandler)
    }

}
