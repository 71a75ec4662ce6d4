package influence

import com.onesignal.influence.domain.OSInfluenceChannel
import org.json.JSONArray

/**
 * What may have led to an outcome: the channel (notification or in-app message) and the ids of the
 * notifications or messages that took part (OutcomeStore.attributeInfluences).
 */
class Influence(
    val influenceChannel: OSInfluenceChannel,
    val ids: JSONArray?
)
