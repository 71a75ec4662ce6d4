/*
 * Binds the welcome layout: inflate builds its view tree and passes the root to bind. bind
 * resolves eight required children by id in a fixed order and returns a binding that holds all of
 * them. The first id not found stops the chain and becomes a NullPointerException naming that
 * resource. insetsView is typed as a plain View, so any view class under insets_view satisfies the
 * lookup.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

import mergeaccount.R;

public final class WelcomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout overlayFrame;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final ImageView bottomImage;

  @NonNull
  public final RelativeLayout infoLayout;

  @NonNull
  public final MyWellnessTextView titleText;

  @NonNull
  public final MyWellnessTextView subtitleText;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final View insetsView;

  private WelcomeBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout overlayFrame,
      @NonNull ImageView topImage, @NonNull ImageView bottomImage,
      @NonNull RelativeLayout infoLayout, @NonNull MyWellnessTextView titleText,
      @NonNull MyWellnessTextView subtitleText, @NonNull ImageView backButton, @NonNull View insetsView) {
    this.rootView = rootView;
    this.overlayFrame = overlayFrame;
    this.topImage = topImage;
    this.bottomImage = bottomImage;
    this.infoLayout = infoLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.backButton = backButton;
    this.insetsView = insetsView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not applied to any container, and the
    // caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only to build layout parameters. The explicit addView below does the
    // attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    // Breaking from this labeled block skips the return and leaves id at the failed step, so the
    // message below names the right resource. Reordering the lookups changes which id is reported
    // when several are absent.
    missingId: {
      id = R.id.overlay_frame;
      FrameLayout overlayFrame = ViewBindings.findChildViewById(rootView, id);
      if (overlayFrame == null) {
        break missingId;
      }

      id = R.id.back_image;
      ImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.next_image;
      ImageView bottomImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomImage == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      RelativeLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      MyWellnessTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.message_text;
      MyWellnessTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // Checked last, so a missing insets_view is reported only if the seven earlier children were
      // all found.
      id = R.id.insets_view;
      View insetsView = ViewBindings.findChildViewById(rootView, id);
      if (insetsView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every lookup has passed, so a wrong root
      // type shows up as ClassCastException rather than as a missing id.
      return new WelcomeBinding((RelativeLayout) rootView, overlayFrame, topImage, bottomImage,
          infoLayout, titleText, subtitleText, backButton, insetsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
