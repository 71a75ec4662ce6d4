package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solnotor.clubcoops.R;
import com.solnotor.mywellness.sdk.android.core.model.ContentItem;
import com.solnotor.mywellness.sdk.android.training.model.PhysicalActivity;

import app.exercise.list.ExerciseAdapter;
import training.session.SessionItem;

/**
 * Data binding for R.layout.item_exercise: a tap on the row hands the bound item to the bound
 * listener. The row's exerciseItem view carries the item as its tag (ExerciseSwipeCallback reads a
 * session row's item there) and shows a session exercise's name and status.
 */
public class ExerciseItemBinding extends ViewDataBinding {

  @Nullable
  protected ContentItem item;

  @Nullable
  protected ExerciseAdapter.ItemSelectionListener listener;

  @NonNull
  public final TextView exerciseItem;

  protected ExerciseItemBinding(@NonNull FrameLayout root) {
    super(null, root, 0);
    exerciseItem = root.findViewById(R.id.exerciseItem);
    root.setOnClickListener(v -> {
      if (listener != null) {
        listener.onItemSelected(item);
      }
    });
  }

  public void setItem(@Nullable ContentItem item) {
    this.item = item;
    exerciseItem.setTag(item);
    PhysicalActivity exercise = item instanceof SessionItem ? ((SessionItem) item).getExerciseItem() : null;
    exerciseItem.setText(exercise == null ? "" : exercise.getName() + " (" + exercise.getStatus() + ")");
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
