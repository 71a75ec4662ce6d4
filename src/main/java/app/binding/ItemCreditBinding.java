/*
 * Gives typed access to one credit-pack row: a LinearLayout root holding an image, three labels, a
 * container and a badge. Callers either inflate a fresh row, with or without a parent, or bind an
 * existing one. Both paths end in bind, which looks up the six children in a fixed order and
 * throws on the first one missing, so a returned binding has every field non-null.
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
 * View binding for R.layout.item_credit: a credit pack for sale: picture, name, subtitle, price or trial mark, featured badge.
 */
public final class ItemCreditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView productPurchaseImageView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView productPurchasePriceLabelView;

  @NonNull
  public final LinearLayout trialTextViewContainer;

  @NonNull
  public final TextView badgeView;

  private ItemCreditBinding(@NonNull LinearLayout rootView, @NonNull ImageView productPurchaseImageView, @NonNull TextView titleTextView, @NonNull TextView subtitleTextView, @NonNull TextView productPurchasePriceLabelView, @NonNull LinearLayout trialTextViewContainer, @NonNull TextView badgeView) {
    this.rootView = rootView;
    this.productPurchaseImageView = productPurchaseImageView;
    this.titleTextView = titleTextView;
    this.subtitleTextView = subtitleTextView;
    this.productPurchasePriceLabelView = productPurchasePriceLabelView;
    this.trialTextViewContainer = trialTextViewContainer;
    this.badgeView = badgeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater ignores the layout attributes on the root and attaches nothing,
    // so the caller must add the row to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false in this call, so the inflater returns the new root rather than the
    // parent. addView then attaches it, throwing NullPointerException if attachToParent is true
    // and parent is null.
    View root = inflater.inflate(R.layout.item_credit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreditBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in layout order from the image to the badge. If, say, the image and the badge
      // are both missing, the error names productPurchaseImageView because the block exits at the
      // first miss.
      id = R.id.productPurchaseImageView;
      ImageView productPurchaseImageView = ViewBindings.findChildViewById(rootView, id);
      if (productPurchaseImageView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.productPurchasePriceLabelView;
      TextView productPurchasePriceLabelView = ViewBindings.findChildViewById(rootView, id);
      if (productPurchasePriceLabelView == null) {
        break missingId;
      }

      id = R.id.trialTextViewContainer;
      LinearLayout trialTextViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (trialTextViewContainer == null) {
        break missingId;
      }

      id = R.id.badgeView;
      TextView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      // Reached after all six lookups succeed. The cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new ItemCreditBinding((LinearLayout) rootView, productPurchaseImageView, titleTextView, subtitleTextView, productPurchasePriceLabelView, trialTextViewContainer, badgeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
