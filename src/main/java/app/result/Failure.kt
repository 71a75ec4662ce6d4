/*
 * The failed form of a Result, with a message, an optional cause and an optional extra payload.
 */
package app.result

data class Failure<out T>(
        val message: String,
        val exception: Throwable? = null,
        val bundle: Any? = null
) : Result<T>()
