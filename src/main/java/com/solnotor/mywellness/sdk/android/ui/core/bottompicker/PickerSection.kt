/*
 * Models one column of a bottom picker as a list of string values, a title, a selected index and a
 * wrap flag, and can travel in a Parcel. createView inflates the column's cell: it shows a
 * NumberPicker when there are several values and plain text when there is exactly one. Picker
 * changes update selectedPosition and report the column index and displayed string to a
 * PickerListener. updateValues swaps the values in place and refreshes the view only if createView
 * has already run and stored rootView. The companion lays out several sections side by side,
 * optionally inside a horizontal scroll view.
 */
package com.solnotor.mywellness.sdk.android.ui.core.bottompicker

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.NumberPicker
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import app.picker.PickerListener
import app.ui.extensions.CellViewIds
import pickerres.DimenResources
import app.ui.extensions.LayoutResources

open class PickerSection(
    val values: ArrayList<String>,
    private var title: String = "",
    selectedPosition: Int = 0,
    private var loop: Boolean = true
) : Parcelable {

    var selectedPosition: Int = selectedPosition
        private set

    private var rootView: View? = null
    var picker: NumberPicker? = null
        private set

    /**
     * A single fixed label, such as a unit, which createView shows as plain text instead of a
     * picker.
     */
    constructor(unit: String, title: String = "") :
        this(values = arrayListOf(unit), title = title, selectedPosition = 0)

    /**
     * Builds the values from an inclusive range; for example, min 5, max 10 and default 7 give
     * "5".."10" with selectedPosition 2, and a default outside the range gives indexOf's -1.
     */
    constructor(minValue: Int, maxValue: Int, title: String = "", defaultValue: Int = minValue, loop: Boolean = true) :
        this(values = createRange(minValue, maxValue), title = title, selectedPosition = createRange(minValue, maxValue).indexOf(defaultValue.toString()), loop = loop)

    /**
     * Clearing displayedValues first lets the range change without the previous array, which may
     * be shorter, still being applied to it.
     */
    private fun NumberPicker.configure(): NumberPicker {
        this.displayedValues = null
        this.minValue = 0
        this.maxValue = values.size - 1
        this.displayedValues = values.toTypedArray()
        this.value = this@PickerSection.selectedPosition
        this.wrapSelectorWheel = loop
        return this
    }

    /**
     * The write order (values, title, position, loop as 1 or 0) must match the read order in
     * CREATOR.createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(values)
        parcel.writeString(title)
        parcel.writeInt(selectedPosition)
        parcel.writeInt(if (loop) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun createView(parent: ViewGroup, listener: PickerListener?, index: Int): View {
        return LayoutInflater.from(parent.context)
            .inflate(LayoutResources.pickerSection, parent, false).apply {

                if (title.isNotEmpty()) {
                    findViewById<MyWellnessTextView>(CellViewIds.titleText).text = title
                    findViewById<MyWellnessTextView>(CellViewIds.titleText).visibility = View.VISIBLE
                } else {
                    findViewById<MyWellnessTextView>(CellViewIds.titleText).visibility = View.GONE
                }

                // With no values, neither branch runs and the layout's default visibilities stay
                // in place.
                if (values.size > 1) {
                    findViewById<MyWellnessTextView>(CellViewIds.valueText).visibility = View.GONE
                    findViewById<NumberPicker>(CellViewIds.numberPicker).visibility = View.VISIBLE

                    findViewById<NumberPicker>(CellViewIds.numberPicker).configure()
                    findViewById<NumberPicker>(CellViewIds.numberPicker).setOnValueChangedListener { _, _, newValue ->
                        selectedPosition = newValue
                        listener?.onValueChanged(
                            index,
                            findViewById<NumberPicker>(CellViewIds.numberPicker).displayedValues[newValue]
                        )
                    }

                    // Only set in the multi-value branch, so it stays null for single-value
                    // sections.
                    picker = findViewById(CellViewIds.numberPicker)
                } else if (values.isNotEmpty()) {

                    findViewById<NumberPicker>(CellViewIds.numberPicker).visibility = View.GONE
                    findViewById<MyWellnessTextView>(CellViewIds.valueText).visibility = View.VISIBLE
                    findViewById<MyWellnessTextView>(CellViewIds.valueText).text = values[0]
                }

                // Kept so that updateValues can refresh this cell later.
                this@PickerSection.rootView = this

            }
    }

    /**
     * A null selectedValue leaves selectedPosition unchanged.
     */
    fun updateValues(
        minValue: Int,
        maxValue: Int,
        title: String = "",
        selectedValue: Int? = null) {

        val range = createRange(minValue, maxValue)
        this.updateValues(range, title, selectedValue)
    }

    fun updateValues(
        newValues: ArrayList<String>,
        title: String,
        selectedValue: Int?) {

        // The list object itself is reused, so any holder of the same values list sees the new
        // contents.
        values.clear()
        values.addAll(newValues)
        if (selectedValue != null) {
            selectedPosition = values.indexOf(selectedValue.toString())
        }

        // The new title is written to the view only; the title field used by createView keeps its
        // old value.
        rootView?.findViewById<MyWellnessTextView>(CellViewIds.titleText)?.text = title
        rootView?.findViewById<NumberPicker>(CellViewIds.numberPicker)?.configure()
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PickerSection> = object : Parcelable.Creator<PickerSection> {

            override fun createFromParcel(parcel: Parcel): PickerSection {
                // The !! calls expect a parcel written by writeToParcel, where values and title
                // are non-null.
                return PickerSection(
                    parcel.createStringArrayList()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<PickerSection?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * The range is inclusive; min greater than max yields an empty list.
         */
        private fun createRange(min: Int, max: Int): ArrayList<String> {
            return ArrayList<String>().apply {
                for (current in min..max) { add(current.toString()) }
            }

        }

        /**
         * Create a [LinearLayout] preconfigured with the provided picker sections.
         */
        fun createLayout(context: Context, values: ArrayList<PickerSection>, listener: PickerListener?): LinearLayout {
            return LinearLayout(context).apply {

                val padding = resources.getDimension(DimenResources.sectionPadding).toInt()

                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)

                orientation = LinearLayout.HORIZONTAL

                setPadding(padding, padding, padding, padding)
                // Each section gets its position as index, which is the index it later reports to
                // the listener.
                values.forEachIndexed { index, section ->
                    addView(section.createView(this, listener, index))
                }
            }
        }

        fun createScrollView(context: Context, values: ArrayList<PickerSection>, listener: PickerListener?): HorizontalScrollView {
            return HorizontalScrollView(context).apply {

                // Half of the inner layout's padding, so for a dimension of 16 the scroll view
                // adds 8 and the layout 16 on each side.
                val padding = resources.getDimension(DimenResources.sectionPadding).toInt() / 2

                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)

                isScrollbarFadingEnabled = false
                // Stretches the inner layout to the viewport's width when the sections are
                // narrower than the screen.
                isFillViewport = true
                setPadding(padding, padding, padding, padding)
                addView(createLayout(context, values, listener))

            }
        }
    }
}
