/*
 * Supplies a mapper whose create returns null for every class name.
 */
package app.futures

object NullClassNameMapper : ClassNameMapper() {
    override fun create(className: String): Nothing? {
        return null
    }
}
