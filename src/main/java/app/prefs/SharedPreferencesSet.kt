/*
 * Adds or removes one string in a string-set preference and returns whether the set changed.
 */
package app.prefs

import android.content.SharedPreferences

fun SharedPreferences.addToStringSet(
    key: String,
    string: String,
    defValues: Set<String> = emptySet()
) = updateStringSet(key, defValues) { it.add(string) }

fun SharedPreferences.removeFromStringSet(
    key: String,
    string: String,
    defValues: Set<String> = emptySet()
) = updateStringSet(key, defValues) { it.remove(string) }

fun <T> SharedPreferences.updateStringSet(
    key: String,
    defValues: Set<String>,
    action: (HashSet<String>) -> T
): T {
    // Works on a copy because the set returned by getStringSet must not be modified in place; the
    // copy is written back even if unchanged.
    val set = (getStringSet(key, defValues) as Set<String>).let { HashSet(it) }
    val result = action(set)
    with(edit()) {
        putStringSet(key, set)
        apply()
    }
    return result
}
