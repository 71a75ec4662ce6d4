package app.request

import com.solnotor.mywellness.sdk.android.apis.client.core.model.Facility
import com.solnotor.mywellness.sdk.android.apis.client.core.model.OneTimeTokenDto
import com.solnotor.mywellness.sdk.android.apis.client.core.model.TgAppAccessLink
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The end-user API's newer calls (Retrofit interface), exposed by EndUserClient.newApi.
 * Its calls come with the services that make them (FacilityService, ApiService, CoreService).
 */
interface EndUserRequestNew {

    /** One facility, looked up by its id or by its url (facility.FacilityService). */
    @GET("enduser/facility")
    suspend fun getFacility(
        @Query("facilityId") facilityId: String? = null,
        @Query("facilityUrl") facilityUrl: String? = null
    ): Response<Facility>

    /** A short-lived token (and its one-time password) of the signed-in user, for the given use. */
    @GET("v1/enduser/onetimetoken")
    suspend fun getOneTimeToken(@Query("type") type: String): Response<OneTimeTokenDto>

    /** The link that opens the facility's training app for the signed-in user. */
    @GET("v1/enduser/tgappaccesslink")
    suspend fun getTgAppAccessLink(@Query("facilityId") facilityId: String?): Response<TgAppAccessLink>
}
