package fw

/**
 * Takes the beacons that a scan sees one by one, and tells its callback which one it selects.
 */
interface BeaconScanner<T> {
    fun elaborateBeacon(beacon: T)
    fun setCallback(callback: Callback<T>)
    fun start()
    fun stop()

    interface Callback<T> {
        fun onBeaconSelected(beacon: T)
    }
}
