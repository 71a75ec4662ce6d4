/*
 * The successful form of a Result, holding the value, which may be null when T is nullable.
 */
package app.result

data class Success<out T>(
        val data: T
) : Result<T>()
