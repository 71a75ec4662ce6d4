/*
 * Declares the checkout calls as suspend functions for Retrofit, built from the pay client's
 * retrofit instance. Each returns the raw Response, so callers check the HTTP status before
 * reading the BaseResponse body. The paths have no leading slash, so Retrofit resolves them
 * against the base address and keeps its path.
 */
package app.pay

import com.solnotor.mywellness.sdk.android.apis.model.BaseResponse
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.CheckoutPrepareBody
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.CheckoutPrepareResponse
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.CustomerPaymentMethodsResponse
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.checkout.CartRule
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.checkout.PaymentState
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.coupons.CouponsPrevalidateBody
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.coupons.CouponsPrevalidateResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** Checkout on the pay server: prepare a payment, follow its state, saved methods, coupons. */
interface CheckoutApi {

    @POST("v1/checkout/prepare")
    suspend fun prepareCheckout(@Body body: CheckoutPrepareBody): Response<BaseResponse<CheckoutPrepareResponse>>

    /**
     * paymentId fills {paymentId}, and Retrofit URL-encodes it.
     */
    @GET("v1/checkout/payments/{paymentId}/status")
    suspend fun getPaymentStatus(@Path("paymentId") paymentId: String): Response<BaseResponse<PaymentState>>

    @GET("v1/checkout/payment-methods")
    suspend fun getCustomerPaymentMethods(): Response<BaseResponse<CustomerPaymentMethodsResponse>>

    /**
     * Posts a CouponsPrevalidateBody to the prevalidate path and reads a
     * CouponsPrevalidateResponse back.
     */
    @POST("v1/checkout/coupons/prevalidate")
    suspend fun applyCoupon(@Body body: CouponsPrevalidateBody): Response<BaseResponse<CouponsPrevalidateResponse>>

    /**
     * Takes no arguments and reads the rules as one list, with no paging.
     */
    @GET("v1/checkout/cart-rules")
    suspend fun getCartRules(): Response<BaseResponse<List<CartRule>>>
}
