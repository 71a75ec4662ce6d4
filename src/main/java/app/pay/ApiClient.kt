package app.pay

/**
 * Client of the pay server. One instance is shared: create replaces it, so the base address and
 * headers of the latest caller apply to every holder.
 */
class ApiClient private constructor(url: String) : app.network.ApiClient(url) {

    fun getCheckoutApi(): CheckoutApi = retrofit.create(CheckoutApi::class.java)

    fun getPurchaseApi(): PurchaseApi = retrofit.create(PurchaseApi::class.java)

    fun getPermissionApi(): PermissionApi = retrofit.create(PermissionApi::class.java)

    fun getSubscriptionApi(): SubscriptionApi = retrofit.create(SubscriptionApi::class.java)

    fun getStripeApi(): StripeApi = retrofit.create(StripeApi::class.java)

    companion object {

        @Volatile
        private var instance: ApiClient? = null

        fun getInstance(): ApiClient? = instance

        fun create(url: String): ApiClient = synchronized(this) {
            ApiClient(url).also { instance = it }
        }
    }
}
