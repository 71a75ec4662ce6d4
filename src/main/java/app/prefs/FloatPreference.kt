/*
 * Supplies stored Float values to SharedPreferenceLiveData, returning defValue while the key has
 * no stored value.
 */
package app.prefs

import android.content.SharedPreferences

class FloatPreference(sharedPrefs: SharedPreferences, key: String, defValue: Float) :
    SharedPreferenceLiveData<Float>(sharedPrefs, key, defValue) {
    override fun readValue(key: String, defValue: Float): Float =
        sharedPrefs.getFloat(key, defValue)
}
