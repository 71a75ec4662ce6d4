package app.enums

/**
 * Returns an [EnumEntries] list backed by the given [entries].
 */
fun <E : Enum<E>> enumEntries(entries: Array<E>): EnumEntries<E> {
    // The array is wrapped, not copied, so later changes to it show through the list.
    return EnumEntriesList(entries)
}
