/*
 * Sign-up form screen that fills a UserModel from the name, email, password, phone, birth date,
 * gender and picture fields, and passes it to the host activity once the email is accepted. The
 * host must implement Listener (checked in onAttach). The activity-scoped SignupViewModel supplies
 * password checks, email-existence checks and picture loading, each observed on the view
 * lifecycle. onCreateView wires every input, shows a preset user or creates an empty one, and
 * builds the ImagePicker. Gender and image-source choices come back through the
 * SelectionDialog.Listener callbacks, which write into the same `user` field that saveUser later
 * completes.
 */
package com.solnotor.mywellness.sdk.android.login.ui.features.welcome

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.ViewModelProvider
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.solnotor.mywellness.sdk.android.arch.core.Status
import com.solnotor.mywellness.sdk.android.common.model.GenderTypes
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessEditText
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton
import com.solnotor.mywellness.sdk.android.login.core.model.UserModel
import com.solnotor.mywellness.sdk.android.login.ui.features.AuthBaseFragment
import com.solnotor.mywellness.sdk.android.login.ui.utils.ImageSources
import app.binding2.FragmentSignupBinding
import app.util2.DateFormatter
import dialog.SelectionDialog
import forms.FormUtils
import imagepicker.ImagePicker
import imagepicker.ImagePickerListener
import app.ui.extensions.CellImageLoader
import observers.observeResult
import resources.AppColors
import app.ids2.AppStrings
import app.ids2.DimensionIds
import app.livedata.util.getOrThrow
import app.livedata.util.isSuccess
import viewmodel.SignupViewModel
import viewbinding.viewBinding
import app.prefs.ViewUtils
import java.util.ArrayList
import java.util.Calendar

class SignupFragment :
    AuthBaseFragment(),
    SelectionDialog.Listener {
    /**
     * The delegate backs `binding`, which is read with `?.` everywhere because it can be null
     * outside the view's lifetime.
     */
    private val bindingDelegate = viewBinding<FragmentSignupBinding>()
    private var binding: FragmentSignupBinding? by bindingDelegate

    private lateinit var viewModel: SignupViewModel
    private lateinit var imagePicker: ImagePicker
    /**
     * Set before attachment by newInstance, or created empty in onCreateView; dialog, picker and
     * form callbacks all mutate this same instance.
     */
    private var user: UserModel? = null
    private var listener: Listener? = null
    /**
     * The inputs the Next button checks before it enables itself. Phone is left out, so the button
     * does not depend on it.
     */
    private var fieldsToCheck: List<MyWellnessEditText?> = ArrayList()

    override val titleRes: Int get() = AppStrings.signupTitle

    override val background get() = Background.BACKGROUND_C

    /**
     * True only while the Next button shows its loading state; false when it is idle or the view
     * is gone.
     */
    override val isSocialLoginEnabled get() = binding?.buttonNext?.isLoading() ?: false

    override val isFacebookLoginEnabled get() = true

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        // imagePicker is assigned in onCreateView, so picker results can only be forwarded after
        // the view has been created with an activity.
        imagePicker.onActivityResult(requestCode, resultCode, data)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host is captured here and cleared in onDetach, so completion calls made after detach
        // hit a null listener and do nothing.
        if (context is Listener) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement SignupFragment.Listener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to the activity, so the view model and its state outlive this fragment's view.
        viewModel = ViewModelProvider(requireActivity()).get(SignupViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSignupBinding.inflate(
            inflater,
            container,
            false
        )

        binding?.formInputLayout?.let {
            FormUtils.setupInputLayout(it)
        }

        // Rebuilt on every view creation, so the list never holds fields from an earlier view.
        fieldsToCheck = listOf(
            binding?.editFirstName,
            binding?.editLastName,
            binding?.editEmail,
            binding?.editPassword,
            binding?.editBirthDate,
            binding?.editGender
        )

        // On IME "next", focus jumps to the birth date and its validation starts at once.
        // Returning true consumes the action; other actions return false and get the default
        // handling.
        binding?.editPassword?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                binding?.editBirthDate?.requestFocus()
                focusFormContainer(binding?.scrollView)
                binding?.editBirthDate?.let {
                    validateField(it, { date -> user?.dateOfBirth = date })
                }
                true
            } else {
                false
            }
        }

        // Password rules are checked only when the field loses focus, not on each keystroke.
        binding?.editPassword?.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) validatePassword(binding?.editPassword?.text.toString())
        }

        binding?.editBirthDate?.setOnClickListener {
            focusFormContainer(binding?.scrollView)
            validateField(it as MyWellnessEditText, { date -> user?.dateOfBirth = date })
        }
        binding?.editGender?.setOnClickListener {
            focusFormContainer(binding?.scrollView)
            showGenderDialog()
        }

        // The button gets the fields plus a supplier for the current password text, so it reads
        // the latest value at check time.
        binding?.buttonNext?.apply {
            applyContinueIcon()
            setFieldsToCheck(fieldsToCheck, { binding?.editPassword?.text.toString() })
            // The continue animation starts before saveUser runs. Every failure path in saveUser
            // calls enableFieldsAndUpdate to restore the button.
            setOnClickListener {
                (it as? RoundButton)?.let { btn ->
                    btn.startContinueAnimation(fieldsToCheck, false, { binding?.editPassword?.text.toString() })
                }

                saveUser()
            }
        }

        binding?.imageProfile?.setOnClickListener {
            // The simplified flow skips the explanation dialog and opens the image source choice
            // directly.
            if (FormUtils.isSimplifiedFlow(this)) {
                showImageDialog()
            } else {
                val dialog = MaterialDialog(requireContext())
                // Binds the dialog to this fragment's lifecycle so it does not outlive the
                // fragment.
                dialog.lifecycleOwner(this)
                dialog.title(AppStrings.pictureDialogTitle)
                dialog.message(AppStrings.pictureDialogMessage)
                // Single-line link button that opens the info page in a custom tab
                val linkButton = Button(dialog.context).apply {
                    text = getString(AppStrings.linkLabel)
                    isAllCaps = true
                    background = null
                    gravity = Gravity.END
                    setTextColor(
                        ContextCompat.getColor(
                            context,
                            AppColors.accentColor
                        )
                    )
                    // Text shrinks from 14sp down to 8sp in 1sp steps. With maxLines = 1, a long
                    // label stays on one line.
                    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                        this,
                        8,
                        14,
                        1,
                        TypedValue.COMPLEX_UNIT_SP
                    )
                    val horizontalPadding = ViewUtils.getDimensionPixelSize(
                        this,
                        DimensionIds.thirdSize
                    )
                    setPadding(
                        horizontalPadding,
                        ViewUtils.getDimensionPixelSize(
                            this,
                            DimensionIds.fourthSize
                        ),
                        horizontalPadding,
                        0
                    )
                    setOnClickListener {
                        // Opens the configured URL in a Chrome Custom Tab tinted with the toolbar
                        // color.
                        CustomTabsIntent.Builder().setToolbarColor(
                            ContextCompat.getColor(
                                context,
                                AppColors.toolbarColor
                            )
                        ).build().launchUrl(
                            context,
                            Uri.parse(getString(AppStrings.linkUrl))
                        )
                    }
                    maxLines = 1
                }
                dialog.customView(view = linkButton)
                // Confirming leads to the same image source dialog the simplified flow shows
                // directly.
                dialog.positiveButton(AppStrings.pictureDialogConfirm) { showImageDialog() }
                dialog.negativeButton(AppStrings.pictureDialogCancel)
                dialog.show()
            }
        }

        // A user from newInstance fills the form; with no user, an empty model is created for the
        // callbacks to fill.
        user?.let { showUser(it) } ?: run {
            user = UserModel()
        }

        activity?.let { setupImagePicker(it) }

        return binding?.root
    }

    override fun onDetach() {
        super.onDetach()

        listener = null
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        imagePicker.onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onResume() {
        super.onResume()
        // Re-enables the inputs on each resume, for example after leaving the screen mid-submit.
        binding?.buttonNext?.let { it.enableFields(fieldsToCheck) }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The empty-password branch of validatePassword shows the result's shortMessage, so the
        // rules hint appears before anything is typed.
        validatePassword("")
    }

    /**
     * Gathers the form into `user`, checks the email format, then completes either directly or
     * after a server check. Birth date, gender and picture are already in `user` from their own
     * callbacks.
     */
    private fun saveUser() {
        user?.let { user ->

            user.firstName =
                binding?.editFirstName?.text.toString().trim()
            user.lastName =
                binding?.editLastName?.text.toString().trim()
            user.email =
                binding?.editEmail?.text.toString()
            user.password =
                binding?.editPassword?.text.toString()
            user.phoneNumber =
                binding?.editPhoneNumber?.text.toString()

            // A badly formed email stops here: the button is restored, the error shows on the
            // email field, and the listener is not called.
            if (!isValidEmail(user.email)) {
                binding?.buttonNext?.let {
                    it.enableFieldsAndUpdate(
                        fieldsToCheck
                    )
                }
                binding?.editEmail?.apply {
                    error = getString(AppStrings.errorInvalidEmail)
                    requestFocus()
                }
                return
            }

            if (FormUtils.isSimplifiedFlow(this)) {
                listener?.onUserCompleted(user)
            } else {
                // Each click registers a new observer on the returned LiveData, tied to the view
                // lifecycle.
                viewModel.checkEmailExists(
                    requireContext(),
                    user.email
                ).observe(viewLifecycleOwner) {
                    // Only SUCCESS and ERROR are handled; any other status, such as an in-progress
                    // state, is ignored until a final one arrives.
                    if (it.status == Status.SUCCESS) {
                        // Only an explicit "false" means the email is still free
                        if (it.data == false) {
                            listener?.onUserCompleted(user)
                        } else {
                            // A null result counts as "taken": the button is restored and the
                            // email field shows the exists error.
                            binding?.buttonNext?.let { button ->
                                button.enableFieldsAndUpdate(
                                    fieldsToCheck
                                )
                            }
                            binding?.editEmail?.apply {
                                error =
                                    getString(AppStrings.errorEmailExists)
                                requestFocus()
                            }
                        }
                    } else if (it.status == Status.ERROR) {
                        binding?.buttonNext?.let { button ->
                            button.enableFieldsAndUpdate(
                                fieldsToCheck
                            )
                        }
                        Toast.makeText(
                            context,
                            getString(AppStrings.errorGeneric),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
    }

    /**
     * Returns 0 because the view is inflated through FragmentSignupBinding in onCreateView, not
     * from a layout id.
     */
    override val layoutRes: Int get() = 0

    private fun showUser(user: UserModel) {
        binding?.editFirstName?.setText(user.firstName)
        binding?.editLastName?.setText(user.lastName)
        binding?.editEmail?.setText(user.email)
        // A gender string that matches no GenderTypes name, including null, is shown as M.
        binding?.editGender?.setText(
            context?.let {
                FormUtils.getGenderLabel(
                    it,
                    GenderTypes.values().find { type -> type.toString() == user.gender }
                        ?: GenderTypes.M
                )
            }
        )
        user.dateOfBirth?.let {
            // Birth dates less than 16 years ago are not shown
            val calendar = Calendar.getInstance()
            // The cutoff is now minus 16 years, and the date must be strictly before it. For
            // example, a birth date 15 years back is after the cutoff and leaves the field empty.
            calendar.add(Calendar.YEAR, -16)
            if (it.before(calendar.time)) {
                binding?.editBirthDate?.setText(DateFormatter.format(context, it))
            }
        }
    }

    /**
     * Errors show a toast. A picked image is previewed at once, and its content is loaded into
     * user.pictureContent, where a null result clears any earlier content.
     */
    private fun setupImagePicker(activity: Activity) {
        imagePicker = ImagePicker(
            activity,
            object : ImagePickerListener {
                override fun onPickFailed() {
                    Toast.makeText(
                        context,
                        activity.getString(AppStrings.errorImagePicker),
                        Toast.LENGTH_SHORT
                    ).show()
                }

                override fun onImagePicked(imageUri: Uri) {
                    binding?.imageProfile?.let {
                        CellImageLoader.loadUrl(it, imageUri.toString())
                    }

                    // The observer is tied to the view lifecycle, so a result arriving after the
                    // view is destroyed is not delivered.
                    viewModel.loadPictureContent(context!!, imageUri).observe(
                        viewLifecycleOwner
                    ) {
                        user?.pictureContent = it?.data
                    }
                }
            }
        ).setColors(
            AppColors.accentColor,
            AppColors.pickerColor
        )
    }

    override fun onDialogDismissed(
        tag: String?,
        bundle: Bundle?
    ) {
    }

    override fun onDialogItem(
        tag: String?,
        bundle: Bundle?,
        item: Parcelable?
    ) {
        // Only the image-source dialog is handled here; its item must be an ImageSources value,
        // and the choice is passed to the picker.
        if (tag == "dialog_image") FormUtils.pickImage(
            imagePicker,
            item as ImageSources
        )
    }

    override fun onDialogString(
        tag: String?,
        args: Bundle?,
        string: String?
    ) {
        // The string must exactly match a GenderTypes constant name; valueOf throws for anything
        // else, including the "" used for null.
        if (tag == "dialog_gender") {
            val type = GenderTypes.valueOf(string ?: "")
            // The model keeps the enum name, while the field shows the localized label from
            // FormUtils.
            user?.gender = type.toString()
            binding?.editGender?.setText(context?.let { FormUtils.getGenderLabel(it, type) })
        }
    }

    interface Listener {
        /**
         * Called once the form passes validation and, outside the simplified flow, the server
         * reports the email as unused.
         */
        fun onUserCompleted(user: UserModel?)
    }

    /**
     * Sets the password helper text from the view model's result and reports validity through
     * onResult when a callback is given.
     */
    override fun validatePassword(
        password: String,
        onResult: ((valid: Boolean) -> Unit)?
    ) {
        viewModel.checkPassword(
            requireContext(),
            password
        ).observeResult(viewLifecycleOwner) {
            // The helper color is reset on each result, whatever the outcome.
            binding?.layoutPassword?.setHelperTextColor(
                ColorStateList.valueOf(
                    ContextCompat.getColor(requireContext(), AppColors.helperTextColor)
                )
            )

            if (it.isSuccess()) {
                if (it.getOrThrow().isValid == true) {
                    binding?.layoutPassword?.helperText = it.getOrThrow().message
                    onResult?.invoke(true)
                } else {
                    // An empty password shows the short rules text; a non-empty invalid one shows
                    // the full message.
                    if (password.isEmpty()) {
                        binding?.layoutPassword?.helperText = it.getOrThrow().shortMessage
                    } else {
                        binding?.layoutPassword?.helperText = it.getOrThrow().message
                    }
                    onResult?.invoke(false)
                }
            } else {
                // A non-success result leaves the helper text unchanged and reports invalid.
                onResult?.invoke(false)
            }
        }
    }

    companion object Factory {
        /**
         * Creates the fragment with a preset user, which onCreateView then shows in the form.
         */
        fun newInstance(userModel: UserModel): SignupFragment {
            val fragment = SignupFragment()
            fragment.user = userModel
            return fragment
        }
    }
}
