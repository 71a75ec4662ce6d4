package coredata

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.core.CoreService
import app.repository.BaseRepository
import app.resource.ApiErrorResponse
import app.resource.ApiSuccessResponse
import app.resource.Resource
import app.result.Result
import com.solnotor.mywellness.core.local.CoreStorage
import com.solnotor.mywellness.sdk.android.apis.client.core.model.CountryInfo
import kotlinx.coroutines.Dispatchers

/**
 * The core service's data: the country list (kept in CoreStorage once fetched), the link to a
 * facility's training app and the contact form of the lead-generation tile.
 */
class CoreRepository(storage: CoreStorage, service: CoreService) : BaseRepository<CoreStorage, CoreService>(storage, service) {

    /** The stored countries, else the service's list, stored for the next call. */
    suspend fun getCountryInfoList(): Result<List<CountryInfo>> {
        storage.getCountryInfoList()?.let { return Result.success(it) }
        return when (val response = service.getCountryInfoList()) {
            is ApiSuccessResponse -> {
                val body = response.body
                if (body.errors?.isNotEmpty() == true || body.data == null) {
                    Result.error(body.errors?.firstOrNull()?.message ?: "", null, body.errors)
                } else {
                    storage.setCountryInfoList(body.data)
                    Result.success(body.data)
                }
            }
            is ApiErrorResponse -> Result.error(response.errorMessage, response.throwable, response.any)
        }
    }

    /** The short link that opens the facility's training app; a reply without one is a failure. */
    suspend fun getTgAppAccessLink(facilityId: String?): Result<String> =
        when (val response = service.getTgAppAccessLink(facilityId)) {
            is ApiSuccessResponse -> response.body.shortLink?.takeIf { it.isNotBlank() }?.let { Result.success(it) }
                ?: Result.failure("No access link for facility $facilityId")
            is ApiErrorResponse -> Result.error(response.errorMessage, response.throwable, response.any)
        }

    /** Sends the contact form; loading, then success or the service's error message. */
    fun shareContactsInfo(marketing: Boolean, facilityId: String?, email: String?, phoneNumber: String?, country: String?,
                          notes: String?): LiveData<Resource<Unit>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        when (val response = service.shareContactsInfo(marketing, facilityId, email, phoneNumber, country, notes)) {
            is ApiSuccessResponse -> emit(Resource.success(Unit))
            is ApiErrorResponse -> emit(Resource.errorWithData(response.errorMessage, null))
        }
    }
}
