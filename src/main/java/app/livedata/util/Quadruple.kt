/*
 * Immutable holder of four values with independent types.
 */
package app.livedata.util

data class Quadruple<out A, out B, out C, out D>(
    public val first: A,
    public val second: B,
    public val third: C,
    public val fourth: D
) {
    /**
     * Prints as (a, b, c, d), for example (1, x, true, null).
     */
    override fun toString(): String = "($first, $second, $third, $fourth)"
}
