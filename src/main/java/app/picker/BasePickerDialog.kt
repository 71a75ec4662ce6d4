/*
 * Shows a dialog whose body is a row of picker sections built from `sections`, with an optional
 * title, a cancel button and a confirm button. `onCreate` inflates the layout and then builds the
 * row with the listener held at that moment, so a later `setListener` reaches only confirm.
 * Confirm turns every section into a string and hands the list to the listener before any
 * auto-dismiss. `sections` must be non-null by the time `onCreate` runs.
 */
package app.picker

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import com.solnotor.mywellness.sdk.android.ui.core.bottompicker.PickerSection
import app.ui.extensions.CellViewIds
import app.ui.extensions.LayoutResources

open class BasePickerDialog(
        context: Context,
        val sections: ArrayList<PickerSection>? = ArrayList(),
        private var listener: PickerListener? = null,
        private val title: String = "",
        private val cancelable: Boolean = true,
        private val autoDismiss: Boolean = true,
        private val enableHorizontalScroll: Boolean = false
) : Dialog(context) {

    /**
     * This only sets the text, so a title hidden in `onCreate` for being empty stays hidden. The
     * nullable lookup makes the call do nothing while no title view is found.
     */
    fun setPickerTitle(title: String): BasePickerDialog {
        val titleTV: MyWellnessTextView? = findViewById(CellViewIds.pickerTitle)
        titleTV?.text = title
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutResources.pickerDialog)

        if (title.isNotEmpty()) {
            findViewById<MyWellnessTextView>(CellViewIds.pickerTitle).text = title
        } else {
            findViewById<MyWellnessTextView>(CellViewIds.pickerTitle).visibility = View.GONE
        }

        val picker: ViewGroup = if (enableHorizontalScroll) {
            PickerSection.createScrollView(context, sections!!, listener)
        } else {
            PickerSection.createLayout(context, sections!!, listener)
        }
        findViewById<LinearLayout>(CellViewIds.pickerContainer).addView(picker)
        // The cancel button appears only when the dialog is cancelable, matching the back-press
        // setting made just above.
        setCancelable(cancelable)
        findViewById<MyWellnessTextView>(CellViewIds.cancelButton).apply {
            visibility = if (cancelable) View.VISIBLE else View.GONE
            if (cancelable) {
                setOnClickListener(::onCancelClicked)
            }
        }
        findViewById<MyWellnessTextView>(CellViewIds.confirmButton).setOnClickListener(::onConfirmClicked)
    }

    private fun onCancelClicked(view: View) =
            dismiss()

    /**
     * Each pass adds exactly one entry, so `add(i, ...)` appends and entry i matches section i. A
     * section with no picker gives the text "null". For example, three sections whose middle one
     * has no picker give ["12", "null", "5"].
     */
    private fun onConfirmClicked(view: View) {
        with(ArrayList<String>()) {
            sections!!.forEachIndexed { i, s ->
                s.picker?.apply {
                    add(i, displayedValues[value])
                } ?: add(i, "null")
            }
            listener?.onPickerConfirmed(this)
        }
        if (autoDismiss) {
            dismiss()
        }
    }

    fun setListener(listener: PickerListener?) {
        this.listener = listener
    }
}
