package app.util

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.q_2
import androidx.recyclerview.widget.v_2
import kotlin.math.abs

/**
 * Picks a child to align by its center or its start, and on a fling moves spanCount positions from
 * it.
 */
class CenterSnapHelper(private var spanCount: Int) : v_2() {

    // Handles horizontal scrolling.
    private var horizontalHelper: q_2? = null
    private var verticalHelper: q_2? = null
    /**
     * Never assigned in this class, so only the start-alignment branches run.
     */
    private var useCenter = false

    private fun calculateDistanceToCenter(
        layoutManager: RecyclerView.o_2,
        targetView: View,
        helper: q_2
    ): Int {
        val childCenter = helper.g(targetView) + helper.e(targetView) / 2
        // Same container midpoint as in findCenterView, so both measure against one reference.
        val containerCenter = if (layoutManager.e0()) {
            helper.m() + helper.n() / 2
        } else {
            helper.h() / 2
        }
        // Signed: child center 300 against midpoint 200 gives 100; a child before the midpoint
        // gives a negative value.
        return childCenter - containerCenter
    }

    private fun calculateDistanceToStart(
        targetView: View,
        helper: q_2
    ): Int = helper.g(targetView) - helper.m()

    private fun findCenterView(
        layoutManager: RecyclerView.o_2,
        helper: q_2
    ): View? {
        val childCount = layoutManager.b0()
        // No attached children means nothing to align to.
        if (childCount == 0) {
            return null
        }

        var closestChild: View? = null
        val center = if (layoutManager.e0()) {
            helper.m() + helper.n() / 2
        } else {
            helper.h() / 2
        }
        // Starting at Int.MAX_VALUE makes the first child the candidate; strict < keeps the
        // earlier child on ties.
        var absClosest = Int.MAX_VALUE

        for (i in 0 until childCount) {
            val child = layoutManager.a0(i)
            val childCenter = (helper.g(child) + helper.e(child) / 2)
            val absDistance = abs(childCenter - center)

            /** if child center is closer than previous closest, set it as closest  */
            if (absDistance < absClosest) {
                absClosest = absDistance
                closestChild = child
            }
        }
        return closestChild
    }

    private fun findStartView(
        layoutManager: RecyclerView.o_2,
        helper: q_2
    ): View? {
        if (layoutManager is LinearLayoutManager) {
            val firstChildPosition = layoutManager.q2()
            val lastChildFullyVisible =
                layoutManager.r2() == layoutManager.getItemCount() - 1

            // No first position, or r2() already at the last adapter position, yields no target.
            if (firstChildPosition == RecyclerView.NO_POSITION || lastChildFullyVisible) {
                return null
            }
            val firstChildView = layoutManager.U(firstChildPosition)
            // Kept only when d() is positive and at least half of e(): with e() 100, a d() of 60
            // keeps it and 40 moves on to the next position.
            return if (helper.d(firstChildView) >= helper.e(firstChildView) / 2 &&
                helper.d(firstChildView) > 0
            ) {
                firstChildView
            } else {
                if (layoutManager.r2() == layoutManager.getItemCount() - 1) {
                    // We're at the end of the list, return null as there is no next view
                    return null
                }
                layoutManager.U(firstChildPosition + 1)
            }
        }
        return h(layoutManager)
    }

    private fun getHorizontalHelper(
        layoutManager: RecyclerView.o_2
    ) = horizontalHelper ?: q_2.a(layoutManager).also { horizontalHelper = it }

    private fun getVerticalHelper(
        layoutManager: RecyclerView.o_2
    ) = verticalHelper ?: q_2.c(layoutManager).also { verticalHelper = it }

    override fun c(
        layoutManager: RecyclerView.o_2,
        targetView: View
    ): IntArray {
        // Index 0 is set only when A() holds and index 1 only when B() holds; otherwise each stays
        // 0.
        val out = IntArray(2)
        if (layoutManager.A()) {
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

        if (layoutManager.B()) {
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
     * B() is tested before A(), so when both hold the vertical helper is used.
     */
    override fun h(layoutManager: RecyclerView.o_2): View? =
        if (layoutManager.B()) {
            if (useCenter) {
                findCenterView(layoutManager, getVerticalHelper(layoutManager))
            } else {
                findStartView(layoutManager, getVerticalHelper(layoutManager))
            }
        } else if (layoutManager.A()) {
            if (useCenter) {
                findCenterView(layoutManager, getHorizontalHelper(layoutManager))
            } else {
                findStartView(layoutManager, getHorizontalHelper(layoutManager))
            }
        } else {
            null
        }

    override fun i(
        layoutManager: RecyclerView.o_2,
        velocityX: Int,
        velocityY: Int
    ): Int {
        val itemCount = layoutManager.getItemCount()
        // An empty adapter has no position to target.
        if (itemCount == 0) {
            return RecyclerView.NO_POSITION
        }

        val targetSnapView =
            if (layoutManager.B()) {
                if (useCenter) {
                    findCenterView(layoutManager, getVerticalHelper(layoutManager))
                } else {
                    findStartView(layoutManager, getVerticalHelper(layoutManager))
                }
            } else if (layoutManager.A()) {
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

        val currentPosition = layoutManager.u0(targetSnapView)
        if (currentPosition == RecyclerView.NO_POSITION) {
            return RecyclerView.NO_POSITION
        }

        // A layout manager without this interface skips the reversed-direction check below.
        val vectorProvider = layoutManager as? RecyclerView.x_2.b_2

        // A zero velocity counts as not forward, which keeps the current position.
        val forwardDirection = if (layoutManager.A()) {
            velocityX > 0
        } else {
            velocityY > 0
        }
        val vectorForEnd = vectorProvider?.c(itemCount - 1)
        // A negative component for the last item flips the step: from 10 with spanCount 3, a
        // forward fling gives 7 instead of 13.
        if (vectorForEnd != null && (vectorForEnd.x < 0 || vectorForEnd.y < 0)) {
            return if (forwardDirection) currentPosition - spanCount else currentPosition
        }
        return if (forwardDirection) currentPosition + spanCount else currentPosition
    }
}
