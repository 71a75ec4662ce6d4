// Stands in for androidx.databinding's DataBindingUtil (databinding-runtime is not served by Maven
// Central): hands back the binding that was made for a root view.
package androidx.databinding;

import android.view.View;

public class DataBindingUtil {

    private DataBindingUtil() {
    }

    /** The binding made for this root view, or null when none was made. */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root) {
        return (T) ViewDataBinding.getBinding(root);
    }
}
