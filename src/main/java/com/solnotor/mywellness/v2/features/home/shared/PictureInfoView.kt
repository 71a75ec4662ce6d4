/*
 * Provides a FrameLayout with an image and a see-all control, filled from a resource Int or a URL
 * string.
 */
package com.solnotor.mywellness.v2.features.home.shared

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.PictureInfoViewBinding
import app.extensions.loadResource
import app.extensions.loadUrl

class PictureInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned in init, so it is set before any outside code can read it.
     */
    lateinit var binding: PictureInfoViewBinding

    var onSeeAllClicked: (() -> Unit)? = null

    init {
        binding = PictureInfoViewBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)

        binding.seeAll.setOnClickListener {
            onSeeAllClicked?.invoke()
        }
    }

    fun setImage(imageUrl: Int) {
        binding.image.loadResource(imageUrl)
    }

    fun setImage(imageUrl: String) {
        // A blank string returns early and leaves the image currently shown unchanged.
        if (imageUrl.isBlank()) return
        binding.image.loadUrl(imageUrl)
    }
}
