/*
 * Sends messages to Android logcat at a chosen level and can also append a timestamped line to an
 * app.log file. The level helpers all pass through logWithLevel, which clips tags to 23
 * characters. writeToFile calls logWithLevel first, so each message reaches logcat before the file
 * is opened. A list of location permissions, chosen by SDK level, is kept alongside.
 */
package app.prefs

import android.Manifest
import android.content.Context
import android.os.Build
import android.util.Log
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.util.Date

/**
 * Below Android 10 (API 29), only fine location is requested; from Q on, coarse and background
 * location are added.
 */
val getPermissions: Array<String> = when {
    Build.VERSION.SDK_INT < Build.VERSION_CODES.Q -> arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION
    )
    else -> arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_BACKGROUND_LOCATION
    )
}

// region Logger functions

fun Any.logWithLevel(
    tag: String = this.javaClass.simpleName,
    type: Int,
    message: String,
    exception: Throwable? = null
) {
    val TAG_MAX_LENGTH: Int = 23
    // Example: a 27-character class name keeps its first 23 characters, and shorter names pass
    // unchanged.
    val tagClipped =
        if (tag.length > TAG_MAX_LENGTH) tag.subSequence(0, TAG_MAX_LENGTH).toString()
        else tag

    // A type outside these five levels logs nothing, and only ERROR passes the exception on.
    when (type) {
        Log.VERBOSE -> Log.v(tagClipped, message)
        Log.DEBUG -> Log.d(tagClipped, message)
        Log.INFO -> Log.i(tagClipped, message)
        Log.WARN -> Log.w(tagClipped, message)
        Log.ERROR -> Log.e(tagClipped, message, exception)
    }
}

fun Any.logDebug(message: String, tag: String = this.javaClass.simpleName) =
    logWithLevel(tag, Log.DEBUG, message)

fun Any.logInfo(message: String, tag: String = this.javaClass.simpleName) =
    logWithLevel(tag, Log.INFO, message)

fun Any.logWarning(message: String, tag: String = this.javaClass.simpleName) =
    logWithLevel(tag, Log.WARN, message)

fun Any.logError(
    message: String,
    tag: String = this.javaClass.simpleName,
    exception: Throwable? = null
) =
    logWithLevel(tag, Log.ERROR, message, exception)

@Synchronized
@Throws(IOException::class)
fun Any.writeToFile(context: Context, tag: String, type: Int, message: String) {

    logWithLevel(tag, type, message)

    var buf: BufferedWriter? = null
    try {
        val levelTag = when (type) {
            Log.VERBOSE -> "V"
            Log.DEBUG -> "D"
            Log.INFO -> "I"
            Log.WARN -> "W"
            Log.ERROR -> "E"
            else -> ""
        }

        // Uses the app-private "log" directory when getExternalFilesDir returns null.
        val dir = context.getExternalFilesDir(null) ?: context.getDir("log", Context.MODE_PRIVATE)

        if (!dir.exists())
            dir.mkdirs()
        val logfile = File(dir, "app.log")
        if (!logfile.exists())
            logfile.createNewFile()

        buf = BufferedWriter(FileWriter(logfile, true))
        // A written line reads like "yyyy-MM-dd HH:mm:ss D/tag: message", and an unknown type
        // leaves the level letter empty.
        buf.appendLine("${Date().formatDateTime} $levelTag/$tag: $message")
        buf.flush()
    } catch (ex: Exception) {
        // Failures go only to logcat through logError, so this function never calls itself.
        logError(
            message = "Unable to write log to file",
            tag = tag,
            exception = ex
        )
    } finally {
        buf?.close()
    }
}

// endregion Logger functions
