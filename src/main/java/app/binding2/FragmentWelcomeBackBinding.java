/*
 * Gives typed access to the welcome-back screen's greeting text, its retry RoundButton and its
 * "not now" text. inflate builds the layout, optionally without a parent, and passes the root to
 * bind. bind resolves the three views by id in order and returns the binding, or throws a
 * NullPointerException naming the first id it did not find.
 */
package app.binding2;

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
 * Binds R.layout.fragment_welcome_back for WelcomeBackFragment2: the greeting, retry button and "not now" text.
 */
public final class FragmentWelcomeBackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView welcomeText;

  @NonNull
  public final RoundButton retryButton;

  @NonNull
  public final TextView notNowText;

  private FragmentWelcomeBackBinding(@NonNull LinearLayout rootView, @NonNull TextView welcomeText, @NonNull RoundButton retryButton, @NonNull TextView notNowText) {
    this.rootView = rootView;
    this.welcomeText = welcomeText;
    this.retryButton = retryButton;
    this.notNowText = notNowText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcomeBackBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the root with no container and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomeBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach false here; the addView below does the attaching, only when asked, and needs parent
    // to be non-null.
    View root = inflater.inflate(R.layout.fragment_welcome_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomeBackBinding bind(@NonNull View rootView) {
    // Set before every lookup so that, after a break, it names the view that was not found.
    int id;
    missingId: {
      id = R.id.welcome_text;
      TextView welcomeText = ViewBindings.findChildViewById(rootView, id);
      if (welcomeText == null) {
        break missingId;
      }

      id = R.id.retry_button;
      RoundButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // Checked last: if retry_button is also missing, the error names retry_button instead.
      id = R.id.not_now_text;
      TextView notNowText = ViewBindings.findChildViewById(rootView, id);
      if (notNowText == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException.
      return new FragmentWelcomeBackBinding((LinearLayout) rootView, welcomeText, retryButton, notNowText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
