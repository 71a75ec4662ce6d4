/*
 * UI state pairing a Status with optional data, message and exception, built through the companion
 * factories; only the message can change after construction.
 */
package app.resource

import com.solnotor.mywellness.sdk.android.arch.core.Status

data class Resource<T>(
    val status: Status = Status.LOADING,
    val data: T? = null,
    private var message: String? = null,
    val exception: Throwable? = null
) {
    fun getMessage(): String? {
        return message
    }

    fun setMessage(message: String?) {
        this.message = message
    }

    companion object {

        /**
         * Gives the same result as error(msg, data), but data defaults to null and exception is
         * always left null.
         */
        fun <T> errorWithData(msg: String, data: T? = null): Resource<T> {
            return Resource(Status.ERROR, data, msg)
        }

        /**
         * The message is taken from the exception and may be null, for example for an exception
         * built without a message.
         */
        fun <T> error(exception: Throwable): Resource<T> {
            return Resource(
                Status.ERROR,
                null,
                exception.message,
                exception
            )
        }

        /**
         * An error with a message and, where there is any, fallback data.
         */
        fun <T> error(msg: String, data: T?): Resource<T> {
            return Resource(Status.ERROR, data, msg)
        }

        fun <T> loading(): Resource<T> {
            return Resource(Status.LOADING)
        }

        fun <T> success(data: T): Resource<T> {
            return Resource(
                Status.SUCCESS,
                data
            )
        }

    }

}
