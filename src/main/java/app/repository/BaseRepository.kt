package app.repository

/**
 * Base of the repositories: holds the local storage and the remote service that a subclass reads
 * and writes through.
 */
abstract class BaseRepository<S, T>(protected val storage: S, protected val service: T) {
    fun storage(): S = storage

    fun service(): T = service
}
