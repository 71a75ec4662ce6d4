package app.futures

/**
 * Turns a class name into an instance of that class, or null when it knows no such class.
 */
abstract class ClassNameMapper {
    abstract fun create(className: String): Any?
}
