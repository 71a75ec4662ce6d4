/*
 * Holds two helpers that CheckoutActivity also uses, paymentsRepository and Price.label, and the
 * product list screen. The screen builds its repository once, asks on an IO thread whether pay may
 * be shown, loads the selected club's products of the chosen kind only if so, and turns each into
 * a credit or subscription row. Both row kinds open CheckoutActivity with the product id.
 */
package payments.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.billing.Price
import app.billing.Product
import app.facility.FacilitySession
import app.livedata.util.getDataOrNull
import app.support.VersionInfo
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.payments.local.PaymentsStorage
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.EntityType
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.ExecutionMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import payments.PaymentsRepository
import payments2.PaymentsService
import products.ProductAdapter
import purchase.CreditProduct
import purchase.ProductStatus
import purchase.SubscriptionProduct
import java.text.NumberFormat
import java.util.Currency

/** The pay server's calls for the selected club. */
fun paymentsRepository(context: Context) = PaymentsRepository(PaymentsStorage(context.applicationContext),
    PaymentsService(FacilitySession.SELECTED_FACILITY_ID, context.applicationContext, VersionInfo))

/** The price as shown, e.g. "€45.00" (amounts come in cents). */
fun Price.label(): String = NumberFormat.getCurrencyInstance().also { it.currency = Currency.getInstance(currency) }
    .format(amount / 100.0)

/**
 * The club's products of one kind, as the Other menu's CREDIT (credit packs) and SUBSCRIPTIONS
 * open it: ProductAdapter's rows, once the pay server says that payments are shown here; a tap
 * opens the product's checkout.
 */
class ProductsActivity : AppCompatActivity(), ProductAdapter.Listener {

    companion object {
        private const val EXTRA_IS_PACKAGE = "isPackage"

        /**
         * isPackage true lists credit packs and false lists subscriptions; the same flag is passed
         * on to getProducts.
         */
        fun createIntent(context: Context, isPackage: Boolean): Intent =
            Intent(context, ProductsActivity::class.java).putExtra(EXTRA_IS_PACKAGE, isPackage)
    }

    // This activity is the adapter's listener and receives the taps on both row kinds.
    private val adapter = ProductAdapter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_products)
        // A missing extra reads as false, so the screen then lists subscriptions.
        val isPackage = intent.getBooleanExtra(EXTRA_IS_PACKAGE, false)
        setTitle(if (isPackage) R.string.other_credit else R.string.other_subscriptions)
        val list = findViewById<RecyclerView>(R.id.productList)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        val repository = paymentsRepository(this)
        lifecycleScope.launch {
            val products = withContext(Dispatchers.IO) {
                // Anything but an explicit true, including a failed check, skips the product
                // query. The null then becomes an empty list, which shows the productsNone text.
                if (repository.suspendCanShowPay().getDataOrNull() != true) null
                else repository.getProducts(ExecutionMode.InClub, FacilitySession.SELECTED_FACILITY_ID, EntityType.Service,
                    isPackage, 0, 50, 50, null).getDataOrNull()
            }.orEmpty()
            findViewById<TextView>(R.id.productsNone).visibility = if (products.isEmpty()) View.VISIBLE else View.GONE
            adapter.setItems(products.map { if (isPackage) it.toCreditProduct() else it.toSubscriptionProduct() })
        }
    }

    // The first image, if any, becomes the row image, and a product with no price gets no price
    // label; the featured badge is left unset.
    private fun Product.toCreditProduct() =
        CreditProduct(id, name, description, price?.label(), images.firstOrNull(), ProductStatus(isTrial))

    // Subscriptions get no subtitle; the description has a field of its own.
    private fun Product.toSubscriptionProduct() =
        SubscriptionProduct(id, name, null, price?.label(), description, images.firstOrNull(), ProductStatus(isTrial))

    // Both kinds open the same checkout, keyed only by the product id.
    override fun onCreditClick(item: CreditProduct) = startActivity(CheckoutActivity.createIntent(this, item.id))

    override fun onSubscriptionClick(item: SubscriptionProduct) = startActivity(CheckoutActivity.createIntent(this, item.id))
}
