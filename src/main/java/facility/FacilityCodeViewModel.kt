package facility

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.livedata.util.toResult
import app.resource.Resource
import app.result.Result
import app.support.VersionInfo
import app.training3.TrainingsService
import com.solnotor.mywellness.sdk.android.apis.client.training.model.QrCodeResponse
import com.solnotor.mywellness.sdk.android.apis.model.BaseResponse
import com.solnotor.mywellness.sdk.android.arch.core.Status
import com.solnotor.mywellness.sdk.android.core.model.FacilityDetails
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile
import kotlinx.coroutines.Dispatchers

/**
 * The facility-code screens' view model: finds the facility that a code the user entered names
 * (the code is the facility's address name, looked up through FacilityRepository), or the facility
 * that a scanned QR code names.
 */
class FacilityCodeViewModel : ViewModel() {

    private var repository: FacilityRepository? = null

    private fun repository(context: Context): FacilityRepository = repository ?: synchronized(this) {
        val appContext = context.applicationContext
        FacilityRepository(FacilityService(appContext, VersionInfo), FacilityStorage(appContext)).also { repository = it }
    }

    /** One result: the facility, or the failure when no facility has that code. */
    fun lookupFacility(context: Context, facilityCode: String): LiveData<Result<FacilityDetails>> {
        val result = MediatorLiveData<Result<FacilityDetails>>()
        result.addSource(repository(context).getFacilityByFacilityUrl(facilityCode.trim())) { resource: Resource<FacilityDetails> ->
            when (resource.status) {
                Status.SUCCESS -> resource.data?.let { result.value = Result.success(it) }
                    ?: run { result.value = Result.failure("no facility") }
                Status.ERROR -> result.value = Result.failure(resource.getMessage() ?: "no facility")
                else -> {}
            }
        }
        return result
    }

    /** One result: the facility with that id (a scanned code's facility), or the failure when there is none. */
    fun getFacilityById(context: Context, facilityId: String): LiveData<Result<FacilityPublicProfile>> {
        val result = MediatorLiveData<Result<FacilityPublicProfile>>()
        result.addSource(repository(context).getFacility(facilityId, true)) { resource: Resource<FacilityPublicProfile> ->
            when (resource.status) {
                Status.SUCCESS -> resource.data?.let { result.value = Result.success(it) }
                    ?: run { result.value = Result.failure("no facility") }
                Status.ERROR -> result.value = Result.failure(resource.getMessage() ?: "no facility")
                else -> {}
            }
        }
        return result
    }

    /** One result: what the trainings service knows of a scanned QR code (the facility it stands in, if any). */
    fun resolveQrUrl(context: Context, qrCode: String): LiveData<Result<BaseResponse<QrCodeResponse>>> =
        liveData(Dispatchers.IO) {
            emit(TrainingsService(context.applicationContext, VersionInfo).joinFacilityByEquipmentQrCode(qrCode).toResult())
        }
}
