/*
 * Base for the app's fragments: it reads a path argument in onCreate, joins it with a sub-path,
 * checks connectivity, shows message dialogs tied to this fragment and forwards primary and
 * secondary actions to the host. The host is captured in onAttach only if it implements
 * BaseFragmentListener, so the notify methods do nothing before attach or for other hosts.
 */
package app.fragments;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.dialog.MessageDialogFragment;

public abstract class BaseFragment extends Fragment {

    /**
     * Stays empty until onCreate finds "args_path", and becomes null if that argument holds null.
     */
    public String path = "";
    private String subPath = "";
    private BaseFragmentListener listener;

    public interface BaseFragmentListener {
        void onPrimaryAction();
        void onSecondaryAction();
    }


    /**
     * True only when an active network exists and is both available and connected.
     */
    protected boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    /**
     * Path "a" with sub-path "b" gives "a/b", and an empty sub-path still gives "a/". A null or
     * empty path returns the sub-path alone, with null taken as empty.
     */
    public String getFullPath() {
        if (path != null && (path == null || !TextUtils.isEmpty((CharSequence) path))) {
            return new StringBuilder().append(path).append("/").append(subPath != null ? subPath : "").toString();
        }
        return subPath != null ? subPath : "";
    }


    /** The view a fragment pads below the status bar; none unless a fragment names one. */
    protected View getPaddingView() {
        return null;
    }

    protected void notifyPrimaryAction() {
        if (listener != null) {
            listener.onPrimaryAction();
        }
    }

    /**
     * Always non-cancelable; showDialogWithFlag lets subclasses choose.
     */
    public void showDialog(String tag, String title, String message, String positiveButton, String negativeButton, String neutralButton, Bundle bundle) {
        showDialogWithFlag(tag, title, message, false, positiveButton, negativeButton, neutralButton, bundle);
    }

    protected void showDialogWithFlag(String tag, String title, String message, boolean cancelable, String positiveButton, String negativeButton, String neutralButton, Bundle bundle) {
        // Uses the child fragment manager, so the dialog is tied to this fragment and registered
        // under tag.
        MessageDialogFragment.newInstanceWithCancelable(title, message, cancelable, positiveButton, negativeButton, neutralButton, bundle).show(getChildFragmentManager(), tag);
    }

    protected void notifySecondaryAction() {
        if (listener != null) {
            listener.onSecondaryAction();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof BaseFragmentListener) {
            listener = (BaseFragmentListener) activity;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments or that key, path keeps its current value.
        if (getArguments() != null && getArguments().containsKey("args_path")) {
            path = getArguments().getString("args_path");
        }
    }
}
