/*
 * Holds typed references to the four views of one programme row so callers skip repeated id
 * lookups. inflate builds the row from its layout and hands the root to bind. bind looks up each
 * view by id in a fixed order and either returns the filled binding or throws, naming the first id
 * it could not find.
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
 * View binding for R.layout.item_program: one training programme row, its picture and three lines
 * of text.
 */
public final class ProgramItemBinding implements ViewBinding {
  /**
   * Root of the row, returned by getRoot; bind casts the view it is given to this type, so that
   * view must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageProgram;

  @NonNull
  public final TextView textProgramTitle;

  @NonNull
  public final TextView textProgramSubtitle;

  @NonNull
  public final TextView textProgramCaption;

  private ProgramItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageProgram,
      @NonNull TextView textProgramTitle, @NonNull TextView textProgramSubtitle,
      @NonNull TextView textProgramCaption) {
    this.rootView = rootView;
    this.imageProgram = imageProgram;
    this.textProgramTitle = textProgramTitle;
    this.textProgramSubtitle = textProgramSubtitle;
    this.textProgramCaption = textProgramCaption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so that parent only supplies layout params; adding happens once,
    // below, and only when asked. Passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id that failed.
      // The order of these steps decides which id is reported when several views are missing.
      id = R.id.imageProgram;
      ImageView imageProgram = ViewBindings.findChildViewById(rootView, id);
      if (imageProgram == null) {
        break missingId;
      }

      id = R.id.textProgramTitle;
      TextView textProgramTitle = ViewBindings.findChildViewById(rootView, id);
      if (textProgramTitle == null) {
        break missingId;
      }

      id = R.id.textProgramSubtitle;
      TextView textProgramSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textProgramSubtitle == null) {
        break missingId;
      }

      id = R.id.textProgramCaption;
      TextView textProgramCaption = ViewBindings.findChildViewById(rootView, id);
      if (textProgramCaption == null) {
        break missingId;
      }

      // Reached only when all four views were found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ProgramItemBinding((LinearLayout) rootView, imageProgram, textProgramTitle,
          textProgramSubtitle, textProgramCaption);
    }
    // Turns the numeric id into its full resource name, package:id/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
