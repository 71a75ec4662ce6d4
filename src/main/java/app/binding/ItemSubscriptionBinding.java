/*
 * Gives typed access to one subscription row: a LinearLayout root with two ImageViews and five
 * TextViews. The no-parent and parent-aware inflate overloads both end in bind. bind resolves the
 * seven children in a fixed order inside a labeled block and throws on the first miss, so a
 * returned binding never holds a null field.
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
 * View binding for R.layout.item_subscription: a subscription for sale: picture, name, subtitle, price, description, featured badge and the selection check.
 */
public final class ItemSubscriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final TextView badgeView;

  @NonNull
  public final ImageView checkImage;

  private ItemSubscriptionBinding(@NonNull LinearLayout rootView, @NonNull ImageView image, @NonNull TextView titleTextView, @NonNull TextView subtitleTextView, @NonNull TextView priceTextView, @NonNull TextView descriptionTextView, @NonNull TextView badgeView, @NonNull ImageView checkImage) {
    this.rootView = rootView;
    this.image = image;
    this.titleTextView = titleTextView;
    this.subtitleTextView = subtitleTextView;
    this.priceTextView = priceTextView;
    this.descriptionTextView = descriptionTextView;
    this.badgeView = badgeView;
    this.checkImage = checkImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's XML layout attributes are dropped and the row is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. Attaching is done by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubscriptionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups go from image to checkImage. For example, if priceTextView is missing, four
      // lookups run, the fourth returns null and the block exits with id set to
      // R.id.priceTextView.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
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

      id = R.id.priceTextView;
      TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      // R.id.descriptionTextView and R.id.titleTextView are also used by the description and title
      // rows. Lookups are scoped to this rootView, so rows bound separately do not clash.
      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.badgeView;
      TextView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.checkImage;
      ImageView checkImage = ViewBindings.findChildViewById(rootView, id);
      if (checkImage == null) {
        break missingId;
      }

      // Reached after all seven lookups. Casting rootView throws ClassCastException if the root is
      // not a LinearLayout.
      return new ItemSubscriptionBinding((LinearLayout) rootView, image, titleTextView, subtitleTextView, priceTextView, descriptionTextView, badgeView, checkImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
