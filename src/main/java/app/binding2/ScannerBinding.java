/*
 * Gives typed access to the views of the scanner layout: a round button, an image view, a
 * TgScannerView and two text labels under a relative layout root. inflate builds the tree from
 * Layouts.scanner and hands it to bind, which resolves the five children by id and constructs the
 * binding only when all are present.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton;
import com.solnotor.mywellness.sdk.android.ui.scanner.TgScannerView;

import app.ids2.Ids;
import app.ids2.Layouts;

public final class ScannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundButton button;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final MyWellnessTextView firstLabel;

  @NonNull
  public final TgScannerView scanner;

  @NonNull
  public final MyWellnessTextView secondLabel;

  /**
   * Parameter order puts scanner before the two labels, unlike the field declarations.
   */
  private ScannerBinding(@NonNull RelativeLayout rootView, @NonNull RoundButton button,
      @NonNull ImageView imageView, @NonNull TgScannerView scanner,
      @NonNull MyWellnessTextView firstLabel, @NonNull MyWellnessTextView secondLabel) {
    this.rootView = rootView;
    this.button = button;
    this.imageView = imageView;
    this.scanner = scanner;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only supplies layout params; the optional attach
    // follows.
    View root = inflater.inflate(Layouts.scanner, parent, false);
    // A true attachToParent needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout, or the cast after the lookups throws ClassCastException.
   */
  @NonNull
  public static ScannerBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its resource name.
    int id;
    // A break from any null lookup leaves id at the view just searched; if the button is found but
    // Ids.imageView is missing, the scanner and labels are never looked up.
    missingId: {
      // The button comes from Ids.secondButton, and the labels below come from the sixth and
      // seventh text view ids.
      id = Ids.secondButton;
      RoundButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = Ids.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = Ids.scannerView;
      TgScannerView scanner = ViewBindings.findChildViewById(rootView, id);
      if (scanner == null) {
        break missingId;
      }

      id = Ids.sixthTextView;
      MyWellnessTextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = Ids.seventhTextView;
      MyWellnessTextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      return new ScannerBinding((RelativeLayout) rootView, button, imageView, scanner, firstLabel,
          secondLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
