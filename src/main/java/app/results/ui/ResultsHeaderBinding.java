/*
 * Holds direct references to the views of the view_results_header layout: a FrameLayout root with
 * a solid image and its frame, a text column of title, message, value and total texts, and an
 * OverflowProgressView. inflate creates the layout and passes it to bind, which looks up each
 * required child in turn, throws a NullPointerException naming the first one missing, and
 * otherwise calls the private constructor, so every field is non-null.
 */
package app.results.ui;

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

import com.solnotor.clubcoops.results.R;
import com.solnotor.mywellness.results.features.widget.animation.OverflowProgressView;

public final class ResultsHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same view as rootView, exposed under its layout id.
   */
  @NonNull
  public final FrameLayout layoutRoot;

  @NonNull
  public final ImageView imageSolid;

  @NonNull
  public final FrameLayout layoutSolid;

  @NonNull
  public final LinearLayout layoutText;

  /**
   * findChildViewById is generic, so a view of another type under this id fails the cast on
   * assignment.
   */
  @NonNull
  public final OverflowProgressView progressOverflow;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textTotal;

  @NonNull
  public final TextView textTotalTitle;

  @NonNull
  public final TextView textValue;

  @NonNull
  public final TextView textValueTitle;

  private ResultsHeaderBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout layoutRoot,
      @NonNull ImageView imageSolid, @NonNull FrameLayout layoutSolid,
      @NonNull LinearLayout layoutText, @NonNull OverflowProgressView progressOverflow,
      @NonNull TextView textMessage, @NonNull TextView textTitle, @NonNull TextView textTotal,
      @NonNull TextView textTotalTitle, @NonNull TextView textValue,
      @NonNull TextView textValueTitle) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.imageSolid = imageSolid;
    this.layoutSolid = layoutSolid;
    this.layoutText = layoutText;
    this.progressOverflow = progressOverflow;
    this.textMessage = textMessage;
    this.textTitle = textTitle;
    this.textTotal = textTotal;
    this.textTotalTitle = textTotalTitle;
    this.textValue = textValue;
    this.textValueTitle = textValueTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false, since attaching calls parent.addView.
   */
  @NonNull
  public static ResultsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so the inflater returns the header itself rather than the parent.
    View root = inflater.inflate(R.layout.view_results_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultsHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is the layoutRoot view, so it needs no search or null check.
      FrameLayout layoutRoot = (FrameLayout) rootView;

      // Each step stores id before searching so that a break leaves it naming the missing view;
      // lookups follow a fixed order and stop at the first absent one.
      id = R.id.imageSolid;
      ImageView imageSolid = ViewBindings.findChildViewById(rootView, id);
      if (imageSolid == null) {
        break missingId;
      }

      id = R.id.layoutSolid;
      FrameLayout layoutSolid = ViewBindings.findChildViewById(rootView, id);
      if (layoutSolid == null) {
        break missingId;
      }

      id = R.id.layoutText;
      LinearLayout layoutText = ViewBindings.findChildViewById(rootView, id);
      if (layoutText == null) {
        break missingId;
      }

      id = R.id.progressOverflow;
      OverflowProgressView progressOverflow = ViewBindings.findChildViewById(rootView, id);
      if (progressOverflow == null) {
        break missingId;
      }

      id = R.id.textMessage;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.textTotal;
      TextView textTotal = ViewBindings.findChildViewById(rootView, id);
      if (textTotal == null) {
        break missingId;
      }

      id = R.id.textTotalTitle;
      TextView textTotalTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTotalTitle == null) {
        break missingId;
      }

      id = R.id.textValue;
      TextView textValue = ViewBindings.findChildViewById(rootView, id);
      if (textValue == null) {
        break missingId;
      }

      id = R.id.textValueTitle;
      TextView textValueTitle = ViewBindings.findChildViewById(rootView, id);
      if (textValueTitle == null) {
        break missingId;
      }

      return new ResultsHeaderBinding((FrameLayout) rootView, layoutRoot, imageSolid, layoutSolid,
          layoutText, progressOverflow, textMessage, textTitle, textTotal, textTotalTitle,
          textValue, textValueTitle);
    }
    // Only reached by a break; getResourceName turns the missing id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
