/*
 * Debug logger for a BLE client that writes through Timber with the tag "TorviToClient" on the
 * given dispatcher, which is IO by default. Tracking any characteristic with logs enabled turns
 * logging on. Only notifications from characteristics tracked that way are logged.
 */
package fitness.ble

import app.ble.gatt.TorviToData
import app.ble.gatt.ServiceDefinition
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.UUID
import timber.log.Timber

class TorviToLog(private val dispatcher: CoroutineDispatcher = Dispatchers.IO) {

    var logsEnabled = false
        private set

    private val notifyingCharacteristics = mutableSetOf <UUID>()

    /**
     * A false enableLogs is ignored, so logging never turns off and UUIDs are never removed; a
     * repeated UUID is stored once.
     */
    fun trackCharacteristic(enableLogs: Boolean, characteristic: UUID) {
        if (enableLogs) {
            logsEnabled = true
            notifyingCharacteristics.add(characteristic)
        }
    }

    suspend fun log(text: String) {
        withContext(dispatcher) {
            if (logsEnabled) Timber.tag("TorviToClient").d(text)
        }
    }

    suspend fun logServices(services: List <ServiceDefinition>) {
        // For service "A" with characteristics x and y, this builds "Configured with service \n-
        // A\n    -x\n    -y".
        val text = "Configured with service " + services.joinToString(prefix = "\n- ", separator = "\n- ") { service ->
            service.name + "\n" + service.characteristics.joinToString(prefix = "    -", separator = "\n    -") { characteristic ->
                characteristic.name
            }
        }
        log(text)
    }

    suspend fun logNotification(characteristic: UUID, data: TorviToData) {
        withContext(dispatcher) {
            // Tracked UUIDs always came with logsEnabled set, so a match here is always printed by
            // log.
            if (notifyingCharacteristics.contains(characteristic)) {
                val type = data.javaClass.simpleName
                log("onNotify characteristic $type - data $data - UUID $characteristic")
            }
        }
    }

    companion object
}
