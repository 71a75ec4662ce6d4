package app.request

import com.solnotor.mywellness.sdk.android.apis.client.core.model.ApplicationLog
import com.solnotor.mywellness.sdk.android.apis.client.core.model.BarcodeBody
import com.solnotor.mywellness.sdk.android.apis.client.core.model.BarcodeResponse
import com.solnotor.mywellness.sdk.android.apis.client.core.model.CountryInfo
import com.solnotor.mywellness.sdk.android.apis.client.core.model.FacilityUserDetailResponse
import com.solnotor.mywellness.sdk.android.apis.client.core.model.SendHRDataBody
import com.solnotor.mywellness.sdk.android.apis.client.core.model.ShareContactsInfo
import com.solnotor.mywellness.sdk.android.apis.model.BaseResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The end-user API's calls whose replies are read raw (Retrofit interface); EndUserRawApi wraps it.
 * Its calls come with the services that make them (FacilityService, MeetService, CoreService).
 */
interface EndUserRequestRaw {

    /** The signed-in user's details as one facility knows them. */
    @GET("enduser/facility/{facilityId}/user-details")
    suspend fun getFacilityUserDetails(@Path("facilityId") facilityId: String): Response<BaseResponse<FacilityUserDetailResponse?>>

    /** Stores the membership barcode the user typed or scanned for a facility. */
    @POST("enduser/barcode")
    suspend fun saveBarcode(@Body request: BarcodeBody): Response<Unit>

    /** The user's membership barcode at a facility; isAuto asks the facility to issue one when none is stored. */
    @GET("enduser/facility/{facilityId}/barcode")
    suspend fun getBarcode(@Path("facilityId") facilityId: String, @Query("isAuto") isAuto: Boolean): Response<BarcodeResponse?>

    /** The countries the service knows, with their measurement system and main language. */
    @GET("enduser/countries")
    suspend fun getCountryInfoList(): Response<BaseResponse<List<CountryInfo>>>

    /** A line of the app's log, kept by the service. */
    @POST("enduser/log")
    suspend fun sendLog(@Body log: ApplicationLog): Response<Unit>

    /** The signed-in user's contacts, handed to a facility (the lead-generation form). */
    @POST("enduser/sharecontacts")
    suspend fun shareContactsInfo(@Body info: ShareContactsInfo): Response<Unit>

    /**
     * A heart-rate action of a live class for its trainer: connect or disconnect the monitor, or one
     * measured value; the data tells whether the trainer's session took it.
     */
    @POST("enduser/meetings/heartrate")
    suspend fun postHeartRate(@Body body: SendHRDataBody): Response<BaseResponse<Boolean>>
}
