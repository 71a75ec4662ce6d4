/*
 * Int SharedPreferenceLiveData: readValue returns the key's stored int through getInt, or defValue
 * while it is unset.
 */
package app.prefs

import android.content.SharedPreferences

class IntSharedPreferenceLiveData(
    sharedPrefs: SharedPreferences,
    key: String,
    defValue: Int
) : SharedPreferenceLiveData<Int>(sharedPrefs, key, defValue) {

    override fun readValue(key: String, defValue: Int): Int = sharedPrefs.getInt(key, defValue)
}
