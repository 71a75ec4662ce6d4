package sizing

object Capacities {
    /**
     * The capacity to grow to: the suggested one, but never less than the minimum asked for.
     */
    @JvmStatic
    fun newCapacity(minCapacity: Int, suggested: Int): Int = maxOf(minCapacity, suggested)
}
