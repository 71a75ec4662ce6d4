/*
 * Holds direct references to every view of the view_results_header_indicators layout, a
 * LinearLayout with calories and minutes images, their value, title and Um texts, and a separator.
 * inflate creates the layout and hands it to bind, the only caller of the private constructor,
 * which checks every required child first, so all public fields are non-null once an instance
 * exists.
 */
package app.results.ui;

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

import com.solnotor.clubcoops.results.R;

public final class IndicatorsHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The calories and minutes views come in matching sets of one image and three texts each.
   */
  @NonNull
  public final ImageView imageCalories;

  @NonNull
  public final ImageView imageMinutes;

  @NonNull
  public final TextView textCalories;

  @NonNull
  public final TextView textCaloriesTitle;

  @NonNull
  public final TextView textCaloriesUm;

  @NonNull
  public final TextView textMinutes;

  @NonNull
  public final TextView textMinutesTitle;

  @NonNull
  public final TextView textMinutesUm;

  @NonNull
  public final View viewSeparator;

  private IndicatorsHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageCalories,
      @NonNull ImageView imageMinutes, @NonNull TextView textCalories,
      @NonNull TextView textCaloriesTitle, @NonNull TextView textCaloriesUm,
      @NonNull TextView textMinutes, @NonNull TextView textMinutesTitle,
      @NonNull TextView textMinutesUm, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.imageCalories = imageCalories;
    this.imageMinutes = imageMinutes;
    this.textCalories = textCalories;
    this.textCaloriesTitle = textCaloriesTitle;
    this.textCaloriesUm = textCaloriesUm;
    this.textMinutes = textMinutes;
    this.textMinutesTitle = textMinutesTitle;
    this.textMinutesUm = textMinutesUm;
    this.viewSeparator = viewSeparator;
  }

  /**
   * Returns the layout's top-level view, the same one passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IndicatorsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the layout root itself comes back, not the parent; it is added
    // by hand afterwards. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_results_header_indicators, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view must be a LinearLayout, or the cast at the end fails.
   */
  @NonNull
  public static IndicatorsHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before searching, so breaking out of the labeled block leaves id
    // naming the first missing view. Lookups stop there, so views missing after it are not
    // reported.
    missingId: {
      id = R.id.imageCalories;
      ImageView imageCalories = ViewBindings.findChildViewById(rootView, id);
      if (imageCalories == null) {
        break missingId;
      }

      id = R.id.imageMinutes;
      ImageView imageMinutes = ViewBindings.findChildViewById(rootView, id);
      if (imageMinutes == null) {
        break missingId;
      }

      id = R.id.textCalories;
      TextView textCalories = ViewBindings.findChildViewById(rootView, id);
      if (textCalories == null) {
        break missingId;
      }

      id = R.id.textCaloriesTitle;
      TextView textCaloriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (textCaloriesTitle == null) {
        break missingId;
      }

      id = R.id.textCaloriesUm;
      TextView textCaloriesUm = ViewBindings.findChildViewById(rootView, id);
      if (textCaloriesUm == null) {
        break missingId;
      }

      id = R.id.textMinutes;
      TextView textMinutes = ViewBindings.findChildViewById(rootView, id);
      if (textMinutes == null) {
        break missingId;
      }

      id = R.id.textMinutesTitle;
      TextView textMinutesTitle = ViewBindings.findChildViewById(rootView, id);
      if (textMinutesTitle == null) {
        break missingId;
      }

      id = R.id.textMinutesUm;
      TextView textMinutesUm = ViewBindings.findChildViewById(rootView, id);
      if (textMinutesUm == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      return new IndicatorsHeaderBinding((LinearLayout) rootView, imageCalories, imageMinutes,
          textCalories, textCaloriesTitle, textCaloriesUm, textMinutes, textMinutesTitle,
          textMinutesUm, viewSeparator);
    }
    // The resource name of the missing id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
