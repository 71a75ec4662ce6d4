/*
 * Holds an error flag and an optional error list, which is null by default.
 */
package app.validation

import api.ApiError

open class ValidationResult(var existsErrors: Boolean) {
    var errors: List<ApiError>? = null
}
