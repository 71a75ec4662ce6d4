package storage

/**
 * A local storage that can be emptied, e.g. when the user signs out.
 */
interface ClearableStorage {
    fun clear()
}
