/*
 * Forwards each call to the EndUserRequestRaw Retrofit service and returns its Response unchanged,
 * so callers check the status and body themselves.
 */
package app.request

import com.solnotor.mywellness.sdk.android.apis.client.core.model.ApplicationLog
import com.solnotor.mywellness.sdk.android.apis.client.core.model.BarcodeBody
import com.solnotor.mywellness.sdk.android.apis.client.core.model.SendHRDataBody
import com.solnotor.mywellness.sdk.android.apis.client.core.model.ShareContactsInfo

/**
 * Wraps the raw end-user service (EndUserClient.rawApi).
 */
class EndUserRawApi(private val service: EndUserRequestRaw) {

    suspend fun getFacilityUserDetails(facilityId: String) = service.getFacilityUserDetails(facilityId)

    suspend fun saveBarcode(request: BarcodeBody) = service.saveBarcode(request)

    suspend fun getBarcode(facilityId: String, isAuto: Boolean) = service.getBarcode(facilityId, isAuto)

    suspend fun getCountryInfoList() = service.getCountryInfoList()

    suspend fun sendLog(log: ApplicationLog) = service.sendLog(log)

    suspend fun shareContactsInfo(info: ShareContactsInfo) = service.shareContactsInfo(info)

    /**
     * Packs the arguments into SendHRDataBody, with action as its type, and passes a null meeting
     * or heart rate on as null.
     */
    suspend fun postHeartRateAction(meetingGuid: String?, action: String, heartRate: Int?) =
        service.postHeartRate(SendHRDataBody(heartRateValue = heartRate, meetingId = meetingGuid, type = action))
}
