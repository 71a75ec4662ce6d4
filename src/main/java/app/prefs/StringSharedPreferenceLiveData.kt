/*
 * String SharedPreferenceLiveData: readValue returns the stored string, or defValue while unset,
 * and !! makes the platform-typed result non-null.
 */
package app.prefs

import android.content.SharedPreferences

class StringSharedPreferenceLiveData(
    sharedPrefs: SharedPreferences,
    key: String,
    defValue: String
) : SharedPreferenceLiveData<String>(sharedPrefs, key, defValue) {

    override fun readValue(key: String, defValue: String): String = sharedPrefs.getString(key, defValue)!!
}
