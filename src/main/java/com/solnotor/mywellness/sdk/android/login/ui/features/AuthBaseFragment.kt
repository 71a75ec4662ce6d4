/*
 * Base screen for the sign-in and sign-up flows: subclasses supply layout, title and background,
 * and this class wires the form on top. Weight and height fields open number pickers whose
 * sections follow the user's measurement system, and the chosen values come back through
 * setWeightText and setHeightText, which format the field and can write the metric value back into
 * the shared UserModel. The gender, unit and image selection dialogs report back through the two
 * onItemSelected overloads, which put a label into the tapped row. The continue button moves
 * between a disabled, animating state (startContinueAnimation, disableFields) and a restored one
 * (enableFields, enableFieldsAndUpdate).
 */
package com.solnotor.mywellness.sdk.android.login.ui.features

import android.content.Context
import android.graphics.Color
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.util.Patterns
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import app.fragments.BaseFragment
import com.solnotor.mywellness.sdk.android.common.model.GenderTypes
import com.solnotor.mywellness.sdk.android.apis.client.account.model.MeasurementSystemTypes
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.MeasurementUnitTypes
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessEditText
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton
import com.solnotor.mywellness.sdk.android.login.core.model.UserModel
import com.solnotor.mywellness.sdk.android.login.ui.utils.ImageSources
import com.solnotor.mywellness.sdk.android.ui.core.bottompicker.PickerSection
import dialog.SelectionDialog
import extensions.getColor
import app.prefs.hide
import app.prefs.show
import extensions.withAlpha
import app.picker.BasePickerDialog
import app.picker.DatePickerDialog
import resources.R
import app.util2.UnitConverter
import app.util2.DateFormatter
import forms.FormUtils
import utils.IconSpan
import java.text.NumberFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

abstract class AuthBaseFragment : BaseFragment(), SelectionDialog.Listener {

    abstract val layoutRes: Int

    abstract val titleRes: Int

    abstract val isSocialLoginEnabled: Boolean

    abstract val isFacebookLoginEnabled: Boolean

    abstract val background: Background

    /**
     * Always one fraction digit and at least one integer digit in the default locale's format, so
     * 70.0 prints as "70.0" and 0.5 as "0.5", with the locale's decimal separator.
     */
    private val numberFormat: NumberFormat = NumberFormat.getInstance(Locale.getDefault()).apply {
        minimumFractionDigits = 1
        minimumIntegerDigits = 1
        maximumFractionDigits = 1
    }

    protected fun setupSocialButtons(
        googleButtonView: RoundButton?,
        facebookButtonView: RoundButton?
    ) {
        if (!resources.getBoolean(R.bool.sl_enable_google_login) &&
            resources.getBoolean(R.bool.sl_enable_social_login)
        ) {
            // The three leading spaces leave room for the icon: the span covers only index 0, so
            // one space becomes the logo and two stay as a gap before the label.
            val googleIcon = SpannableString("   ${googleButtonView?.text}").apply {
                setSpan(IconSpan(activity, R.drawable.ic_google), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            googleButtonView?.setCustomizations(
                RoundButton.builder()
                    .text(googleIcon)
                    .textColor(getColor(R.color.primary))
            )
            googleButtonView?.show()
        } else {
            googleButtonView?.hide()
        }

        if (!resources.getBoolean(R.bool.sl_enable_facebook_login) &&
            resources.getBoolean(R.bool.sl_enable_social_login)
        ) {
            val facebookIcon = SpannableString("   ${facebookButtonView?.text}").apply {
                setSpan(IconSpan(activity, R.drawable.ic_facebook), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            facebookButtonView?.setCustomizations(
                RoundButton.builder()
                    .text(facebookIcon)
                    .textColor(getColor(R.color.primary))
            )
            facebookButtonView?.show()
        } else {
            facebookButtonView?.hide()
        }
        // The Facebook button ends up hidden in every case
        facebookButtonView?.hide()
    }

    /**
     * The default does nothing and never invokes the callback; subclasses override it to check the
     * password.
     */
    open fun validatePassword(password: String, isValidPassword: ((Boolean) -> Unit)? = null) = Unit

    protected open fun RoundButton.setFieldsToCheck(fields: List<MyWellnessEditText?>, currentPassword: (() -> String)? = null) {
        // The button starts disabled, and one watcher instance is shared by every field, so it
        // sees edits to any of them.
        setEnabledAlpha(false)
        val textWatcher = PasswordTextWatcher(this, fields, currentPassword, this@AuthBaseFragment)
        fields.forEach {
            it?.addTextChangedListener(textWatcher)
        }
    }

    fun EditText.setupWeightEditText(userModel: UserModel?) {
        // Sections are built once, from the model's values when this is called; later changes to
        // userModel don't move the initial picker positions. Metric gives 30–255 kg plus a tenths
        // wheel of 0–9, defaulting to 70 kg when no weight is known.
        val weightDialogSectionsMetric = arrayListOf(
            PickerSection(30, 255, "", userModel?.weight?.toInt() ?: 70, false),
            PickerSection(FormUtils.getDecimalSeparator()),
            PickerSection(0, 9, "", userModel?.weight?.let { FormUtils.getDecimalPart(it) } ?: 0, false),
            PickerSection(MeasurementUnitTypes.Kg.toString())
        )

        // A single whole-pound wheel of 66–562, starting from the stored kilograms converted to
        // pounds.
        val weightDialogSectionsAmerican = arrayListOf(
            PickerSection(
                66,
                562,
                "",
                UnitConverter.convert(
                    MeasurementUnitTypes.Kg,
                    MeasurementUnitTypes.Lbs,
                    userModel?.weight ?: 70.0
                ).toInt(),
                false
            ),
            PickerSection(MeasurementUnitTypes.Lbs.toString())
        )

        // Not focusable, so a tap opens the picker instead of the soft keyboard.
        isClickable = true
        isFocusable = false
        setOnClickListener {
            showWeightDialog(
                this@AuthBaseFragment,
                userModel,
                weightDialogSectionsAmerican,
                weightDialogSectionsMetric,
                this@setupWeightEditText,
                it
            )
        }
    }

    fun EditText.setupHeightEditText(userModel: UserModel?) {
        // Metric is a single 60–255 cm wheel, defaulting to 175 cm.
        val heightDialogSectionsMetric = arrayListOf(
            PickerSection(60, 255, "", userModel?.height?.toInt() ?: 175, false),
            PickerSection(MeasurementUnitTypes.Cm.toString())
        )
        val inch = UnitConverter.convert(
            MeasurementUnitTypes.Cm,
            MeasurementUnitTypes.Inches,
            userModel?.height ?: 175.0
        )

        // Feet and remaining inches
        val heightDialogSectionsAmerican = arrayListOf(
            PickerSection(2, 8, "", (inch / 12).toInt(), false),
            PickerSection(MeasurementUnitTypes.Feet.toString()),
            PickerSection(0, 11, "", (inch % 12).toInt(), false),
            PickerSection(MeasurementUnitTypes.Inches.toString())
        )

        isClickable = true
        isFocusable = false
        setOnClickListener {
            showHeightDialog(
                this@AuthBaseFragment,
                userModel,
                heightDialogSectionsAmerican,
                heightDialogSectionsMetric,
                this@setupHeightEditText,
                it
            )
        }
    }

    fun EditText.showBirthDatePicker(
        listener: DateSelectionListener?,
        startDate: Calendar? = null
    ) {
        // The latest selectable date is today minus 16 years; it is also the start date when none
        // is given.
        val maxDate = Calendar.getInstance().apply {
            add(Calendar.YEAR, -16)
        }
        // The earliest date is January 1 of the year 120 years back, so for current year Y it is
        // January 1 of Y-120.
        val minDate = Calendar.getInstance().apply {
            add(Calendar.YEAR, -120)
            set(Calendar.DAY_OF_YEAR, 1)
        }
        DatePickerDialog(
            this.context,
            DatePickerListener(listener, this),
            startDate ?: maxDate,
            minDate,
            maxDate
        ).setTitle(getString(R.string.birth_date)).show()
    }

    /**
     * Opens the birth-date picker for the field: the date chosen is written in the field and handed
     * to onDate.
     */
    fun validateField(editText: EditText, onDate: (Date) -> Unit) {
        editText.showBirthDatePicker(object : DateSelectionListener {
            override fun onDateSelected(date: Date, editText: EditText) {
                editText.setText(DateFormatter.format(context, date))
                onDate(date)
            }
        })
    }

    fun showGenderDialog() {
        // The tag given to show is the tagId that onItemSelected later switches on, so both must
        // match.
        SelectionDialog
            .newInstance(
                true,
                arrayListOf(GenderTypes.F.toString(), GenderTypes.M.toString(), GenderTypes.O.toString()),
                R.layout.item_selection
            )
            .show(childFragmentManager, "dialog_gender")
    }

    fun showUnitDialog() {
        SelectionDialog
            .newInstance(
                true,
                arrayListOf(MeasurementSystemTypes.Metric.toString(), MeasurementSystemTypes.UsStandard.toString()),
                R.layout.item_selection
            )
            .show(childFragmentManager, "dialog_unit")
    }

    fun showImageDialog() {
        SelectionDialog
            .newImageInstance(true, arrayListOf(ImageSources.CAMERA, ImageSources.GALLERY), R.layout.item_selection)
            .show(childFragmentManager, "dialog_image")
    }

    fun focusFormContainer(formContainer: ViewGroup?) {
        // Moving focus onto the container pulls it off any edit field before the keyboard is
        // hidden.
        formContainer?.requestFocus()
        formContainer?.hideKeyboard()
    }

    /**
     * Restores the fields and puts the continue icon back on the button.
     */
    fun RoundButton.enableFields(fields: List<View?>) {
        fields.forEach {
            it?.isEnabled = true
            it?.isClickable = true
        }
        applyContinueIcon()
    }

    /**
     * Same as enableFields, but ends the button's loading animation with revertAnimation instead
     * of reapplying the icon.
     */
    fun RoundButton.enableFieldsAndUpdate(fields: List<View?>) {
        fields.forEach {
            it?.isEnabled = true
            it?.isClickable = true
        }
        revertAnimation()
    }

    fun RoundButton.disableFields(fields: List<View?>) {
        runAnimation()
        fields.forEach {
            it?.isEnabled = false
            it?.isClickable = false
        }
    }

    fun RoundButton.startContinueAnimation(
        fields: List<View?>,
        continueIcon: Boolean = true,
        currentPassword: (() -> String)? = null
    ) {
        // The listener is registered before disableFields starts the animation, so it is in place
        // for that run.
        setButtonAnimationListener(
            ButtonAnimationListener(
                continueIcon,
                this@AuthBaseFragment,
                this,
                fields,
                currentPassword
            )
        )
        disableFields(fields)
    }

    fun RoundButton.stopContinueAnimation() {
        runAnimation()
    }

    fun RoundButton.styleRoundButton() {
        // Applies only when style mode is on and expert mode is off; otherwise the button keeps
        // its existing look.
        if (this.resources.getBoolean(R.bool.sl_styleMode) &&
            !this.resources.getBoolean(R.bool.sl_expertMode)
        ) {
            val primaryColor = ContextCompat.getColor(this.context, R.color.primary)
            val defaultColor = ContextCompat.getColor(this.context, R.color.text_default)
            setCustomizations(
                RoundButton.builder()
                    .borderColor(primaryColor)
                    .textColor(primaryColor)
                    .backgroundColor(Color.TRANSPARENT)
                    .progressColor(primaryColor)
                    .pressedBackgroundColor(primaryColor)
                    .pressedTextColor(defaultColor)
            )
        }
    }

    fun TextView.styleTextView() {
        if (this.resources.getBoolean(R.bool.sl_styleMode) &&
            !this.resources.getBoolean(R.bool.sl_expertMode)
        ) {
            setTextColor(ContextCompat.getColor(this.context, R.color.primary))
        }
    }

    /**
     * Enum.valueOf throws IllegalArgumentException when the item names no constant, and a null
     * item becomes an empty name that also throws; an unknown tag sets an empty label.
     */
    override fun onItemSelected(tagId: String?, view: View?, item: String?) {
        view?.findViewById<TextView>(R.id.selection_value)?.text = when (tagId) {
            "dialog_gender" -> context?.run { FormUtils.getGenderLabel(this, GenderTypes.valueOf(item ?: "")) }
            "dialog_unit" -> context?.run { FormUtils.getUnitLabel(this, MeasurementSystemTypes.valueOf(item ?: "")) }
            else -> ""
        }
    }

    override fun onItemSelected(tagId: String?, view: View?, item: Parcelable?) {
        // Each cast throws ClassCastException if the dialog tagged with that id sends another
        // type.
        view?.findViewById<TextView>(R.id.selection_value)?.text = when (tagId) {
            "dialog_gender" -> context?.let { FormUtils.getGenderLabel(it, item as GenderTypes) }
            "dialog_image" -> context?.let { FormUtils.getImageLabel(it, item as ImageSources) }
            "dialog_unit" -> context?.let { FormUtils.getUnitLabel(it, item as MeasurementSystemTypes) }
            else -> ""
        }
    }

    fun RoundButton.applyContinueIcon() {
        // A single space carries the continue icon, so the button shows only the tinted image.
        val icon = SpannableString(" ").apply {
            setSpan(
                ImageSpan(this@applyContinueIcon.context, R.drawable.ic_continue).tintIcon(R.color.continue_icon),
                0,
                1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        setCustomizations(
            RoundButton.builder()
                .text(icon)
                .textColor(ContextCompat.getColor(this.context, R.color.continue_icon))
                .backgroundColor(withAlpha(ContextCompat.getColor(this.context, R.color.continue_icon), 0.2F))
        )
    }

    /**
     * A disabled button is drawn at 20% opacity; continueIcon also reapplies the icon each time.
     */
    fun RoundButton.setEnabledAlpha(enable: Boolean, continueIcon: Boolean = true) {
        isEnabled = enable
        alpha = if (enable) 1F else 0.2F
        if (continueIcon) {
            applyContinueIcon()
        }
    }

    fun ImageSpan.tintIcon(colorResource: Int): ImageSpan {
        // If the span has no context the drawable is left untinted; the span itself is returned so
        // the call can be chained.
        context?.let { DrawableCompat.setTint(drawable, ContextCompat.getColor(it, colorResource)) }
        return this
    }

    fun EditText.setHeightText(userModel: UserModel?, value: Double?, inchesValue: Double? = null, user: Boolean = false) {
        (userModel?.measurementSystemMetric == false).let {
            value?.let { baseHeight ->
                if (it) {
                    // In the US branch nothing happens unless inchesValue is given, and the model
                    // gets feet plus inches both converted to centimetres, e.g. 5 ft 8 in is
                    // stored as the sum of the two conversions.
                    inchesValue?.let { baseInchHeight ->
                        val newHeight = UnitConverter.convert(
                            MeasurementUnitTypes.Feet,
                            MeasurementUnitTypes.Cm,
                            baseHeight
                        ) + UnitConverter.convert(
                            MeasurementUnitTypes.Inches,
                            MeasurementUnitTypes.Cm,
                            baseInchHeight
                        )
                        // With user set, the model is updated as well as the text; otherwise only
                        // the field changes.
                        if (user) userModel?.height = newHeight
                        setText("${baseHeight.toInt()} ${MeasurementUnitTypes.Feet} ${baseInchHeight.toInt()} ${MeasurementUnitTypes.Inches}")
                    }
                } else {
                    if (user) userModel?.height = baseHeight
                    setText("${baseHeight.toInt()} ${MeasurementUnitTypes.Cm}")
                }
            }
        }
    }

    fun EditText.setWeightText(userModel: UserModel?, value: Double?, decimalValue: Double? = null, user: Boolean = false) {
        (userModel?.measurementSystemMetric == false).let {
            value?.let { baseWeight ->
                if (it) {
                    // The field shows whole pounds, while the model stores the value converted to
                    // kilograms.
                    val newWeight = UnitConverter.convert(
                        MeasurementUnitTypes.Lbs,
                        MeasurementUnitTypes.Kg,
                        baseWeight
                    )
                    if (user) userModel?.weight = newWeight
                    setText("${baseWeight.toInt()} ${MeasurementUnitTypes.Lbs}")
                } else {
                    // The decimal value holds tenths of a kilogram
                    val newWeight = baseWeight + (decimalValue?.div(10) ?: 0.0)
                    if (user) userModel?.weight = newWeight
                    setText("${numberFormat.format(newWeight)} ${MeasurementUnitTypes.Kg}")
                }
            }
        }
    }

    /**
     * matches() requires the whole string to fit Android's email pattern, not just part of it.
     */
    fun isValidEmail(email: String) = Patterns.EMAIL_ADDRESS.matcher(email).matches()

    fun RoundButton.isAttached() = findViewById<View>(id) != null

    fun View.hideKeyboard() {
        (this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(windowToken, 0)
    }

    enum class Background(val imageResource: Int) {
        BACKGROUND_B(R.drawable.background_b),
        BACKGROUND_C(R.drawable.background_c)
    }

    /**
     * Receives the chosen date together with the field it was picked for.
     */
    interface DateSelectionListener {
        fun onDateSelected(date: Date, editText: EditText)
    }

    companion object {
        private fun showWeightDialog(
            fragment: AuthBaseFragment,
            userModel: UserModel?,
            dialogSections: ArrayList<PickerSection>,
            dialogSectionsMetric: ArrayList<PickerSection>,
            editText: EditText,
            view: View
        ) {
            // The US sections are used only when measurementSystemMetric is explicitly false,
            // which keeps the same null-means-metric rule as setWeightText; the listener gets the
            // field and model to write the result back.
            BasePickerDialog(
                fragment.requireContext(),
                if (userModel?.measurementSystemMetric == false) dialogSections else dialogSectionsMetric,
                WeightPickerListener(
                    fragment,
                    editText,
                    userModel
                )
            ).show()
        }

        private fun showHeightDialog(
            fragment: AuthBaseFragment,
            userModel: UserModel?,
            dialogSections: ArrayList<PickerSection>,
            dialogSectionsMetric: ArrayList<PickerSection>,
            editText: EditText,
            view: View
        ) {
            // Uses the same unit choice as the weight dialog, with feet and inch wheels for US
            // users and centimetres otherwise.
            BasePickerDialog(
                fragment.requireContext(),
                if (userModel?.measurementSystemMetric == false) dialogSections else dialogSectionsMetric,
                HeightPickerListener(
                    fragment,
                    editText,
                    userModel
                )
            ).show()
        }
    }
}
