/*
 * Shows an alert built from Params with an optional icon, title, message and one button that
 * dismisses it. Params collects the values in a Bundle. newInstance copies that Bundle into the
 * fragment's arguments. onCreateDialog reads the arguments each time the dialog is built, so the
 * content survives re-creation.
 */
package com.solnotor.mywellness.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * An alert with an optional icon, title, message and one positive button that closes it. Its
 * content travels in the arguments, so it survives a re-creation of the fragment.
 */
public class MwAlertDialog extends DialogFragment {
    /**
     * Argument keys shared by Params, which writes them, and the fragment, which reads them back.
     */
    private static final String ARG_TAG = "tag";
    private static final String ARG_ICON = "icon";
    private static final String ARG_TITLE = "title";
    private static final String ARG_MESSAGE = "message";
    private static final String ARG_POSITIVE = "positive";

    /**
     * Each setter stores one value and returns this, so calls can be chained; a value never set
     * stays absent from the arguments.
     */
    public static class Params {
        private final Bundle args = new Bundle();

        public Params setTag(String tag) {
            args.putString(ARG_TAG, tag);
            return this;
        }

        public Params setIcon(int icon) {
            args.putInt(ARG_ICON, icon);
            return this;
        }

        public Params setTitle(String title) {
            args.putString(ARG_TITLE, title);
            return this;
        }

        public Params setMessage(String message) {
            args.putString(ARG_MESSAGE, message);
            return this;
        }

        public Params setPositiveButton(String text) {
            args.putString(ARG_POSITIVE, text);
            return this;
        }
    }

    /**
     * The arguments are a copy, so setting more values on the same Params afterwards does not
     * change a dialog already made.
     */
    public static MwAlertDialog newInstance(Params params) {
        MwAlertDialog dialog = new MwAlertDialog();
        dialog.setArguments(new Bundle(params.args));
        return dialog;
    }

    @Nullable
    public String getDialogTag() {
        // Returns the tag given through Params, or null if none was set; requireArguments throws
        // if the fragment has no arguments.
        return requireArguments().getString(ARG_TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle(args.getString(ARG_TITLE))
                .setMessage(args.getString(ARG_MESSAGE));
        // An icon that was never set reads as 0 and adds no icon; passing 0 explicitly has the
        // same effect.
        int icon = args.getInt(ARG_ICON, 0);
        if (icon != 0) {
            builder.setIcon(icon);
        }
        String positive = args.getString(ARG_POSITIVE);
        // Without button text the alert has no button at all.
        if (positive != null) {
            builder.setPositiveButton(positive, (dialog, which) -> dismiss());
        }
        return builder.create();
    }
}
