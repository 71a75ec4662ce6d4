package el;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.text.TextUtils;

import com.solnotor.clubcoops.R;
import com.solnotor.mywellness.sdk.android.training.model.RoutineModel;
import com.solnotor.mywellness.v2.features.home.HomeActivity;

import java.util.Collections;

/**
 * Keeps the launcher shortcut of the current workout session in step with the session the sync
 * stores: one dynamic shortcut, labelled with the session's name, that opens the home screen where
 * the current workout is shown. A later session replaces the shortcut under the same id.
 */
public class RoutineNotifier {

    public static final String SHORTCUT_ID = "current_workout_session";

    private final Context context;

    public RoutineNotifier(Context context) {
        this.context = context.getApplicationContext();
    }

    public void updateShortcut(RoutineModel routine) {
        ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
        if (shortcutManager == null)
            return;
        String label = !TextUtils.isEmpty(routine.getName())
                ? routine.getName()
                : context.getString(R.string.current_workout_shortcut);
        Intent intent = HomeActivity.Companion.createIntent(context, HomeActivity.HOME)
                .setAction(Intent.ACTION_VIEW);
        ShortcutInfo shortcut = new ShortcutInfo.Builder(context, SHORTCUT_ID)
                .setShortLabel(label)
                .setIntent(intent)
                .build();
        shortcutManager.addDynamicShortcuts(Collections.singletonList(shortcut));
    }
}
