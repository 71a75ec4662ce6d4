/*
 * Shows a list of cards in a pager, one page per card, and passes each button tap to the abstract
 * hooks with that page's card. The subclass must call setupLayout itself, because onCreate only
 * calls super. setupLayout inflates the binding and attaches the adapter, and it has to run before
 * setCards, showNextCard or the enable setters, which all use binding. setCards and updateCard
 * change the private list and then tell the adapter.
 */
package swipe

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.PagerAdapter
import app.binding2.CardSwipeBinding
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.sdk.android.login.ui.features.mergeaccount.cardswipe.model.CardData

/**
 * A deck of cards shown one at a time, each with a positive and a negative answer. The subclass
 * records the answers, moves on with showNextCard and sends them all from onSubmit (the confirm
 * button); cancel closes with RESULT_CANCELED.
 */
abstract class CardSwipeActivity : AppCompatActivity() {

    /**
     * This is a lateinit property that only setupLayout assigns, so reading it before that call
     * throws UninitializedPropertyAccessException.
     */
    protected lateinit var binding: CardSwipeBinding

    /**
     * The adapter reads this list directly, so every change to it must be followed by
     * notifyDataSetChanged.
     */
    private val cards = mutableListOf<CardData>()

    private val adapter = object : PagerAdapter() {
        override fun getCount(): Int = cards.size

        // instantiateItem returns the page view itself as the page key, so an identity check is
        // enough to match them.
        override fun isViewFromObject(view: View, item: Any): Boolean = view === item

        // Changed cards are drawn again.
        override fun getItemPosition(item: Any): Int = POSITION_NONE

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val card = cards[position]
            // attachToRoot is false because the view is added to the container below.
            val view = LayoutInflater.from(container.context).inflate(R.layout.merge_card, container, false)
            view.setBackgroundColor(card.backgroundColor)
            view.findViewById<TextView>(R.id.card_name)?.text = card.name
            view.findViewById<TextView>(R.id.card_subtitle)?.text = card.subtitle
            view.findViewById<TextView>(R.id.card_details)?.text = card.details
            view.findViewById<TextView>(R.id.card_last_access)?.text = card.lastAccess
            view.findViewById<Button>(R.id.card_positive)?.apply {
                text = card.positiveButtonText
                setCompoundDrawablesRelativeWithIntrinsicBounds(card.positiveButtonIconResource, 0, 0, 0)
                visibility = if (card.positiveButtonVisible) View.VISIBLE else View.GONE
                // The card is looked up by position when the button is clicked, not when the page
                // is built.
                setOnClickListener { onPositiveClick(cards[position]) }
            }
            view.findViewById<Button>(R.id.card_negative)?.apply {
                text = card.negativeButtonText
                setCompoundDrawablesRelativeWithIntrinsicBounds(card.negativeButtonIconResource, 0, 0, 0)
                visibility = if (card.negativeButtonVisible) View.VISIBLE else View.GONE
                setOnClickListener { onNegativeClick(cards[position]) }
            }
            // The pager expects instantiateItem to add the page to the container itself.
            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
            // This undoes the addView in instantiateItem.
            container.removeView(item as View)
        }
    }

    /**
     * Called when the confirm button is tapped.
     */
    abstract fun onSubmit()

    /**
     * Called by showNextCard when there is no card after the current one.
     */
    abstract fun onAllCardsReviewed()

    abstract fun onPositiveClick(cardData: CardData)

    abstract fun onNegativeClick(cardData: CardData)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    protected fun setupLayout() {
        binding = CardSwipeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.cardPager.adapter = adapter
        binding.confirmButton.setOnClickListener { onSubmit() }
        binding.cancelButton.setOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    protected fun setCards(list: List<CardData>) {
        cards.clear()
        cards.addAll(list)
        adapter.notifyDataSetChanged()
        // Replacing the list also returns to the first card. For example, being on card 2 of 3 and
        // setting a new list shows card 0.
        binding.cardPager.currentItem = 0
    }

    /** Replaces the card with the same id. */
    protected fun updateCard(card: CardData) {
        // The card is matched by id, and only the first match is replaced. With no match, nothing
        // changes and nothing is redrawn.
        val index = cards.indexOfFirst { it.id == card.id }
        if (index < 0) return
        cards[index] = card
        adapter.notifyDataSetChanged()
    }

    /** Moves to the next card; after the last one the subclass is told that all were reviewed. */
    protected fun showNextCard() {
        // With 3 cards on index 1, next is 2 and that card is shown. On index 2, next is 3, which
        // is not below 3, so the hook runs and the pager stays put. An empty list also runs the
        // hook.
        val next = binding.cardPager.currentItem + 1
        if (next < cards.size) {
            binding.cardPager.currentItem = next
        } else {
            onAllCardsReviewed()
        }
    }

    protected fun setConfirmEnabled(enabled: Boolean) {
        binding.confirmButton.isEnabled = enabled
    }

    protected fun setSwipeEnabled(enabled: Boolean) {
        binding.cardPager.swipeEnabled = enabled
    }
}
