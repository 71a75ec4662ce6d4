package app.ble.gatt

/**
 * Marker for a value decoded from a fitness-machine characteristic; each decoder's getValue
 * returns one.
 */
interface TorviToData
