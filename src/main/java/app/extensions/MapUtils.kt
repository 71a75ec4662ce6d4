/*
 * Appends to per-key lists in a map, creating the list on first use.
 */
package app.extensions

fun <K, V> MutableMap<K, MutableList<V>>.addToListValue(key: K, item: V) {

    this[key]?.add(item) ?: run {
        this[key] = mutableListOf(item)
    }
}

fun <K, V> MutableMap<K, MutableList<V>>.addAllToListValue(key: K, itemList: List<V>) {

    this[key]?.addAll(itemList) ?: run {
        // Stores a copy, so later appends never change the caller's itemList.
        this[key] = itemList.toMutableList()
    }
}
