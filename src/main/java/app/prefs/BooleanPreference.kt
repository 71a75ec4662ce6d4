/*
 * Supplies stored Boolean values to SharedPreferenceLiveData, returning defValue while the key has
 * no stored value.
 */
package app.prefs

import android.content.SharedPreferences

class BooleanPreference(sharedPrefs: SharedPreferences, key: String, defValue: Boolean) :
    SharedPreferenceLiveData<Boolean>(sharedPrefs, key, defValue) {
    override fun readValue(key: String, defValue: Boolean): Boolean =
        sharedPrefs.getBoolean(key, defValue)
}
