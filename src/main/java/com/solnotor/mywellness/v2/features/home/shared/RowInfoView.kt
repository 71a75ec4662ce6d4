package com.solnotor.mywellness.v2.features.home.shared

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

/**
 * An info row of the facility area: an icon beside a title and its content.
 */
class RowInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val binding: ViewRowInfoBinding = ViewRowInfoBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = HORIZONTAL
    }

    /**
     * Shows the drawable with the given id; 0 hides the icon.
     */
    fun setImage(image: Int) {
        if (image == 0) {
            binding.image.visibility = View.GONE
        } else {
            binding.image.setImageResource(image)
            binding.image.visibility = View.VISIBLE
        }
    }
}
