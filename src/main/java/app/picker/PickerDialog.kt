/*
 * Shows a bottom sheet with a title, a row of picker sections, and cancel and done buttons. The
 * sections list must be non-null by the time onCreate runs. onCreate lays the sections out, with
 * or without horizontal scrolling, and passes the listener along with them. Pressing done collects
 * one string per section and hands the list to the listener's onPickerConfirmed.
 */
package app.picker

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import com.solnotor.mywellness.sdk.android.ui.core.bottompicker.PickerSection

open class PickerDialog(
    context: Context,
    val sections: ArrayList<PickerSection>? = ArrayList(),
    private var listener: PickerListener? = null,
    private val title: String = "",
    private val cancelable: Boolean = true,
    private val autoDismiss: Boolean = true,
    private val horizontalScroll: Boolean = false
) : BottomSheetDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.clear_dialog_layout)

        // An empty title hides the title view instead of leaving a blank line.
        if (title.isNotEmpty()) {
            findViewById<MyWellnessTextView>(R.id.clearDialogTitle)!!.text = title
        } else {
            findViewById<MyWellnessTextView>(R.id.clearDialogTitle)!!.visibility = View.GONE
        }

        findViewById<LinearLayout>(R.id.clearDialogContent)!!.addView(
            if (horizontalScroll) {
                PickerSection.createScrollView(context, sections!!, listener)
            } else {
                PickerSection.createLayout(context, sections!!, listener)
            }
        )

        // When the dialog is not cancelable, back presses and outside taps do not dismiss it, and
        // the cancel button is hidden.
        setCancelable(cancelable)
        findViewById<MyWellnessTextView>(R.id.clearDialogCancel)!!.apply {
            visibility = if (cancelable) {
                View.VISIBLE
            } else {
                View.GONE
            }
            if (cancelable) {
                setOnClickListener { dismiss() }
            }
        }
        findViewById<MyWellnessTextView>(R.id.clearDialogDone)!!.setOnClickListener { confirmSelection(it) }
    }

    private fun confirmSelection(view: View) {
        val result = ArrayList<String>()
        // Each result index matches its section index, separator sections included, and a section
        // without a picker yields the text "null". The picker's value is used as an index into its
        // displayed labels, so the label itself is returned.
        for ((i, section) in sections!!.withIndex()) {
            val picker = section.picker
            if (picker != null) {
                val value = picker.displayedValues[picker.value]
                result.add(i, value)
            } else {
                result.add(i, "null")
            }
        }
        listener?.onPickerConfirmed(result)
        if (autoDismiss) {
            dismiss()
        }
    }

    fun setPickerListener(listener: PickerListener?) {
        this.listener = listener
    }

    /**
     * Changes the shown title and returns this for chaining; if the title view is not found, the
     * text is dropped.
     */
    fun setTitle(title: String): PickerDialog {
        findViewById<TextView>(R.id.clearDialogTitle)?.text = title
        return this
    }
}
