/*
 * Gives typed access to the scanned-card confirmation screen: two MyWellnessEditText fields and a
 * RoundButton. inflate, with or without a parent, builds the layout and passes its root to bind.
 * bind resolves the views by id in order and returns the binding, or throws naming the first one
 * missing.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.solnotor.clubcoops.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessEditText;
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton;

/**
 * Binds R.layout.fragment_confirm_scanned_data: birth date and surname fields of a scanned card, and the confirm button.
 */
public final class FragmentConfirmScannedDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyWellnessEditText dateField;

  @NonNull
  public final MyWellnessEditText textField;

  @NonNull
  public final RoundButton confirmButton;

  private FragmentConfirmScannedDataBinding(@NonNull LinearLayout rootView, @NonNull MyWellnessEditText dateField, @NonNull MyWellnessEditText textField, @NonNull RoundButton confirmButton) {
    this.rootView = rootView;
    this.dateField = dateField;
    this.textField = textField;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfirmScannedDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmScannedDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_confirm_scanned_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmScannedDataBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; each break leaves it at the id whose view was not found, and
    // the code after the block reports that one.
    int id;
    missingId: {
      id = R.id.date_field;
      MyWellnessEditText dateField = ViewBindings.findChildViewById(rootView, id);
      if (dateField == null) {
        break missingId;
      }

      // textField maps to R.id.text_field and confirmButton to R.id.confirm_scanned_button, so the
      // field names don't follow the ids one to one.
      id = R.id.text_field;
      MyWellnessEditText textField = ViewBindings.findChildViewById(rootView, id);
      if (textField == null) {
        break missingId;
      }

      id = R.id.confirm_scanned_button;
      RoundButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // Reached only if all three lookups succeeded; the root must be a LinearLayout.
      return new FragmentConfirmScannedDataBinding((LinearLayout) rootView, dateField, textField, confirmButton);
    }
    // If date_field and text_field are both missing, only date_field is named, because it is
    // checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
