/*
 * Holds the views of a collapsing-header screen (app bar, header layout and image, collapsing
 * toolbar, toolbar, title text and a RecyclerView) together with three bindable variables. The
 * class is abstract: concrete subclasses supply the three setters, while this class fixes the view
 * fields and forwards the binding component, root and local field count to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.solnotor.mywellness.sdk.android.core.widget.AspectRatioImageView;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.sdk.android.training.model.DisplayWorkout;

public abstract class CollapsingToolbarBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final AspectRatioImageView headerImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MyWellnessTextView titleText;

  protected Boolean showRefreshing;

  protected Boolean showEmpty;

  protected DisplayWorkout workout;

  protected CollapsingToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, RelativeLayout headerLayout, CollapsingToolbarLayout collapsingToolbar,
      AspectRatioImageView headerImage, RecyclerView recyclerView, Toolbar toolbar,
      MyWellnessTextView titleText) {
    // The super call must come first. The view references are then stored once and are never
    // reassigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.headerLayout = headerLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.headerImage = headerImage;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  public abstract void setShowRefreshing(@Nullable Boolean showRefreshing);

  public abstract void setShowEmpty(@Nullable Boolean showEmpty);

  public abstract void setWorkout(@Nullable DisplayWorkout workout);
}
