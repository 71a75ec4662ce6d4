/*
 * Binds the workout-of-the-day row's picture, name and instructions views. Either inflate overload
 * builds the row and passes it to bind. bind resolves the three views by id in order and returns
 * the binding, or throws naming the first id not found.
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
 * View binding for R.layout.wod_item: one workout of the day: picture, name and instructions.
 */
public final class WodItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView instructions;

  private WodItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView image,
      @NonNull TextView title,
      @NonNull TextView instructions) {
    this.rootView = rootView;
    this.image = image;
    this.title = title;
    this.instructions = instructions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WodItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing, so the root gets no layout params from a
    // container until someone adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, supplies layout params; attaching is left to the next step, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.wod_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WodItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Field names differ from the ids: image, title and instructions come from wod_image,
      // wod_title and wod_instructions.
      id = R.id.wod_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.wod_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.wod_instructions;
      TextView instructions = ViewBindings.findChildViewById(rootView, id);
      if (instructions == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new WodItemBinding((LinearLayout) rootView, image, title, instructions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
