/*
 * Holds one change event: an action name, the time it was sent and an optional payload. Only
 * action and payload have getters, but timestamp still takes part in equals and hashCode, so equal
 * payloads sent at different times are different events.
 */
package fo

class LocalChange(private val action: String,
                  private val timestamp: Long,
                  private val payload: Any?) {

    fun getAction() = action

    fun getPayload() = payload

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocalChange) return false

        if (action != other.action) return false
        if (timestamp != other.timestamp) return false
        if (payload != other.payload) return false

        return true
    }

    override fun hashCode(): Int {
        var result = action.hashCode()
        result = 31 * result + timestamp.hashCode()
        // A null payload contributes 0, keeping hashCode consistent with equals.
        result = 31 * result + (payload?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LocalChanges(action=$action, timestamp=$timestamp, obj=$payload)"
    }

}
