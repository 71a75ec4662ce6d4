/*
 * On start, one IO step loads the locally stored product, the cart rules and the saved payment
 * methods, then fills both lists on the main thread. The coupon and pay buttons each launch their
 * own coroutine in lifecycleScope, so that work is cancelled with the activity. Fields carry the
 * state between these steps: product gates showSummary and checkout, selected comes from the
 * method adapter's callback, and tryCoupon leaves couponCode and couponLine for the summary and
 * the checkout request.
 */
package payments.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.billing.Price
import app.billing.Product
import app.livedata.util.getDataOrNull
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.CustomerPaymentMethod
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.PaymentType
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.checkout.CartRule
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import payment.model.PaymentMethodItem
import payment.model.SimpleTextItem
import paymentmethods.PaymentMethodAdapter
import paymentmethods.SimpleTextAdapter

/**
 * A product's checkout: the product (SimpleTextAdapter's lines), the member's saved payment methods
 * (PaymentMethodAdapter; one may be picked), a coupon tried on the product, and the checkout that
 * the pay server prepares, whose payment's state is then shown. The payment itself is the payment
 * provider's, which is not here: it stays unpaid.
 */
class CheckoutActivity : AppCompatActivity() {

    companion object {
        private const val EXTRA_PRODUCT_ID = "productId"

        fun createIntent(context: Context, productId: String): Intent =
            Intent(context, CheckoutActivity::class.java).putExtra(EXTRA_PRODUCT_ID, productId)
    }

    /**
     * lazy defers creation to first use, inside onCreate's IO block. paymentsRepository keeps only
     * the application context, not this activity.
     */
    private val repository by lazy { paymentsRepository(this) }
    private val summary = SimpleTextAdapter()
    private val methods = PaymentMethodAdapter { selected = it }
    /**
     * Null until a row is picked; checkout then sends no method id and matches cart rules against
     * "card".
     */
    private var selected: PaymentMethodItem? = null
    private var product: Product? = null
    private var cartRules: List<CartRule> = emptyList()
    private var couponCode: String? = null
    private var couponLine: String? = null
    private lateinit var status: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_checkout)
        setTitle(R.string.checkout_title)
        // A missing extra gives an empty id rather than null, so the loads and the coupon check
        // still run, with that empty id.
        val productId = intent.getStringExtra(EXTRA_PRODUCT_ID).orEmpty()
        status = findViewById(R.id.checkoutStatus)
        findViewById<RecyclerView>(R.id.checkoutSummary).also {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = summary
        }
        findViewById<RecyclerView>(R.id.checkoutMethods).also {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = methods
        }
        val coupon = findViewById<EditText>(R.id.checkoutCoupon)
        findViewById<Button>(R.id.checkoutApplyCoupon).setOnClickListener { tryCoupon(productId, coupon.text.toString().trim()) }
        findViewById<Button>(R.id.checkoutPay).setOnClickListener { checkout() }
        lifecycleScope.launch {
            val saved = withContext(Dispatchers.IO) {
                // product and cartRules are written on the IO thread and read on the main thread
                // only after withContext returns. A failed call leaves product null or the lists
                // empty; with product null, the summary stays blank and pay does nothing.
                product = repository.getLocalProduct(productId).getDataOrNull()
                cartRules = repository.getCartRules().getDataOrNull().orEmpty()
                repository.getCustomerPaymentMethods().getDataOrNull().orEmpty()
            }
            showSummary()
            methods.replaceItems(saved.map { PaymentMethodItem(R.drawable.ic_ico_24_ui_lock, label(it), false, it) })
        }
    }

    /**
     * The brand, or the method type when details or brand are missing, followed by the last four
     * digits when known. Brand "visa" with last4 "4242" gives "visa •••• 4242"; type "card" with
     * no details gives "card".
     */
    private fun label(method: CustomerPaymentMethod): String =
        listOfNotNull(method.details?.brand ?: method.type, method.details?.last4?.let { "•••• $it" }).joinToString(" ")

    private fun showSummary() {
        val product = product ?: return
        // listOfNotNull drops a missing price label or coupon line, so a product with no price and
        // no coupon tried shows only its text lines.
        summary.replaceItems(listOfNotNull(product.name, product.description, product.price?.label(), couponLine)
            .map { SimpleTextItem(it) })
    }

    private fun tryCoupon(productId: String, code: String) {
        lifecycleScope.launch {
            val response = withContext(Dispatchers.IO) {
                runCatching { repository.prevalidateCoupon(code, productId) }.getOrNull()
            }
            // The check throws when the server cannot be reached, e.g. offline: the coupon is left
            // as it was. A refusal from the server is an answer, and shows the coupon as invalid.
            if (response == null) {
                status.text = getString(R.string.checkout_failed)
                return@launch
            }
            val result = response.getDataOrNull()
            val details = result?.totalDiscountDetails
            // A refusal or an answer without discount details clears the code, so the checkout
            // goes without a coupon even if an earlier code was accepted.
            couponCode = code.takeIf { details != null }
            couponLine = if (details == null) getString(R.string.checkout_coupon_invalid, code) else {
                val currency = result?.currency.orEmpty()
                // Both amounts are in cents and take the result's currency. For example,
                // discountAmount 500 and totalAmount 4000 in EUR show as €5.00 and €40.00; a
                // missing amount shows as 0.
                getString(R.string.checkout_coupon_applied, code, Price(details.discountAmount ?: 0, currency, "", null).label(),
                    Price(details.totalAmount ?: 0, currency, "", null).label())
            }
            showSummary()
        }
    }

    /** Prepares the checkout for the picked method (future use where the cart rules allow it), then asks its state. */
    private fun checkout() {
        val product = product ?: return
        val method = selected?.method
        lifecycleScope.launch {
            val state = withContext(Dispatchers.IO) {
                val profile = UserStorage(applicationContext).getUserProfile()
                // True only when some cart rule names the picked method's type (or "card" when
                // none is picked) and offers future usage; with no cart rules it is false.
                val futureUsage = cartRules.any { it.method == (method?.type ?: "card") && it.futureUsageAvailable == true }
                // A throw from prepareCheckout, or an answer with no data, result or paymentId,
                // leaves state null, which shows checkout_failed. Otherwise the payment id is
                // passed to getPaymentStatus.
                runCatching {
                    repository.prepareCheckout(listOf(product.id), PaymentType.Automatic, product.price?.currency.orEmpty(),
                        emptyList(), "$packageName://checkout/success", "$packageName://checkout/cancel", "pending", method?.id,
                        profile?.firstName.orEmpty(), profile?.lastName.orEmpty(), "", futureUsage, couponCode)
                }.getOrNull()?.getDataOrNull()?.result?.paymentId?.let { repository.getPaymentStatus(it).getDataOrNull() }
            }
            status.text = state?.status?.let { getString(R.string.checkout_state, it) } ?: getString(R.string.checkout_failed)
        }
    }
}
