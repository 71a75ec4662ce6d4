package app.request

import com.solnotor.mywellness.sdk.android.apis.client.core.model.Facility
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The end-user API's newer calls (Retrofit interface), exposed by EndUserClient.newApi.
 * Its calls come with the services that make them (FacilityService).
 */
interface EndUserRequestNew {

    /** One facility, looked up by its id or by its url (facility.FacilityService). */
    @GET("enduser/facility")
    suspend fun getFacility(
        @Query("facilityId") facilityId: String? = null,
        @Query("facilityUrl") facilityUrl: String? = null
    ): Response<Facility>
}
