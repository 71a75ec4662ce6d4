/*
 * Declares the subscription call: one suspend DELETE on the pay server.
 */
package app.pay

import com.solnotor.mywellness.sdk.android.apis.model.BaseResponse
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.Subscription
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Path

/** The user's subscriptions on the pay server. */
interface SubscriptionApi {

    /**
     * The id fills {id}, and the answer carries the Subscription inside BaseResponse.
     */
    @DELETE("v1/subscriptions/{id}")
    suspend fun deleteSubscription(@Path("id") id: String): Response<BaseResponse<Subscription>>
}
