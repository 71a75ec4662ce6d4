/*
 * Checks the LiveData wrappers over SharedPreferences. A boolean one emits its default when first
 * observed and then emits only on changes to its own key. A float one, observed again, emits the
 * value stored at that moment rather than the one it held before.
 */
package app.prefs

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SharedPreferenceLiveDataTest {

    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("test_prefs", Context.MODE_PRIVATE)

    @Test
    fun followsItsOwnKeyFromTheDefaultOn() {
        val seen = mutableListOf<Boolean>()
        // observeForever makes the LiveData active at once, which delivers the default false as
        // the first value.
        prefs.booleanPreference("dark_mode", false).observeForever { seen.add(it) }

        prefs.edit().putBoolean("dark_mode", true).commit()
        // A write to another key must not emit; if it did, seen would end with a third entry.
        prefs.edit().putBoolean("other_key", false).commit()

        assertEquals(listOf(false, true), seen)
    }

    @Test
    fun readsTheCurrentValueWhenObservedAgain() {
        val live = prefs.floatPreference("weight", 70f)
        val first = mutableListOf<Float>()
        val observer = androidx.lifecycle.Observer<Float> { first.add(it) }
        live.observeForever(observer)
        // With its only observer removed the LiveData is inactive, so the write below reaches no
        // list.
        live.removeObserver(observer)

        // changed while nobody listened
        prefs.edit().putFloat("weight", 72.5f).commit()
        val second = mutableListOf<Float>()
        live.observeForever { second.add(it) }

        assertEquals(listOf(70f), first)
        assertEquals(listOf(72.5f), second)
    }
}
