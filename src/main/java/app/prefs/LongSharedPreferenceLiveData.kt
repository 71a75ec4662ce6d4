/*
 * Reads a Long preference for the LiveData base class, falling back to the given default.
 */
package app.prefs

import android.content.SharedPreferences

class LongSharedPreferenceLiveData(
    sharedPrefs: SharedPreferences,
    key: String,
    defValue: Long
) : SharedPreferenceLiveData<Long>(sharedPrefs, key, defValue) {

    /**
     * The base class calls this on activation and whenever this key changes.
     */
    override fun readValue(key: String, defValue: Long): Long = getLongValue(key, defValue)

    fun getLongValue(key: String, defValue: Long): Long = sharedPrefs.getLong(key, defValue)
}
