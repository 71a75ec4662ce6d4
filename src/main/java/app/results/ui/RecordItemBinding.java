/*
 * Holds direct references to a record row's views: an image and title, subtitle and description
 * texts inside a RelativeLayout root. bind checks each required child in turn and throws a
 * NullPointerException naming the first missing id; it is the only way to build an instance, as
 * this class has no inflate method.
 */
package app.results.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.clubcoops.results.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

public final class RecordItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageRecord;

  /**
   * The same view as the root, kept under its layout name.
   */
  @NonNull
  public final RelativeLayout recordLayout;

  @NonNull
  public final MyWellnessTextView textRecordDescription;

  @NonNull
  public final MyWellnessTextView textRecordSubtitle;

  @NonNull
  public final MyWellnessTextView textRecordTitle;

  private RecordItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageRecord,
      @NonNull RelativeLayout recordLayout, @NonNull MyWellnessTextView textRecordDescription,
      @NonNull MyWellnessTextView textRecordSubtitle,
      @NonNull MyWellnessTextView textRecordTitle) {
    this.rootView = rootView;
    this.imageRecord = imageRecord;
    this.recordLayout = recordLayout;
    this.textRecordDescription = textRecordDescription;
    this.textRecordSubtitle = textRecordSubtitle;
    this.textRecordTitle = textRecordTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageRecord;
      ImageView imageRecord = ViewBindings.findChildViewById(rootView, id);
      if (imageRecord == null) {
        break missingId;
      }

      // Needs no lookup or null check, since the root is the record layout.
      RelativeLayout recordLayout = (RelativeLayout) rootView;

      id = R.id.textRecordDescription;
      MyWellnessTextView textRecordDescription = ViewBindings.findChildViewById(rootView, id);
      if (textRecordDescription == null) {
        break missingId;
      }

      id = R.id.textRecordSubtitle;
      MyWellnessTextView textRecordSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textRecordSubtitle == null) {
        break missingId;
      }

      id = R.id.textRecordTitle;
      MyWellnessTextView textRecordTitle = ViewBindings.findChildViewById(rootView, id);
      if (textRecordTitle == null) {
        break missingId;
      }

      return new RecordItemBinding((RelativeLayout) rootView, imageRecord, recordLayout,
          textRecordDescription, textRecordSubtitle, textRecordTitle);
    }
    // Reached only through a break; id then holds the id of the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
