/*
 * Sends log messages to Android's Log at the matching level, after dropping any message below a
 * minimum level that defaults to INFO. Each of the five Logger methods passes its fixed level to
 * print.
 */
package app.logging

import android.util.Log
import com.amazonaws.services.chime.sdk.meetings.utils.logger.LogLevel

class AndroidLogger(private var minLevel: LogLevel = LogLevel.INFO) : Logger {
    private fun print(type: LogLevel, tag: String, msg: String) {
        // A message is dropped when its level's priority is lower than the priority of minLevel.
        if (type.priority < minLevel.priority) {
            return
        }
        when (type) {
            LogLevel.VERBOSE -> {
                Log.v(tag, msg)
            }
            LogLevel.DEBUG -> {
                Log.d(tag, msg)
            }
            LogLevel.INFO -> {
                Log.i(tag, msg)
            }
            LogLevel.WARN -> {
                Log.w(tag, msg)
            }
            LogLevel.ERROR -> {
                Log.e(tag, msg)
            }
        }
    }

    override fun debug(tag: String, msg: String) {
        print(LogLevel.DEBUG, tag, msg)
    }

    override fun warn(tag: String, msg: String) {
        print(LogLevel.WARN, tag, msg)
    }

    override fun verbose(tag: String, msg: String) {
        print(LogLevel.VERBOSE, tag, msg)
    }

    override fun info(tag: String, msg: String) {
        print(LogLevel.INFO, tag, msg)
    }

    override fun error(tag: String, msg: String) {
        print(LogLevel.ERROR, tag, msg)
    }
}
