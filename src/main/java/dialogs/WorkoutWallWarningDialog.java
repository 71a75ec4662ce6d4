/*
 * Dialog fragment that inflates the workout wall warning layout and routes its retry and close
 * buttons to one click handler. If the host context implements WarningListener, it is captured on
 * attach and gets onConfirm after the dialog is dismissed; otherwise a tap only dismisses.
 */
package dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.solnotor.clubcoops.R;

public class WorkoutWallWarningDialog
        extends DialogFragment
        implements View.OnClickListener {

    public static final String TAG = "a";

    private WarningListener listener;

    public interface WarningListener {
        void onConfirm();
    }

    public static WorkoutWallWarningDialog newInstance() {
        return new WorkoutWallWarningDialog();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface leaves listener null, which onClick checks.
        if (context instanceof WarningListener) {
            listener = (WarningListener) context;
        }
    }

    // Both the retry and the close button dismiss and notify the listener
    @Override
    public void onClick(View v) {
        // dismissAllowingStateLoss also works after the host has saved its state.
        dismissAllowingStateLoss();

        if (listener != null) {
            listener.onConfirm();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_workout_wall_warning, container, false);
        view.findViewById(R.id.button_retry).setOnClickListener(this);
        view.findViewById(R.id.ic_close).setOnClickListener(this);

        return view;
    }
}
