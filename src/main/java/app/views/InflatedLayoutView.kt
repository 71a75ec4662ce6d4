package app.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View

/**
 * Inflates a layout and keeps a reference to the inflated view.
 *
 * @property layoutResId layout to inflate
 */
abstract class InflatedLayoutView(
    private val layoutResId: Int
) {

    /**
     * Reading this before inflate() throws UninitializedPropertyAccessException.
     */
    lateinit var view: View

    /**
     * Inflate layout
     */
    fun inflate(context: Context): View {
        // No parent is passed, so the root's layout parameters are not applied.
        val view = LayoutInflater.from(context).inflate(layoutResId, null)!!
        // Set before the callback so subclasses can also use this.view.
        this.view = view

        onViewInflated(view)
        return view
    }

    /**
     * Called when view has been inflated
     */
    abstract fun onViewInflated(view: View?)

    abstract fun bindValue(value: Float?)
}
