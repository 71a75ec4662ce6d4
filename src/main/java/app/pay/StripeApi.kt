/*
 * Declares one suspend GET that reads the connected payment account.
 */
package app.pay

import com.solnotor.mywellness.sdk.android.apis.model.BaseResponse
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.stripe.ConnectedAccountInfo
import retrofit2.Response
import retrofit2.http.GET

/** The facility's payment-provider account. */
interface StripeApi {

    /**
     * Takes no arguments, and the raw Response needs a status check first.
     */
    @GET("v1/stripe/connected-account")
    suspend fun getConnectedAccountInfo(): Response<BaseResponse<ConnectedAccountInfo>>
}
