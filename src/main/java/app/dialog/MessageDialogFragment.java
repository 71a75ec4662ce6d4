/*
 * Builds an alert dialog whose title, message and button labels travel in the fragment's arguments
 * bundle, so they survive the fragment being recreated. The factory methods fill that bundle, and
 * onCreateDialog reads it back, adding only the parts whose values are non-null. Button clicks and
 * cancellation go to a DialogListener found in onAttach. Each call passes the fragment-manager tag
 * and the caller's tag bundle, so one listener can tell several dialogs apart. When no listener is
 * found, clicks still dismiss the dialog but nothing is notified.
 */
package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import ui.Styles;

/**
 * A generic dialog for display messages to the user.
 */
public class MessageDialogFragment extends androidx.fragment.app.DialogFragment {

    /**
     * Set only in onAttach. It stays null when neither the parent fragment nor the activity
     * implements DialogListener, which is why every callback checks it first.
     */
    private DialogListener listener;

    /**
     * Shortcut that always produces a non-cancelable dialog. Pass null for any button label to
     * leave that button out.
     */
    public static MessageDialogFragment newInstance(String title, String message, String positiveButton, String negativeButton, String neutralButton, Bundle tag) {
        return newInstanceWithCancelable(title, message, false, positiveButton, negativeButton, neutralButton, tag);
    }

    /**
     * The tag bundle is stored as given and handed back in every listener call. With isCancelable
     * false, back presses and outside touches do not cancel the dialog, so onCancel is not reached
     * that way.
     */
    public static MessageDialogFragment newInstanceWithCancelable(String title, String message, boolean isCancelable, String positiveButton, String negativeButton, String neutralButton, Bundle tag) {
        MessageDialogFragment fragment = new MessageDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putString("positive_button", positiveButton);
        args.putString("negative_button", negativeButton);
        args.putString("neutral_button", neutralButton);
        args.putBundle("tag", tag);
        fragment.setArguments(args);
        fragment.setCancelable(isCancelable);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A parent fragment that implements the interface takes priority over the activity, so a
        // dialog shown from a child fragment manager reports to that fragment.
        if (getParentFragment() != null && getParentFragment() instanceof DialogListener) {
            listener = (DialogListener) getParentFragment();
        }
        else if (activity instanceof DialogListener) {
            listener = (DialogListener)activity;
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null) {
            Bundle tag = this.getArguments().getBundle("tag");
            listener.onCancelled(getTag(), tag);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String title = getArguments().getString("title");
        String message = getArguments().getString("message");
        // An absent key reads as 0, meaning no custom view. The layout is inflated only when
        // message is null and this id is non-zero.
        int viewResId = getArguments().getInt("view_res_id", 0);
        String positiveButton = getArguments().getString("positive_button");
        String negativeButton = getArguments().getString("negative_button");
        String neutralButton = getArguments().getString("neutral_button");
        final Bundle tag = getArguments().getBundle("tag");

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), Styles.dialogTheme);
        if (message != null) {
            builder.setMessage(message);
        }
        else if (viewResId != 0) {
            View v = LayoutInflater.from(getActivity()).inflate(viewResId, null, false);
            builder.setView(v);
        }
        if (title != null) {
            builder.setTitle(title);
        }
        if (positiveButton != null) {
            // Each click dismisses the dialog first and then notifies the listener. getTag() is
            // the tag the dialog was shown with, and tag is the bundle captured from the arguments
            // above.
            builder.setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    if (listener != null) {
                        listener.onPositiveClick(getTag(), tag);
                    }
                }
            });
        }
        if (negativeButton != null) {
            builder.setNegativeButton(negativeButton, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    if (listener != null) {
                        listener.onNegativeClick(getTag(), tag);
                    }
                }
            });
        }
        if (neutralButton != null) {
            builder.setNeutralButton(neutralButton, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    if (listener != null) {
                        listener.onNeutralClick(getTag(), tag);
                    }
                }
            });
        }

        return builder.create();
    }

    public interface DialogListener {

        void onPositiveClick(String id, Bundle tag);

        void onNegativeClick(String id, Bundle tag);

        void onNeutralClick(String id, Bundle tag);

        void onCancelled(String id, Bundle tag);
    }
}
