package app.outcomes

import com.onesignal.v3_2
import com.onesignal.x3_2

import org.json.JSONObject

class MeasureSourcesOutcomeRequest(client: v3_2) : OutcomeRequestBase(client) {
    override fun send(jsonObject: JSONObject, responseHandler: x3_2) {
        // Differs from MeasureOutcomeRequest only in the path given to the client.
        client.a("outcomes/measure_sources", jsonObject, responseHandler)
    }

}
