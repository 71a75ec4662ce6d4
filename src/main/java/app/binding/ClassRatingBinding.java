/*
 * Binds R.layout.class_rating to thirteen typed child views. inflate creates the layout detached,
 * optionally adds it to a parent, then calls bind. bind looks each view up in a fixed order and
 * builds the binding only when all thirteen are found. The first absent one stops the lookup and
 * is reported by its resource name in a NullPointerException, so a layout change that drops or
 * renames an id fails on first bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.clubcoops.R;
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton;
import com.solnotor.mywellness.v2.features.classes.rating.view.StarRatingView;

/**
 * View binding for R.layout.class_rating, a class to rate: the class and its instructor, the class
 * and instructor stars, a comment, Submit and Skip.
 */
public final class ClassRatingBinding implements ViewBinding {
  /**
   * The root must be a LinearLayout; bind casts the given view to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final ImageView imageClass;

  @NonNull
  public final TextView textClassName;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final LinearLayout layoutInstructor;

  @NonNull
  public final ImageView imageInstructor;

  @NonNull
  public final TextView textInstructor;

  @NonNull
  public final StarRatingView ratingClass;

  @NonNull
  public final StarRatingView ratingSecond;

  @NonNull
  public final EditText commentInput;

  @NonNull
  public final RoundButton buttonSubmit;

  @NonNull
  public final TextView textSkip;

  private ClassRatingBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull ImageView imageClass, @NonNull TextView textClassName, @NonNull TextView textDate, @NonNull LinearLayout layoutInstructor, @NonNull ImageView imageInstructor, @NonNull TextView textInstructor, @NonNull StarRatingView ratingClass, @NonNull StarRatingView ratingSecond, @NonNull EditText commentInput, @NonNull RoundButton buttonSubmit, @NonNull TextView textSkip) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.swipeRefresh = swipeRefresh;
    this.imageClass = imageClass;
    this.textClassName = textClassName;
    this.textDate = textDate;
    this.layoutInstructor = layoutInstructor;
    this.imageInstructor = imageInstructor;
    this.textInstructor = textInstructor;
    this.ratingClass = ratingClass;
    this.ratingSecond = ratingSecond;
    this.commentInput = commentInput;
    this.buttonSubmit = buttonSubmit;
    this.textSkip = textSkip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassRatingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the view is made without parent layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClassRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false lets the parent set layout parameters only; the addView below attaches
    // it, which fails on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.class_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassRatingBinding bind(@NonNull View rootView) {
    // The first required child that is missing is reported by its resource name.
    int id;
    // Each lookup sets id before searching, so on a break id holds the view that was not found;
    // views found earlier are dropped.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // With toolbar present and swipeRefresh missing, id is R.id.swipeRefresh when the block
      // breaks, and no later view such as imageClass is looked up.
      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.imageClass;
      ImageView imageClass = ViewBindings.findChildViewById(rootView, id);
      if (imageClass == null) {
        break missingId;
      }

      id = R.id.textClassName;
      TextView textClassName = ViewBindings.findChildViewById(rootView, id);
      if (textClassName == null) {
        break missingId;
      }

      id = R.id.textDate;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.layoutInstructor;
      LinearLayout layoutInstructor = ViewBindings.findChildViewById(rootView, id);
      if (layoutInstructor == null) {
        break missingId;
      }

      id = R.id.imageInstructor;
      ImageView imageInstructor = ViewBindings.findChildViewById(rootView, id);
      if (imageInstructor == null) {
        break missingId;
      }

      id = R.id.textInstructor;
      TextView textInstructor = ViewBindings.findChildViewById(rootView, id);
      if (textInstructor == null) {
        break missingId;
      }

      id = R.id.ratingClass;
      // ratingClass and ratingSecond are both StarRatingView and are told apart only by id, so
      // swapping the two ids in the layout would swap the fields without any error.
      StarRatingView ratingClass = ViewBindings.findChildViewById(rootView, id);
      if (ratingClass == null) {
        break missingId;
      }

      id = R.id.ratingSecond;
      StarRatingView ratingSecond = ViewBindings.findChildViewById(rootView, id);
      if (ratingSecond == null) {
        break missingId;
      }

      id = R.id.commentInput;
      // The generic lookup is unchecked, so a view of another class under this id throws
      // ClassCastException on this assignment rather than breaking out.
      EditText commentInput = ViewBindings.findChildViewById(rootView, id);
      if (commentInput == null) {
        break missingId;
      }

      id = R.id.buttonSubmit;
      RoundButton buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.textSkip;
      TextView textSkip = ViewBindings.findChildViewById(rootView, id);
      if (textSkip == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the arguments follow the constructor's
      // order.
      return new ClassRatingBinding((LinearLayout) rootView, toolbar, swipeRefresh, imageClass, textClassName, textDate, layoutInstructor, imageInstructor, textInstructor, ratingClass, ratingSecond, commentInput, buttonSubmit, textSkip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the package:id/entry form, so the message names the layout id that is
    // missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
