/*
 * Binds one payment-method row: a LinearLayout root with an icon, a name label, an expiry label
 * and a check image. Only the three-argument inflate exists here. It creates the row and calls
 * bind, which looks up the four children in order and throws NullPointerException naming the first
 * id not found.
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
 * View binding for R.layout.payment_method_item: a payment method's icon, name, expiry and
 * selection mark.
 */
public final class PaymentMethodItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView paymentMethodItemExpireLabelView;

  @NonNull
  public final ImageView checkView;

  private PaymentMethodItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconView,
      @NonNull TextView titleView, @NonNull TextView paymentMethodItemExpireLabelView,
      @NonNull ImageView checkView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.titleView = titleView;
    this.paymentMethodItemExpireLabelView = paymentMethodItemExpireLabelView;
    this.checkView = checkView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root get layout params for it, while the inflater leaves attaching
    // to the addView call. That call requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.payment_method_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order is icon, title, expiry, check. If the title and the check are both missing,
      // the error names titleView, the first one reached.
      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }
      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      id = R.id.paymentMethodItemExpireLabelView;
      TextView paymentMethodItemExpireLabelView = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodItemExpireLabelView == null) {
        break missingId;
      }
      id = R.id.checkView;
      ImageView checkView = ViewBindings.findChildViewById(rootView, id);
      if (checkView == null) {
        break missingId;
      }

      // All four lookups succeeded. The root cast throws ClassCastException if the layout's root
      // is not a LinearLayout.
      return new PaymentMethodItemBinding((LinearLayout) rootView, iconView, titleView,
          paymentMethodItemExpireLabelView, checkView);
    }
    // Converts the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
