/*
 * Subclasses supply the save, decide, load and call hooks, and getResult runs them in a
 * cache-then-network order. A successful call is saved and then read back, so every success comes
 * from the database. API errors become failures that carry the API's message.
 */
package app.result

import app.resource.ApiErrorResponse
import app.resource.ApiResponse
import app.resource.ApiSuccessResponse

/**
 * Loads data from the Db and, when needed or forced, fetches it from the Api, saves the response
 * into the Db and returns the reloaded Db data.
 */
abstract class NetworkBoundResult<ResultType, RequestType>(private val forceFetch: Boolean = false) {

    protected abstract suspend fun saveCallResult(item: RequestType)

    protected abstract suspend fun shouldFetch(data: ResultType?): Boolean

    protected abstract suspend fun loadFromDb(): ResultType?

    protected abstract suspend fun createCall(): ApiResponse<RequestType>

    private suspend fun network(): Result<ResultType> {
        val apiResponse = createCall()
        return when (apiResponse) {
            is ApiSuccessResponse -> {
                saveCallResult(apiResponse.body)
                // If the reload after saving yields null, the result is a failure with an empty
                // message.
                loadFromDb()?.let {
                    Result.success(it)
                } ?: Result.failure("")
            }
            is ApiErrorResponse -> {
                Result.failure(apiResponse.errorMessage)
            }
        }
    }

    suspend fun getResult(): Result<ResultType> {
        // A forced fetch skips both the first database read and shouldFetch.
        return if (forceFetch) {
            network()
        } else {
            val dbResult = loadFromDb()

            if (shouldFetch(dbResult)) {
                network()
            } else {
                // If shouldFetch declines but the database held nothing, the result is an
                // empty-message failure.
                dbResult?.let {
                    Result.success(it)
                } ?: Result.failure("")
            }
        }
    }
}
