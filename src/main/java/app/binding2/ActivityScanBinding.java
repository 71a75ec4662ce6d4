/*
 * Holds typed references to the views of the activity_scan layout so callers avoid repeated id
 * lookups. The inflate overloads create the view tree from the layout resource, can attach it to a
 * parent, and then pass the root to bind. bind looks up each required child by id and builds the
 * binding only when all of them are found. A missing child ends in a NullPointerException that
 * names the resource id, so a layout that drops one of these ids fails at bind time.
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

public final class ActivityScanBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind casts the view it receives to
   * RelativeLayout, so a layout whose top element is another type fails there with
   * ClassCastException.
   */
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
  public final FrameLayout fragmentContainer;

  private ActivityScanBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout overlayFrame,
      @NonNull ImageView topImage, @NonNull ImageView bottomImage,
      @NonNull RelativeLayout infoLayout, @NonNull MyWellnessTextView titleText,
      @NonNull MyWellnessTextView subtitleText, @NonNull ImageView backButton, @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.overlayFrame = overlayFrame;
    this.topImage = topImage;
    this.bottomImage = bottomImage;
    this.infoLayout = infoLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.backButton = backButton;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not matched to any container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout parameters that
    // suit that parent. Attaching is then done by hand below, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    // Every failed lookup breaks out of this labeled block and skips the constructor call. id
    // still holds the id being looked up, and the lines after the block turn it into its resource
    // name for the message.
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

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      return new ActivityScanBinding((RelativeLayout) rootView, overlayFrame, topImage, bottomImage,
          infoLayout, titleText, subtitleText, backButton, fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
