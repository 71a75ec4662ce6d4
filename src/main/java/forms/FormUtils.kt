package forms

import android.content.Context
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.prefs.getBooleanResource
import com.google.android.material.textfield.TextInputLayout
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.sdk.android.apis.client.account.model.MeasurementSystemTypes
import com.solnotor.mywellness.sdk.android.common.model.GenderTypes
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton
import com.solnotor.mywellness.sdk.android.login.ui.utils.ImageSources
import imagepicker.ImagePicker
import java.text.DecimalFormatSymbols
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Helpers of the sign-up and profile forms: the app's form settings (bool resources), the labels
 * of the choices the forms offer, the accent styling of their fields and the picture source.
 */
object FormUtils {

    /** Whether this (custom) app shows the profile form of the health integrations. */
    fun isFormEnabled(context: Context): Boolean = context.getBooleanResource("form_enabled") ?: false

    /** The short sign-up: no e-mail check against the server and a direct choice of picture source. */
    fun isSimplifiedFlow(fragment: Fragment): Boolean =
        fragment.requireContext().getBooleanResource("form_simplified_flow") ?: false

    /** Whether an address that does not look like an e-mail address is accepted anyway. */
    fun isEmailValidationSkipped(fragment: Fragment): Boolean =
        fragment.requireContext().getBooleanResource("form_skip_email_validation") ?: false

    fun getGenderLabel(context: Context, type: GenderTypes): String = context.getString(
        when (type) {
            GenderTypes.M -> R.string.form_gender_male
            GenderTypes.F -> R.string.form_gender_female
            GenderTypes.O -> R.string.form_gender_other
            GenderTypes._Undefined -> R.string.form_gender_undefined
        }
    )

    fun getUnitLabel(context: Context, type: MeasurementSystemTypes): String = context.getString(
        when (type) {
            MeasurementSystemTypes.Metric -> R.string.form_unit_metric
            MeasurementSystemTypes.UsStandard -> R.string.form_unit_us_standard
            MeasurementSystemTypes._Undefined -> R.string.form_unit_undefined
        }
    )

    fun getImageLabel(context: Context, source: ImageSources): String = context.getString(
        when (source) {
            ImageSources.CAMERA -> R.string.form_image_camera
            ImageSources.GALLERY -> R.string.form_image_gallery
        }
    )

    fun pickImage(imagePicker: ImagePicker, source: ImageSources) {
        when (source) {
            ImageSources.CAMERA -> imagePicker.takePhoto()
            ImageSources.GALLERY -> imagePicker.openGallery()
        }
    }

    /** The decimal separator of the device's language, for the weight picker. */
    fun getDecimalSeparator(): String = DecimalFormatSymbols.getInstance().decimalSeparator.toString()

    /** The tenths digit of the value, rounded to one decimal: 72.46 gives 5. */
    fun getDecimalPart(value: Double): Int = abs((value * 10).roundToInt() % 10)

    fun setupLabel(label: TextView) {
        label.setTextColor(label.context.getColor(R.color.accentColor))
    }

    fun setupInputLayout(layout: TextInputLayout) {
        val accent = layout.context.getColor(R.color.accentColor)
        layout.boxStrokeColor = accent
        layout.hintTextColor = android.content.res.ColorStateList.valueOf(accent)
    }

    fun setupRoundButton(button: RoundButton) {
        val accent = button.context.getColor(R.color.accentColor)
        button.setCustomizations(RoundButton.Customizations().backgroundColor(accent).borderColor(accent))
    }
}
