/*
 * Pairs a name with a value; equality, hashing and copying come from the data class.
 */
package http.logging

data class Header(val name: String, val value: String)
