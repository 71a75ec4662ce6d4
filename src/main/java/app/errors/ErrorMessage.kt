/*
 * Reads the server's error type from a failed Result whose bundle is an ErrorResponse, and gives
 * null otherwise.
 */
package app.errors

import app.result.Failure
import app.result.Result
import com.solnotor.mywellness.sdk.android.apis.model.ErrorResponse

val <T : Any> Result<T>.errorMessage: String?
    get() {
        return if (this is Failure && this.bundle is ErrorResponse) {
            this.bundle.errorType
        } else {
            null
        }
    }
