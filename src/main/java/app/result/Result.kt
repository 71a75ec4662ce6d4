package app.result

sealed class Result<out T> {
    companion object {
        /**
         * This always attaches a RuntimeException carrying msg, so the exception is never null
         * here.
         */
        fun <T> failure(msg: String): Result<T> {
            return Failure(msg, RuntimeException(msg))
        }

        fun <T> fromException(exception: Throwable): Result<T> {
            return Failure(exception.message ?: "", exception)
        }

        fun <T> success(data: T): Result<T> {
            return Success(data)
        }

        /** [success] under the name the mappers use. */
        fun <T> value(data: T): Result<T> = success(data)

        /** A failure from an exception, its message the exception's. */
        fun <T> error(exception: Throwable): Result<T> = fromException(exception)

        /**
         * The message falls back to the exception's message, then to an empty string.
         */
        fun <T> error(msg: String?, exception: Throwable? = null, bundle: Any? = null): Result<T> {
            return Failure(msg ?: exception?.message ?: "", exception, bundle)
        }
    }
}
