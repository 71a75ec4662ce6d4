package messaging

/**
 * Carries one data message: millisecond timestamp, topic, raw payload, sender ids and throttled
 * flag.
 */
data class DataMessage(
        val timestampMs: Long,
        val topic: String,
        val data: ByteArray,
        val senderAttendeeId: String,
        val senderExternalUserId: String,
        val throttled: Boolean
)
