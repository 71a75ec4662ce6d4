package http.logging

import okio.Buffer
import okio.Sink
import okio.Timeout

/**
 * [Sink] that writes at most `limit` bytes to [limited]. Once the limit is reached, further
 * bytes are silently ignored instead of throwing an exception.
 */
internal class LimitedSink(private val limited: Buffer, limit: Long) : Sink {

    private var remaining: Long

    init {
        // A limit of 0 or less is rejected at construction.
        require(limit > 0) { "limit has to be grater than 0" }
        remaining = limit
    }

    override fun write(source: Buffer, byteCount: Long) {
        if (remaining > 0) {
            // Writes only what still fits: with a limit of 10, a 4-byte write keeps 4 bytes and a
            // following 8-byte write keeps 6.
            val toBeWritten = minOf(remaining, byteCount)
            limited.write(source, toBeWritten)
            remaining -= toBeWritten
        }
    }

    override fun flush() {
        limited.flush()
    }

    override fun timeout(): Timeout {
        return Timeout.NONE
    }

    override fun close() {
        limited.close();
    }
}
