/*
 * Shows a mixed list of purchase rows in a RecyclerView: credits, subscriptions, titles,
 * descriptions and spacers. setItems replaces the whole backing list. getItemViewType maps each
 * item's type string to an integer constant, and onCreateViewHolder inflates the matching binding
 * and holder for that constant. onBindViewHolder then hands the item to the holder's bind, which
 * casts it to its concrete class. A single listener is shared by the credit and subscription
 * holders, which forward row taps to it, and any unknown type string or view type throws at once.
 */
package products

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemCreditBinding
import app.binding.ItemDescriptionBinding
import app.binding.ItemSpaceBinding
import app.binding.ItemSubscriptionBinding
import app.binding.ItemTitleBinding
import app.extensions.load
import app.model.measure.Measure
import app.model.measure.SpaceMeasure
import app.prefs.hide
import app.prefs.show
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation
import metrics.dpToPx
import purchase.CreditProduct
import purchase.DescriptionProduct
import purchase.SubscriptionProduct
import purchase.TitleProduct

class ProductAdapter(private val listener: Listener) : RecyclerView.Adapter<ProductAdapter.ItemViewHolder>() {

	/**
	 * View type codes shared by getItemViewType and onCreateViewHolder; they only need to be
	 * distinct from one another.
	 */
	companion object {
		private const val TYPE_CREDIT = 0
		private const val TYPE_SUBSCRIPTION = 1
		private const val TYPE_TITLE = 2
		private const val TYPE_DESCRIPTION = 3
		private const val TYPE_SPACE = 4
	}

	/**
	 * Owned by the adapter and changed only through setItems, which copies the elements in, so
	 * later changes to the caller's list are not seen here.
	 */
	private val items = mutableListOf<Measure>()

	/**
	 * One object implements both row listeners, so the adapter can pass the same instance to every
	 * clickable holder.
	 */
	interface Listener : CreditViewHolder.CreditListener, SubscriptionViewHolder.SubscriptionListener

	/**
	 * Each bind casts the Measure to the class its row type expects, so an item whose type string
	 * and class disagree raises ClassCastException.
	 */
	abstract class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
		abstract fun bind(item: Measure)
	}

	class CreditViewHolder(
		private val binding: ItemCreditBinding,
		private val listener: CreditListener,
	) : ItemViewHolder(binding.root) {

		interface CreditListener {
			fun onCreditClick(item: CreditProduct)
		}


		private fun bindClick(item: Measure, view: View) {
			listener.onCreditClick(item as CreditProduct)
		}

		override fun bind(item: Measure) {
			val product = item as CreditProduct

			// A missing or blank image URL clears the image, so a recycled row does not keep an
			// earlier product's picture.
			if (product.imageUrl.isNullOrBlank()) {
				binding.productPurchaseImageView.setImageDrawable(null)
			} else {
				binding.productPurchaseImageView.load(product.imageUrl, listOf(RoundedCornersTransformation(dpToPx(4), 0)))
			}

			binding.titleTextView.text = product.title
			binding.subtitleTextView.text = product.subtitle
			binding.productPurchasePriceLabelView.isVisible = !product.status.isTrial
			binding.trialTextViewContainer.isVisible = product.status.isTrial == true
			binding.productPurchasePriceLabelView.text = product.priceLabel

			binding.badgeView.isVisible = product.status.featured == true
			// The click listener is set again on every bind, so a recycled view reports the item
			// now bound to it.
			itemView.setOnClickListener { bindClick(item, it) }
		}
	}

	class SubscriptionViewHolder(
		private val binding: ItemSubscriptionBinding,
		private val listener: Listener,
	) : ItemViewHolder(binding.root) {

		interface SubscriptionListener {
			fun onSubscriptionClick(item: SubscriptionProduct)
		}

		private fun bindClick(item: Measure, view: View) {
			listener.onSubscriptionClick(item as SubscriptionProduct)
		}

		override fun bind(item: Measure) {
			val product = item as SubscriptionProduct

			if (product.imageUrl.isNullOrBlank()) {
				binding.image.setImageDrawable(null)
			} else {
				binding.image.load(product.imageUrl, listOf(RoundedCornersTransformation(dpToPx(4), 0)))
			}

			binding.titleTextView.text = product.title
			binding.subtitleTextView.text = product.subtitle
			binding.priceTextView.text = product.price

			// A null description becomes empty text rather than leaving a recycled row's old text.
			binding.descriptionTextView.text = product.description ?: ""
			binding.badgeView.isVisible = product.status.featured == true

			val checkView = binding.checkImage
			if (product.isSelected) {
				checkView.show()
			} else {
				checkView.hide()
			}

			itemView.setOnClickListener { bindClick(item, it) }
		}
	}

	class TitleViewHolder(private val binding: ItemTitleBinding) : ItemViewHolder(binding.root) {

		override fun bind(item: Measure) {
			val product = item as TitleProduct
			binding.titleTextView.text = product.title
		}
	}

	class DescriptionViewHolder(private val binding: ItemDescriptionBinding) : ItemViewHolder(binding.root) {

		override fun bind(item: Measure) {
			val product = item as DescriptionProduct
			binding.descriptionTextView.text = product.text
		}
	}

	class SpaceViewHolder(private val binding: ItemSpaceBinding) : ItemViewHolder(binding.root) {

		override fun bind(item: Measure) {
			val product = item as SpaceMeasure

			// The row height is taken as pixels from the item's space value, and reassigning
			// layoutParams makes the view apply the new height.
			val layoutParams = itemView.layoutParams
			layoutParams.height = product.space
			itemView.layoutParams = layoutParams
		}
	}

	fun getItem(position: Int): Measure {
		return items[position]
	}

	/**
	 * viewType is the constant returned by getItemViewType. Each branch inflates without attaching
	 * to parent because RecyclerView attaches the row itself.
	 */
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
		return when (viewType) {
			TYPE_CREDIT -> {
				val binding = ItemCreditBinding.inflate(LayoutInflater.from(parent.context), parent, false)
				CreditViewHolder(binding, listener)
			}

			TYPE_SUBSCRIPTION -> {
				val binding = ItemSubscriptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
				SubscriptionViewHolder(binding, listener)
			}

			TYPE_TITLE -> {
				val binding = ItemTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
				TitleViewHolder(binding)
			}

			TYPE_DESCRIPTION -> {
				val binding = ItemDescriptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
				DescriptionViewHolder(binding)
			}

			TYPE_SPACE -> {
				val binding = ItemSpaceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
				SpaceViewHolder(binding)
			}

			else -> {
				throw RuntimeException("$viewType is not a type valid for ${ProductAdapter::class.java.simpleName}")
			}
		}
	}

	override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
		holder.bind(getItem(position))
	}

	override fun getItemCount(): Int = items.size

	/**
	 * Clears and refills the list in place, then redraws every row; an empty list leaves zero
	 * rows.
	 */
	fun setItems(list: List<Measure>) {
		items.clear()
		items.addAll(list)
		notifyDataSetChanged()
	}

	/**
	 * For example, an item with type "prod_subscription" maps to TYPE_SUBSCRIPTION (1), so
	 * onCreateViewHolder builds a SubscriptionViewHolder for it. These strings and the companion
	 * constants must stay in step.
	 */
	override fun getItemViewType(position: Int): Int {
		return when (getItem(position).type) {
			"prod_credit" -> TYPE_CREDIT
			"prod_subscription" -> TYPE_SUBSCRIPTION
			"type_space" -> TYPE_SPACE
			"prod_description" -> TYPE_DESCRIPTION
			"prod_title" -> TYPE_TITLE
			else -> throw RuntimeException("${getItem(position).type} is not a type valid for ${ProductAdapter::class.java.simpleName}")
		}
	}
}
