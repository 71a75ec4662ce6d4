/*
 * Checks with Robolectric that a PaymentMethodAdapter row holder keeps pace with rebinding. It is
 * bound to position 0, the list is disabled, and it is then rebound to position 1; it must show
 * the second method's title.
 */
package paymentmethods

import android.widget.FrameLayout
import android.widget.TextView
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.CustomerPaymentMethod
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import payment.model.PaymentMethodItem

/** The saved payment methods' rows, through the app's PaymentMethodAdapter. */
@RunWith(RobolectricTestRunner::class)
class PaymentMethodAdapterTest {

    /**
     * Passes the label both to the item and to its CustomerPaymentMethod. The icon and flags are
     * the same for every row, so rows differ only by label.
     */
    private fun card(label: String) = PaymentMethodItem(R.drawable.ic_ico_24_ui_lock, label, false, CustomerPaymentMethod(false, null, label, "card"))

    @Test
    fun aRecycledRowShowsItsOwnMethodWhileTheListIsDisabled() {
        val adapter = PaymentMethodAdapter {}
        adapter.replaceItems(listOf(card("visa 4242"), card("mastercard 5555")))
        val holder = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 0)
        adapter.onBindViewHolder(holder, 0)
        // Disabling between the two binds is the case under test: the same holder, bound next to
        // position 1, must show that item and not keep position 0's.
        adapter.setEnabled(false)
        adapter.onBindViewHolder(holder, 1)
        assertEquals("mastercard 5555", holder.itemView.findViewById<TextView>(R.id.titleView).text.toString())
    }
}
