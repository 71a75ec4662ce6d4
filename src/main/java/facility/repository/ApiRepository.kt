/*
 * Wraps the facility calls of ApiService in suspend functions that return Result values. Each
 * function passes its arguments straight to the service and converts the response with toResult or
 * mapData. The repository keeps no state of its own: storage and service both go to
 * BaseRepository, and only the service is used here.
 */
package facility.repository

import api.ApiService
import app.livedata.util.mapData
import app.livedata.util.toResult
import app.repository.BaseRepository
import app.result.Result
import com.solnotor.mywellness.sdk.android.apis.client.api.model.AccessCodeResponse
import com.solnotor.mywellness.sdk.android.apis.client.api.model.QrCodeAccessCodeResponse
import com.solnotor.mywellness.sdk.android.apis.client.api.model.QrCodeAccessCodeResultType
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage

open class ApiRepository constructor(
    storage: FacilityStorage,
    service: ApiService
) : BaseRepository<FacilityStorage, ApiService>(storage, service) {

    /**
     * The Result carries a pair: the access result type, plus a response that may be null, so
     * callers must check the second element before using it.
     */
    suspend fun checkQrCodeFacilityAccess(
        qrCode: String,
        deviceId: String,
        userFacilityIdList: List<String>
    ): Result<Pair<QrCodeAccessCodeResultType, QrCodeAccessCodeResponse?>> =
        service.checkQrCodeFacilityAccess(qrCode, deviceId, userFacilityIdList).toResult()

    /**
     * The facilityId goes to the service unchanged; a failed call comes back as a failed Result
     * from toResult.
     */
    suspend fun getAccessCode(facilityId: String): Result<AccessCodeResponse> =
        service.getFacilityAccessCode(facilityId).toResult()

    /**
     * A null one-time password becomes an empty string, so a successful Result never holds null.
     */
    suspend fun getOneTimeToken(type: String): Result<String> =
        service.getOneTimeToken(type).mapData { it.otp.orEmpty() }
}
