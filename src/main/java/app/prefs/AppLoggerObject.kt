package app.prefs

import android.util.Log

/**
 * The log helpers of AppLogger.kt called in the form AppLogger.x(caller, message): the tag is the
 * caller's class name unless given.
 */
object AppLogger {
    fun logDebug(caller: Any, message: String, tag: String = caller.javaClass.simpleName) =
        caller.logWithLevel(tag, Log.DEBUG, message)

    fun logWarning(caller: Any, message: String, tag: String = caller.javaClass.simpleName) =
        caller.logWithLevel(tag, Log.WARN, message)

    fun e(caller: Any, message: String, exception: Throwable? = null) =
        caller.logError(message, exception = exception)
}
