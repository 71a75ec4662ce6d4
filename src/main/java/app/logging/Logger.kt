package app.logging

/**
 * Per-level logging; each method takes a tag and a message, as android.util.Log does.
 */
interface Logger {
    /**
     * Prints out a debug message
     */
    fun debug(tag: String, msg: String)

    /**
     * Prints out a warning message
     */
    fun warn(tag: String, msg: String)

    /**
     * Prints out a verbose message
     */
    fun verbose(tag: String, msg: String)

    /**
     * Prints out a info message
     */
    fun info(tag: String, msg: String)

    /**
     * Prints out a error message
     */
    fun error(tag: String, msg: String)
}
