/*
 * Routes each observed Resource to onLoading, onSuccess or failure; both non-abstract callbacks do
 * nothing unless overridden.
 */
package app.resource

import androidx.lifecycle.Observer
import com.solnotor.mywellness.sdk.android.arch.core.Status

abstract class ResourceObserver<T> :
    Observer<Resource<T>> {
    @Synchronized
    open fun failure(data: T?, message: String = "") {
    }

    @Synchronized
    open fun onLoading() {
    }

    override fun onChanged(value: Resource<T>) {
        when {
            value.status == Status.LOADING -> onLoading()
            // A SUCCESS with null data falls through to failure, and a null message is passed on
            // as empty.
            value.status == Status.SUCCESS && value.data != null -> onSuccess(value.data!!)
            else -> failure(value.data, value.getMessage() ?: "")
        }
    }

    abstract fun onSuccess(data: T)
}
