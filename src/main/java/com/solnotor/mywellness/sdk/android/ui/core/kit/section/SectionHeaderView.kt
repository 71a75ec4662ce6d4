/*
 * Renders a section title row with an optional subtitle and a clickable see-all text, inflated
 * from a layout and attached to this LinearLayout. Values come either from XML attributes during
 * construction or from later bind calls. bind passes each value to small setters that look up the
 * child text views by id on every call.
 */
package com.solnotor.mywellness.sdk.android.ui.core.kit.section

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.prefs.ViewUtils
import app.ui.extensions.CellViewIds
import app.ui.extensions.LayoutResources
import app.ui.extensions.StyleableAttributes
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView

class SectionHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(LayoutResources.section_header_view, this, true)
        // Without attrs, such as when the view is created in code, nothing is bound, and the child
        // views keep the inflated layout's defaults.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, StyleableAttributes.SectionHeaderView, 0, 0)
            val title = typedArray.getString(StyleableAttributes.SectionHeaderView_title)
            val subtitle = typedArray.getString(StyleableAttributes.SectionHeaderView_subtitle)
            val seeAllText = typedArray.getString(StyleableAttributes.SectionHeaderView_seeAllText)
            // The see-all text is hidden unless the attribute says otherwise.
            val isSeeAllVisible = typedArray.getBoolean(StyleableAttributes.SectionHeaderView_isSeeAllVisible, false)
            bind(
                title = title ?: "",
                seeAllText = seeAllText ?: "",
                isSeeAllVisible = isSeeAllVisible,
                listener = null,
                subtitle = subtitle
            )
            // The typed array is recycled only after all attributes are read and bound.
            typedArray.recycle()
        }
    }

    interface SeeAllListener {
        fun onSeeAllClick()
    }


    /**
     * An empty title hides the whole view and skips the see-all text. The see-all visibility is
     * still applied in every case. Returns this so that calls can be chained.
     */
    fun bind(
        title: String,
        seeAllText: String,
        isSeeAllVisible: Boolean,
        listener: SeeAllListener?,
        subtitle: String?
    ): SectionHeaderView {
        // A null listener leaves any earlier click handler in place.
        listener?.let { setListener(it) }
        if (title.isNotEmpty()) {
            setTitle(title)
        } else {
            ViewUtils.hide(this)
        }

        if (title.isNotEmpty()) {
            setSeeAllText(seeAllText)
        }

        // A null or empty subtitle is not hidden here, so a subtitle set earlier stays visible.
        if (subtitle != null && subtitle.isNotEmpty()) {
            setSubtitle(subtitle)
        }

        setSeeAllVisibility(isSeeAllVisible)
        return this
    }

    fun setListener(listener: SeeAllListener) {
        // Each call replaces the previous click handler on the see-all text.
        findViewById<MyWellnessTextView>(CellViewIds.title_bar_see_all).setOnClickListener { _ ->
            listener.onSeeAllClick()
        }
    }

    fun setSeeAllText(seeAllText: String) {
        findViewById<MyWellnessTextView>(CellViewIds.title_bar_see_all).text = seeAllText
    }

    fun setSeeAllVisibility(isVisible: Boolean) {
        // GONE also removes the see-all text's space from the row.
        findViewById<MyWellnessTextView>(CellViewIds.title_bar_see_all).visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setSubtitle(subtitle: String) {
        ViewUtils.show(findViewById<MyWellnessTextView>(CellViewIds.title_bar_subtitle))
        findViewById<MyWellnessTextView>(CellViewIds.title_bar_subtitle).text = subtitle
    }

    fun setTitle(title: String) {
        // Visibility of the whole header follows the title, so setting an empty title hides it.
        if (title.isNotEmpty()) {
            ViewUtils.show(this)
        } else {
            ViewUtils.hide(this)
        }
        findViewById<MyWellnessTextView>(CellViewIds.title_bar_title).text = title
    }
}
