/*
 * Wraps calls to a remote core API behind suspend functions that return an ApiResponse instead of
 * throwing. Construction sets up a shared EndUserClient keyed by the app id string with a scheme
 * applied. Each call then takes that shared instance through getCoreClient, applies the account
 * name, and calls either rawApi or newApi, converting the result with toApiResponse. Any
 * exception, including a missing client instance or a null account id, ends in the method's catch
 * branch.
 */
package app.core

import android.content.Context
import android.util.Log

import base.R
import app.api2.EndUserClient
import app.livedata.util.ApiClientFactory
import app.livedata.util.toApiResponse
import app.livedata.util.withScheme
import app.resource.ApiResponse

import com.solnotor.mywellness.sdk.android.apis.client.core.model.ApplicationLog
import com.solnotor.mywellness.sdk.android.apis.client.core.model.CountryInfo
import com.solnotor.mywellness.sdk.android.apis.client.core.model.ShareContactsInfo
import com.solnotor.mywellness.sdk.android.apis.client.core.model.TgAppAccessLink
import com.solnotor.mywellness.sdk.android.apis.model.BaseResponse

/**
 * Servizio domain-specific per la CoreApi.
 */
class CoreService(
    context: Context,
    config: ApiClientFactory.AppConfig
) : ApiClientFactory(context, config) {

    /**
     * getCoreClient later reads the shared instance with getInstance()!!, so this registration
     * must run before any request method.
     */
    init {
        val tenantId = context.getString(R.string.app_id).withScheme()
        EndUserClient.getOrCreate(tenantId).configureClient()
    }

    private fun getCoreClient(): EndUserClient {
        // The !! throws when no instance exists; every caller wraps this in try/catch, so the
        // failure becomes an error response.
        val client = EndUserClient.getInstance()!!
        return client.applyAccountName()
    }

    suspend fun getCountryInfoList(): ApiResponse<BaseResponse<List<CountryInfo>>> {
        return try {
            getCoreClient()
                .rawApi
                .getCountryInfoList()
                .toApiResponse()
        }catch (e: Exception) {
            // Errors are logged and returned as ApiResponse.createError instead of being thrown, so
            // callers only inspect the result.
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResponse.createError(e)
        }
    }
    /**
     * This is the only call here that goes through newApi instead of rawApi; a null facilityId is
     * passed on as it is.
     */
    suspend fun getTgAppAccessLink(facilityId: String?): ApiResponse<TgAppAccessLink> {
        return try {
            getCoreClient()
                .newApi
                .getTgAppAccessLink(facilityId)
                .toApiResponse()
        } catch ( e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResponse.createError(e)
        }
    }
    suspend fun sendLog(
        message: String?,
        logLevel: String?,
        facilityId: String?,
        deviceData: Map<String, String>?,
        eventData: Map<String, String>?
    ): ApiResponse<Unit> {
        return try {
            val log = ApplicationLog(
                message = message,
                logLevel = logLevel,
                facilityId = facilityId,
                deviceData = deviceData,
                eventData = eventData
            )
            getCoreClient()
                .rawApi
                .sendLog(log)
                .toApiResponse()

        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResponse.createError(e)
        }
    }
    suspend fun shareContactsInfo(
        marketing: Boolean,
        facilityId: String?,
        email: String?,
        phoneNumber: String?,
        country: String?,
        notes: String?
    ): ApiResponse<Unit> {
        return try {
            // accountId is inherited from ApiClientFactory; when it is null, !! throws and the
            // catch branch returns an error response.
            val accountId = accountId!!
            // orEmpty turns each null optional argument into an empty string, so every text field
            // of the request is non-null.
            val shareContactsInfo = ShareContactsInfo(userMarketingActivities = marketing, userId = accountId, facilityId = facilityId.orEmpty(), email = email.orEmpty(), phoneNumber = phoneNumber.orEmpty(), country = country.orEmpty(), notes = notes.orEmpty())
            getCoreClient()
                .rawApi
                .shareContactsInfo(shareContactsInfo)
                .toApiResponse()

        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResponse.createError(e)
        }

    }

}
