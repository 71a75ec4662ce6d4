/*
 * Loads a value that the database caches and the server refreshes, exposed either as a LiveData
 * stream or as a single Result. Subclasses supply the four hooks. The flow is: read the database,
 * ask shouldFetch, and if needed call the server, save the reply and read the database again, so
 * success data always comes from the database. forceFetch skips the first read and the shouldFetch
 * check.
 */
package app.resource

import androidx.annotation.MainThread
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.liveData
import app.result.Result
import kotlinx.coroutines.Dispatchers

/*A generic class that can provide a resource backed by both the local database and the server.
 */
abstract class NetworkBoundResource<ResultType, RequestType>
@MainThread constructor(private val forceFetch:Boolean=false) {

    protected abstract suspend fun createCall(): ApiResponse<RequestType>
    protected abstract suspend fun loadFromDb(): ResultType?
    protected abstract suspend fun saveCallResult(item: RequestType)
    protected abstract suspend fun shouldFetch(data: ResultType?): Boolean

    private suspend fun loadLocal(): ResultType? {
        return loadFromDb()
    }

    private suspend fun loadAndDispatchLocalData(
        callback: LiveDataScope<Resource<ResultType>>
    ) {
        val data = loadLocal()
        if (data != null) {
                callback.emit(Resource.success(data))
        } else {
            // If no cached row exists after a save, this is reported as an error with an empty
            // message and no data.
            callback.emit(Resource.errorWithData("",null))
        }
    }

    private suspend fun network(callback: LiveDataScope<Resource<ResultType>>) {
        val apiResponse = createCall()
        when (val response = apiResponse) {
            is ApiErrorResponse -> {
                val errorMessage = response.errorMessage
                // On a failed call, the cached value, which may be null, is still sent along with
                // the error message.
                val data = loadLocal()
                callback.emit(Resource.errorWithData(errorMessage, data))
            }
            is ApiSuccessResponse -> {
                saveCallResult(response.body)
                // Always get from the local database.
                loadAndDispatchLocalData(callback)
            }
        }
    }

    /**
     * Runs on the IO dispatcher and always emits loading first, then exactly one final Resource.
     */
    fun asLiveData() = liveData(context = Dispatchers.IO) {
        emit(Resource.loading())

        if (forceFetch) {
            network(this)
            return@liveData
        }

        val data = loadLocal()
        if (shouldFetch(data)) {
            network(this)
        } else {
            if (data == null) {
                emit(Resource.errorWithData("",null))
            } else {
                emit(Resource.success(data))
            }
        }
    }

    /**
     * The same steps as asLiveData, answered once as a Result: the data read back from the
     * database after a fetch, or a failure carrying the fetch's error message.
     */
    suspend fun asResult(): Result<ResultType> {
        // With forceFetch the local read is skipped, data stays null, and the early return below
        // is bypassed.
        val data = if (forceFetch) null else loadLocal()
        if (!forceFetch && !shouldFetch(data)) {
            return data?.let { Result.success(it) } ?: Result.failure("")
        }
        return when (val response = createCall()) {
            is ApiErrorResponse -> Result.error(response.errorMessage, response.throwable)
            is ApiSuccessResponse -> {
                saveCallResult(response.body)
                loadLocal()?.let { Result.success(it) } ?: Result.failure("")
            }
        }
    }
}
