/*
 * Base activity that reads an optional args_path string from the launching intent and picks a
 * status bar color during onCreate. As the fragment listener, it hides or shows an overlay view on
 * primary and secondary actions.
 */
package ui.base;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.fragments.BaseFragment;
import core.R;
import ui.util.StatusBarUtils;

public abstract class BaseActivity extends AppCompatActivity implements BaseFragment.BaseFragmentListener {
    private String argsPath = "", placeholder = "";

    protected int statusBarColor;

    /**
     * Passing the same value as flags and mask changes only the translucent status bit and leaves
     * other window flags as they are.
     */
    protected void enableTranslucentStatus() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            if (getIntent() != null && getIntent().getExtras() != null) {
                if (getIntent().getExtras().containsKey("args_path")) {
                    argsPath = getIntent().getStringExtra("args_path");
                }
            }
        } catch (Exception e) {
            Log.e("BaseActivity", e.getMessage());
        }
        // statusBarColor is set only here, so subclasses should read it after calling
        // super.onCreate.
        if (getResources().getBoolean(R.bool.use_theme_color)) {
            statusBarColor = StatusBarUtils.getStatusBarColor(this);
        } else {
            statusBarColor = ContextCompat.getColor(this, R.color.status_bar_color);
        }
    }

    @Override
    public void onPrimaryAction() {
        // In a layout without overlay_view, both actions do nothing.
        View v = findViewById(R.id.overlay_view);
        if (v != null) {
            v.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSecondaryAction() {
        View v = findViewById(R.id.overlay_view);
        if (v != null) {
            v.setVisibility(View.VISIBLE);
        }
    }
}
