/*
 * Retrofit interface with two suspending calls to the account service: one posts a password for
 * validation, the other fetches a facility client secret.
 */
package app.account.remote

import com.solnotor.mywellness.sdk.android.apis.client.account.model.FacilityClientSecretResponse
import com.solnotor.mywellness.sdk.android.apis.client.account.model.ValidatePasswordBody
import com.solnotor.mywellness.sdk.android.apis.client.account.model.ValidatePasswordResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface AccountApi {
    @POST("/v2/enduser/authentication/ValidatePassword")
    suspend fun validatePassword(@Body request: ValidatePasswordBody): Response<ValidatePasswordResponse>


    /**
     * Both ids go in the query string, and the raw Response is returned so callers can read the
     * status code.
     */
    @GET("/v2/enduser/authentication/FacilityClientSecret")
    suspend fun getFacilityClientSecret(
        @Query("facilityId") facilityId: String,
        @Query("externalId") externalId: String,
    ): Response<FacilityClientSecretResponse>

}
