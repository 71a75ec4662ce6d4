package app.ble.gatt

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * Runtime permissions that Bluetooth LE needs: BLUETOOTH_SCAN and BLUETOOTH_CONNECT from
 * Android 12, fine location before it. Each tells whether the permission is granted now.
 */
fun Context.hasBluetoothScanPermission(): Boolean =
    isGranted(Manifest.permission.BLUETOOTH_SCAN)

fun Context.hasBluetoothConnectPermission(): Boolean =
    isGranted(Manifest.permission.BLUETOOTH_CONNECT)

fun Context.hasLocationPermission(): Boolean =
    isGranted(Manifest.permission.ACCESS_FINE_LOCATION)

private fun Context.isGranted(permission: String): Boolean =
    ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
