/*
 * Checks how long InMemoryCacheImpl keeps entries: with no lifetime, with 60 minutes, and with a
 * negative lifetime. It also checks that a later put replaces an expired entry.
 */
package cache

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class InMemoryCacheImplTest {

    @Test
    fun entriesLiveUntilTheirMinutesAreUp() = runBlocking {
        val cache = InMemoryCacheImpl<String, String>()
        cache.put("forever", "a")
        cache.insertOrUpdate("hour", "b", 60)
        // A lifetime of -1 puts the expiry in the past, so the entry is already gone when read.
        cache.insertOrUpdate("gone", "c", -1)

        assertEquals("a", cache.get("forever"))
        assertEquals("b", cache.get("hour"))
        assertNull(cache.get("gone"))
        // A null key reads as null rather than throwing.
        assertNull(cache.get(null))

        // a later put replaces the entry and its expiry
        cache.put("gone", "d")
        assertEquals("d", cache.get("gone"))
    }
}
