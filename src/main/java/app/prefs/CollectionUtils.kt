/*
 * Null-tolerant emptiness checks for nullable collections, plus a one-pass filter-then-map that
 * drops each element whose transform returns null.
 */
package app.prefs

inline fun <E, T : Collection<E>?>
        T.isNotEmpty() = !this.isNullOrEmpty()

inline fun <E, T : Collection<E>?>
        T.isNullOrEmpty() = this == null || this.isEmpty()

inline fun <T, R> Iterable<T>.filterAndMap(predicate: (T) -> Boolean, transform: (T) -> R?): List<R> {
    val list = ArrayList<R>()
    for(element in this) {
        if (predicate(element)) {
            transform(element)?.let {
                list.add(it)
            }
        }
    }
    return list
}
