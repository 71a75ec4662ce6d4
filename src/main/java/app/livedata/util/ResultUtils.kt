package app.livedata.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map
import app.resource.ApiErrorResponse
import app.resource.ApiResponse
import app.resource.ApiSuccessResponse
import app.resource.Resource
import app.result.Failure
import app.result.Result
import app.result.Success
import com.solnotor.mywellness.sdk.android.arch.core.Status
import retrofit2.HttpException

/**
 * Return the value if success or throw the error.
 *
 * @receiver Result<T>
 * @return T
 */
fun <T> Result<T>.getOrThrow(): T =
    if (this is Success<T>) data else run {
        // A Failure without an exception is thrown as a RuntimeException carrying its message.
        throw (this as Failure<T>).let { it.exception ?: RuntimeException(it.message) }
    }

/**
 * Return the error message if failed or a default message if not set or blank
 *
 * @receiver Result<T>
 * @param defaultMessage String?
 * @return String?
 */
fun <T> Result<T>.getErrorMessageOrDefault(defaultMessage: String? = null) =
    (this as? Failure<T>)?.message?.takeIf { it.isNotBlank() } ?: defaultMessage

/**
 * Return the data value if success or null if failed
 *
 * @receiver Result<T>
 * @return T?
 */
fun <T> Result<T>.getDataOrNull(): T? =
    (this as? Success<T>)?.data

/**
 * If Result is a Error, return the HttpException if is the cause.
 *
 * @receiver Result<T>
 * @return HttpException?
 */
fun <T> Result<T>.getHttpException(): HttpException? = (this as? Failure)?.exception as? HttpException

/**
 * Return true if failed
 *
 * @receiver Result<T>
 * @return Boolean
 */
fun <T> Result<T>.isError(): Boolean = this is Failure<*>

/**
 * Return true if Success
 *
 * @receiver Result<T>
 * @return Boolean
 */
fun <T> Result<T>.isSuccess(): Boolean = this is Success<*>

/**
 * Create a new Result with mapped data if success
 *
 * @receiver Result<T>
 * @param transform Function1<T, R>
 * @return Result<R>
 */
infix fun <T, R> Result<T>.map(transform: (T) -> R): Result<R> = when (this) {
    is Success -> Result.success(transform(data))
    is Failure -> Failure(message, exception, bundle)
    else -> Result.fromException(RuntimeException("Result instance not valid: $this"))
}

/**
 * Transform a LiveData<Resource<Type>> to a LiveData<Result<Type>>
 *
 *
 * @receiver LiveData<Resource<T>>
 * @return LiveData<Result<T>>
 */
fun <T>  LiveData<Resource<T>>.toResultLiveData(): LiveData<Result<T>> {
    // Null emissions and LOADING states are dropped, so downstream observers only see SUCCESS or
    // failure states.
    val result = MediatorLiveData<Resource<T>>()
    result.addSource(this) {
        it?.let {
            if (it.status==Status.LOADING) return@let
            // postValue delivers on the main thread, and several posts made before delivery
            // collapse into the last one.
            result.postValue(it)
        }
    }
    return result.map {
        // Every status other than SUCCESS becomes a failure.
        if (it.status==Status.SUCCESS){
            @Suppress("UNCHECKED_CAST")
            Result.success(it.data as T)
        }else {
            // The Resource's exception is used first, then its message wrapped in a
            // RuntimeException, and finally a generic RuntimeException that includes the resource.
            Result.fromException(
                it.exception ?: it.getMessage()?.let(::RuntimeException)
                ?: RuntimeException("Generic Error: no error returned by Resource -> $it")
            )
        }
    }
}

/**
 * Transform a Result<T> to a Resource<T>
 *
 * @receiver Result<T>
 * @return Resource<T>
 */
fun <T> Result<T>.toResource(): Resource<T> = ResourceMapper.toResourceFromResult(this)

/**
 * Transform an ApiResponse<T> to a Result<T>
 *
 * @receiver ApiResponse<T>
 * @return Result<T>
 */
 fun <T : Any> ApiResponse<T>.toResult(): Result<T> = when (this){
     is ApiSuccessResponse -> Result.success(this.body)
     is ApiErrorResponse -> {
         val message = this.errorMessage
         val e = this.throwable
         // If the extra payload is itself a Throwable, it becomes the failure's exception and
         // errorMessage and throwable are dropped. Otherwise all three are kept.
         if (any is Throwable) Result.fromException(any) else Result.error(message,e, any)
     }
 }

/**
 * Transform an ApiResponse<T> to a Result<Z> with mapped data if success
 *
 * @receiver ApiResponse<T>
 * @return Result<Z>
 */
fun <T : Any, Z>  ApiResponse<T>.mapData( transform: (T)-> Z): Result<Z> = when (this){
    is ApiSuccessResponse -> Result.success(transform(this.body))
    is ApiErrorResponse -> Result.error(this.errorMessage,this.throwable, this.any)
}

/**
 * Transform an ApiResponse<T> to the Result its data's mapper gives, or to the failure if error
 *
 * @param response ApiResponse<T>
 * @param mapper Function1<T, Result<Z>>
 * @return Result<Z>
 */
@JvmName("mapDataWith")
fun <T, Z> mapData(response: ApiResponse<T>, mapper: (T) -> Result<Z>): Result<Z> = when (response) {
    is ApiSuccessResponse -> mapper(response.body)
    is ApiErrorResponse -> Result.error(response.errorMessage, response.throwable, response.any)
}
