package results

import app.result.Result
import app.result.Success

/** The data of a success; null for a failure. */
val <T> Result<T>.dataOrNull: T?
    get() = (this as? Success<T>)?.data
