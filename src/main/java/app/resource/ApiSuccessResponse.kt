/*
 * Success branch of ApiResponse, carrying the response body.
 */
package app.resource

data class ApiSuccessResponse<T>(val body: T) :
    ApiResponse<T>()
