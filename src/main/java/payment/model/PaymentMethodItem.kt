package payment.model

import com.solnotor.mywellness.sdk.android.apis.client.pay.model.CustomerPaymentMethod

/**
 * Payment method item.
 *
 * @param isSelected If true, this [PaymentMethodItem] is selected.
 */
data class PaymentMethodItem(
        val icon: Int,
        val label: String,
        var isSelected: Boolean,
        val method: CustomerPaymentMethod
)
