/*
 * Wraps one inflated share-card layout, exposing its FrameLayout root and ten required children as
 * final fields. inflate builds the tree and calls bind. bind resolves every child id in a fixed
 * order into an array and then casts each slot to its field type, so the id list and the
 * constructor arguments are tied together by index.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.clubcoops.R;

/**
 * Binds R.layout.fragment_share_page: one share card (picture, logo, title, moves, calories and
 * duration) with the area that offers to pick a photo.
 */
public final class FragmentSharePageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView sharePagePicture;

  @NonNull
  public final ImageView sharePageFacilityLogo;

  @NonNull
  public final TextView txtPageTitle;

  @NonNull
  public final TextView txtCardMoves;

  @NonNull
  public final TextView txtCardCalories;

  @NonNull
  public final TextView txtCardDuration;

  @NonNull
  public final TextView txtCardDurationUnit;

  @NonNull
  public final ImageView imgTimeValue;

  @NonNull
  public final LinearLayout layoutIcon;

  @NonNull
  public final LinearLayout layoutPickPicture;

  private FragmentSharePageBinding(@NonNull FrameLayout rootView, @NonNull ImageView sharePagePicture,
      @NonNull ImageView sharePageFacilityLogo, @NonNull TextView txtPageTitle, @NonNull TextView txtCardMoves,
      @NonNull TextView txtCardCalories, @NonNull TextView txtCardDuration, @NonNull TextView txtCardDurationUnit,
      @NonNull ImageView imgTimeValue, @NonNull LinearLayout layoutIcon, @NonNull LinearLayout layoutPickPicture) {
    this.rootView = rootView;
    this.sharePagePicture = sharePagePicture;
    this.sharePageFacilityLogo = sharePageFacilityLogo;
    this.txtPageTitle = txtPageTitle;
    this.txtCardMoves = txtCardMoves;
    this.txtCardCalories = txtCardCalories;
    this.txtCardDuration = txtCardDuration;
    this.txtCardDurationUnit = txtCardDurationUnit;
    this.imgTimeValue = imgTimeValue;
    this.layoutIcon = layoutIcon;
    this.layoutPickPicture = layoutPickPicture;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSharePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent but does not attach to it, so the root gets layout params
    // suited to that parent. addView then attaches the root only when asked, and that call fails
    // on a null parent.
    View root = inflater.inflate(R.layout.fragment_share_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSharePageBinding bind(@NonNull View rootView) {
    // Order matters: slot i of views receives the view for ids[i], and the constructor call below
    // reads slots by position. For example, views[8] is layoutIcon and is cast to LinearLayout.
    // Adding or moving an id means changing both places.
    int[] ids = {R.id.sharePagePicture, R.id.sharePageFacilityLogo, R.id.txtPageTitle, R.id.txtCardMoves,
        R.id.txtCardCalories, R.id.txtCardDuration, R.id.txtCardDurationUnit, R.id.imgTimeValue,
        R.id.layoutIcon, R.id.layoutPickPicture};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // findChildViewById searches below rootView. A null result throws at the first missing id,
      // so later ids are not checked.
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // A view whose id matches but whose class differs from the expected type throws
    // ClassCastException here, not the missing-view error.
    return new FragmentSharePageBinding((FrameLayout) rootView, (ImageView) views[0], (ImageView) views[1],
        (TextView) views[2], (TextView) views[3], (TextView) views[4], (TextView) views[5], (TextView) views[6],
        (ImageView) views[7], (LinearLayout) views[8], (LinearLayout) views[9]);
  }
}
