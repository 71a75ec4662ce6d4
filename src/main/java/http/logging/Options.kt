/*
 * Holds a copy of a string list; the private constructor leaves EMPTY as the only instance.
 */
package http.logging

internal class Options private constructor(options: Collection<String>) {

    private val options: List<String>

    companion object {

        val EMPTY: Options = Options(emptyList())
    }

    init {
        this.options = options.toList()
    }

    fun getOptions(): List<String> {
        return options
    }
}
