package app.livedata.util

import android.content.Context
import app.resource.ApiResponse
import com.solnotor.mywellness.sdk.android.apis.model.BaseResponse
import retrofit2.Response

/** [ApiResponseMapper]'s conversion of a Retrofit response, callable on the response. */
fun <T> Response<T>.toApiResponse(context: Context? = null): ApiResponse<T> =
    ApiResponseMapper.toApiResponse(this, context)

/** [ApiResponseMapper]'s conversion of a Retrofit response, with the response as argument. */
@JvmName("toApiResponseOf")
fun <T> toApiResponse(response: Response<T>, context: Context? = null): ApiResponse<T> =
    ApiResponseMapper.toApiResponse(response, context)

/** [ApiResponseMapper]'s conversion of a Retrofit response holding a [BaseResponse], with the response as argument. */
fun <T> toApiResponseFromBase(response: Response<BaseResponse<T>>, context: Context? = null): ApiResponse<T> =
    ApiResponseMapper.toApiResponseFromBase(response, context)

/** [ApiResponseMapper]'s conversion of a service client's result, callable on the result. */
fun <T> api.ApiResponse<T>.toApiResult(): ApiResponse<T> = ApiResponseMapper.toApiResult(this)

/** [ApiResponseMapper]'s conversion of a service client's result, with the result as argument. */
@JvmName("toApiResultOf")
fun <T> toApiResult(result: api.ApiResponse<T>): ApiResponse<T> = ApiResponseMapper.toApiResult(result)

/** [ApiResponseMapper]'s conversion of a Retrofit response holding a [BaseResponse], its data mapped by [transform] (the data is its receiver). */
fun <T, R> mapApiResponseFromBaseResponse(response: Response<BaseResponse<T>>, context: Context? = null, transform: T.() -> R): ApiResponse<R> =
    ApiResponseMapper.run { response.mapBaseResponse(context) { it.transform() } }
