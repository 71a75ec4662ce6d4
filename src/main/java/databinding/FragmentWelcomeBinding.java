/*
 * Holds typed references to the welcome layout's root and its four required children: three
 * RoundButtons and a TextView. Either inflate overload inflates the layout and hands the root to
 * bind. bind looks up each child by id in a fixed order and builds the binding only when all four
 * are found. Otherwise it throws a NullPointerException that names the first missing id by its
 * resource name.
 */
package databinding;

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
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton;

/**
 * Binds R.layout.fragment_welcome: the log-in, Google and sign-up buttons and the back label.
 */
public final class FragmentWelcomeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as the layout's LinearLayout root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundButton loginButton;

  @NonNull
  public final RoundButton guestButton;

  @NonNull
  public final RoundButton signUpButton;

  @NonNull
  public final TextView backLabel;

  private FragmentWelcomeBinding(@NonNull LinearLayout rootView, @NonNull RoundButton loginButton, @NonNull RoundButton guestButton, @NonNull RoundButton signUpButton, @NonNull TextView backLabel) {
    this.rootView = rootView;
    this.loginButton = loginButton;
    this.guestButton = guestButton;
    this.signUpButton = signUpButton;
    this.backLabel = backLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching gives the root LayoutParams for that parent;
    // attachToParent then adds it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id holding the view that was
    // not found, and the later checks are skipped.
    missingId: {
      id = R.id.login_button;
      RoundButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.guest_button;
      RoundButton guestButton = ViewBindings.findChildViewById(rootView, id);
      if (guestButton == null) {
        break missingId;
      }

      id = R.id.sign_up_button;
      RoundButton signUpButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpButton == null) {
        break missingId;
      }

      id = R.id.back_label;
      TextView backLabel = ViewBindings.findChildViewById(rootView, id);
      if (backLabel == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentWelcomeBinding((LinearLayout) rootView, loginButton, guestButton, signUpButton, backLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
