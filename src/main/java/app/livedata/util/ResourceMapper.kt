/*
 * Converts other Resources, ApiResponse values and Result values into Resource, keeping messages
 * and exceptions where each source has them.
 */
package app.livedata.util

import app.resource.ApiErrorResponse
import app.resource.ApiResponse
import app.resource.ApiSuccessResponse
import app.resource.Resource
import app.result.Failure
import app.result.Result
import app.result.Success
import com.solnotor.mywellness.sdk.android.arch.core.Status

object ResourceMapper {

    /**
     * SUCCESS and ERROR keep status, message and exception. transform is applied only to non-null
     * data, so null data stays null.
     */
    @JvmStatic
    fun <T, R> mapResource(
            resource: Resource<T>,
            transform: (body: T) -> R
    ): Resource<R> = when (resource.status) {
        // Any data held while loading is dropped.
        Status.LOADING -> Resource.loading()
        Status.SUCCESS, Status.ERROR -> Resource(
                status = resource.status,
                data = resource.data?.let(transform),
                message = resource.getMessage(),
                exception = resource.exception
        )
    }

    @JvmStatic
    fun <T> toResource(response: ApiResponse<T>): Resource<T> {
        // Anything that is not a success is cast to ApiErrorResponse; any other subtype would
        // throw ClassCastException.
        return if (response is ApiSuccessResponse) {
            Resource.success(response.body)
        } else {
            response as ApiErrorResponse

            // A Throwable payload becomes the resource's exception, and a non-empty errorMessage
            // is then set as its message.
            if (response.any is Throwable) {
                Resource.error<T>(response.any).apply {
                    if (response.errorMessage.isNotEmpty()) {
                        setMessage(response.errorMessage)
                    }
                }
            } else {
                // Any other payload, such as an error list, is dropped and only the message is
                // kept.
                Resource.errorWithData(msg = response.errorMessage)
            }
        }
    }

    /**
     * Same split as toResource, but errors keep only the message, even when the payload is a
     * Throwable.
     */
    @JvmStatic
    fun <T : Any?, Z : Any?> mapApiResponseToResource(response: ApiResponse<T>, transform: (T) -> Z): Resource<Z> =
            if (response is ApiSuccessResponse) Resource.success(transform(response.body)) else Resource.errorWithData(msg = (response as ApiErrorResponse<T>).errorMessage)

    /**
     * A Failure with an exception goes through Resource.error; without one, only its message is
     * kept. Any other Result subtype becomes an error.
     */
    @JvmStatic
    fun <T> toResourceFromResult(result: Result<T>): Resource<T> =
            when (result) {
                is Success -> Resource.success(result.data)
                is Failure -> {
                    result.exception?.let { Resource.error(it) }
                            ?: Resource.errorWithData(msg = result.message)
                }
                else -> Resource.error(RuntimeException("Result instance not valid: $result"))
            }
}
