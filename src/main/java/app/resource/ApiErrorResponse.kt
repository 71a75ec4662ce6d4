/*
 * Failure branch of ApiResponse; every field has a default, so an empty error is possible.
 */
package app.resource

data class ApiErrorResponse<T>(
    val errorMessage: String = "",
    val any: Any? = null,
    val throwable: Throwable? = null
) :
    ApiResponse<T>()
