/*
 * Shows payment methods as a single-choice list with a check mark on the chosen row, and reports a
 * new choice to the caller. A click goes from the row's holder, which ignores rows already
 * selected, to the adapter's lambda. While the adapter is enabled, that lambda marks the item as
 * the only selected one, redraws all rows and then calls listener. The selection lives in the
 * items' own isSelected flags, so replaceItems keeps whatever flags the new list carries.
 */
package paymentmethods

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.PaymentMethodItemBinding
import app.theme.view.applyTextStyle
import com.solnotor.clubcoops.R
import com.solnotor.sdk.theme.SolnotorStyle
import com.solnotor.sdk.theme.SolnotorTheme
import payment.model.PaymentMethodItem

class PaymentMethodAdapter(private val listener: (PaymentMethodItem) -> Unit) :
        RecyclerView.Adapter<PaymentMethodAdapter.PaymentMethodViewHolder>() {
    private val items = ArrayList<PaymentMethodItem>()
    private var isEnabled = true

    private fun getItem(pos: Int): PaymentMethodItem = items[pos]

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentMethodViewHolder {
        val binding = PaymentMethodItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The holder gets this lambda instead of listener, so the enabled check and the selection
        // update happen before the caller hears of the click.
        return PaymentMethodViewHolder(binding) {
            if (isEnabled) {
                updateSelection(it)
                listener(it)
            }
        }
    }

    override fun onBindViewHolder(holder: PaymentMethodViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    private fun updateSelection(payment: PaymentMethodItem?) {
        if (!isEnabled) return
        items.forEach {
            // Uses equals, so a null payment, as from clearSelection, leaves every item
            // unselected, and items equal to payment are all marked.
            it.isSelected = it == payment
        }
        notifyDataSetChanged()
    }

    /**
     * Has no effect while the adapter is disabled, because updateSelection returns early.
     */
    fun clearSelection() {
        updateSelection(null)
    }

    /**
     * Rows already drawn are not redrawn. The flag only affects later clicks.
     */
    fun setEnabled(isEnabled: Boolean) {
        this.isEnabled = isEnabled
    }

    fun replaceItems(dataList: List<PaymentMethodItem>) {
        items.clear()
        items.addAll(dataList)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    class PaymentMethodViewHolder(private val binding: PaymentMethodItemBinding, private val listener: (PaymentMethodItem) -> Unit) :
            RecyclerView.ViewHolder(binding.root) {

        private fun onItemClick(item: PaymentMethodItem, view: View) {
            if (!item.isSelected) {
                listener(item)
            }
        }

        fun bind(item: PaymentMethodItem) {
            binding.iconView.setImageResource(item.icon)
            binding.titleView.text = item.label
            // The label is hidden when details is null or the year is null or blank; a month alone
            // never shows it.
            if (item.method.details?.expirationYear.isNullOrBlank()) {
                binding.paymentMethodItemExpireLabelView.visibility = View.GONE
            } else {
                // a missing or blank month is shown as "**"
                val month = item.method.details?.expirationMonth?.takeIf { !it.isBlank() } ?: "**"
                val date = "$month/${item.method.details?.expirationYear}"
                binding.paymentMethodItemExpireLabelView.text = itemView.context.getString(R.string.payments_expire_date, date)
                binding.paymentMethodItemExpireLabelView.visibility = View.VISIBLE
            }
            // A selected row shows its icon and bold title in the text colour and a filled check
            // tinted with the theme's icon colour, which must be non-null. Other rows use the
            // action colour and an empty circle.
            if (item.isSelected) {
                binding.iconView.setColorFilter(ContextCompat.getColor(itemView.context, R.color.text_colour), PorterDuff.Mode.SRC_ATOP)
                binding.checkView.setColorFilter(SolnotorTheme.getInstance(itemView.context).iconColor!!)
                binding.titleView.setTextColor(ContextCompat.getColor(binding.titleView.context, R.color.text_colour))
                binding.titleView.applyTextStyle(SolnotorStyle.Style.StandardBold)
                binding.checkView.setImageResource(R.drawable.ic_ico_24_actions_checkmark_circle)
            } else {
                binding.iconView.setColorFilter(ContextCompat.getColor(itemView.context, R.color.action_colour), PorterDuff.Mode.SRC_ATOP)
                binding.checkView.setColorFilter(ContextCompat.getColor(itemView.context, R.color.action_colour), PorterDuff.Mode.SRC_ATOP)
                binding.titleView.applyTextStyle(SolnotorStyle.Style.Standard)
                binding.titleView.setTextColor(ContextCompat.getColor(binding.titleView.context, R.color.action_colour))
                binding.checkView.setImageResource(R.drawable.ic_ico_24_other_circle_outlined)
            }
            // Set on every bind so the click reports the item now in this row, not one from an
            // earlier binding.
            itemView.setOnClickListener { onItemClick(item, it) }
        }

    }

}
