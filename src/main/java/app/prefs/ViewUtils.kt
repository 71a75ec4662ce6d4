/*
 * Static view helpers for Java and Kotlin callers, with extension functions at the end that
 * forward to them. The visibility helpers take a nullable view and do nothing on null. The size
 * helpers turn dp, dimension resources or a percent of the display width into pixels, and the
 * width and height setters write through the view's layout params.
 */
package app.prefs

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment

/**
 * View helpers: visibility, sizes in dp and in percent of the screen width, tints.
 */
object ViewUtils {
    @JvmStatic
    fun show(view: View?) {
        view?.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View?) {
        // GONE also frees the view's space in the layout, whereas invisible keeps it.
        view?.visibility = View.GONE
    }

    @JvmStatic
    fun visible(view: View?) = show(view)

    @JvmStatic
    fun gone(view: View?) = hide(view)

    @JvmStatic
    fun invisible(view: View?) {
        view?.visibility = View.INVISIBLE
    }

    /** VISIBLE when visible, else GONE. */
    @JvmStatic
    fun setVisible(view: View?, visible: Boolean) {
        view?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * applyDimension scales by density and toInt truncates, so 1 dp at density 2.625 gives 2,
     * while Context.dpToPx adds 0.5 first and gives 3.
     */
    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()

    @JvmStatic
    fun dpToPx(view: View, dp: Int): Int = dpToPx(view.context, dp)

    @JvmStatic
    fun dp(view: View, dp: Int): Int = dpToPx(view.context, dp)

    @JvmStatic
    fun dp(context: Context, dp: Int): Int = dpToPx(context, dp)

    @JvmStatic
    fun getDimensionPixelSize(context: Context, @DimenRes id: Int): Int = context.resources.getDimensionPixelSize(id)

    @JvmStatic
    fun getDimensionPixelSize(view: View, @DimenRes id: Int): Int = getDimensionPixelSize(view.context, id)

    @JvmStatic
    fun getDimensionPixelSize(fragment: Fragment, @DimenRes id: Int): Int = getDimensionPixelSize(fragment.requireContext(), id)

    @JvmStatic
    fun getDimensionPx(context: Context, @DimenRes id: Int): Int = getDimensionPixelSize(context, id)

    @JvmStatic
    fun getDimensionPx(view: View, @DimenRes id: Int): Int = getDimensionPixelSize(view.context, id)

    @JvmStatic
    fun getDimensionPx(fragment: Fragment, @DimenRes id: Int): Int = getDimensionPixelSize(fragment.requireContext(), id)

    /** The given percent of the screen width, in pixels. */
    @JvmStatic
    fun percentWidth(view: View, percent: Int): Int =
        view.resources.displayMetrics.widthPixels * percent / 100

    /** Width as a percent of the screen width; 0 or less gives back the wrapped width. */
    @JvmStatic
    fun setWidthPercent(view: View?, percent: Int) {
        view ?: return
        // A view with no params yet gets WRAP_CONTENT ones, so its width can be set even before it
        // has a parent.
        val params = view.layoutParams ?: ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Multiplying before dividing keeps integer precision: a 1080 px display at 33 percent
        // gives 35640 / 100 = 356, while 33 / 100 first would give 0. Percents above 100 are not
        // clamped.
        params.width = if (percent > 0) percentWidth(view, percent) else ViewGroup.LayoutParams.WRAP_CONTENT
        // Assigning the params back makes the view request a new layout, which changing the field
        // alone does not.
        view.layoutParams = params
    }

    @JvmStatic
    fun setFixedWidth(view: View, width: Int) {
        // A view without layout params is left unchanged.
        view.layoutParams?.let {
            it.width = width
            view.layoutParams = it
        }
    }

    @JvmStatic
    fun setFixedHeight(view: View, height: Int) {
        view.layoutParams?.let {
            it.height = height
            view.layoutParams = it
        }
    }

    /** Mode 1 lays the children side by side, mode 2 one under the other. */
    @JvmStatic
    fun setLayoutMode(layout: LinearLayout?, mode: Int) {
        // Any mode other than 1, such as 0 or 3, gives vertical.
        layout?.orientation = if (mode == 1) LinearLayout.HORIZONTAL else LinearLayout.VERTICAL
    }

    /**
     * mutate gives this drawable its own state, so the tint does not spread to other drawables
     * from the same resource, and wrap lets DrawableCompat tint it on older platforms.
     */
    @JvmStatic
    fun tintDrawable(drawable: Drawable, @ColorInt color: Int): Drawable =
        DrawableCompat.wrap(drawable.mutate()).also { DrawableCompat.setTint(it, color) }

    @JvmStatic
    fun tintMenuItem(menuItem: MenuItem, @ColorInt color: Int) {
        // An item without an icon is skipped, and the tinted drawable is set back as its icon.
        menuItem.icon?.let { menuItem.icon = tintDrawable(it, color) }
    }
}

fun View.show() = ViewUtils.show(this)

fun View.hide() = ViewUtils.hide(this)

fun View.setVisible(visible: Boolean) = ViewUtils.setVisible(this, visible)

/**
 * Kotlin extensions compile to static methods that take the receiver, so without this rename
 * hide(View?) and View.hide() would clash on the JVM.
 */
@JvmName("hideView")
fun hide(view: View?) = ViewUtils.hide(view)

fun View.setWidthPercent(percent: Int) = ViewUtils.setWidthPercent(this, percent)

fun View.setWidth(width: Int) = ViewUtils.setFixedWidth(this, width)

fun View.setHeight(height: Int) = ViewUtils.setFixedHeight(this, height)
