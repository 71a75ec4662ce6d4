/*
 * Snaps a RecyclerView after a scroll or fling so that an item lines up with the padded start
 * edge, or with the center when useCenter is set. SnapHelper calls findSnapView to pick the item
 * and calculateDistanceToFinalSnap to get the pixel offset. On a fling it calls
 * findTargetSnapPosition, which moves spanCount positions from that item. Both orientations go
 * through OrientationHelper objects that are created on first use and kept in fields.
 */
package app.util

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.SnapHelper
import kotlin.math.abs

/**
 * spanCount is how many adapter positions a fling moves the target by.
 */
class CenterSnapHelper(private var spanCount: Int) : SnapHelper() {

    // Handles horizontal scrolling.
    private var horizontalHelper: OrientationHelper? = null
    /**
     * Cached by getVerticalHelper on first use, like horizontalHelper.
     */
    private var verticalHelper: OrientationHelper? = null
    /**
     * Picks center alignment over start alignment in every finder and distance method; it starts
     * false.
     */
    private var useCenter = false

    private fun calculateDistanceToCenter(
        layoutManager: RecyclerView.LayoutManager,
        targetView: View,
        helper: OrientationHelper
    ): Int {
        // Signed gap from the item's center to the container's center. A decorated start of 40 and
        // a measurement of 100 give 90; with a padded start of 0 and a total space of 300 the
        // container center is 150, so the result is -60 and the snap scrolls back 60.
        val childCenter = helper.getDecoratedStart(targetView) + helper.getDecoratedMeasurement(targetView) / 2
        val containerCenter = if (layoutManager.clipToPadding) {
            helper.startAfterPadding + helper.totalSpace / 2
        } else {
            // Without clipToPadding, the center is half the layout's end coordinate, so padding
            // counts as part of the area.
            helper.end / 2
        }
        return childCenter - containerCenter
    }

    /**
     * A positive result scrolls forward: a decorated start of 30 with 10 of padding gives 20.
     */
    private fun calculateDistanceToStart(
        targetView: View,
        helper: OrientationHelper
    ): Int = helper.getDecoratedStart(targetView) - helper.startAfterPadding

    /**
     * Scans every attached child and returns the one whose center lies nearest the container
     * center; the strict comparison keeps the earlier child on ties.
     */
    private fun findCenterView(
        layoutManager: RecyclerView.LayoutManager,
        helper: OrientationHelper
    ): View? {
        val childCount = layoutManager.childCount
        if (childCount == 0) {
            return null
        }

        var closestChild: View? = null
        val center = if (layoutManager.clipToPadding) {
            helper.startAfterPadding + helper.totalSpace / 2
        } else {
            helper.end / 2
        }
        var absClosest = Int.MAX_VALUE

        for (i in 0 until childCount) {
            val child = layoutManager.getChildAt(i)
            val childCenter = (helper.getDecoratedStart(child) + helper.getDecoratedMeasurement(child) / 2)
            val absDistance = abs(childCenter - center)

            /** if child center is closer than previous closest, set it as closest  */
            if (absDistance < absClosest) {
                absClosest = absDistance
                closestChild = child
            }
        }
        return closestChild
    }

    /**
     * Returns the first visible item when enough of it shows, or else the next one, so start
     * snapping moves to whichever item is mostly on screen.
     */
    private fun findStartView(
        layoutManager: RecyclerView.LayoutManager,
        helper: OrientationHelper
    ): View? {
        if (layoutManager is LinearLayoutManager) {
            val firstChildPosition = layoutManager.findFirstVisibleItemPosition()
            val lastChildFullyVisible =
                layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1

            // No first position, or the last adapter position already fully visible, yields no target.
            if (firstChildPosition == RecyclerView.NO_POSITION || lastChildFullyVisible) {
                return null
            }
            val firstChildView = layoutManager.findViewByPosition(firstChildPosition)
            // Kept only when its decorated end is positive and at least half of its measurement: with 100, an end of 60
            // keeps it and 40 moves on to the next position.
            return if (helper.getDecoratedEnd(firstChildView) >= helper.getDecoratedMeasurement(firstChildView) / 2 &&
                helper.getDecoratedEnd(firstChildView) > 0
            ) {
                firstChildView
            } else {
                if (layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1) {
                    // We're at the end of the list, return null as there is no next view
                    return null
                }
                // Null when the next position has no attached view, which makes findSnapView
                // report no target.
                layoutManager.findViewByPosition(firstChildPosition + 1)
            }
        }
        return findSnapView(layoutManager)
    }

    /**
     * The helper is built from the first layout manager passed in and is reused on later calls.
     */
    private fun getHorizontalHelper(
        layoutManager: RecyclerView.LayoutManager
    ) = horizontalHelper ?: OrientationHelper.createHorizontalHelper(layoutManager).also { horizontalHelper = it }

    private fun getVerticalHelper(
        layoutManager: RecyclerView.LayoutManager
    ) = verticalHelper ?: OrientationHelper.createVerticalHelper(layoutManager).also { verticalHelper = it }

    /**
     * SnapHelper scrolls by out[0] horizontally and out[1] vertically to bring targetView into
     * alignment; negative values scroll backward.
     */
    override fun calculateDistanceToFinalSnap(
        layoutManager: RecyclerView.LayoutManager,
        targetView: View
    ): IntArray {
        // Index 0 is set only when it scrolls horizontally and index 1 only when it scrolls vertically; otherwise each stays
        // 0.
        val out = IntArray(2)
        if (layoutManager.canScrollHorizontally()) {
            out[0] = if (useCenter) {
                calculateDistanceToCenter(
                    layoutManager,
                    targetView,
                    getHorizontalHelper(layoutManager)
                )
            } else {
                calculateDistanceToStart(
                    targetView,
                    getHorizontalHelper(layoutManager)
                )
            }
        } else {
            out[0] = 0
        }

        if (layoutManager.canScrollVertically()) {
            out[1] = if (useCenter) {
                calculateDistanceToCenter(
                    layoutManager,
                    targetView,
                    getVerticalHelper(layoutManager)
                )
            } else {
                calculateDistanceToStart(
                    targetView,
                    getVerticalHelper(layoutManager)
                )
            }
        } else {
            out[1] = 0
        }

        return out
    }

    /**
     * Vertical scrolling is tested before horizontal, so when both hold the vertical helper is used.
     */
    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? =
        if (layoutManager.canScrollVertically()) {
            if (useCenter) {
                findCenterView(layoutManager, getVerticalHelper(layoutManager))
            } else {
                findStartView(layoutManager, getVerticalHelper(layoutManager))
            }
        } else if (layoutManager.canScrollHorizontally()) {
            if (useCenter) {
                findCenterView(layoutManager, getHorizontalHelper(layoutManager))
            } else {
                findStartView(layoutManager, getHorizontalHelper(layoutManager))
            }
        } else {
            null
        }

    /**
     * Only the sign of the fling counts, not its size: the result is the snap item's position
     * moved by spanCount or left as it is.
     */
    override fun findTargetSnapPosition(
        layoutManager: RecyclerView.LayoutManager,
        velocityX: Int,
        velocityY: Int
    ): Int {
        val itemCount = layoutManager.itemCount
        if (itemCount == 0) {
            return RecyclerView.NO_POSITION
        }

        val targetSnapView =
            if (layoutManager.canScrollVertically()) {
                if (useCenter) {
                    findCenterView(layoutManager, getVerticalHelper(layoutManager))
                } else {
                    findStartView(layoutManager, getVerticalHelper(layoutManager))
                }
            } else if (layoutManager.canScrollHorizontally()) {
                if (useCenter) {
                    findCenterView(layoutManager, getHorizontalHelper(layoutManager))
                } else {
                    findStartView(layoutManager, getHorizontalHelper(layoutManager))
                }
            } else {
                null
            }

        if (targetSnapView == null) {
            return RecyclerView.NO_POSITION
        }

        val currentPosition = layoutManager.getPosition(targetSnapView)
        if (currentPosition == RecyclerView.NO_POSITION) {
            return RecyclerView.NO_POSITION
        }

        // Null when the layout manager provides no scroll vectors, in which case the reversed
        // check is skipped.
        val vectorProvider = layoutManager as? RecyclerView.SmoothScroller.ScrollVectorProvider

        // A zero velocity counts as backward, so the current position is kept.
        val forwardDirection = if (layoutManager.canScrollHorizontally()) {
            velocityX > 0
        } else {
            velocityY > 0
        }
        // A negative component means reaching the last item needs scrolling toward the start, as
        // in a reversed layout, so a forward fling steps back instead. With position 6 and
        // spanCount 3, a forward fling gives 9 normally and 3 when reversed.
        val vectorForEnd = vectorProvider?.computeScrollVectorForPosition(itemCount - 1)
        if (vectorForEnd != null && (vectorForEnd.x < 0 || vectorForEnd.y < 0)) {
            return if (forwardDirection) currentPosition - spanCount else currentPosition
        }
        return if (forwardDirection) currentPosition + spanCount else currentPosition
    }
}
