/*
 * Keeps entries in an insertion-ordered map guarded by a coroutine mutex, so reads and writes
 * never overlap. put stores entries that never expire, while insertOrUpdate can set an expiry some
 * minutes ahead. get removes an expired entry when it finds one.
 */
package cache

import app.prefs.DateUtils2
import java.util.Date
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.sync.Mutex

class InMemoryCacheImpl<Key, Value> : Cache<Key, Value> {
   data class CacheEntry<Key, Value>(val key: Key, val value: AtomicReference<Value>, val insertTime: Date, val expireTime: Date?) {
       /**
        * Entries without an expireTime never expire.
        */
       val isExpired: Boolean
           get() = expireTime?.let { it < Date() } ?: false
   }

    private val entries: MutableMap<Key, CacheEntry<Key, Value>> = LinkedHashMap<Key, CacheEntry<Key, Value>>()
    private val mutex = Mutex()

    override suspend fun get(key: Key?): Value? {
        mutex.lock()
        try {
            // A null or missing key falls through to return null. An expired entry is deleted, so
            // later reads also miss.
            entries[key]?.let { entry ->
                if (entry.isExpired) {
                    entries.remove(key)
                    return null
                }
                return entry.value.get()
            }
        } finally {
            // The finally block releases the lock even on the early returns inside let.
            mutex.unlock()
        }
        return null
    }

    override suspend fun put(key: Key, value: Value) {
        insertOrUpdate(key, value, null)
    }


    /**
     * A null duration means no expiry. Each call replaces any earlier entry for the key, resetting
     * insertTime and expiry.
     */
    suspend fun insertOrUpdate(key: Key, value: Value, durationMinutes: Long?) {
        mutex.lock()
        try {
            val now = Date()
            var exp: Date? = null
            if (durationMinutes != null) {
                val expire = Date()
                DateUtils2.addMinutes(expire, durationMinutes.toInt())
                exp = expire
            }
            val entry = CacheEntry(key, AtomicReference(value), now, exp)
            entries[key] = entry
        }  finally {
            mutex.unlock()
        }
    }
}
