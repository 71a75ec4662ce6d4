// Stand-in for androidx.viewbinding:viewbinding (the ViewBinding interface that generated
// binding classes implement), which the registry does not serve.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
  @NonNull
  View getRoot();
}
