/*
 * String-set SharedPreferenceLiveData: readValue returns the stored set, or defValue while unset,
 * and !! turns a platform null into an exception.
 */
package app.prefs

import android.content.SharedPreferences

class StringSetSharedPreferenceLiveData(
    sharedPrefs: SharedPreferences,
    key: String,
    defValue: Set<String>
) : SharedPreferenceLiveData<Set<String>>(sharedPrefs, key, defValue) {

    override fun readValue(key: String, defValue: Set<String>): Set<String> = sharedPrefs.getStringSet(key, defValue)!!
}
