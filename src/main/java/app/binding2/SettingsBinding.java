/*
 * Gives typed access to the views of the settings layout: a round button, a linear container, two
 * SwitchCompat toggles and four text labels under a relative layout root. inflate builds the tree
 * from Layouts.settings and hands it to bind, which looks up the eight children by id and creates
 * the binding only when none is missing.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton;

import app.ids2.Ids;
import app.ids2.Layouts;

public final class SettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundButton button;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final MyWellnessTextView firstLabel;

  @NonNull
  public final SwitchCompat firstSwitch;

  @NonNull
  public final MyWellnessTextView fourthLabel;

  @NonNull
  public final MyWellnessTextView secondLabel;

  @NonNull
  public final SwitchCompat secondSwitch;

  @NonNull
  public final MyWellnessTextView thirdLabel;

  /**
   * Switches precede labels in the parameter list, while the field declarations interleave them;
   * calls must follow this list.
   */
  private SettingsBinding(@NonNull RelativeLayout rootView, @NonNull RoundButton button,
      @NonNull LinearLayout container, @NonNull SwitchCompat firstSwitch,
      @NonNull SwitchCompat secondSwitch, @NonNull MyWellnessTextView firstLabel,
      @NonNull MyWellnessTextView secondLabel, @NonNull MyWellnessTextView thirdLabel,
      @NonNull MyWellnessTextView fourthLabel) {
    this.rootView = rootView;
    this.button = button;
    this.container = container;
    this.firstLabel = firstLabel;
    this.firstSwitch = firstSwitch;
    this.fourthLabel = fourthLabel;
    this.secondLabel = secondLabel;
    this.secondSwitch = secondSwitch;
    this.thirdLabel = thirdLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params during inflation; the root is attached below when
    // asked.
    View root = inflater.inflate(Layouts.settings, parent, false);
    // attachToParent true needs a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout; otherwise every lookup can succeed and the cast still
   * throws ClassCastException.
   */
  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its resource name.
    int id;
    // The first null lookup breaks out with id holding that view's id; if the button, container
    // and first switch are found but Ids.secondSwitch is absent, the four label ids are never
    // searched.
    missingId: {
      id = Ids.firstButton;
      RoundButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = Ids.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = Ids.firstSwitch;
      SwitchCompat firstSwitch = ViewBindings.findChildViewById(rootView, id);
      if (firstSwitch == null) {
        break missingId;
      }

      id = Ids.secondSwitch;
      SwitchCompat secondSwitch = ViewBindings.findChildViewById(rootView, id);
      if (secondSwitch == null) {
        break missingId;
      }

      id = Ids.firstTextView;
      MyWellnessTextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = Ids.secondTextView;
      MyWellnessTextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      // Labels skip an id: thirdLabel comes from the fourth text view id and fourthLabel from the
      // fifth, while the third text view id is not bound here.
      id = Ids.fourthTextView;
      MyWellnessTextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = Ids.fifthTextView;
      MyWellnessTextView fourthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fourthLabel == null) {
        break missingId;
      }

      return new SettingsBinding((RelativeLayout) rootView, button, container, firstSwitch,
          secondSwitch, firstLabel, secondLabel, thirdLabel, fourthLabel);
    }
    // The failing id's full resource name is added to the message so the absent view can be
    // identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
