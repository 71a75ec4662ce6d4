/*
 * Binds the card_scroll layout: inflate builds the view tree from the layout, can attach it to a
 * parent, and passes the root to bind. bind resolves each required child by id in a fixed order.
 * The binding is built only when every lookup succeeds; the first missing id stops the chain and
 * is reported by resource name in a NullPointerException. The root appears twice in the result,
 * once through getRoot and once as the public rootFrame field.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.sdk.theme.widget.SolnotorButton;

import mergeaccount.R;

public final class CardScrollBinding implements ViewBinding {
  /**
   * Returned by getRoot and also exposed as rootFrame; both hold the same FrameLayout instance.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Not looked up by id: bind sets it to the root itself, so it is the same object as rootView.
   */
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final MyWellnessTextView titleText;

  @NonNull
  public final SolnotorButton primaryButton;

  @NonNull
  public final MyWellnessTextView messageText;

  @NonNull
  public final SolnotorButton secondaryButton;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final MyWellnessTextView footerText;

  private CardScrollBinding(@NonNull FrameLayout rootView, @NonNull CardView cardView,
      @NonNull LinearLayout contentLayout, @NonNull ScrollView scrollView,
      @NonNull FrameLayout rootFrame, @NonNull ImageView imageView,
      @NonNull MyWellnessTextView titleText, @NonNull SolnotorButton primaryButton,
      @NonNull MyWellnessTextView messageText, @NonNull SolnotorButton secondaryButton,
      @NonNull ImageView iconView, @NonNull MyWellnessTextView footerText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
    this.rootFrame = rootFrame;
    this.imageView = imageView;
    this.titleText = titleText;
    this.primaryButton = primaryButton;
    this.messageText = messageText;
    this.secondaryButton = secondaryButton;
    this.iconView = iconView;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to derive layout parameters for the root. Attaching
    // happens separately, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.card_scroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardScrollBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    // Each break jumps to the lines after this block with id holding the lookup that failed. For
    // example, if card_image is absent, the three earlier lookups succeed, id is card_image's id,
    // and the exception message names that resource.
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.card_content;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.card_scroll;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Taken from the root with a cast rather than a lookup, so it cannot fail as a missing id. A
      // root that is not a FrameLayout throws ClassCastException here, before any later child is
      // searched.
      FrameLayout rootFrame = (FrameLayout) rootView;

      id = R.id.card_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.card_title;
      MyWellnessTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.card_primary_button;
      SolnotorButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.card_message;
      MyWellnessTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.card_secondary_button;
      SolnotorButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.card_icon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.card_footer;
      MyWellnessTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The root is cast once more for the rootView field; by this point the earlier cast at the
      // rootFrame step has already succeeded.
      return new CardScrollBinding((FrameLayout) rootView, cardView, contentLayout, scrollView,
          rootFrame, imageView, titleText, primaryButton, messageText, secondaryButton, iconView,
          footerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
