/*
 * Contract for storing outcome events, cached events, notification table names, event parameters
 * and unattributed unique outcome names. It also sends an outcome for an app id and device type
 * through a response handler. The interface itself declares no call order.
 */
package app.outcome

import com.onesignal.OneSignalApiResponseHandler
import influence.Influence

interface OutcomeStore {
    val outcomes: List<OutcomeEvent>

    fun saveOutcome(outcomeEvent: OutcomeEvent)

    fun saveCachedEvent(event: OutcomeEvent)

    fun saveNotificationTableNames(
        notificationTableName: String,
        notificationIdColumnName: String
    )

    fun saveEventParams(eventParams: OutcomeEvent)

    fun saveUnattributedUniqueOutcomeEvents(unattributedUniqueOutcomeEvents: Set<String>)

    val unattributedUniqueOutcomeEvents: Set<String>

    fun sendOutcome(
        appId: String,
        deviceType: Int,
        event: OutcomeEvent,
        responseHandler: OneSignalApiResponseHandler
    )

    /**
     * Takes an outcome name and a list of influences and returns a list of influences.
     */
    fun attributeInfluences(
        name: String,
        influences: List<Influence>
    ): List<Influence>

}
