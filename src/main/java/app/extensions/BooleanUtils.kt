/*
 * Treats a null Boolean as the given default, false unless overridden.
 */
package app.extensions

fun Boolean?.valueOrDefault(default: Boolean = false) = this ?: default
