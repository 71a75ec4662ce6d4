/*
 * Gives typed access to one purchased-product row: a LinearLayout root with two images, five text
 * views and two LinearLayout containers. inflate builds the row, optionally attaching it to a
 * parent, and passes it to bind. bind looks up all nine children in a fixed order within a labeled
 * block. The first null ends the block and the thrown NullPointerException names that id, so a
 * returned binding has no null field.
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
 * View binding for R.layout.product_item: a purchased credit pack: picture, name, facility, validity, credits used of the total, issue icon, and the trial or used-credits part.
 */
public final class ProductItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView productPurchaseImageView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView facilityName;

  @NonNull
  public final TextView validityLabel;

  @NonNull
  public final ImageView issueIconView;

  @NonNull
  public final LinearLayout upsellingTrialContainer;

  @NonNull
  public final LinearLayout upsellingCheckCreditUsedContainer;

  @NonNull
  public final TextView usedStepCount;

  @NonNull
  public final TextView totalStepCount;

  /**
   * Private: instances come only from bind, which passes the nine views in the same order as its
   * lookups.
   */
  private ProductItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView productPurchaseImageView, @NonNull TextView title, @NonNull TextView facilityName, @NonNull TextView validityLabel, @NonNull ImageView issueIconView, @NonNull LinearLayout upsellingTrialContainer, @NonNull LinearLayout upsellingCheckCreditUsedContainer, @NonNull TextView usedStepCount, @NonNull TextView totalStepCount) {
    this.rootView = rootView;
    this.productPurchaseImageView = productPurchaseImageView;
    this.title = title;
    this.facilityName = facilityName;
    this.validityLabel = validityLabel;
    this.issueIconView = issueIconView;
    this.upsellingTrialContainer = upsellingTrialContainer;
    this.upsellingCheckCreditUsedContainer = upsellingCheckCreditUsedContainer;
    this.usedStepCount = usedStepCount;
    this.totalStepCount = totalStepCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater ignores the root's layout attributes and does not attach the
    // row, so the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the returned view is the row root. addView then attaches
    // it, and passing true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // R.id.productPurchaseImageView also appears in the credit row. The search is scoped to
      // rootView, so each binding finds its own row's image.
      id = R.id.productPurchaseImageView;
      ImageView productPurchaseImageView = ViewBindings.findChildViewById(rootView, id);
      if (productPurchaseImageView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.facilityName;
      TextView facilityName = ViewBindings.findChildViewById(rootView, id);
      if (facilityName == null) {
        break missingId;
      }

      id = R.id.validityLabel;
      TextView validityLabel = ViewBindings.findChildViewById(rootView, id);
      if (validityLabel == null) {
        break missingId;
      }

      id = R.id.issueIconView;
      ImageView issueIconView = ViewBindings.findChildViewById(rootView, id);
      if (issueIconView == null) {
        break missingId;
      }

      id = R.id.upsellingTrialContainer;
      LinearLayout upsellingTrialContainer = ViewBindings.findChildViewById(rootView, id);
      if (upsellingTrialContainer == null) {
        break missingId;
      }

      id = R.id.upsellingCheckCreditUsedContainer;
      LinearLayout upsellingCheckCreditUsedContainer = ViewBindings.findChildViewById(rootView, id);
      if (upsellingCheckCreditUsedContainer == null) {
        break missingId;
      }

      // usedStepCount and totalStepCount are the last two lookups. If only totalStepCount is
      // missing, eight lookups succeed before the ninth exits the block with id set to
      // R.id.totalStepCount.
      id = R.id.usedStepCount;
      TextView usedStepCount = ViewBindings.findChildViewById(rootView, id);
      if (usedStepCount == null) {
        break missingId;
      }

      id = R.id.totalStepCount;
      TextView totalStepCount = ViewBindings.findChildViewById(rootView, id);
      if (totalStepCount == null) {
        break missingId;
      }

      // Reached after all nine lookups. The cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new ProductItemBinding((LinearLayout) rootView, productPurchaseImageView, title, facilityName, validityLabel, issueIconView, upsellingTrialContainer, upsellingCheckCreditUsedContainer, usedStepCount, totalStepCount);
    }
    // The resource name of the failing id goes into the message; in the case traced above, that is
    // the full name of totalStepCount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
