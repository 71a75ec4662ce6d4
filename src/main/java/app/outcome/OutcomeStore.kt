package app.outcome

import com.onesignal.x3_2
import influence.Influence

/**
 * Stores outcome events and influence data, sends outcomes, and decides which influences an
 * outcome is attributed to.
 */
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
        responseHandler: x3_2
    )

    /**
     * Returns the influences the named outcome is attributed to, chosen from the given candidates.
     */
    fun attributeInfluences(
        name: String,
        influences: List<Influence>
    ): List<Influence>

}
