/*
 * Binds R.layout.challenge_record to typed fields: inflate creates the view detached and hands it
 * to bind, which looks up an image and three text views under the root. If any of them is absent,
 * bind fails with that view's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.clubcoops.R;

/**
 * View binding for R.layout.challenge_record: a payment method's icon, name, expiry and
 * selection mark.
 */
public final class ChallengeRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageRecord;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView nameText;

  private ChallengeRecordBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageRecord,
      @NonNull TextView valueText, @NonNull TextView dateText, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.imageRecord = imageRecord;
    this.valueText = valueText;
    this.dateText = dateText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChallengeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only this three-argument inflate exists here; with attachToParent true, parent must not be
    // null, since the view is added to it by hand.
    View root = inflater.inflate(R.layout.challenge_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChallengeRecordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imageRecord;
      ImageView imageRecord = ViewBindings.findChildViewById(rootView, id);
      if (imageRecord == null) {
        break missingId;
      }
      id = R.id.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }
      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      // The labelled block ends early with id still holding the view just tried: if dateText is
      // missing, imageRecord and valueText were found, id is R.id.dateText, and the message names
      // dateText.
      if (dateText == null) {
        break missingId;
      }
      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view; the root must be a LinearLayout for the
      // cast.
      return new ChallengeRecordBinding((LinearLayout) rootView, imageRecord, valueText, dateText,
          nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The name is in the package:id/entry form that getResourceName returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
