package app.outcomes

import com.onesignal.v3_2
import com.onesignal.x3_2

import org.json.JSONObject

class MeasureOutcomeRequest(client: v3_2) : OutcomeRequestBase(client) {
    /**
     * Differs from MeasureSourcesOutcomeRequest only in the path given to the client.
     */
    override fun send(jsonObject: JSONObject, responseHandler: x3_2) {
        client.a("outcomes/measure", jsonObject, responseHandler)
    }

}
