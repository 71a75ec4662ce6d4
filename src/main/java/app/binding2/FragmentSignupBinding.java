/*
 * Gives typed access to the sign-up form's twelve views: two TextInputLayouts, a ScrollView, a
 * profile ImageView, seven MyWellnessEditText fields and a RoundButton. inflate builds the layout
 * and hands its root to bind. bind resolves each view by id in the order of the constructor's
 * parameters, then returns the binding, or throws naming the first id not found.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputLayout;
import com.solnotor.clubcoops.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessEditText;
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton;

/**
 * Binds R.layout.fragment_signup: the sign-up form's picture, name, e-mail, password, birth date,
 * gender and phone fields, and its next button.
 */
public final class FragmentSignupBinding implements ViewBinding {
  /**
   * Root of the layout; bind requires the view it is given to be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up separately from layoutPassword; both are TextInputLayouts, but they sit under
   * different ids.
   */
  @NonNull
  public final TextInputLayout formInputLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ImageView imageProfile;

  @NonNull
  public final MyWellnessEditText editFirstName;

  @NonNull
  public final MyWellnessEditText editLastName;

  @NonNull
  public final MyWellnessEditText editEmail;

  @NonNull
  public final TextInputLayout layoutPassword;

  @NonNull
  public final MyWellnessEditText editPassword;

  @NonNull
  public final MyWellnessEditText editBirthDate;

  @NonNull
  public final MyWellnessEditText editGender;

  @NonNull
  public final MyWellnessEditText editPhoneNumber;

  @NonNull
  public final RoundButton buttonNext;

  /**
   * Private: instances come only from bind, which passes the twelve views in this parameter order
   * after checking that each is non-null.
   */
  private FragmentSignupBinding(@NonNull FrameLayout rootView,
      @NonNull TextInputLayout formInputLayout,
      @NonNull ScrollView scrollView,
      @NonNull ImageView imageProfile,
      @NonNull MyWellnessEditText editFirstName,
      @NonNull MyWellnessEditText editLastName,
      @NonNull MyWellnessEditText editEmail,
      @NonNull TextInputLayout layoutPassword,
      @NonNull MyWellnessEditText editPassword,
      @NonNull MyWellnessEditText editBirthDate,
      @NonNull MyWellnessEditText editGender,
      @NonNull MyWellnessEditText editPhoneNumber,
      @NonNull RoundButton buttonNext) {
    this.rootView = rootView;
    this.formInputLayout = formInputLayout;
    this.scrollView = scrollView;
    this.imageProfile = imageProfile;
    this.editFirstName = editFirstName;
    this.editLastName = editLastName;
    this.editEmail = editEmail;
    this.layoutPassword = layoutPassword;
    this.editPassword = editPassword;
    this.editBirthDate = editBirthDate;
    this.editGender = editGender;
    this.editPhoneNumber = editPhoneNumber;
    this.buttonNext = buttonNext;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach flag false here: parent, if any, only supplies layout params. With attachToParent
    // true the view is added below, and a null parent then throws.
    View root = inflater.inflate(R.layout.fragment_signup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignupBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so a break leaves the failing id behind for the
    // message.
    int id;
    missingId: {
      // The ids carry a signup_ prefix that the field names drop; for example, signup_edit_email
      // feeds editEmail.
      id = R.id.signup_form_input_layout;
      TextInputLayout formInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (formInputLayout == null) {
        break missingId;
      }

      id = R.id.signup_scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.signup_image_profile;
      ImageView imageProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageProfile == null) {
        break missingId;
      }

      id = R.id.signup_edit_first_name;
      MyWellnessEditText editFirstName = ViewBindings.findChildViewById(rootView, id);
      if (editFirstName == null) {
        break missingId;
      }

      id = R.id.signup_edit_last_name;
      MyWellnessEditText editLastName = ViewBindings.findChildViewById(rootView, id);
      if (editLastName == null) {
        break missingId;
      }

      id = R.id.signup_edit_email;
      MyWellnessEditText editEmail = ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      // The password container is looked up before the password field, so if both are missing,
      // signup_layout_password is the one reported.
      id = R.id.signup_layout_password;
      TextInputLayout layoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutPassword == null) {
        break missingId;
      }

      id = R.id.signup_edit_password;
      MyWellnessEditText editPassword = ViewBindings.findChildViewById(rootView, id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.signup_edit_birth_date;
      MyWellnessEditText editBirthDate = ViewBindings.findChildViewById(rootView, id);
      if (editBirthDate == null) {
        break missingId;
      }

      id = R.id.signup_edit_gender;
      MyWellnessEditText editGender = ViewBindings.findChildViewById(rootView, id);
      if (editGender == null) {
        break missingId;
      }

      id = R.id.signup_edit_phone_number;
      MyWellnessEditText editPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (editPhoneNumber == null) {
        break missingId;
      }

      // Last lookup; passing it means every required view was found.
      id = R.id.signup_button_next;
      RoundButton buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      // The argument order must match the constructor's. Two views of the same type swapped here,
      // such as editFirstName and editLastName, would still compile but bind to the wrong fields.
      return new FragmentSignupBinding((FrameLayout) rootView, formInputLayout, scrollView, imageProfile, editFirstName, editLastName, editEmail, layoutPassword, editPassword, editBirthDate, editGender, editPhoneNumber, buttonNext);
    }
    // getResourceName gives the full name, package:id/entry, so the message ends with, for
    // example, id/signup_edit_gender.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
