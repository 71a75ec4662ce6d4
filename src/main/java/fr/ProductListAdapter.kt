/*
 * RecyclerView adapter that shows CreditAvailableItemModelView rows and reports taps to a callback
 * passed in by the caller. setItems replaces the internal list and redraws every row.
 * onCreateViewHolder inflates a ProductItemBinding and gives each holder the same callback, and
 * onBindViewHolder fills that holder from the item at the bound position.
 */
package fr

import app.binding.ProductItemBinding
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.clubcoops.R
import app.credit.view.CreditAvailableItemModelView
import app.prefs.ViewUtils
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation
import app.extensions.ImageLoader
import metrics.dpToPx

class ProductListAdapter(
    private val onItemClickListener: (CreditAvailableItemModelView) -> Unit
) : RecyclerView.Adapter<ProductListAdapter.ProductViewHolder>() {

    private val items = mutableListOf<CreditAvailableItemModelView>()

    private fun getItem(position: Int) = items[position]

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val binding = ProductItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ProductViewHolder(binding, onItemClickListener)
    }

    /**
     * Copies the given list rather than keeping it, so later changes to the caller's list are not
     * shown until setItems is called again.
     */
    fun setItems(dataList: List<CreditAvailableItemModelView>) {
        items.clear()
        items.addAll(dataList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    class ProductViewHolder(private val binding: ProductItemBinding,
                            private val listener: (CreditAvailableItemModelView) -> Unit) : RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("SetTextI18n")
        fun bind(item: CreditAvailableItemModelView) {
            binding.title.text = item.title
            binding.facilityName.text = item.facilityName
            binding.validityLabel.text = item.validityLabel
            binding.usedStepCount.text = item.usedStepCount.toString()
            // Shown right after usedStepCount, giving text such as 3 followed by /10.
            binding.totalStepCount.text = "/" + item.totalStepCount

            // Purchase status picks the issue icon: "Onhold" shows a lock, "Anomaly" or
            // "SepaWaiting" shows an error, and any other status hides the icon. Each branch sets
            // visibility so a recycled row never keeps the icon of an earlier item.
            when (item.purchase.status) {
                "Onhold" -> {
                    ViewUtils.show(binding.issueIconView)
                    binding.issueIconView.setImageResource(R.drawable.ic_ico_24_ui_lock)
                }
                "Anomaly",
                "SepaWaiting" -> {
                    ViewUtils.show(binding.issueIconView)
                    binding.issueIconView.setImageResource(R.drawable.ic_ico_24_alerts_error)
                }

                else -> ViewUtils.hide(binding.issueIconView)
            }

            // Only the first image is used, and a blank string counts as no image.
            val image = item.purchase.images.firstOrNull()?.takeIf(String::isNotBlank)
            if (image != null) {
                ImageLoader.loadImage(
                    binding.productPurchaseImageView,
                    image,
                    listOf(RoundedCornersTransformation(dpToPx(4), 0))
                )
            } else {
                // Clears the view so a recycled row does not keep the previous item's picture.
                binding.productPurchaseImageView.setImageDrawable(null)
            }
            // A null isTrial counts as not a trial; these two lines always show exactly one of the
            // two containers.
            binding.upsellingTrialContainer.visibility = if (item.purchase.isTrial == true) View.VISIBLE else View.GONE
            binding.upsellingCheckCreditUsedContainer.visibility = if (item.purchase.isTrial == true) View.GONE else View.VISIBLE

            // The listener is set again on every bind so a tap reports the item now shown, not the
            // one first bound to this recycled view.
            itemView.setOnClickListener { onItemClicked(item) }
        }

        private fun onItemClicked(item: CreditAvailableItemModelView) {
            listener.invoke(item)
        }
    }

}
