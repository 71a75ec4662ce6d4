package ui.mymovement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.solnotor.clubcoops.R

/**
 * A My movement tile in its plainest form: a title and one row per entry, a tapped row handing
 * its entry on. Subclasses load their data in loadData and show it in updateView.
 */
abstract class MyMovementListFragment<T> : MyMovementFragment<T>() {

    /** One row: its text, the entry it stands for (the view's tag) and what a tap does. */
    class Row(val text: String, val tag: Any? = null, val onClick: (() -> Unit)? = null)

    protected var titleView: TextView? = null
        private set
    protected var rowsView: LinearLayout? = null
        private set

    abstract fun title(): String

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.tile_my_movement, container, false)
        titleView = root.findViewById<TextView>(R.id.mymovement_tile_title).also { it.text = title() }
        rowsView = root.findViewById(R.id.mymovement_tile_rows)
        return root
    }

    /** The rows, in place of those shown before. */
    protected fun showRows(rows: List<Row>) {
        val parent = rowsView ?: return
        parent.removeAllViews()
        for (row in rows) {
            val view = TextView(requireContext())
            view.text = row.text
            view.tag = row.tag
            row.onClick?.let { tap -> view.setOnClickListener { tap() } }
            parent.addView(view)
        }
    }
}
