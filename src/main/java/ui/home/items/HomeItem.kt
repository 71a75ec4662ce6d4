/*
 * Base for home list entries; each subclass passes its own fixed type string.
 */
package ui.home.items

abstract class HomeItem(private val type: String)
