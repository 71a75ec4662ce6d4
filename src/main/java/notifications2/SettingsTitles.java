/*
 * Builds a settings title by joining the app name and a second title string, adding no separator.
 */
package notifications2;

import android.content.Context;

import com.solnotor.clubcoops.R;

public class SettingsTitles {

    public static String getSettingsTitle(Context context)
    {
        return context.getString(R.string.app_name) + context.getString(R.string.settings_section_second_title);
    }

}
