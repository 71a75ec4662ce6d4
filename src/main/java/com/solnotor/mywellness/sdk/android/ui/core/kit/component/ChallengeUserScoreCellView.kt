/*
 * Shows one user's ranked score on top of CellView. The nickname, score value and score name
 * travel as the CellItem's title, subtitle and info, and the rank travels as its value. setData
 * builds that item, and bindChallengeItem runs the base binding, then fills the rank and score
 * name and, for an active item, tints the rank and accent backgrounds. Width handling is
 * overridden to resize the whole cell container instead of the image.
 */
package com.solnotor.mywellness.sdk.android.ui.core.kit.component

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import app.prefs.ViewUtils
import ui.cell2.CellItem
import app.ui.extensions.CellViewIds
import app.ui.extensions.ColorResources
import app.ui.extensions.LayoutResources
import app.ui.extensions.StyleableAttributes

class ChallengeUserScoreCellView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : CellView(context, attrs, defStyleAttr) {

    companion object {}

    override var item: CellItem? = null
    override var type: Cell.Type = Cell.Type.CHALLENGE_USER_SCORE_CELL

    init {
        LayoutInflater.from(context).inflate(LayoutResources.view_challenge_user_score_cell, this, true)

        attrs?.let {
            val a = context.obtainStyledAttributes(attrs, StyleableAttributes.ChallengeUserScoreCellView, 0, 0)
            val id = a.getString(StyleableAttributes.ChallengeUserScoreCellView_id)
            val image = a.getString(StyleableAttributes.ChallengeUserScoreCellView_imageUrl)
            // A missing rank stays -1 and is later shown by setRank as the text "-1".
            val rank = a.getInt(StyleableAttributes.ChallengeUserScoreCellView_rank, -1)
            val nickname = a.getString(StyleableAttributes.ChallengeUserScoreCellView_nickname)
            val scoreValue = a.getString(StyleableAttributes.ChallengeUserScoreCellView_score)
            val scoreName = a.getString(StyleableAttributes.ChallengeUserScoreCellView_scoreName)
            val widthPercent = a.getInt(StyleableAttributes.ChallengeUserScoreCellView_widthPercent, -1)

            // Falls back to the score_default_color resource when the attribute is absent.
            val color = a.getColor(StyleableAttributes.ChallengeUserScoreCellView_color, ContextCompat.getColor(context, ColorResources.score_default_color))

            // Only widths in 10..100 are kept; anything else becomes -1, which bindItem skips.
            setData(id ?: "defaultId", image ?: "", rank, nickname ?: "", scoreValue ?: "", scoreName ?: "", null, if (widthPercent in 10..100) widthPercent else -1)
            setColor(color)

            a.recycle()
        }
    }

    fun setData(id: String, imageUrl: String, rank: Int, nickname: String, scoreValue: String?, scoreName: String?, listener: Cell.ClickListener?, widthPercent: Int?): ChallengeUserScoreCellView {
        return this.bindChallengeItem(CellItem(id = id, imageUrl = imageUrl, title = nickname, subtitle = scoreValue, listener = listener, info = scoreName, widthPercent = widthPercent, value = rank))
    }

    fun bindChallengeItem(item: CellItem): ChallengeUserScoreCellView {
        super.bindItem(item)
        // value holds the rank; when it is null, the rank text keeps whatever it already showed.
        item.value?.let { v ->
            setRank(v)
        }
        item.info?.takeIf { it.isNotEmpty() }?.let { i ->
            setScoreName(i)
        }
        // Comparing with true treats a null flag as inactive, and an inactive item leaves any
        // earlier tint untouched.
        if (item.active == true) {
            setAccentColor(item.accentColor)
        }

        return this
    }

    fun setAccentColor(color: Int) {
        // SRC_IN replaces the drawable's colours with the given colour while keeping its alpha
        // shape, so the rank badge and accent background both take the accent colour.
        findViewById<View>(CellViewIds.cell_rank).background.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        findViewById<View>(CellViewIds.cell_accent_background).background.setColorFilter(color, PorterDuff.Mode.SRC_IN)
    }

    fun setColor(color: Int) {
        // Tints only the score-name background; the text colour is not changed here.
        findViewById<View>(CellViewIds.cell_score_name).background.setColorFilter(color, PorterDuff.Mode.SRC_IN)
    }

    fun setRank(rank: Int) {
        findViewById<MyWellnessTextView>(CellViewIds.cell_rank).text = rank.toString()
    }

    fun setScoreName(scoreName: CharSequence) {
        findViewById<MyWellnessTextView>(CellViewIds.cell_score_name).text = scoreName
    }

    /**
     * Unlike the base version, this resizes cell_container and clamps the value to 0..100: 150
     * becomes 100, -3 becomes 0, and 60 stays 60.
     */
    override fun setWidthPercent(widthPercent: Int) {
        if (widthPercent > 100) {
            ViewUtils.setWidthPercent(findViewById<RelativeLayout>(CellViewIds.cell_container), 100)

        } else if (widthPercent < 0) {
            ViewUtils.setWidthPercent(findViewById<RelativeLayout>(CellViewIds.cell_container), 0)

        } else {
            ViewUtils.setWidthPercent(findViewById<RelativeLayout>(CellViewIds.cell_container), widthPercent)
        }
    }

}
