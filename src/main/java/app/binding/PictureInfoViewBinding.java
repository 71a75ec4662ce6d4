/*
 * Binds a picture tile: a LinearLayout root with a header, a see-all label, an image, a title, a
 * subtitle and a button. Both inflate overloads feed bind. bind maps each picture_info_ id onto a
 * shorter field name, checks the ids in that order and throws on the first that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.clubcoops.R;

/**
 * View binding for R.layout.picture_info_view: a picture tile with header, see-all link, picture, title, subtitle and button.
 */
public final class PictureInfoViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView seeAll;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final Button button;

  /**
   * Each argument must be the view found for the matching picture_info_ id. Being private, the
   * constructor is called only by bind.
   */
  private PictureInfoViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView header,
      @NonNull TextView seeAll,
      @NonNull ImageView image,
      @NonNull TextView title,
      @NonNull TextView subtitle,
      @NonNull Button button) {
    this.rootView = rootView;
    this.header = header;
    this.seeAll = seeAll;
    this.image = image;
    this.title = title;
    this.subtitle = subtitle;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PictureInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not applied and the root is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PictureInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by addView rather than by the inflater, so an attachToParent of true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.picture_info_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PictureInfoViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Ids carry the picture_info_ prefix while fields drop it: for example,
      // R.id.picture_info_header fills header. When renaming, change the id and the constructor
      // argument together.
      id = R.id.picture_info_header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.picture_info_see_all;
      TextView seeAll = ViewBindings.findChildViewById(rootView, id);
      if (seeAll == null) {
        break missingId;
      }

      id = R.id.picture_info_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.picture_info_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.picture_info_subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.picture_info_button;
      // Looked up as a Button. A view with this id but of another class fails with
      // ClassCastException, not the missing-view error.
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Reached when all six lookups return non-null. Casting rootView fails if the root is not a
      // LinearLayout.
      return new PictureInfoViewBinding((LinearLayout) rootView, header, seeAll, image, title, subtitle, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
