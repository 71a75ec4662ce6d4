package app.util

/**
 * Checks on the lists that the services' replies carry.
 */
object ResponseUtils {

    @JvmStatic
    fun isNotEmpty(list: Collection<*>?): Boolean = !list.isNullOrEmpty()

    /**
     * True when the reply's error list holds at least one error.
     */
    @JvmStatic
    fun hasErrors(errors: Collection<*>?): Boolean = !errors.isNullOrEmpty()
}
