package app.prefs

import android.content.SharedPreferences
import androidx.lifecycle.LiveData

/**
 * Reads the key only while onActive() has run and onInactive() has not; the listener is registered and removed in
 * between.
 */
abstract class SharedPreferenceLiveData<T>(
    val sharedPrefs: SharedPreferences,
    private val key: String,
    private val defValue: T
) : LiveData<T>() {
    // Publishes a fresh value whenever this key changes in the preferences
    private val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, s ->
        if (s == key) {
            // A null key never equals key, so only changes to this key trigger a read.
            setValue(readValue(s, defValue))
        }
    }

    /**
     * Must return defValue when the key is absent.
     */
    abstract fun readValue(key: String, defValue: T): T


    override fun onActive() {
        super.onActive()
        // Reads the value before listening, so changes made while unregistered are not missed.
        setValue(readValue(key, defValue))
        sharedPrefs.registerOnSharedPreferenceChangeListener(listener)
    }

    /**
     * Removes the listener first, pairing with the registration in onActive().
     */
    override fun onInactive() {
        sharedPrefs.unregisterOnSharedPreferenceChangeListener(listener)
        super.onInactive()
    }
}

fun SharedPreferences.booleanPreference(key: String, defValue: Boolean): SharedPreferenceLiveData<Boolean> =
    BooleanPreference(this, key, defValue)

fun SharedPreferences.intPreference(key: String, defValue: Int): SharedPreferenceLiveData<Int> =
    IntSharedPreferenceLiveData(this, key, defValue)

fun SharedPreferences.longPreference(key: String, defValue: Long): SharedPreferenceLiveData<Long> =
    LongSharedPreferenceLiveData(this, key, defValue)

fun SharedPreferences.floatPreference(key: String, defValue: Float): SharedPreferenceLiveData<Float> =
    FloatPreference(this, key, defValue)

fun SharedPreferences.stringSetPreference(key: String, defValue: Set<String>): SharedPreferenceLiveData<Set<String>> =
    StringSetSharedPreferenceLiveData(this, key, defValue)

fun SharedPreferences.stringPreference(key: String, defValue: String): SharedPreferenceLiveData<String> =
    StringSharedPreferenceLiveData(this, key, defValue)
