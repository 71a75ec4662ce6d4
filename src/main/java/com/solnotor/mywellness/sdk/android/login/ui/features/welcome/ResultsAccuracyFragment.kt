/*
 * Collects a user's height and weight for the signup form, in metric or imperial units. On view
 * creation the device locale's country picks the starting measurement system;
 * updateMeasurementUnit then sets the user's metric flag, writes the unit label into secondInput
 * and fills the height and weight fields, converting stored values when imperial. Tapping the unit
 * field opens a dialog, and its choice comes back through onStringDialogResult to re-run the same
 * update. Continue disables the inputs, then either submits through the activity-scoped
 * SignupViewModel when isEditRequest holds, or hands the UserModel to the host Listener.
 */
package com.solnotor.mywellness.sdk.android.login.ui.features.welcome

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.binding2.ContactFormBinding
import dialog.SelectionDialog
import com.solnotor.mywellness.sdk.android.arch.core.Status
import forms.isEditRequest
import forms.markRequiredValue
import viewbinding.viewBinding
import app.ids2.AppStrings
import app.util2.UnitConverter
import app.util2.MeasurementSystemMapper
import forms.FormUtils
import viewmodel.SignupViewModel
import com.solnotor.mywellness.sdk.android.apis.client.account.model.MeasurementSystemTypes
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.MeasurementUnitTypes
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessEditText
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton
import com.solnotor.mywellness.sdk.android.login.core.model.UserModel
import com.solnotor.mywellness.sdk.android.login.ui.features.AuthBaseFragment
import java.util.Locale
import kotlin.math.truncate

class ResultsAccuracyFragment : AuthBaseFragment(), SelectionDialog.DialogListener {

    /**
     * Holds the inflated view; the viewBinding delegate owns its lifetime, so every access is
     * null-checked.
     */
    private var binding: ContactFormBinding? by viewBinding()
    private lateinit var viewModel: SignupViewModel
    /**
     * Set only through newInstance and held in a field, not in arguments; when it is null,
     * Continue finishes the activity.
     */
    private var userModel: UserModel? = null
    private var listener: Listener? = null
    /**
     * Only secondInput and thirdInput go here; these are the fields the button checks and the
     * fields that get disabled and re-enabled.
     */
    private var inputFields: List<MyWellnessEditText> = ArrayList()

    override val layoutRes: Int get() = 0

    override val background: AuthBaseFragment.Background get() = AuthBaseFragment.Background.BACKGROUND_C

    override val titleRes: Int get() = AppStrings.resultsAccuracyTitle

    /**
     * Follows the continue button's loading state, and is false before the view exists.
     */
    override val isSocialLoginEnabled: Boolean get() = binding?.button?.isLoading() ?: false

    override val isFacebookLoginEnabled: Boolean get() = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement Listener, otherwise attaching throws.
        if (context is Listener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement ResultsAccuracy.Listener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so other fragments of the same activity share this view model.
        viewModel = ViewModelProvider(requireActivity()).get(SignupViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ContactFormBinding.inflate(inflater, container, false)
        binding?.firstLayout?.markRequiredValue()
        // listOfNotNull drops any field that is absent from the binding.
        inputFields = listOfNotNull(binding?.secondInput, binding?.thirdInput)
        setupViews(binding?.root)
        binding?.button?.let { button ->
            button.applyContinueIcon()
            button.setFieldsToCheck(inputFields)
            button.setOnClickListener { onContinue(it as RoundButton) }
        }
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        // Turns the input fields back on each time the screen resumes, because onContinue disables
        // them.
        binding?.button?.let { button ->
            button.enableFields(inputFields)
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    private fun updateMeasurementUnit(measurementUnit: MeasurementSystemTypes, view: View) {
        // Sets the flag first, because the branch below reads it to decide whether to convert.
        userModel?.let { user ->
            user.measurementSystemMetric = measurementUnit == MeasurementSystemTypes.Metric
        }

        val text = FormUtils.getUnitLabel(requireContext(), measurementUnit)
        val secondInput = binding?.secondInput
        if (secondInput != null) {
            secondInput.setText(text)
        } else {
            binding?.secondInput?.setText(text)
        }

        // Any value other than an explicit false, including a null model, takes the metric branch,
        // which shows the stored values unconverted.
        if (userModel?.measurementSystemMetric == false) {
            userModel?.weight?.let { weight ->
                val convertedWeight = UnitConverter.convert(
                    MeasurementUnitTypes.Kg,
                    MeasurementUnitTypes.Lbs,
                    weight.toDouble()
                )
                binding?.thirdInput?.let { it.setWeightText(userModel, convertedWeight) }
            }

            // Height is stored in cm and shown as whole feet plus inches: 180 cm is about 5.91 ft,
            // truncate keeps 5, and the 0.91 ft remainder becomes about 10.9 in.
            userModel?.height?.let { height ->
                val value = UnitConverter.convert(
                    MeasurementUnitTypes.Cm,
                    MeasurementUnitTypes.Feet,
                    height.toDouble()
                )
                // The fractional part of the feet value is expressed in inches
                val inches = UnitConverter.convert(
                    MeasurementUnitTypes.Feet,
                    MeasurementUnitTypes.Inches,
                    value - truncate(value)
                )
                binding?.firstInput?.let {
                    it.setHeightText(
                        userModel,
                        value,
                        inches
                    )
                }
            }

        } else {
            binding?.thirdInput?.let { it.setWeightText(userModel, userModel?.weight) }
            binding?.firstInput?.let { it.setHeightText(userModel, userModel?.height) }
        }
    }

    private fun onUnitClicked(view: View) {
        // Moves focus to the form container before the unit dialog opens.
        focusFormContainer(binding?.container)
        showUnitDialog()
    }

    private fun setupViews(view: View?) {
        view?.let { v ->
            val measurementSystemType = MeasurementSystemMapper.toMeasurementSystem(Locale.getDefault().country)
            updateMeasurementUnit(measurementSystemType, v)
            binding?.secondInput?.setOnClickListener { onUnitClicked(it) }
            binding?.firstInput?.setupHeightEditText(userModel)
            binding?.thirdInput?.setupWeightEditText(userModel)
        }
    }

    private fun onContinue(button: RoundButton) {
        // Disabling the button and fields blocks repeated taps while the request or hand-off runs.
        button.isEnabled = false
        inputFields.forEach { it.isEnabled = false }
        userModel?.let { model ->
            if (isEditRequest) {
                model.acceptPolicyTermCondition = true
                model.acceptSensitiveDataProcessing = false
                model.acceptMarketingTermCondition = false
                model.isoCountryCode = Locale.getDefault().country
                // Once signUp ends, the button and fields come back, whatever the result.
                viewModel.signUp(requireContext(), model).observe(viewLifecycleOwner) {
                    // LOADING emissions are ignored; the first other status re-enables the button
                    // and fields.
                    if (it.status != Status.LOADING) binding?.button?.let { b ->
                        b.isEnabled = true
                        b.enableFields(inputFields)
                    }
                }
            } else {
                // If no listener is attached, the activity finishes instead.
                listener?.let { l -> l.onUserConfirmed(model) } ?: activity?.finish()
            }
        } ?: activity?.finish()
    }

    override fun onStringDialogResult(tagId: String?, tag: Bundle?, item: String?) {
        when (tagId) {
            "dialog_unit" -> {
                // The item must be the name of a MeasurementSystemTypes constant, otherwise
                // valueOf throws.
                updateMeasurementUnit(MeasurementSystemTypes.valueOf(item ?: ""), requireView())
            }
        }
    }

    override fun onParcelableDialogResult(tagId: String?, tag: Bundle?, item: Parcelable?) {
        //do nothing...
    }

    override fun onDialogDismissed(tagId: String?, tag: Bundle?) {
        //do nothing...
    }

    interface Listener {
        fun onUserConfirmed(userModel: UserModel)
    }

    companion object {
        /**
         * Stores the model directly on the new instance before it is attached.
         */
        fun newInstance(userModel: UserModel): ResultsAccuracyFragment {
            return ResultsAccuracyFragment().apply {
                this.userModel = userModel
            }
        }
    }
}
