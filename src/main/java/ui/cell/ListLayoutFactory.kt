/*
 * Maps a Gravity constant to a RecyclerView snap helper. Centre values give a LinearSnapHelper,
 * and edge values give a GravitySnapHelper for that edge, with LEFT and RIGHT turned into START
 * and END. Values are compared exactly, so combined flags or any other value throw
 * IllegalArgumentException.
 */
package ui.cell

import android.annotation.SuppressLint
import android.view.Gravity
import androidx.recyclerview.widget.LinearSnapHelper
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import androidx.recyclerview.widget.SnapHelper

class ListLayoutFactory {
    companion object {
        @SuppressLint("RtlHardcoded")
        fun createLayoutManager(gravity: Int): SnapHelper {
            return when (gravity) {
                Gravity.CENTER, Gravity.CENTER_VERTICAL -> LinearSnapHelper()
                Gravity.LEFT, Gravity.START -> GravitySnapHelper(Gravity.START)
                Gravity.RIGHT, Gravity.END -> GravitySnapHelper(Gravity.END)
                Gravity.TOP -> GravitySnapHelper(Gravity.TOP)
                Gravity.BOTTOM -> GravitySnapHelper(Gravity.BOTTOM)
                else -> throw IllegalArgumentException("Invalid gravity value. Use CENTER | START | END | BOTTOM | TOP | LEFT | RIGHT constants")
            }
        }
    }
}
