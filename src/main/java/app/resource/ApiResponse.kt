/*
 * Sealed result of a network call: either a success with a body or an error. The error,
 * fromException and fromThrowable factories all go through createError.
 */
package app.resource

sealed class ApiResponse<T> {
    companion object {
        fun <T> createError(error: Throwable): ApiErrorResponse<T> {
            return ApiErrorResponse(error.message ?: "", null, error)
        }

        fun <T> success(body: T): ApiResponse<T> = ApiSuccessResponse(body)

        fun <T> error(error: Throwable): ApiResponse<T> = createError(error)

        fun <T> fromException(error: Throwable): ApiResponse<T> = createError(error)

        fun <T> fromThrowable(error: Throwable): ApiResponse<T> = createError(error)

        /**
         * A null body, for example an empty reply, becomes an ApiErrorResponse with an empty
         * message and no throwable.
         */
        fun <T> create(body: T?): ApiResponse<T> {
            return if (body != null) {
                ApiSuccessResponse(body)
            } else {
                ApiErrorResponse()
            }
        }
    }
}
