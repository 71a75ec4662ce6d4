package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solnotor.clubcoops.R;
import com.solnotor.mywellness.sdk.android.core.model.ContentItem;

import app.exercise.list.ExerciseAdapter;

/**
 * Data binding for R.layout.item_exercise: a tap on the row hands the bound item to the bound
 * listener.
 */
public class ExerciseItemBinding extends ViewDataBinding {

  @Nullable
  protected ContentItem item;

  @Nullable
  protected ExerciseAdapter.ItemSelectionListener listener;

  protected ExerciseItemBinding(@NonNull FrameLayout root) {
    super(null, root, 0);
    root.setOnClickListener(v -> {
      if (listener != null) {
        listener.onItemSelected(item);
      }
    });
  }

  public void setItem(@Nullable ContentItem item) {
    this.item = item;
  }

  public void setListener(@Nullable ExerciseAdapter.ItemSelectionListener listener) {
    this.listener = listener;
  }

  @NonNull
  public static ExerciseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_exercise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new ExerciseItemBinding((FrameLayout) root);
  }
}
