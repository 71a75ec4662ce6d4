package app.outcome

import org.json.JSONArray
import org.json.JSONObject

/**
 * The notification and in-app message ids that one influence kind credits an outcome to.
 */
class OutcomeBody(
    var notificationIds: JSONArray? = null,
    var inAppMessagesIds: JSONArray? = null
) {
    /**
     * Absent lists leave their keys out.
     */
    fun toJSONObject(): JSONObject {
        val json = JSONObject()
        notificationIds?.let { json.put("notification_ids", it) }
        inAppMessagesIds?.let { json.put("in_app_message_ids", it) }
        return json
    }
}
