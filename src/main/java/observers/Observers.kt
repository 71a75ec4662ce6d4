package observers

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.result.Result

/** Hands each result to the block while the owner is at least started. */
fun <T> LiveData<Result<T>>.observeResult(owner: LifecycleOwner, block: (Result<T>) -> Unit) =
    observe(owner) { block(it) }
