package app.support

import g00.b0_2
import g00.x_2
import v00.b_2
import v00.c_2
import v00.g_2
import v00.m_2

class ProgressResponseBody(
    private val delegate: b0_2,
    private val listener: ProgressListener,
    private val httpLoggingEnable: Boolean
) : b0_2() {

    var callCount = 0
        private set

    override fun a(): Long {
        return try {
            delegate.a()
        } catch (e: Exception) {
            e.printStackTrace()
            -1
        }
    }

    override fun b(): x_2? {
        return delegate.b()
    }

    override fun h(sink: c_2) {
        callCount++
        val bufferedSink = m_2.a(ProgressSink(sink))
        delegate.h(bufferedSink)
        // Flushing pushes the buffered tail through ProgressSink, so the final progress is
        // reported before returning.
        bufferedSink.flush()
    }

    interface ProgressListener {
        fun onProgress(bytesWritten: Long, contentLength: Long)
    }

    inner class ProgressSink(delegate: v00.x_2) : g_2(delegate) {
        /**
         * Kept per sink, so each call to h restarts the count from zero.
         */
        private var totalBytesWritten: Long = 0L
        override fun j0(source: b_2, byteCount: Long) {
            super.j0(source, byteCount)
            totalBytesWritten += byteCount
            // callCount counts calls to h on this body, and stays above 1 for every call after the
            // first.
            if (!httpLoggingEnable || callCount > 1) //With HTTP logging enabled the first write is not reported
                listener.onProgress(totalBytesWritten, this@ProgressResponseBody.a())
        }
    }
}
