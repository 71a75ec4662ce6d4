package app.support

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Sink
import okio.buffer

class ProgressResponseBody(
    private val delegate: RequestBody,
    private val listener: ProgressListener,
    private val httpLoggingEnable: Boolean
) : RequestBody() {

    var callCount = 0
        private set

    override fun contentLength(): Long {
        return try {
            delegate.contentLength()
        } catch (e: Exception) {
            e.printStackTrace()
            -1
        }
    }

    override fun contentType(): MediaType? {
        return delegate.contentType()
    }

    override fun writeTo(sink: BufferedSink) {
        callCount++
        val bufferedSink = ProgressSink(sink).buffer()
        delegate.writeTo(bufferedSink)
        // Flushing pushes the buffered tail through ProgressSink, so the final progress is
        // reported before returning.
        bufferedSink.flush()
    }

    interface ProgressListener {
        fun onProgress(bytesWritten: Long, contentLength: Long)
    }

    inner class ProgressSink(delegate: Sink) : ForwardingSink(delegate) {
        /**
         * Kept per sink, so each call to writeTo restarts the count from zero.
         */
        private var totalBytesWritten: Long = 0L
        override fun write(source: Buffer, byteCount: Long) {
            super.write(source, byteCount)
            totalBytesWritten += byteCount
            // callCount counts calls to writeTo on this body, and stays above 1 for every call after the
            // first.
            if (!httpLoggingEnable || callCount > 1) //With HTTP logging enabled the first write is not reported
                listener.onProgress(totalBytesWritten, this@ProgressResponseBody.contentLength())
        }
    }
}
