package com.solnotor.mywellness.v2.features.classes.rating.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import com.solnotor.clubcoops.R

/**
 * A row of five stars: a tap on a star sets the rating to its place (1 to 5), a tap on the star
 * of the current rating clears it to 0. Each tap is told to the listener.
 */
class StarRatingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private var onStarClicked: (() -> Unit)? = null

    var rating: Int = 0
        set(value) {
            field = value
            stars.forEachIndexed { i, star -> star.setImageResource(if (i < value) R.drawable.star_on else R.drawable.star_off) }
        }

    private val stars = (1..5).map { place ->
        ImageView(context).apply {
            setImageResource(R.drawable.star_off)
            setOnClickListener {
                rating = if (rating == place) 0 else place
                onStarClicked?.invoke()
            }
        }
    }

    init {
        orientation = HORIZONTAL
        stars.forEach { addView(it) }
    }

    fun setOnStarClicked(listener: () -> Unit) {
        onStarClicked = listener
    }
}
