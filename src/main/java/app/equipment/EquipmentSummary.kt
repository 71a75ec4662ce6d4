/*
 * Copies a connected equipment record once at construction and stores its device type as text;
 * only serial, counter and enabled are readable from outside.
 */
package app.equipment

import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.ConnectedDeviceTypes
import com.solnotor.mywellness.sdk.android.training.model.ConnectedEquipment
import java.util.Date

class EquipmentSummary(equipment: ConnectedEquipment) {
    val serial: String = equipment.serial
    private var deviceType: String? = null
    private val lastUsed: Date = equipment.last
    val counter: Int? = equipment.counter
    val enabled: Boolean? = equipment.enabled
    private val label: String? = equipment.label
    private val rank: Int? = equipment.rank
    fun setDeviceType(value: ConnectedDeviceTypes?) {
        // A null device type is stored as the text "null", because the nullable toString()
        // extension is used.
        deviceType = value.toString()
    }

    init {
        setDeviceType(equipment.deviceType)
    }
}
