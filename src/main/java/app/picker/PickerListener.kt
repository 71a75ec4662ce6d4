/*
 * Receives each section change by index and confirmed values.
 */
package app.picker

import java.util.ArrayList

interface PickerListener {
    fun onPickerConfirmed(values: ArrayList<String>)
    fun onValueChanged(position: Int, value: String)
}
