package views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Two boxes side by side under a chart, each a title, a value and its unit: the average on the
 * left, the maximum on the right. A value not set yet shows "-".
 */
class InfoBoxView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val left = Box()
    private val right = Box()

    init {
        orientation = HORIZONTAL
    }

    fun setBoxInfoLeft(data: InfoBoxData) = left.setInfo(data)

    fun setBoxInfoRight(data: InfoBoxData) = right.setInfo(data)

    fun setAverage(value: Int) {
        left.value.text = value.toString()
    }

    fun setMax(value: Int) {
        right.value.text = value.toString()
    }

    private inner class Box {
        val title = TextView(context)
        val value = TextView(context).apply { text = "-" }
        val unit = TextView(context)

        init {
            val box = LinearLayout(context)
            box.orientation = VERTICAL
            box.gravity = Gravity.CENTER_HORIZONTAL
            box.addView(title)
            box.addView(value)
            box.addView(unit)
            addView(box, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }

        fun setInfo(data: InfoBoxData) {
            title.text = data.title
            unit.text = data.unit
        }
    }
}
