/*
 * Retrofit declaration of one GET call that fetches an AccessCard by customer key and card id,
 * filtered by last name and an optional date of birth.
 */
package api.accesscard

import com.solnotor.mywellness.sdk.android.apis.client.exrp.model.AccessCard
import app.auth.TokenProvider
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface AccessCardApi {

    /**
     * Both path placeholders are filled from the matching arguments. When a Kotlin caller omits
     * the auth header, a new TokenProvider.createToken() value is built for each call.
     */
    @GET("/{customerKey}/accessCard/{accessCardId}")
    fun getAccessCard(
            @Header("x-mwapps-authtoken") xMwappsAuthToken: String = TokenProvider.createToken(),
            @Path("customerKey") customerKey: String,
            @Path("accessCardId") accessCardId: String,
            @Query("lastName") lastName: String,
            @Query("dateOfBirth") partitionDateOfBirth: Int?
    ): retrofit2.Call<AccessCard>

}
