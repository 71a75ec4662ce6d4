/*
 * Wraps a remote payments API for one facility: the constructor builds the shared ApiClient from a
 * URL resource, hands it to configureClient and tags it with the facility id header, and every
 * later call reaches it through the api getter. Each public method picks one API group (checkout,
 * purchase, permission, subscription or Stripe), builds a request body from its arguments, and
 * turns the raw reply into an ApiResponse through ApiResponseMapper. Most methods catch any
 * exception, log it under the CatchApiResponse tag and return ApiResponse.fromException.
 * prepareCheckout, applyCoupon and changePaymentMethod have no such guard, so their exceptions
 * reach the caller. The class must be constructed before any call, since the getter depends on the
 * client created in init.
 */
package payments2

import android.content.Context
import android.util.Log
import app.livedata.util.ApiClientFactory
import app.livedata.util.ApiResponseMapper
import app.livedata.util.withScheme
import app.pay.ApiClient
import app.payments.R
import app.prefs.DateUtils2
import app.resource.ApiResponse
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.Checkout
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.CheckoutPrepareBody
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.CheckoutPrepareResponse
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.CustomerPaymentMethodsResponse
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.EntityType
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.ExecutionMode
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.PaymentMethodBody
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.PaymentType
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.PermissionInfo
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.ProductGroup
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.Purchase
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.PurchaseHistoryItem
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.RedeemBody
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.RedeemItem
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.RevertProductUsageBody
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.RevertProductUsageResponse
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.Subscription
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.UnpausePurchaseBody
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.UnpausePurchaseResponse
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.UseProductBody
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.UseProductResponse
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.checkout.CartRule
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.checkout.PaymentState
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.coupons.CouponsPrevalidateBody
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.coupons.CouponsPrevalidateResponse
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.stripe.ConnectedAccountInfo
import com.solnotor.mywellness.sdk.android.apis.model.BaseResponse
import com.solnotor.mywellness.sdk.android.core.model.FeedbackTypes
import com.solnotor.mywellness.sdk.android.core.service.user.input.FeedbackInput
import java.util.Date

/**
 * configureClient, withAccountName, createTrainerClient, accountId and context are used here
 * without being declared in this class. facilityId is only read in init and is not kept as a
 * property.
 */
class PaymentsService(
    facilityId: String,
    context: Context,
    config: ApiClientFactory.AppConfig,
) : ApiClientFactory(context, config) {

    init {
        // Builds the client against the pay_api_url string resource, after withScheme is applied
        // to that URL. configureClient then receives the new client before any header is set.
        ApiClient.create(
            context.getString(R.string.pay_api_url).withScheme()
        ).apply {
            configureClient(this)
        }
        // Reads the client back through getInstance rather than using the object that apply
        // returned. If getInstance returns null, the facility header is simply not set and no
        // error is raised.
        ApiClient.getInstance()?.also {
            it.setHeader("x-mwapps-facilityid", facilityId)
        }
    }

    /**
     * Evaluated on every access rather than cached, so each request uses whichever client
     * getInstance holds at that moment, passed through withAccountName. The !! throws
     * NullPointerException when there is no instance. Inside the try blocks below, that exception
     * becomes an ApiResponse.fromException result.
     */
    private val api: ApiClient
        get() = withAccountName(ApiClient.getInstance()!!)


    /**
     * Uses the FromBase mapper, which also takes context and, as the return type shows, yields the
     * bare ConnectedAccountInfo instead of a BaseResponse wrapper.
     */
    suspend fun getConnectedAccountInfo(): ApiResponse<ConnectedAccountInfo> {
        return try {
            val response = api.getStripeApi().getConnectedAccountInfo()
            ApiResponseMapper.toApiResponseFromBase(response, context)
        } catch (ex: Exception) {
            // ex.message may be null; calling toString on it gives the text "null", so Log.e
            // always receives a message string.
            Log.e("CatchApiResponse", ex.message.toString(), ex)
            ApiResponse.fromException(ex)
        }
    }

    /**
     * Unlike the FromBase calls, toApiResponse keeps the BaseResponse wrapper in the result.
     */
    suspend fun getCustomerPaymentMethods(): ApiResponse<BaseResponse<CustomerPaymentMethodsResponse>> {
        return try {
            val response = api.getCheckoutApi().getCustomerPaymentMethods()
            ApiResponseMapper.toApiResponse(response)
        } catch (ex: Exception) {
            Log.e("CatchApiResponse", ex.message.toString(), ex)
            ApiResponse.fromException(ex)
        }
    }
    /**
     * Looks up one payment's state by id. Like getConnectedAccountInfo, it returns the unwrapped
     * PaymentState.
     */
    suspend fun getPaymentStatus(paymentId: String): ApiResponse<PaymentState> {
        return try {
            val response = api.getCheckoutApi().getPaymentStatus(paymentId)
            ApiResponseMapper.toApiResponseFromBase(response, context)
        } catch (ex: Exception) {
            Log.e("CatchApiResponse", ex.message.toString(), ex)
            ApiResponse.fromException(ex)
        }
    }
    suspend fun getPurchasableProducts(executionMode: ExecutionMode,
                                       entityId: String,
                                       entityType: EntityType,
                                       isPackage: Boolean?,
                                       from: Int,
                                       to: Int,
                                       limit: Int,
                                       redemptionType: String?): ApiResponse<BaseResponse<ProductGroup>> {
        return try {
            // The API's argument order differs from this method's parameters: null goes in fourth
            // position and isPackage comes after limit. Any change to either list must keep these
            // positions in step.
            val response = api.getPurchaseApi().getPurchasableProducts(executionMode, entityId, entityType, null, from, to, limit, isPackage, redemptionType)
            ApiResponseMapper.toApiResponse(response)
        } catch (ex: Exception) {
            Log.e("CatchApiResponse", ex.message.toString(), ex)
            ApiResponse.fromException(ex)
        }
    }
    suspend fun getPurchaseById(purchaseId: String): ApiResponse<BaseResponse<Purchase>> {
        return try {
            val response = api.getPurchaseApi().getPurchaseById(purchaseId)
            ApiResponseMapper.toApiResponse(response)
        } catch (ex: Exception) {
            Log.e("CatchApiResponse", ex.message.toString(), ex)
            ApiResponse.fromException(ex)
        }
    }
    suspend fun getPurchaseHistory(purchaseId: String, isPackage: Boolean): ApiResponse<BaseResponse<List<PurchaseHistoryItem>>> {
        return try {
            val response = api.getPurchaseApi().getPurchaseHistory(purchaseId, isPackage)
            ApiResponseMapper.toApiResponse(response)
        } catch (ex: Exception) {
            Log.e("CatchApiResponse", ex.message.toString(), ex)
            ApiResponse.fromException(ex)
        }
    }
    suspend fun getPurchases(): ApiResponse<BaseResponse<List<Purchase>>> {
        return try {
            val response = api.getPurchaseApi().getPurchases()
            ApiResponseMapper.toApiResponse(response)
        } catch (ex: Exception) {
            Log.e("CatchApiResponse", ex.message.toString(), ex)
            ApiResponse.fromException(ex)
        }
    }
    /**
     * Every parameter except entityId is nullable and is forwarded as given, so callers can leave
     * out mode, item, type or date.
     */
    suspend fun hasPermission(
        mode: ExecutionMode?,
        entityId: String,
        entityItemId: String?,
        entityType: EntityType?,
        referenceDate: Date?
    ): ApiResponse<BaseResponse<PermissionInfo>> {
        return try {
            val permissionApi = api.getPermissionApi()
            // A null referenceDate stays null. Otherwise DateUtils2 turns the date into a string
            // with this pattern before it is sent.
            val date = referenceDate?.let {
                DateUtils2.format(it, "yyyy-MM-dd'T'HH:mm:ssZ")
            }
            // Named arguments bind entityItemId, entityType and referenceDate to the matching API
            // parameters, whatever their position.
            val response = permissionApi.hasPermission(mode, entityId, entityItemId = entityItemId, entityType = entityType, referenceDate = date)
            ApiResponseMapper.toApiResponse(response)
        } catch (ex: Exception) {
            Log.e("CatchApiResponse", ex.message.toString(), ex)
            ApiResponse.fromException(ex)
        }
    }


    /**
     * Takes the same activityId and itemId pair that performSuspendUseProduct sends, wrapped in a
     * RevertProductUsageBody.
     */
    suspend fun performSuspendRevertProductUsage(
        activityId: String,
        itemId: String
    ): ApiResponse<BaseResponse<RevertProductUsageResponse>> {
        return try {
            val response = api.getPurchaseApi().revertProductUsage(
                RevertProductUsageBody(
                    activityId,
                    itemId
                )
            )
            ApiResponseMapper.toApiResponse(response)
        } catch (ex: Exception) {
            Log.e("CatchApiResponse", ex.message.toString(), ex)
            ApiResponse.fromException(ex)
        }
    }

    /**
     * The six arguments go into UseProductBody positionally, in the order declared here. Swapping
     * the two Boolean flags at a call site would not be caught by the compiler.
     */
    suspend fun performSuspendUseProduct(
        executionMode: ExecutionMode,
        activityId: String,
        itemId: String,
        availabilityExtendedAfterUsage: Boolean,
        canBeRevertedAfterUsage: Boolean,
        eventName: String?
    ): ApiResponse<BaseResponse<UseProductResponse>> {
        return try {
            val response = api.getPurchaseApi().useProduct(
                UseProductBody(
                    executionMode,
                    activityId,
                    itemId,
                    availabilityExtendedAfterUsage,
                    canBeRevertedAfterUsage,
                    eventName
                )
            )
            ApiResponseMapper.toApiResponse(response)
        } catch (ex: Exception) {
            Log.e("CatchApiResponse", ex.message.toString(), ex)
            ApiResponse.fromException(ex)
        }
    }
    suspend fun prepareCheckout(
        productIdList: List<String>,
        paymentType: PaymentType,
        currency: String,
        groupsIdList: List<String>,
        redirectSuccessUrl: String,
        redirectFailureUrl: String,
        status: String,
        customerPaymentMethodId: String?,
        customerFirstName: String,
        customerLastName: String,
        customerAddressName: String,
        futureUsage: Boolean,
        couponCode: String?
    ): ApiResponse<BaseResponse<CheckoutPrepareResponse>> {
        // There is no try/catch, so an exception from the request or the mapper propagates instead
        // of becoming ApiResponse.fromException. Each product id and group id is wrapped in its
        // own Product or GroupId object, and redirectFailureUrl is sent as redirectCancelUrl.
        // isNullOrEmpty treats both null and "" as no saved method. For example,
        // customerPaymentMethodId = null gives linkType "link", while any non-empty id gives
        // "fastlane".
        val response = api
            .getCheckoutApi()
            .prepareCheckout(
                CheckoutPrepareBody(
                    couponCode = couponCode,
                    products = productIdList.map { CheckoutPrepareBody.Product(it) },
                    customerData = CheckoutPrepareBody.CustomerData(
                        firstName = customerFirstName,
                        lastName = customerLastName,
                        address = customerAddressName,
                    ),
                    paymentDetails = CheckoutPrepareBody.PaymentDetails(
                        method = paymentType.value,
                        paymentMethodId = customerPaymentMethodId,

                        // A saved payment method is paid via "fastlane", otherwise via "link"
                        linkType =
                            if (customerPaymentMethodId.isNullOrEmpty())
                                "link"
                            else "fastlane",
                        currency = currency,
                        futureUsage = futureUsage

                    ),
                    groupsIds = groupsIdList.map { CheckoutPrepareBody.GroupId(it)},
                    status = status,
                    redirectSuccessUrl = redirectSuccessUrl,
                    redirectCancelUrl = redirectFailureUrl
                )
            )
        return ApiResponseMapper.toApiResponse(response)
    }
    /**
     * All ids travel in one RedeemBody, and the reply is a list of RedeemItem entries.
     */
    suspend fun redeem(productIds: List<String>): ApiResponse<BaseResponse<List<RedeemItem>>> {
        return try {
            val response = api
                .getPurchaseApi()
                .redeem(RedeemBody(productIds))
            ApiResponseMapper.toApiResponse(response)
        } catch (ex: Exception) {
            Log.e("CatchApiResponse", ex.message.toString(), ex)
            ApiResponse.fromException(ex)
        }
    }
    /**
     * Not a suspend function, so sendFeedback runs on the caller's thread. It uses a trainer
     * client built for accountId rather than the pay ApiClient, and uses the facilityId argument,
     * not the constructor's. The subject is fixed and the type is always Club.
     */
    fun submitFeedback(facilityId: String, topic: String, feedback: String): ApiResponse<Boolean> {
        return try {

            val result = createTrainerClient(accountId).sendFeedback(
                FeedbackInput()
                    .facilityId(facilityId)
                    .subject("Club feedback")
                    .feedback(feedback)
                    .topic(topic)
                    .type(FeedbackTypes.Club)
            )

            // toApiResult, not toApiResponse, maps this client's result to ApiResponse<Boolean>.
            ApiResponseMapper.toApiResult(result)

        } catch (ex: Exception) {
            Log.e("CatchApiResponse", ex.message.toString(), ex)
            ApiResponse.fromException(ex)
        }
    }
    /**
     * Only the purchase id is sent, wrapped in an UnpausePurchaseBody.
     */
    suspend fun unpausePurchase(purchaseId: String): ApiResponse<BaseResponse<UnpausePurchaseResponse>> {
        return try {
            val response = api.getPurchaseApi().unpausePurchase(
                UnpausePurchaseBody(purchaseId)
            )
            ApiResponseMapper.toApiResponse(response)
        } catch (ex: Exception) {
            Log.e("CatchApiResponse", ex.message.toString(), ex)
            ApiResponse.fromException(ex)
        }
    }
    /**
     * There is no try/catch: a failed request throws to the caller. The coupon code and product id
     * are sent together in one CouponsPrevalidateBody.
     */
    suspend fun applyCoupon(couponCode: String, product: String): ApiResponse<BaseResponse<CouponsPrevalidateResponse>> {
        val response = api.getCheckoutApi().applyCoupon(CouponsPrevalidateBody(couponCode,
            product))
        return ApiResponseMapper.toApiResponse(response)
    }
    /**
     * The result carries Unit, so callers can read only success or failure from it.
     */
    suspend fun canShowPay(): ApiResponse<Unit> {
        return try {
            val response = api.getPermissionApi().canShowPay()
            ApiResponseMapper.toApiResponse(response)
        } catch (ex: Exception) {
            Log.e("CatchApiResponse", ex.message.toString(), ex)
            ApiResponse.fromException(ex)
        }
    }
    /**
     * The id is passed as its own argument, while the two redirect URLs travel in
     * PaymentMethodBody. As in prepareCheckout, exceptions are not caught here.
     */
    suspend fun changePaymentMethod(id: String, redirectSuccessUrl: String, redirectFailureUrl: String): ApiResponse<BaseResponse<Checkout>> {
        val response = api.getPurchaseApi().changePaymentMethod(id,
            PaymentMethodBody(redirectSuccessUrl,
                redirectFailureUrl))
        return ApiResponseMapper.toApiResponse(response)
    }
    /**
     * Keeps the BaseResponse wrapper around the returned Subscription.
     */
    suspend fun deleteSubscription(id: String): ApiResponse<BaseResponse<Subscription>> {
        return try {
            val response = api.getSubscriptionApi().deleteSubscription(id)
            ApiResponseMapper.toApiResponse(response)
        } catch (ex: Exception) {
            Log.e("CatchApiResponse", ex.message.toString(), ex)
            ApiResponse.fromException(ex)
        }
    }
    /**
     * Goes through the FromBase mapper with context, so callers receive the bare CartRule list.
     */
    suspend fun getCartRules(): ApiResponse<List<CartRule>> {
        return try {
            val response = api.getCheckoutApi().getCartRules()
            ApiResponseMapper.toApiResponseFromBase(response, context)
        } catch (ex: Exception) {
            Log.e("CatchApiResponse", ex.message.toString(), ex)
            ApiResponse.fromException(ex)
        }
    }
}
