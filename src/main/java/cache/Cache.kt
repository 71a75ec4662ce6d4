/*
 * Declares a suspending key-value cache whose lookups may miss and return null.
 */
package cache

interface Cache<Key, Value>  {
    suspend fun get(key: Key?): Value?

    suspend fun put(key: Key, value: Value)
}
