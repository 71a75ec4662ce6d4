/*
 * Binds the thank-you step: a LinearLayout root and one TextView, found by bind after inflate
 * creates the view tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.clubcoops.R;

/**
 * View binding for R.layout.fragment_user_rating_success, the survey's thank-you step with the
 * link to tell more.
 */
public final class FragmentUserRatingSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textContinue;

  private FragmentUserRatingSuccessBinding(@NonNull LinearLayout rootView, @NonNull TextView textContinue) {
    this.rootView = rootView;
    this.textContinue = textContinue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root instance on every call, typed as LinearLayout.
    return rootView;
  }

  @NonNull
  public static FragmentUserRatingSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from parent but is attached by addView only on request, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_user_rating_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserRatingSuccessBinding bind(@NonNull View rootView) {
    // With a single required child no labeled block is needed: a null lookup throws at once with
    // the id's resource name.
    int id = R.id.textContinue;
    TextView textContinue = ViewBindings.findChildViewById(rootView, id);
    if (textContinue == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if the layout's root view is not a LinearLayout.
    return new FragmentUserRatingSuccessBinding((LinearLayout) rootView, textContinue);
  }
}
