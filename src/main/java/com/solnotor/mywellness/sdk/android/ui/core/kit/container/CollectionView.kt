/*
 * Provides the shared base for collection sections laid out vertically: a section header on top,
 * the subclass's content below it, and a shimmer placeholder shown while loading. Subclasses store
 * their configuration through saveValues, build children with initLayout and initShimmerLayout,
 * then refresh the header with updateHeader, which uses shouldShowSeeAll to decide whether the
 * see-all link appears. The lateinit headerView must be created by initLayout before updateHeader
 * or setupInfinityEffect runs, and shimmerContainer by initShimmerLayout before setLoading, or
 * Kotlin throws UninitializedPropertyAccessException. setLoading switches between the placeholder
 * and the other children.
 */
package com.solnotor.mywellness.sdk.android.ui.core.kit.container

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import app.prefs.ViewUtils
import resources.DimensionResources
import com.solnotor.mywellness.sdk.android.core.widget.ShimmerView
import com.solnotor.mywellness.sdk.android.ui.core.kit.component.Cell
import com.solnotor.mywellness.sdk.android.ui.core.kit.component.PictureInfoCardView
import com.solnotor.mywellness.sdk.android.ui.core.kit.section.SectionHeaderView
import ui.cell2.CellItem

abstract class CollectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), Collection {
    protected var mCollection: List<CellItem> = ArrayList()
    protected var mCellType: Cell.Type = Cell.Type.PICTURE_INFO_CARD
    protected var mOrientation: Collection.Orientation = Collection.Orientation.HORIZONTAL
    protected var mSeeAllText: String = ""
    protected var mSeeAllListener: SectionHeaderView.SeeAllListener? = null
    protected var mSpacing: Int = 0
    protected var mInfinityMargin: Int = 0
    /**
     * Null means no limit was given, so the see-all link can then appear only when forced.
     */
    protected var mVisibleElements: Int? = null
    /**
     * When true, the see-all link shows no matter how many items the collection has.
     */
    protected var mForceSeeAllVisibility: Boolean = false

    protected var mTitle: String = ""
    protected var mSubtitle: String = ""

    open lateinit var headerView: SectionHeaderView
    open lateinit var shimmerContainer: LinearLayout

    /**
     * Returns a height in pixels, as a Float, read from dimension resources for the cell type.
     * aspectRatio matters only for PICTURE_INFO_CARD, where a nested when picks one of four
     * heights. Because this when is used as an expression, it must cover every Cell.Type case, so
     * a new type needs its own branch here.
     */
    private fun cellDimension(cellType: Cell.Type, aspectRatio: PictureInfoCardView.AspectRatio) = when(cellType) {
        Cell.Type.CHALLENGE_USER_SCORE_CELL -> {
            resources.getDimension(DimensionResources.challenge_user_score_cell_height)
        }
        Cell.Type.EMBEDDED_INFO_ROW -> {
            resources.getDimension(DimensionResources.embedded_info_row_height)
        }
        Cell.Type.AGENDA_CARD -> {
            resources.getDimension(DimensionResources.agenda_card_height)
        }
        Cell.Type.PICTURE_INFO_CARD -> when(aspectRatio) {
            PictureInfoCardView.AspectRatio.SQUARE -> {
                resources.getDimension(DimensionResources.picture_info_card_square_height)
            }
            PictureInfoCardView.AspectRatio.FULL -> {
                resources.getDimension(DimensionResources.picture_info_card_full_height)
            }
            PictureInfoCardView.AspectRatio.PORTRAIT -> {
                resources.getDimension(DimensionResources.picture_info_card_portrait_height)
            }
            PictureInfoCardView.AspectRatio.LANDSCAPE -> {
                resources.getDimension(DimensionResources.picture_info_card_landscape_height)
            }
        }
        Cell.Type.SQUARE_PICTURE_INFO_CELL -> {
            resources.getDimension(DimensionResources.square_picture_info_cell_height)
        }
    }

    /**
     * Each argument defaults to the current field, so callers pass only what changes. The nullable
     * parameters (seeAllText, title, subtitle, listener, visibleElements) fall back to the stored
     * value when given null, so null cannot clear them. For example, saveValues(title = null,
     * spacing = 8) keeps mTitle and sets mSpacing to 8.
     */
    protected fun saveValues(
        collection: List<CellItem> = this.mCollection,
        cellType: Cell.Type = this.mCellType,
        seeAllText: String? = this.mSeeAllText,
        title: String? = this.mTitle,
        subtitle: String? = this.mSubtitle,
        listener: SectionHeaderView.SeeAllListener? = this.mSeeAllListener,
        spacing: Int = this.mSpacing,
        infinityMargin: Int = this.mInfinityMargin,
        orientation: Collection.Orientation = this.mOrientation,
        visibleElements: Int? = this.mVisibleElements,
        forceSeeAllVisibility: Boolean = this.mForceSeeAllVisibility
    ) {
        this.mCollection = collection
        this.mCellType = cellType
        this.mSeeAllText = seeAllText ?: this.mSeeAllText
        this.mTitle = title ?: this.mTitle
        this.mSubtitle = subtitle ?: this.mSubtitle
        this.mOrientation = orientation
        this.mSeeAllListener = listener ?: this.mSeeAllListener
        this.mSpacing = spacing
        this.mInfinityMargin = infinityMargin
        this.mVisibleElements = visibleElements ?: this.mVisibleElements
        this.mForceSeeAllVisibility = forceSeeAllVisibility
    }

    /**
     * Example: visibleElements 3 with 5 items gives true, and 3 with 3 items gives false. A null
     * visibleElements gives true only when forceSeeAllVisibility is set.
     */
    protected fun shouldShowSeeAll(visibleElements: Int?, collectionSize: Int, forceSeeAllVisibility: Boolean): Boolean {
        return (visibleElements != null && collectionSize > visibleElements) || forceSeeAllVisibility
    }

    /**
     * Sets a vertical orientation and adds the section header view.
     */
    protected open fun initLayout(collectionOrientation: Collection.Orientation) {
        orientation = VERTICAL

        headerView = SectionHeaderView(context)
        headerView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // When initLayout runs before any other addView call, the header becomes the first child
        // and sits at the top.
        addView(headerView)
    }

    /**
     * Builds a vertical placeholder: an optional title bar shimmer, then one cell-sized shimmer,
     * with infinityEffect as the left and right margins. The LayoutParams here are LinearLayout
     * params, which are MarginLayoutParams, so the safe casts below succeed.
     */
    protected fun initShimmerLayout(infinityEffect: Int, hasTitle: Boolean = false, cellType: Cell.Type? = Cell.Type.PICTURE_INFO_CARD, aspectRatio: PictureInfoCardView.AspectRatio = PictureInfoCardView.AspectRatio.LANDSCAPE, customHeight: Int? = null) {
        shimmerContainer = LinearLayout(context)
        shimmerContainer.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        shimmerContainer.orientation = VERTICAL
        if(hasTitle) {
            val headerTitleShimmer = ShimmerView(context)
            headerTitleShimmer.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, headerTitleShimmer.resources.getDimension(DimensionResources.shimmer_title_height).toInt())
            (headerTitleShimmer.layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(infinityEffect, 0, infinityEffect, headerTitleShimmer.resources.getDimension(DimensionResources.shimmer_title_height).toInt())
            shimmerContainer.addView(headerTitleShimmer)
        }
        val shimmerView = ShimmerView(context)
        // customHeight takes precedence. Without it, cellType must be non-null, or the !! throws a
        // NullPointerException.
        shimmerView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, customHeight ?: this.cellDimension(cellType!!, aspectRatio).toInt())
        (shimmerView.layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(infinityEffect, 0, infinityEffect, 0)
        shimmerContainer.addView(shimmerView)
        // Appended after any existing children, so it sits below the header.
        addView(shimmerContainer)
    }

    protected fun updateHeader(
        title: String?,
        subtitle: String?,
        visibleElements: Int?,
        collectionSize: Int,
        seeAllText: String,
        seeAllListener: SectionHeaderView.SeeAllListener?,
        forceSeeAllVisibility: Boolean
    ) {
        // A null or empty title hides the whole header, and none of the other arguments are
        // applied.
        if (title != null && title.isNotEmpty()) {
            headerView.bind(
                title = title,
                seeAllText = seeAllText,
                isSeeAllVisible = shouldShowSeeAll(visibleElements, collectionSize, forceSeeAllVisibility),
                listener = seeAllListener,
                subtitle = subtitle
            )
        } else {
            ViewUtils.hide(headerView)
        }

    }

    /**
     * Loading hides every child, including the shimmer container, and then shows the container
     * again. Finishing shows every child, including a header that updateHeader had hidden, and
     * then hides the shimmer. The view itself is only made visible when loading starts.
     */
    override fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            ViewUtils.show(this)
            repeat(this.childCount) {
                ViewUtils.hide(this.getChildAt(it))
            }
            ViewUtils.show(shimmerContainer)
        } else {
            repeat(this.childCount) {
                ViewUtils.show(this.getChildAt(it))
            }
            ViewUtils.hide(shimmerContainer)
        }
    }

    override fun setupInfinityEffect(infinityMargin: Int) {
        // The top and bottom padding are reset to 0, and only the header is inset. The shimmer
        // gets its inset from initShimmerLayout's margins.
        headerView.setPadding(infinityMargin, 0, infinityMargin, 0)
    }
}
