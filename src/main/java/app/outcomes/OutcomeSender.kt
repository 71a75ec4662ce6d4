package app.outcomes

import com.onesignal.x3_2

import org.json.JSONObject

/**
 * Implementations decide where the JSON body goes; the response handler is passed along with it.
 */
interface OutcomeSender {
    fun send(jsonObject: JSONObject, responseHandler: x3_2)
}
