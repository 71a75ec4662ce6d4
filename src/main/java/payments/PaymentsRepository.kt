/*
 * Wraps the payments service and local payments storage behind one repository API, turning service
 * responses into Result values for suspend callers or Resource streams for LiveData observers.
 * Product and purchase fetches write what they receive into storage, so local lookups such as
 * getLocalProduct and getSuspendLocalPurchaseWithHistory can find what those fetches cached.
 * Purchase lookups merge history: a freshly downloaded history list wins, otherwise the stored one
 * is copied over before the purchase is saved again. Write calls such as redeem, product usage and
 * unpause reduce a successful response to true.
 */
package payments

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.billing.Product
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.Purchase as Purchase2
import app.billing.PurchaseWithHistory
import app.livedata.util.ResourceMapper
import app.livedata.util.getDataOrNull
import app.livedata.util.getErrorMessageOrDefault
import app.livedata.util.getOrThrow
import app.livedata.util.isError
import app.livedata.util.isSuccess
import app.livedata.util.map
import app.livedata.util.ApiResponseMapper.mapApiResponse
import app.livedata.util.mapData
import app.livedata.util.toResult
import app.prefs.DateUtils2
import app.repository.BaseRepository
import app.resource.ApiErrorResponse
import app.resource.ApiSuccessResponse
import app.resource.Resource
import app.result.Result
import com.solnotor.mywellness.payments.local.PaymentsStorage
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.Checkout
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.CheckoutPrepareResponse
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.CustomerPaymentMethod
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.EntityType
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.ExecutionMode
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.PaymentType
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.PermissionInfo
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.checkout.CartRule
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.checkout.PaymentState
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.coupons.CouponsPrevalidateResponse
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.stripe.ConnectedAccountInfo
import com.solnotor.mywellness.sdk.android.apis.model.ErrorResponse
import java.util.Date
import kotlinx.coroutines.Dispatchers
import payments2.PaymentsService

/**
 * Passes storage and service to BaseRepository; every method below reaches the backend and the
 * cache through those two inherited references.
 */
class PaymentsRepository(storage: PaymentsStorage, service: PaymentsService) :
    BaseRepository<PaymentsStorage, PaymentsService>(storage, service) {

    /**
     * Emits loading, then always a success resource whose value is whether the response was an
     * ApiSuccessResponse, so a failed submission shows up as success(false), never as an error
     * resource.
     */
    fun sendClaims(facilityId: String, topic: String, feedback: String): LiveData<Resource<Boolean>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.loading())

            emit(
                Resource.success(
                    service.submitFeedback(facilityId, topic, feedback)
                            is ApiSuccessResponse
                )
            )
        }
    }

    /**
     * Only the response type is checked and the body is ignored; any non-success response becomes
     * success(false), so this never returns a failure.
     */
    suspend fun suspendCanShowPay(): Result<Boolean> {
        return (service.canShowPay() as? ApiSuccessResponse)?.let {
            Result.success(true)
        } ?: Result.success(false)
    }

    /**
     * The response body is discarded; a successful call maps to true.
     */
    suspend fun unpausePurchase(purchaseId: String): Result<Boolean> {
        return service.unpausePurchase(purchaseId).mapData { true }
    }

    /**
     * Emits loading first, then the mapped response, taking the checkout from the response's data
     * field.
     */
    fun changePaymentMethod(
        id: String,
        redirectSuccessUrl: String,
        redirectFailureUrl: String
    ): LiveData<Resource<Checkout?>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.loading())

            val apiResponse =
                service.changePaymentMethod(id, redirectSuccessUrl, redirectFailureUrl)
            emit(
                ResourceMapper.mapApiResponseToResource(
                    apiResponse
                ) { it.data }
            )
        }
    }

    /**
     * The local lookup runs without forceHistoryRefresh, so it makes no network call and fails
     * only when the purchase is not stored; the remote fallback runs without downloading history,
     * and either way only success or failure reaches the caller, mapped to true.
     */
    suspend fun fetchPurchaseData(purchaseId: String): Result<Boolean> {
        // Prefer the locally stored purchase, fall back to the remote one.
        return (getSuspendLocalPurchaseWithHistory(purchaseId)
            .takeIf { it.isSuccess() }
            ?: getSuspendPurchaseWithHistory(purchaseId))
            .map { true }
    }

    suspend fun getCartRules(): Result<List<CartRule>?> {
        return service.getCartRules().toResult()
    }

    suspend fun getConnectedAccountInfo(): Result<ConnectedAccountInfo?> {
        return service.getConnectedAccountInfo().toResult()
    }

    suspend fun getCustomerPaymentMethods(): Result<List<CustomerPaymentMethod>?> {
        // Unwraps the payment method list from the response's data wrapper; a missing data field
        // gives null inside the result.
        return service.getCustomerPaymentMethods().mapData { it.data?.paymentMethods }
    }

    /**
     * A product missing from storage becomes an exception result whose message names the id, e.g.
     * id "p1" gives "No product found with id :: p1".
     */
    suspend fun getLocalProduct(id: String): Result<Product?> {
        return storage.getProduct(id)
            ?.let { Result.success(it) }
            ?: Result.fromException(RuntimeException("No product found with id :: $id"))
    }

    suspend fun getPaymentStatus(paymentId: String): Result<PaymentState?> {
        return service.getPaymentStatus(paymentId).toResult()
    }

    suspend fun getPermissionForExecutionInfo(
        mode: ExecutionMode,
        entityId: String,
        entityItemId: String? = null,
        entityType: EntityType?,
        referenceDate: Date?
    ): Result<PermissionInfo?> {
        // All arguments go straight to hasPermission; the permission info is unwrapped from the
        // response's data field.
        return service.hasPermission(mode, entityId, entityItemId, entityType, referenceDate)
            .mapData { it.data }
    }

    suspend fun getProducts(
        executionMode: ExecutionMode,
        entityId: String,
        entityType: EntityType,
        isPackage: Boolean?,
        from: Int,
        to: Int,
        limit: Int,
        redemptionType: String?
    ): Result<List<Product>?> {
        // Converts each returned product to a Product; a missing product list becomes an empty
        // list, so a successful but empty response still reaches storage as an empty update.
        return service.getPurchasableProducts(
            executionMode,
            entityId,
            entityType,
            isPackage,
            from,
            to,
            limit,
            redemptionType
        )
            .mapApiResponse { it.data?.productList.orEmpty().map { product -> product.toProduct() } }
            .also {
                // Storage is written only for a success response, before conversion to Result, so
                // error responses leave cached products untouched.
                if (it is ApiSuccessResponse) {
                    storage.addOrUpdateProducts(it.body)
                }
            }.toResult()
    }

    suspend fun getSuspendLocalPurchaseWithHistory(
        purchaseId: String,
        forceHistoryRefresh: Boolean = false
    ): Result<PurchaseWithHistory?> {
        // Without a stored purchase this fails at once, even when forceHistoryRefresh is true.
        val purchaseWithHistory = storage.getPurchase(purchaseId) ?: return Result.failure("Purchase not found")
        if (forceHistoryRefresh) {
            // A purchase with null isPackage is treated as not a package for the history request.
            val historyResult = service.getPurchaseHistory(
                purchaseWithHistory.id,
                purchaseWithHistory.isPackage ?: false
            ).toResult()
            // A failed history download fails the whole call even though the purchase was found
            // locally; a missing error message becomes an empty string.
            if (historyResult.isError()) {
                return Result.failure(historyResult.getErrorMessageOrDefault() ?: "")
            }
            // The fetched history replaces the in-memory list; a response without data sets it to
            // null.
            purchaseWithHistory.historyItemList = historyResult.getDataOrNull()
                ?.data
                ?.map { it.toHistoryItem() }
            // Storage is written only when a history list arrived, so a null result keeps the
            // previously stored history while the returned object carries null.
            if (purchaseWithHistory.historyItemList != null) {
                storage.addOrUpdatePurchases(listOf(purchaseWithHistory))
            }
        }
        return Result.success(purchaseWithHistory)
    }

    /**
     * Returns the raw purchase models; as a side effect each is converted to PurchaseWithHistory
     * and cached, and apply hands back the same result unchanged.
     */
    suspend fun getSuspendPurchaseList(): Result<List<Purchase2>?> {
        return service.getPurchases()
            .mapData { it.data }
            .apply { getDataOrNull()?.map { it.toPurchaseWithHistory() }?.let { storage.addOrUpdatePurchases(it) } }
    }

    suspend fun getSuspendPurchaseWithHistory(
        purchaseId: String,
        downloadHistory: Boolean = false
    ): Result<PurchaseWithHistory?> {
        return service.getPurchaseById(purchaseId)
            .mapData { it.data }
            .let { result ->
                if (result.getDataOrNull() == null) {
                    return result.map { null }
                } else {
                    result.getOrThrow()!!.toPurchaseWithHistory()
                }.let {
                    // History errors are swallowed: a failed download yields null, which the next
                    // step replaces with the stored history.
                    if (downloadHistory) {
                        it.historyItemList = service.getPurchaseHistory(
                            it.id,
                            true
                        ).toResult()
                            .getDataOrNull()
                            ?.data
                            ?.map { item -> item.toHistoryItem() }
                    }
                    // Keep the locally stored history when none was downloaded
                    if (it.historyItemList == null) {
                        it.historyItemList = storage.getPurchase(purchaseId)?.historyItemList
                    }
                    // The merged purchase is saved before success is returned, so storage and the
                    // caller see the same history.
                    storage.addOrUpdatePurchase(it)
                    Result.success(it)
                }
            }
    }

    suspend fun getSuspendPurchaseWithHistoryList(
        isPackage: Boolean? = null,
        downloadHistory: Boolean = false
    ): Result<List<PurchaseWithHistory>?> {
        // Purchases with a null data list become an empty list, not an error.
        val result = service.getPurchases()
            .mapData { response -> response.data.orEmpty().map { it.toPurchaseWithHistory() } }
        // An error result leaves before filtering or caching, with its payload mapped to null.
        if (result.isError()) {
            return result.map { null }
        }

        return result
            .map { list -> list.filter { isPackage == null || it.isPackage == isPackage } }
            .let {
                // Items are mutated in place and, with downloadHistory, fetched one after another:
                // ten purchases mean ten sequential history requests.
                it.getDataOrNull()?.forEach { value ->
                    if (downloadHistory) {
                        value.historyItemList = service.getPurchaseHistory(value.id, true)
                            .toResult()
                            .getDataOrNull()
                            ?.data
                            ?.map { item -> item.toHistoryItem() }
                    }
                    if (value.historyItemList == null) {
                        value.historyItemList = storage.getPurchase(value.id)?.historyItemList
                    }
                }

                // Only the filtered list is cached; purchases removed by the filter are not
                // written back.
                it.getDataOrNull()?.let {
                    storage.addOrUpdatePurchases(it)
                }

                it
            }
    }

    suspend fun performDeletePurchase(id: String): Result<Boolean> {
        // Anything but a success response whose body has data fails with "message|type"; for
        // example an error with message "Not allowed" and no ErrorResponse payload gives "Not
        // allowed|".
        return service.deleteSubscription(id)
            .let {
                (it as? ApiSuccessResponse)
                    ?.body
                    ?.data
                    ?: return Result.failure(
                        // "<error message>|<error type>"
                        String.format(
                            "%s|%s",
                            (it as? ApiErrorResponse)?.errorMessage ?: "",
                            ((it as? ApiErrorResponse)?.any as? ErrorResponse)?.errorType ?: ""
                        )
                    )
            }
            .let { subscription ->
                subscription.expirationTime?.let {
                    // Only a subscription with an expiration time updates the stored purchase; without one the
                    // call still returns success(true).
                    val format = DateUtils2.format(it).toString()
                    // The stored purchase gets the expiration time as a formatted date string,
                    // keyed by the subscription's id.
                    storage.updatePurchase(subscription.id, format)
                }
            }
            .let { Result.success(true) }
    }

    suspend fun performSuspendRevertProductUsage(
        activityId: String,
        itemId: String
    ): Result<Boolean> {
        // Success maps to true; the response body is not read.
        return service.performSuspendRevertProductUsage(activityId, itemId)
            .mapData { true }
    }

    suspend fun performSuspendUseProduct(
        executionMode: ExecutionMode,
        activityId: String,
        itemId: String,
        availabilityExtendedAfterUsage: Boolean,
        canBeRevertedAfterUsage: Boolean,
        eventName: String?
    ): Result<Boolean> {
        // Every flag is forwarded unchanged; success maps to true without reading the body.
        return service.performSuspendUseProduct(
            executionMode,
            activityId,
            itemId,
            availabilityExtendedAfterUsage,
            canBeRevertedAfterUsage,
            eventName
        )
            .mapData { true }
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
    ): Result<CheckoutPrepareResponse?> {
        // All checkout fields are forwarded in order; the prepare response is unwrapped from the
        // response's data field.
        return service.prepareCheckout(
            productIdList,
            paymentType,
            currency,
            groupsIdList,
            redirectSuccessUrl,
            redirectFailureUrl,
            status,
            customerPaymentMethodId,
            customerFirstName,
            customerLastName,
            customerAddressName,
            futureUsage,
            couponCode
        )
            .mapData { it.data }
    }

    suspend fun prevalidateCoupon(
        couponCode: String,
        product: String
    ): Result<CouponsPrevalidateResponse?> {
        return service.applyCoupon(couponCode, product)
            .let {
                // A success body yields its data, else an error carrying the first listed error's
                // message, else an exception result; a non-success response yields an error
                // carrying the ErrorResponse type, else an exception result.
                when (it) {
                    is ApiSuccessResponse -> it.body.let {
                        it.data?.let { Result.success(it) }
                            ?: it.errors?.firstOrNull()?.let { Result.error(it.message) }
                            ?: Result.fromException(Exception())
                    }

                    else -> (it as? ApiErrorResponse)
                        ?.any
                        ?.let { it as? ErrorResponse }
                        ?.let { Result.error(it.errorType) }
                        ?: Result.fromException(Exception())
                }
            }
    }

    /**
     * Any successful response maps to true; failures keep whatever error toResult produces.
     */
    suspend fun redeem(productIds: List<String>): Result<Boolean> {
        return service.redeem(productIds).mapApiResponse { true }.toResult()
    }
}
