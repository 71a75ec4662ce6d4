/*
 * Holds typed references to the root LinearLayout, a ViewPager and a Button of one inflated
 * layout. inflate creates the view tree and hands it to bind, which looks up both children by id
 * and either builds the binding or throws, naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.solnotor.clubcoops.R;

/**
 * Binds R.layout.fragment_share_activity: the pager of share cards and the share button.
 */
public final class FragmentShareActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager pickerViewPager;

  @NonNull
  public final Button btnShare;

  private FragmentShareActivityBinding(@NonNull LinearLayout rootView, @NonNull ViewPager pickerViewPager,
      @NonNull Button btnShare) {
    this.rootView = rootView;
    this.pickerViewPager = pickerViewPager;
    this.btnShare = btnShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are generated for it, but attaching is left
    // to addView, so an attachToParent of true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_share_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareActivityBinding bind(@NonNull View rootView) {
    int id;
    // The ViewPager is looked up before the Button, so if both are missing the error names
    // pickerViewPager.
    missingId: {
      id = R.id.pickerViewPager;
      ViewPager pickerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (pickerViewPager == null) {
        break missingId;
      }

      id = R.id.btnShare;
      Button btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentShareActivityBinding((LinearLayout) rootView, pickerViewPager, btnShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
