package app.cache

/**
 * A cache record that keeps its model (of type T) as JSON in its external key; ModelMapper writes
 * and reads it.
 */
interface Cacheable<T> {
    var externalKey: String?
}
