package com.solnotor.mywellness.sdk.android.login.ui.features

import android.widget.EditText
import app.picker.DateSelectionListener
import app.picker.PickerListener
import com.solnotor.mywellness.sdk.android.login.core.model.UserModel
import java.util.Calendar

/**
 * Hands the confirmed birth date of the picker to the fragment's listener, with the field it is for.
 * Wheel moves before the confirmation are not passed on.
 */
class DatePickerListener(
    private val listener: AuthBaseFragment.DateSelectionListener?,
    private val editText: EditText
) : DateSelectionListener {

    override fun onDateConfirmed(selected: Calendar) {
        listener?.onDateSelected(selected.time, editText)
    }

    override fun onDateChanged(selected: Calendar) = Unit
}

/**
 * Writes the confirmed weight into the field and the user's model. The values hold one entry per
 * section: the whole number first and, in metric, the tenths after the separator (index 2).
 */
class WeightPickerListener(
    private val fragment: AuthBaseFragment,
    private val editText: EditText,
    private val userModel: UserModel?
) : PickerListener {

    override fun onPickerConfirmed(values: ArrayList<String>) {
        with(fragment) {
            editText.setWeightText(userModel, values.getOrNull(0)?.toDoubleOrNull(), values.getOrNull(2)?.toDoubleOrNull(), true)
        }
    }

    override fun onValueChanged(position: Int, value: String) = Unit
}

/**
 * Writes the confirmed height into the field and the user's model. The values hold one entry per
 * section: centimetres, or feet first and inches after the unit label (index 2).
 */
class HeightPickerListener(
    private val fragment: AuthBaseFragment,
    private val editText: EditText,
    private val userModel: UserModel?
) : PickerListener {

    override fun onPickerConfirmed(values: ArrayList<String>) {
        with(fragment) {
            editText.setHeightText(userModel, values.getOrNull(0)?.toDoubleOrNull(), values.getOrNull(2)?.toDoubleOrNull(), true)
        }
    }

    override fun onValueChanged(position: Int, value: String) = Unit
}
