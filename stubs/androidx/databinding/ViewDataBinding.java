// Stands in for androidx.databinding's ViewDataBinding (databinding-runtime is not served by Maven
// Central): the base of the app's data-binding classes. It keeps the root view and remembers which
// binding a root belongs to, so that DataBindingUtil can hand the binding back from the view.
package androidx.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import java.util.Map;
import java.util.WeakHashMap;

public abstract class ViewDataBinding implements ViewBinding {

    private static final Map<View, ViewDataBinding> BINDINGS = new WeakHashMap<>();

    private final View root;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
        synchronized (BINDINGS) {
            BINDINGS.put(root, this);
        }
    }

    @Override
    public View getRoot() {
        return root;
    }

    static ViewDataBinding getBinding(View root) {
        synchronized (BINDINGS) {
            return BINDINGS.get(root);
        }
    }
}
