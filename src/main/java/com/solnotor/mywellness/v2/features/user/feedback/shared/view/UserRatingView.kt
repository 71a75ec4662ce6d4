package com.solnotor.mywellness.v2.features.user.feedback.shared.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.v2.data.user.local.model.UserRating

/**
 * One rating row of the app survey: a choice per UserRating, from Negative to Positive. A tap
 * selects a choice; a tap on the selected one clears it. Each change is told to the listener.
 */
class UserRatingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    interface Listener {
        fun onRatingSelected(view: UserRatingView, userRating: UserRating?)
    }

    private var listener: Listener? = null

    var selectedRating: UserRating? = null
        private set

    private val choices = linkedMapOf(
        UserRating.Negative to R.string.user_rating_negative,
        UserRating.Neutral to R.string.user_rating_neutral,
        UserRating.Positive to R.string.user_rating_positive,
    ).map { (rating, title) ->
        TextView(context).apply {
            setText(title)
            gravity = Gravity.CENTER
            tag = rating
            setOnClickListener { select(if (selectedRating == rating) null else rating) }
        }
    }

    init {
        orientation = HORIZONTAL
        choices.forEach { addView(it, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)) }
    }

    fun setUserRatingSelectedListener(listener: Listener?) {
        this.listener = listener
    }

    private fun select(rating: UserRating?) {
        selectedRating = rating
        choices.forEach { it.isSelected = it.tag == rating }
        listener?.onRatingSelected(this, rating)
    }
}
