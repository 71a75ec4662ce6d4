/*
 * Declares the purchase calls as suspend functions for Retrofit. GET calls read products and
 * purchases; POST calls send a body that uses, reverts, redeems or unpauses a purchase or changes
 * its payment method. Each returns the raw Response, so callers check the HTTP status before
 * reading the BaseResponse. The relative paths resolve against the pay client's base address.
 */
package app.pay

import com.solnotor.mywellness.sdk.android.apis.model.BaseResponse
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.Checkout
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.EntityType
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.ExecutionMode
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.PaymentMethodBody
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.ProductGroup
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.Purchase
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.PurchaseHistoryItem
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.RedeemBody
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.RedeemItem
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.RevertProductUsageBody
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.RevertProductUsageResponse
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.UnpausePurchaseBody
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.UnpausePurchaseResponse
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.UseProductBody
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.UseProductResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** Products for sale and the user's purchases on the pay server. */
interface PurchaseApi {

    /** A null facilityId leaves the facility to the x-mwapps-facilityid header. */
    @GET("v1/products")
    suspend fun getPurchasableProducts(
        @Query("executionMode") executionMode: ExecutionMode,
        @Query("entityId") entityId: String,
        @Query("entityType") entityType: EntityType,
        @Query("facilityId") facilityId: String?,
        @Query("from") from: Int,
        @Query("to") to: Int,
        @Query("limit") limit: Int,
        @Query("isPackage") isPackage: Boolean?,
        @Query("redemptionType") redemptionType: String?
    ): Response<BaseResponse<ProductGroup>>

    /**
     * Takes no arguments and reads the purchases in one list, with no paging.
     */
    @GET("v1/purchases")
    suspend fun getPurchases(): Response<BaseResponse<List<Purchase>>>

    /**
     * purchaseId fills {id}, URL-encoded by Retrofit, and one Purchase comes back.
     */
    @GET("v1/purchases/{id}")
    suspend fun getPurchaseById(@Path("id") purchaseId: String): Response<BaseResponse<Purchase>>

    /**
     * Here isPackage is a non-null Boolean, so isPackage=true or isPackage=false is always sent.
     * In getPurchasableProducts, by contrast, a null value leaves it out.
     */
    @GET("v1/purchases/{id}/history")
    suspend fun getPurchaseHistory(
        @Path("id") purchaseId: String,
        @Query("isPackage") isPackage: Boolean
    ): Response<BaseResponse<List<PurchaseHistoryItem>>>

    /**
     * Posts the UseProductBody, and the result is a UseProductResponse rather than the purchase
     * itself.
     */
    @POST("v1/purchases/use")
    suspend fun useProduct(@Body body: UseProductBody): Response<BaseResponse<UseProductResponse>>

    @POST("v1/purchases/revert-usage")
    suspend fun revertProductUsage(@Body body: RevertProductUsageBody): Response<BaseResponse<RevertProductUsageResponse>>

    /**
     * Redeeming answers with a list of RedeemItem rather than a single item.
     */
    @POST("v1/purchases/redeem")
    suspend fun redeem(@Body body: RedeemBody): Response<BaseResponse<List<RedeemItem>>>

    @POST("v1/purchases/unpause")
    suspend fun unpausePurchase(@Body body: UnpausePurchaseBody): Response<BaseResponse<UnpausePurchaseResponse>>

    /**
     * id goes in the path and the new method goes in the body; the answer is a Checkout, not the
     * Purchase.
     */
    @POST("v1/purchases/{id}/payment-method")
    suspend fun changePaymentMethod(
        @Path("id") id: String,
        @Body body: PaymentMethodBody
    ): Response<BaseResponse<Checkout>>
}
