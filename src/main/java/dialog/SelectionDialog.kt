/*
 * Shows a list of strings or parcelables as an AlertDialog and reports rows, choices and
 * cancellation to its host. A factory stores the items, the row layout and the cancelable flag in
 * the fragment arguments, and onCreateDialog reads them back, so the list survives re-creation.
 * Each row the adapter binds is passed to Listener.onItemSelected to be labelled. A tap goes
 * through onChosen to whichever of Listener and DialogListener the host implements. Cancelling
 * reaches both interfaces through onCancel.
 */
package dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * A list of choices (strings, or parcelable items such as enum constants) shown in a dialog, one row
 * per item inflated from the given layout. The host is the parent fragment, else the activity: it
 * writes each row's label (Listener.onItemSelected, the row's "selection_value" text view) and gets
 * the chosen item under the dialog's tag.
 */
class SelectionDialog : DialogFragment() {

    /**
     * onItemSelected labels a row of the list; onDialogString/onDialogItem hand on the item chosen and
     * onDialogDismissed a dialog closed without a choice.
     */
    interface Listener {
        fun onItemSelected(tagId: String?, view: View?, item: String?)
        fun onItemSelected(tagId: String?, view: View?, item: Parcelable?)
        /**
         * The three result callbacks default to doing nothing, so a host needs only the two
         * onItemSelected overloads.
         */
        fun onDialogString(tag: String?, args: Bundle?, string: String?) = Unit
        fun onDialogItem(tag: String?, bundle: Bundle?, item: Parcelable?) = Unit
        fun onDialogDismissed(tag: String?, bundle: Bundle?) = Unit
    }

    /**
     * An alternative host interface with no defaults; a host that implements both interfaces gets
     * each choice and each cancellation twice.
     */
    interface DialogListener {
        fun onStringDialogResult(tagId: String?, tag: Bundle?, item: String?)
        fun onParcelableDialogResult(tagId: String?, tag: Bundle?, item: Parcelable?)
        fun onDialogDismissed(tagId: String?, tag: Bundle?)
    }

    /**
     * Re-read on every access, so callbacks reach the current parent fragment or activity after
     * re-creation; a host that implements neither interface is told nothing.
     */
    private val listenerHost: Any? get() = parentFragment ?: activity

    /**
     * Strings take precedence over parcelables; with neither key set, the list is empty.
     */
    private val items: List<Any>
        get() = requireArguments().getStringArrayList(ARG_STRINGS)
            ?: requireArguments().getParcelableArrayList<Parcelable>(ARG_ITEMS)
            ?: emptyList()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A missing flag means cancelable; requireArguments throws if no factory set the
        // arguments.
        isCancelable = requireArguments().getBoolean(ARG_CANCELABLE, true)
        val layoutRes = requireArguments().getInt(ARG_LAYOUT)
        // Read once, so the adapter and the click handler index the same list.
        val rows = items
        val adapter = object : ArrayAdapter<Any>(requireContext(), layoutRes, rows) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val row = convertView ?: layoutInflater.inflate(layoutRes, parent, false)
                val item = rows[position]
                labelView(row)?.text = item.toString()
                (listenerHost as? Listener)?.let {
                    // Runs each time a row is bound, including rows reused while scrolling, not
                    // once per item; non-string items are taken to be Parcelable, as
                    // newImageInstance stores them.
                    if (item is String) it.onItemSelected(tag, row, item) else it.onItemSelected(tag, row, item as Parcelable)
                }
                return row
            }
        }
        return AlertDialog.Builder(requireContext())
            .setAdapter(adapter) { _, which -> onChosen(rows[which]) }
            .create()
    }

    /**
     * Returns the selection_value child, else the row itself when it is a TextView, as in a
     * single-TextView layout, else null, in which case no label is set.
     */
    private fun labelView(row: View): TextView? =
        row.findViewById(SELECTION_VALUE_ID) ?: row as? TextView

    /**
     * item is whatever rows held at the tapped index; tag is the fragment's tag, and arguments is
     * the factory's bundle, handed back as it is.
     */
    private fun onChosen(item: Any) {
        if (item is String) {
            (listenerHost as? Listener)?.onDialogString(tag, arguments, item)
            (listenerHost as? DialogListener)?.onStringDialogResult(tag, arguments, item)
        } else {
            (listenerHost as? Listener)?.onDialogItem(tag, arguments, item as Parcelable)
            (listenerHost as? DialogListener)?.onParcelableDialogResult(tag, arguments, item as Parcelable)
        }
    }

    /**
     * Reached on a back press or an outside touch when the dialog is cancelable; picking a row
     * dismisses the dialog rather than cancelling it, so a choice never arrives here.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        (listenerHost as? Listener)?.onDialogDismissed(tag, arguments)
        (listenerHost as? DialogListener)?.onDialogDismissed(tag, arguments)
    }

    companion object {
        private const val ARG_CANCELABLE = "cancelable"
        private const val ARG_LAYOUT = "layout"
        private const val ARG_STRINGS = "strings"
        private const val ARG_ITEMS = "items"
        /**
         * The id of the label view looked up in each row, taken from resources.R.
         */
        private val SELECTION_VALUE_ID = resources.R.id.selection_value

        /**
         * Stores the strings under their own key; layoutRes is inflated for every row, so it must
         * name a real layout.
         */
        fun newInstance(cancelable: Boolean, items: ArrayList<String>, layoutRes: Int) = SelectionDialog().apply {
            arguments = Bundle().apply {
                putBoolean(ARG_CANCELABLE, cancelable)
                putInt(ARG_LAYOUT, layoutRes)
                putStringArrayList(ARG_STRINGS, items)
            }
        }

        /**
         * Same as newInstance but for parcelables such as enum constants; each row is labelled
         * with the item's toString.
         */
        fun <T : Parcelable> newImageInstance(cancelable: Boolean, items: ArrayList<T>, layoutRes: Int) = SelectionDialog().apply {
            arguments = Bundle().apply {
                putBoolean(ARG_CANCELABLE, cancelable)
                putInt(ARG_LAYOUT, layoutRes)
                putParcelableArrayList(ARG_ITEMS, items)
            }
        }
    }
}
