/*
 * Turns Retrofit Responses and client api.ApiResponse results into the app's ApiResponse, success
 * or error. A non-empty errors list in a body always wins over its data. When a Context is given,
 * a token found in a 2xx body is stored for the current account. Non-2xx bodies go through
 * parseErrorBody, which tries three JSON error shapes in turn. The remaining helpers map, zip or
 * combine ApiResponse values that already exist.
 */
package app.livedata.util

import android.content.Context
import app.account.AccountTokens
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.google.gson.reflect.TypeToken
import app.resource.ApiErrorResponse
import app.resource.ApiResponse
import app.resource.ApiSuccessResponse
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.solnotor.mywellness.sdk.android.apis.model.BaseResponse
import com.solnotor.mywellness.sdk.android.apis.model.ErrorResponse
import com.solnotor.mywellness.sdk.android.apis.model.NewErrorResponse
import java.io.Reader
import retrofit2.HttpException
import retrofit2.Response

/**
 * Objeto que incluye utilidades para convertir [ApiResponse]
 */
object ApiResponseMapper {

    /**
     * Convierte un [Response] de Retrofit en un [ApiResponse] con el tipo [T].
     * También se guarda el "token" de autenticación si el [Context] es válido.
     */
    @JvmStatic
    fun <T> Response<T>.toApiResponse(context: Context? = null): ApiResponse<T> = if (isSuccessful) {
        // The body is cast to BaseResponse only to reach its token and errors. A body of any other
        // type skips both and becomes a success.
        val body = body()
        // Runs before the error check, so a 2xx body that carries both errors and a token still
        // stores the token.
        storeAuthToken((body as? BaseResponse<T>)?.token, context)
        if (body != null) {
            if ((body as? BaseResponse<T>)?.errors?.isNotEmpty() == true) {
                // The message is the first error's message, or "" if it has none, and the whole
                // list goes in as the payload.
                ApiErrorResponse(body.errors?.firstOrNull()?.message ?: "", body.errors)
            } else {
                ApiSuccessResponse<T>(body)
            }
        } else {
            // A 2xx response with no body, such as a 204, becomes an error with default arguments.
            ApiErrorResponse()
        }
    } else {
        // errorBody() is asserted non-null. Since no context is passed, parseErrorBody's token
        // step stores nothing here.
        parseErrorBody(errorBody()!!.charStream(), t = HttpException(this))
    }

    /**
     * [toApiResponse] with the response as argument, for callers that hold the mapper rather than
     * the response's scope.
     */
    @JvmStatic
    @JvmName("toApiResponseOf")
    fun <T> toApiResponse(response: Response<T>, context: Context? = null): ApiResponse<T> =
        response.toApiResponse(context)

    /**
     * [toApiResponseFromBase] with the response as argument.
     */
    @JvmStatic
    @JvmName("toApiResponseFromBaseOf")
    fun <T> toApiResponseFromBase(response: Response<BaseResponse<T>>, context: Context? = null): ApiResponse<T> =
        response.toApiResponseFromBase(context)

    /**
     * Convierte un ApiResponse del cliente en un ApiResponse<T>.
     */
    @JvmStatic
    fun <T> api.ApiResponse<T>.toApiResult(): ApiResponse<T> {
        // Null data counts as failure even with no errors: empty errors and null data give an
        // error with message "".
        if (errors?.isNotEmpty() == true || data == null) {
            return ApiErrorResponse(errorMessage = errors.firstOrNull()?.message ?: "", any = errors)
        } else {
            // data is non-null here, so the success always carries a value.
            return ApiSuccessResponse(data)
        }
    }

    /**
     * Convierte una respuesta Retrofit (Response<BaseResponse<T>>) en ApiResponse<T> de forma genérica.
     * No requiere pasar el tipo explícitamente.
     */
    @JvmStatic
    fun <T> Response<BaseResponse<T>>.toApiResponseFromBase(context: Context? = null): ApiResponse<T> {
        // Unlike toApiResponse, the token is stored only when a body exists, and a success carries
        // body.data rather than the whole body.
        return if (isSuccessful) {
            val body = body()
            if (body != null) {
                storeAuthToken(body.token, context)
                if (body.errors?.isNotEmpty() == true) {
                    ApiErrorResponse(body.errors?.firstOrNull()?.message ?: "", body.errors)
                } else {
                    // body.data is asserted non-null, so a 2xx body with no errors and null data
                    // throws NullPointerException instead of returning an error.
                    ApiSuccessResponse<T>(body.data!!)
                }
            } else {
                ApiErrorResponse()
            }
        } else {
            // Same error path as toApiResponse, and likewise with no context.
            parseErrorBody(errorBody()!!.charStream(), t = HttpException(this))
        }
    }

    /** [toApiResult] with the client's result as argument. */
    @JvmStatic
    @JvmName("toApiResultOf")
    fun <T> toApiResult(result: api.ApiResponse<T>): ApiResponse<T> = result.toApiResult()

    /**
     * Transformar de un ApiResponse a otro.
     */
    @JvmStatic
    fun <T, R> ApiResponse<T>.mapApiResponse(transform: (body: T) -> R): ApiResponse<R> =
            when (this) {
                is ApiSuccessResponse -> ApiSuccessResponse(transform(body))
                is ApiErrorResponse -> ApiErrorResponse(errorMessage, any, throwable)
                else -> ApiErrorResponse("ApiResponse conversion not valid: $this")
            }

    /**
     * Transforma de un ApiRepsonse a otro cualquiera
     */
    @JvmStatic
    fun <T, R> api.ApiResponse<T>.mapApiResult(transform: (T) -> R): ApiResponse<R> {
        // Same rule as toApiResult; transform runs only on the success path.
        if (errors?.isNotEmpty() == true || data == null) {
            return ApiErrorResponse(errorMessage = errors.firstOrNull()?.message ?: "", any = errors)
        } else {
            return ApiSuccessResponse(transform(data))
        }
    }

    /**
     * Convierte una respuesta Retrofit (Response<BaseResponse<T>>) en ApiResponse<R>, aplicando una función de mapeo sobre los datos.
     */
    @JvmStatic
    fun <T, R> Response<BaseResponse<T>>.mapBaseResponse(
            context: Context? = null,
            transform: (body: T) -> R
    ): ApiResponse<R> {
        // Same steps as toApiResponseFromBase, with transform applied to body.data, which is
        // asserted non-null.
        return if (isSuccessful) {
            val body = body()
            if (body != null) {
                storeAuthToken(body.token, context)
                if (body.errors?.isNotEmpty() == true) {
                    ApiErrorResponse(body.errors?.firstOrNull()?.message ?: "", body.errors)
                } else {
                    ApiSuccessResponse(transform(body.data!!))
                }
            } else {
                ApiErrorResponse()
            }
        } else {
            // R is given explicitly because nothing on this path fixes the result type.
            parseErrorBody<R>(errorBody()!!.charStream(), t = HttpException(this))
        }
    }

    /**
     * Combines the two bodies only when predicate returns true; by default both must be successes.
     * A predicate that accepts an error makes the casts throw ClassCastException. On false, the
     * result is built from a new Exception, not from either input's error.
     */
    @JvmStatic
    fun <X, Y, Z> zipApiResponses(
            respX: ApiResponse<X>,
            respY: ApiResponse<Y>,
            predicate: (respX: ApiResponse<X>, respY: ApiResponse<Y>) -> Boolean = BothSuccessPredicate,
            result: (x: X, y: Y) -> Z
    ): ApiResponse<Z> =
            if (!predicate.invoke(respX, respY)) ApiResponse.error(Exception())
            else ApiResponse.success(
                result.invoke(
                    (respX as ApiSuccessResponse<X>).body,
                    (respY as ApiSuccessResponse<Y>).body
                )
            )

    /**
     * Predicado por defecto para poder continuar en zipApiResponses
     */
    private object BothSuccessPredicate : (ApiResponse<*>, ApiResponse<*>) -> Boolean {
        private fun isBothSuccess(respX: ApiResponse<*>, respY: ApiResponse<*>) =
                respX is ApiSuccessResponse && respY is ApiSuccessResponse

        // Lets the object be passed where a two-argument Boolean function is expected.
        override fun invoke(p1: ApiResponse<*>, p2: ApiResponse<*>) = isBothSuccess(p1, p2)
    }

    /**
     * Parsea un errorBody de Retrofit en ApiErrorResponse, intentando deserializar los errores.
     */
    private fun <T> parseErrorBody(
        errorBody: Reader, 
        context: Context? = null, 
        t: Throwable? = null
    ): ApiErrorResponse<T> {
        // A failure outside the inner tries, such as reading the body, ends in the outer catch:
        // message "", no payload, the given throwable.
        return try {
            val string = errorBody.readText()
            // A new Moshi instance is built on every call.
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val errorType = Types.newParameterizedType(List::class.java, NewErrorResponse::class.java)

            // Intento 1: lista de NewErrorResponse
            var oldFormatError: List<NewErrorResponse>? = null
            try {
                // A JSON array of NewErrorResponse is tried first; any parse exception leaves the
                // variable null.
                oldFormatError = moshi.adapter<List<NewErrorResponse>>(errorType).fromJson(string)
            } catch (ignore: Exception) {
                // Null
            }

            // An empty array [] still matches here, giving message "" and an empty list, so the
            // later shapes are never tried.
            if (oldFormatError != null) {
                val errorMessage = oldFormatError.firstOrNull()?.errorMessage ?: ""
                return ApiErrorResponse(errorMessage, oldFormatError, t)
            }

            // Intento 2: ErrorResponse con mensaje
            var newFormatError: ErrorResponse? = null
            try {
                // Tried only when the body did not parse as that array, for example a JSON object.
                newFormatError = moshi.adapter<ErrorResponse>(ErrorResponse::class.java).fromJson(string)
            } catch (ignore: Exception) {
                // Null
            }

            // A parsed object whose message is missing or blank falls through to the third shape.
            if (newFormatError != null && newFormatError.message?.isNotBlank() == true) {
                return ApiErrorResponse(newFormatError.message!!, newFormatError, t)
            }

            // Intento 3: BaseResponse genérico
            var baseResponse: BaseResponse<String>? = null
            try {
                // TypeToken only supplies the reflected generic type; Moshi does the parsing.
                baseResponse = moshi.adapter<BaseResponse<String>>(object : TypeToken<BaseResponse<String>>() {}.type).fromJson(string)
            } catch (ignore: Exception) {
                // Null
            }

            // Every caller in this object leaves context null, so nothing is stored from this
            // step.
            storeAuthToken(baseResponse?.token, context)
            val errorMessage = baseResponse?.errors?.firstOrNull()?.message ?: ""
            // Also reached when all three parses failed; the result then has message "" and null
            // errors.
            ApiErrorResponse(errorMessage, baseResponse?.errors, t)

        } catch (e: Exception) {
            ApiErrorResponse("", null, t)
        }
    }

    /**
     * Método para almacenar el Token de Autenticación.
     */
    private fun storeAuthToken(token: String?, context: Context?) {
        // Null or blank tokens and a missing context are ignored. Otherwise the token goes to the
        // account AccountTokens.getAccount returns at that moment.
        if (!token.isNullOrBlank() && context != null) {
            AccountTokens.storeToken(context, AccountTokens.getAccount(context), token)
        }
    }

    /**
     * The two responses' data combined into one success; the first error, in argument order, when
     * either failed.
     */
    @JvmStatic
    fun <A, B, R> combineApiResponses(first: ApiResponse<A>, second: ApiResponse<B>, combine: (A, B) -> R): ApiResponse<R> =
        when {
            // When both failed, the first one's message, payload and throwable are copied into a
            // new response of type R.
            first is ApiErrorResponse -> ApiErrorResponse(first.errorMessage, first.any, first.throwable)
            second is ApiErrorResponse -> ApiErrorResponse(second.errorMessage, second.any, second.throwable)
            else -> ApiSuccessResponse(combine((first as ApiSuccessResponse).body, (second as ApiSuccessResponse).body))
        }
}
