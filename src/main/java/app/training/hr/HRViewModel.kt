/*
 * Wraps repository calls in LiveData that run on the IO dispatcher and emit one Result each.
 * Removing or saving a heart-rate device first rewrites the last-connected fields of the user
 * profile, when one is returned. Saving then builds a connection id from the model number, or
 * failing that the manufacturer, and checks it against the selected facility. When no id can be
 * built, it emits success(true).
 */
package app.training.hr

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.Context
import androidx.lifecycle.liveData
import app.base.BaseViewModel
import app.extensions.hexString
import app.facility.FacilitySession
import app.livedata.util.getDataOrNull
import app.result.Result
import com.solnotor.mywellness.sdk.android.common.model.DeviceTypes
import kotlinx.coroutines.Dispatchers
import java.util.Locale

class HRViewModel : BaseViewModel() {

    fun getUserDevices(context: Context) = liveData(Dispatchers.IO) {
        emit(getRepository(context).getAvailableActivities())
    }

    /**
     * Return user profile.
     */
    fun getUserProfile(context: Context) = liveData(Dispatchers.IO) {
        emit(getRepository(context).getUserProfileSuspend())
    }

    /**
     * Remove currently saved HR device for user.
     * @param doDeviceStatusCheck to check the device status.
     */
    fun removeHr(context: Context, doDeviceStatusCheck: Boolean) = liveData(Dispatchers.IO) {
        // The profile is updated only when the fetch yields data, and this happens before any
        // status check.
        val userProfile = getRepository(context).getUserProfileSuspend().getDataOrNull()
        userProfile?.let {
            it.hrLastConnectedMAC = ""
            it.hrLastConnectedName = ""
            getRepository(context).updateProfileSuspend(userProfile)
        }

        // Without the status check, the caller gets success(true) and nothing else is queried.
        val result = if (doDeviceStatusCheck) {
            getRepository(context).getDeviceStatus(DeviceTypes.HeartRateMonitor)
        } else {
            Result.success(true)
        }
        emit(result)
    }

    /**
     * Reading device.name needs a Bluetooth permission, so the caller must already hold it.
     */
    @SuppressLint("MissingPermission")
    fun saveHRDevice(
        context: Context,
        device: BluetoothDevice,
        modelNumber: String,
        serialNumber: String,
        manufacturerName: String,
        firmwareVersion: String
    ) = liveData(Dispatchers.IO) {
        val userProfile = getRepository(context).getUserProfileSuspend().getDataOrNull()
        userProfile?.let {
            it.hrLastConnectedMAC = device.address
            it.hrLastConnectedName = device.name ?: ""
            getRepository(context).updateProfileSuspend(userProfile)
        }

        // The model is matched case-insensitively. For an "H7" named "H7 12345", the first word of
        // the name gives "BTLEH7".
        var deviceConnectionId = when (modelNumber.lowercase(Locale.US)) {
            "h10", "oh1", "inw4j" -> "BTLE$serialNumber"
            "h7" -> "BTLE" + ((device.name ?: "").split(" ").firstOrNull() ?: "")
            else -> null
        }
        // Manufacturer rules apply only when no model matched, and any other manufacturer leaves
        // the id null.
        if (deviceConnectionId == null) {
            val lowerCaseManufacturer = manufacturerName.lowercase(Locale.US)
            when {
                lowerCaseManufacturer.startsWith("scosche") -> {
                    // A serial equal to "abcd" in any case builds no id.
                    if (!"abcd".equals(
                            serialNumber, ignoreCase = true
                        )
                    ) {
                        // For firmware "3.0.1", removing the dots gives 301, which selects the hex
                        // form. Firmware that is not numeric counts as 0 and keeps the raw serial.
                        val firmWareInteger = firmwareVersion.replace(".", "").toIntOrNull()
                        deviceConnectionId =
                            if ((firmWareInteger ?: 0) >= 301) "ANT${serialNumber.toZeroPaddedHex()}" else "ANT${
                                zeroPad(serialNumber)
                            }"
                    }
                }

                lowerCaseManufacturer.startsWith("garmin") -> {
                    deviceConnectionId = "ANT${serialNumber.toZeroPaddedHex()}"
                }
            }
        }

        // If checkDeviceConnection returns null, the result falls back to success(true).
        val result = if (deviceConnectionId != null) {
            val facilityId = FacilitySession.SELECTED_FACILITY_ID
            getRepository(context).checkDeviceConnection(
                deviceConnectionId, facilityId, DeviceTypes.HeartRateMonitor
            ) ?: Result.success(true)
        } else {
            Result.success(true)
        }
        emit(result)
    }

    /**
     * Left-pads the value with zeros up to 8 characters.
     */
    private fun zeroPad(address: String): String {
        val padding = "00000000"
        var paddedAddress = ""
        // A value of 8 or more characters gets no padding and is not truncated, while "1234"
        // becomes "00001234".
        for (i in 0 until padding.length - address.length) paddedAddress += "0"
        paddedAddress += address
        return paddedAddress
    }

    /**
     * Parses the decimal value and returns it as zero-padded hex, or null if it is not a number.
     */
    private fun String.toZeroPaddedHex(): String? {
        // A serial that is not a decimal number yields null instead of a padded value.
        return toLongOrNull()?.hexString()?.let { zeroPad(it) }
    }
}
