/*
 * Binds the activity_new_profile screen: a profile form of edit texts with matching
 * TextInputLayouts, rows made of a label and an arrow icon, a marketing-policies switch, a profile
 * image, a toolbar, a scroll view and a swipe-refresh container. Both inflate overloads end in
 * bind, which resolves 42 views by id in a fixed order, takes the root LinearLayout as
 * coordinatorLayout, and passes all 44 references positionally to the private constructor. Once
 * the binding is built, every field is final and non-null, and a missing view throws before any
 * binding exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.solnotor.clubcoops.R;
import com.solnotor.mywellness.sdk.android.core.widget.BezelImageView;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessEditText;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.sdk.theme.widget.SolnotorImageView;

public final class NewProfileBinding implements ViewBinding {
  /**
   * Same object as coordinatorLayout; it is kept private and returned through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout btnImageProfileModView;

  @NonNull
  public final RelativeLayout changeUsername;

  @NonNull
  public final ImageView changeUsernameArrow;

  @NonNull
  public final MyWellnessTextView changeUsernameText;

  @NonNull
  public final LinearLayout containerFields;

  /**
   * Not looked up by id: bind assigns the root view itself, so this is the root LinearLayout, the
   * same object getRoot returns.
   */
  @NonNull
  public final LinearLayout coordinatorLayout;

  @NonNull
  public final RelativeLayout deleteProfile;

  @NonNull
  public final ImageView deleteProfileArrow;

  @NonNull
  public final MyWellnessTextView deleteProfileText;

  @NonNull
  public final RelativeLayout exportProfile;

  @NonNull
  public final ImageView exportProfileArrow;

  @NonNull
  public final MyWellnessTextView exportProfileText;

  @NonNull
  public final SolnotorImageView imageLayoutEmail;

  @NonNull
  public final BezelImageView imageProfile;

  /**
   * The six edit texts from inputBirthDate to inputLastName, and the four from
   * inputMeasurementUnit on, pair by name with the inputLayout fields. bind looks up each edit
   * text and each layout separately, so either half of a pair can be missing and is reported on
   * its own.
   */
  @NonNull
  public final MyWellnessEditText inputBirthDate;

  @NonNull
  public final MyWellnessEditText inputEmail;

  @NonNull
  public final MyWellnessEditText inputFirstName;

  @NonNull
  public final MyWellnessEditText inputGender;

  @NonNull
  public final MyWellnessEditText inputLanguage;

  @NonNull
  public final MyWellnessEditText inputLastName;

  /**
   * Ten TextInputLayout fields, one for each of the ten MyWellnessEditText fields by name.
   */
  @NonNull
  public final TextInputLayout inputLayoutBirthDate;

  @NonNull
  public final TextInputLayout inputLayoutEmail;

  @NonNull
  public final TextInputLayout inputLayoutFirstName;

  @NonNull
  public final TextInputLayout inputLayoutGender;

  @NonNull
  public final TextInputLayout inputLayoutLanguage;

  @NonNull
  public final TextInputLayout inputLayoutLastName;

  @NonNull
  public final TextInputLayout inputLayoutMeasurementUnit;

  @NonNull
  public final TextInputLayout inputLayoutNickname;

  @NonNull
  public final TextInputLayout inputLayoutTelephone;

  @NonNull
  public final TextInputLayout inputLayoutTimeZone;

  @NonNull
  public final MyWellnessEditText inputMeasurementUnit;

  @NonNull
  public final MyWellnessEditText inputNickname;

  @NonNull
  public final MyWellnessEditText inputTelephone;

  @NonNull
  public final MyWellnessEditText inputTimeZone;

  @NonNull
  public final RelativeLayout layoutMarketingPolicies;

  @NonNull
  public final RelativeLayout privacyPolicy;

  @NonNull
  public final ImageView privacyPolicyArrow;

  @NonNull
  public final MyWellnessTextView privacyPolicyText;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Typed as the platform Switch, so the view carrying this id must be that class or a subclass.
   */
  @NonNull
  public final Switch switchMarketingPolicies;

  @NonNull
  public final MyWellnessTextView textSwitch;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Arguments are positional and many share a type: ten MyWellnessEditText, ten TextInputLayout,
   * five RelativeLayout, five MyWellnessTextView, four ImageView and three LinearLayout. Swapping
   * two arguments of the same type still compiles but stores the wrong view in a field, so this
   * order and the call in bind must change together.
   */
  private NewProfileBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout btnImageProfileModView, @NonNull RelativeLayout changeUsername,
      @NonNull ImageView changeUsernameArrow, @NonNull MyWellnessTextView changeUsernameText,
      @NonNull LinearLayout containerFields, @NonNull LinearLayout coordinatorLayout,
      @NonNull RelativeLayout deleteProfile, @NonNull ImageView deleteProfileArrow,
      @NonNull MyWellnessTextView deleteProfileText, @NonNull RelativeLayout exportProfile,
      @NonNull ImageView exportProfileArrow, @NonNull MyWellnessTextView exportProfileText,
      @NonNull SolnotorImageView imageLayoutEmail, @NonNull BezelImageView imageProfile,
      @NonNull MyWellnessEditText inputBirthDate, @NonNull MyWellnessEditText inputEmail,
      @NonNull MyWellnessEditText inputFirstName, @NonNull MyWellnessEditText inputGender,
      @NonNull MyWellnessEditText inputLanguage, @NonNull MyWellnessEditText inputLastName,
      @NonNull TextInputLayout inputLayoutBirthDate, @NonNull TextInputLayout inputLayoutEmail,
      @NonNull TextInputLayout inputLayoutFirstName, @NonNull TextInputLayout inputLayoutGender,
      @NonNull TextInputLayout inputLayoutLanguage, @NonNull TextInputLayout inputLayoutLastName,
      @NonNull TextInputLayout inputLayoutMeasurementUnit,
      @NonNull TextInputLayout inputLayoutNickname, @NonNull TextInputLayout inputLayoutTelephone,
      @NonNull TextInputLayout inputLayoutTimeZone,
      @NonNull MyWellnessEditText inputMeasurementUnit, @NonNull MyWellnessEditText inputNickname,
      @NonNull MyWellnessEditText inputTelephone, @NonNull MyWellnessEditText inputTimeZone,
      @NonNull RelativeLayout layoutMarketingPolicies, @NonNull RelativeLayout privacyPolicy,
      @NonNull ImageView privacyPolicyArrow, @NonNull MyWellnessTextView privacyPolicyText,
      @NonNull NestedScrollView scrollView, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull Switch switchMarketingPolicies, @NonNull MyWellnessTextView textSwitch,
      @NonNull Toolbar toolbar) {
    // There are no null checks here. Non-null holds because the constructor is private and bind,
    // its only caller in this class, breaks out on every null lookup.
    this.rootView = rootView;
    this.btnImageProfileModView = btnImageProfileModView;
    this.changeUsername = changeUsername;
    this.changeUsernameArrow = changeUsernameArrow;
    this.changeUsernameText = changeUsernameText;
    this.containerFields = containerFields;
    this.coordinatorLayout = coordinatorLayout;
    this.deleteProfile = deleteProfile;
    this.deleteProfileArrow = deleteProfileArrow;
    this.deleteProfileText = deleteProfileText;
    this.exportProfile = exportProfile;
    this.exportProfileArrow = exportProfileArrow;
    this.exportProfileText = exportProfileText;
    this.imageLayoutEmail = imageLayoutEmail;
    this.imageProfile = imageProfile;
    this.inputBirthDate = inputBirthDate;
    this.inputEmail = inputEmail;
    this.inputFirstName = inputFirstName;
    this.inputGender = inputGender;
    this.inputLanguage = inputLanguage;
    this.inputLastName = inputLastName;
    this.inputLayoutBirthDate = inputLayoutBirthDate;
    this.inputLayoutEmail = inputLayoutEmail;
    this.inputLayoutFirstName = inputLayoutFirstName;
    this.inputLayoutGender = inputLayoutGender;
    this.inputLayoutLanguage = inputLayoutLanguage;
    this.inputLayoutLastName = inputLayoutLastName;
    this.inputLayoutMeasurementUnit = inputLayoutMeasurementUnit;
    this.inputLayoutNickname = inputLayoutNickname;
    this.inputLayoutTelephone = inputLayoutTelephone;
    this.inputLayoutTimeZone = inputLayoutTimeZone;
    this.inputMeasurementUnit = inputMeasurementUnit;
    this.inputNickname = inputNickname;
    this.inputTelephone = inputTelephone;
    this.inputTimeZone = inputTimeZone;
    this.layoutMarketingPolicies = layoutMarketingPolicies;
    this.privacyPolicy = privacyPolicy;
    this.privacyPolicyArrow = privacyPolicyArrow;
    this.privacyPolicyText = privacyPolicyText;
    this.scrollView = scrollView;
    this.swipeRefresh = swipeRefresh;
    this.switchMarketingPolicies = switchMarketingPolicies;
    this.textSwitch = textSwitch;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout as coordinatorLayout, narrowed from the View type that
    // ViewBinding declares.
    return rootView;
  }

  @NonNull
  public static NewProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is returned unattached and its layout_ attributes have no
    // parent to become layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the result is the layout root, not parent. Attaching happens
    // through addView only when requested, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_new_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing view throws when the root is already attached to
    // parent.
    return bind(root);
  }

  @NonNull
  public static NewProfileBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The labeled block lets each failed lookup jump past the constructor call with id still set.
    // Lookups run in the order written, so the first missing one in that order is reported: if
    // both input_email and toolbar are absent, the message names input_email.
    missingId: {
      id = R.id.btnImageProfileModView;
      // findChildViewById is generic, so the result is cast to FrameLayout on assignment. A view
      // with this id but another class throws ClassCastException here instead of taking the
      // missing-id path, and the same holds for every lookup below.
      FrameLayout btnImageProfileModView = ViewBindings.findChildViewById(rootView, id);
      if (btnImageProfileModView == null) {
        break missingId;
      }

      id = R.id.changeUsername;
      RelativeLayout changeUsername = ViewBindings.findChildViewById(rootView, id);
      if (changeUsername == null) {
        break missingId;
      }

      // The resource id is changeUsername_arrow while the field is changeUsernameArrow. An error
      // message shows the id's name, not the field's.
      id = R.id.changeUsername_arrow;
      ImageView changeUsernameArrow = ViewBindings.findChildViewById(rootView, id);
      if (changeUsernameArrow == null) {
        break missingId;
      }

      id = R.id.changeUsernameText;
      MyWellnessTextView changeUsernameText = ViewBindings.findChildViewById(rootView, id);
      if (changeUsernameText == null) {
        break missingId;
      }

      // container_fields is the fifth lookup, and all five must succeed before the root cast below
      // is reached.
      id = R.id.container_fields;
      LinearLayout containerFields = ViewBindings.findChildViewById(rootView, id);
      if (containerFields == null) {
        break missingId;
      }

      // The root is taken as coordinatorLayout without a lookup. Because this cast runs after five
      // lookups, a missing btnImageProfileModView or container_fields is reported before a root
      // that is not a LinearLayout fails with ClassCastException.
      LinearLayout coordinatorLayout = (LinearLayout) rootView;

      id = R.id.deleteProfile;
      RelativeLayout deleteProfile = ViewBindings.findChildViewById(rootView, id);
      if (deleteProfile == null) {
        break missingId;
      }

      id = R.id.deleteProfile_arrow;
      ImageView deleteProfileArrow = ViewBindings.findChildViewById(rootView, id);
      if (deleteProfileArrow == null) {
        break missingId;
      }

      id = R.id.deleteProfileText;
      MyWellnessTextView deleteProfileText = ViewBindings.findChildViewById(rootView, id);
      if (deleteProfileText == null) {
        break missingId;
      }

      id = R.id.exportProfile;
      RelativeLayout exportProfile = ViewBindings.findChildViewById(rootView, id);
      if (exportProfile == null) {
        break missingId;
      }

      id = R.id.exportProfile_arrow;
      ImageView exportProfileArrow = ViewBindings.findChildViewById(rootView, id);
      if (exportProfileArrow == null) {
        break missingId;
      }

      id = R.id.exportProfileText;
      MyWellnessTextView exportProfileText = ViewBindings.findChildViewById(rootView, id);
      if (exportProfileText == null) {
        break missingId;
      }

      id = R.id.image_layout_email;
      SolnotorImageView imageLayoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (imageLayoutEmail == null) {
        break missingId;
      }

      id = R.id.imageProfile;
      BezelImageView imageProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageProfile == null) {
        break missingId;
      }

      // The input_ ids are checked before the input_layout_ ids, so a layout missing both an edit
      // text and its matching layout reports the edit text, for example input_gender before
      // input_layout_gender.
      id = R.id.input_birth_date;
      MyWellnessEditText inputBirthDate = ViewBindings.findChildViewById(rootView, id);
      if (inputBirthDate == null) {
        break missingId;
      }

      id = R.id.input_email;
      MyWellnessEditText inputEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputEmail == null) {
        break missingId;
      }

      id = R.id.input_first_name;
      MyWellnessEditText inputFirstName = ViewBindings.findChildViewById(rootView, id);
      if (inputFirstName == null) {
        break missingId;
      }

      id = R.id.input_gender;
      MyWellnessEditText inputGender = ViewBindings.findChildViewById(rootView, id);
      if (inputGender == null) {
        break missingId;
      }

      id = R.id.input_language;
      MyWellnessEditText inputLanguage = ViewBindings.findChildViewById(rootView, id);
      if (inputLanguage == null) {
        break missingId;
      }

      id = R.id.input_last_name;
      MyWellnessEditText inputLastName = ViewBindings.findChildViewById(rootView, id);
      if (inputLastName == null) {
        break missingId;
      }

      // Lookups follow the alphabetical order of the field names, which places these ten
      // TextInputLayouts between inputLastName and inputMeasurementUnit.
      id = R.id.input_layout_birth_date;
      TextInputLayout inputLayoutBirthDate = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutBirthDate == null) {
        break missingId;
      }

      id = R.id.input_layout_email;
      TextInputLayout inputLayoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutEmail == null) {
        break missingId;
      }

      id = R.id.input_layout_first_name;
      TextInputLayout inputLayoutFirstName = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutFirstName == null) {
        break missingId;
      }

      id = R.id.input_layout_gender;
      TextInputLayout inputLayoutGender = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutGender == null) {
        break missingId;
      }

      id = R.id.input_layout_language;
      TextInputLayout inputLayoutLanguage = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutLanguage == null) {
        break missingId;
      }

      id = R.id.input_layout_last_name;
      TextInputLayout inputLayoutLastName = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutLastName == null) {
        break missingId;
      }

      id = R.id.input_layout_measurement_unit;
      TextInputLayout inputLayoutMeasurementUnit = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutMeasurementUnit == null) {
        break missingId;
      }

      id = R.id.input_layout_nickname;
      TextInputLayout inputLayoutNickname = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutNickname == null) {
        break missingId;
      }

      id = R.id.input_layout_telephone;
      TextInputLayout inputLayoutTelephone = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutTelephone == null) {
        break missingId;
      }

      id = R.id.input_layout_time_zone;
      TextInputLayout inputLayoutTimeZone = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutTimeZone == null) {
        break missingId;
      }

      id = R.id.input_measurement_unit;
      MyWellnessEditText inputMeasurementUnit = ViewBindings.findChildViewById(rootView, id);
      if (inputMeasurementUnit == null) {
        break missingId;
      }

      id = R.id.input_nickname;
      MyWellnessEditText inputNickname = ViewBindings.findChildViewById(rootView, id);
      if (inputNickname == null) {
        break missingId;
      }

      id = R.id.input_telephone;
      MyWellnessEditText inputTelephone = ViewBindings.findChildViewById(rootView, id);
      if (inputTelephone == null) {
        break missingId;
      }

      id = R.id.input_time_zone;
      MyWellnessEditText inputTimeZone = ViewBindings.findChildViewById(rootView, id);
      if (inputTimeZone == null) {
        break missingId;
      }

      // layoutMarketingPolicies, switchMarketingPolicies and the textSwitch label are checked
      // several lookups apart, so any one of them can be reported missing on its own.
      id = R.id.layoutMarketingPolicies;
      RelativeLayout layoutMarketingPolicies = ViewBindings.findChildViewById(rootView, id);
      if (layoutMarketingPolicies == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      RelativeLayout privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.privacy_policy_arrow;
      ImageView privacyPolicyArrow = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyArrow == null) {
        break missingId;
      }

      id = R.id.privacy_policy_text;
      MyWellnessTextView privacyPolicyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyText == null) {
        break missingId;
      }

      // scroll_view and swipe_refresh are found by id at any depth below the root, not only as
      // direct children, so nesting them differently in the layout does not change bind.
      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.switchMarketingPolicies;
      Switch switchMarketingPolicies = ViewBindings.findChildViewById(rootView, id);
      if (switchMarketingPolicies == null) {
        break missingId;
      }

      id = R.id.textSwitch;
      MyWellnessTextView textSwitch = ViewBindings.findChildViewById(rootView, id);
      if (textSwitch == null) {
        break missingId;
      }

      // R.id.toolbar is the same resource id that SelectItemBinding looks up. Here the view must
      // itself be an androidx Toolbar, whereas SelectItemBinding takes it as a plain View.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument and passed alongside coordinatorLayout,
      // so both fields receive the same object. The argument order must mirror the constructor's
      // parameter list.
      return new NewProfileBinding((LinearLayout) rootView, btnImageProfileModView,
          changeUsername, changeUsernameArrow, changeUsernameText, containerFields,
          coordinatorLayout, deleteProfile, deleteProfileArrow, deleteProfileText, exportProfile,
          exportProfileArrow, exportProfileText, imageLayoutEmail, imageProfile, inputBirthDate,
          inputEmail, inputFirstName, inputGender, inputLanguage, inputLastName, inputLayoutBirthDate,
          inputLayoutEmail, inputLayoutFirstName, inputLayoutGender, inputLayoutLanguage,
          inputLayoutLastName, inputLayoutMeasurementUnit, inputLayoutNickname,
          inputLayoutTelephone, inputLayoutTimeZone, inputMeasurementUnit, inputNickname,
          inputTelephone, inputTimeZone, layoutMarketingPolicies, privacyPolicy,
          privacyPolicyArrow, privacyPolicyText, scrollView, swipeRefresh, switchMarketingPolicies,
          textSwitch, toolbar);
    }
    // Only a break reaches here, with id holding the failed lookup. getResourceName gives a
    // package:id/entry string, so a missing toolbar yields a message ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
