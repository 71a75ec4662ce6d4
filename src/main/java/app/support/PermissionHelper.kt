/*
 * Requests and checks runtime permissions chosen by API level: Bluetooth scan and connect from
 * Android 12, fine location below that, and body sensors from Android 13. requestPermissions asks
 * only for what is missing, and hasPermissions checks the same set. Background sensor access is
 * requested separately, once foreground sensor access is held.
 */
package app.support

import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.Build
import androidx.core.app.ActivityCompat
import app.ble.gatt.hasBluetoothConnectPermission
import app.ble.gatt.hasBluetoothScanPermission
import app.ble.gatt.hasLocationPermission
import app.prefs.hasAllPermissions

object PermissionHelper {

    fun requestPermissions(activity: Activity) {
        val permissions = mutableListOf<String>()

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            if (!activity.hasBluetoothScanPermission()) {
                permissions.add(Manifest.permission.BLUETOOTH_SCAN)
            }
            if (!activity.hasBluetoothConnectPermission()) {
                permissions.add(Manifest.permission.BLUETOOTH_CONNECT)
            }
        } else {
            if (!activity.hasLocationPermission()) {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!activity.hasAllPermissions(Manifest.permission.BODY_SENSORS)) {
                permissions.add(Manifest.permission.BODY_SENSORS)
            }
        }

        // All missing permissions go out in one request under code 4152, and nothing is asked when
        // all are held. The result arrives in the activity's onRequestPermissionsResult.
        if (permissions.isNotEmpty()) {
            ActivityCompat.requestPermissions(
                activity,
                permissions.toTypedArray(),
                4152
            )
        }
    }

    /**
     * The caller tracks alreadyAsked. The request is sent only on Android 13 and up, when body
     * sensors is granted and background access is not, under code 4153.
     */
    fun requestBackgroundSensors(activity: Activity, alreadyAsked: Boolean) {
        if (alreadyAsked) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            activity.hasAllPermissions(Manifest.permission.BODY_SENSORS) &&
            !activity.hasAllPermissions(Manifest.permission.BODY_SENSORS_BACKGROUND)
        ) {
            ActivityCompat.requestPermissions(
                activity,
                listOf(Manifest.permission.BODY_SENSORS_BACKGROUND).toTypedArray(),
                4153
            )
        }
    }

    fun hasPermissions(context: Context): Boolean {
        // Starts from the Bluetooth or location check for the running version, and from Android 13
        // also requires body sensors. Background sensor access is not checked.
        var hasPermissions = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            hasPermissions = context.hasBluetoothScanPermission() &&
                    context.hasBluetoothConnectPermission()
        } else {
            hasPermissions = context.hasLocationPermission()
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            hasPermissions = hasPermissions &&
                    context.hasAllPermissions(Manifest.permission.BODY_SENSORS)
        }
        return hasPermissions
    }
}
