package com.solnotor.mywellness.v2.features.scan

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Icon
import android.os.Build
import android.os.IBinder
import android.os.RemoteException
import app.ble.gatt.CrossTrainerData
import app.ble.gatt.Gatt2AD2Characteristic
import app.ble.gatt.RowerData
import app.ble.gatt.TorviToData
import app.ble.gatt.TorviToStatus
import app.ble.gatt.TreadmillData
import app.ble.gatt.VendorCharacteristic3b
import com.solnotor.clubcoops.R
import com.solnotor.sdk.btlelogin.TGEquipmentConnectionsManager
import com.solnotor.sdk.btlescanner.model.ScanError
import fitness.ble.TorviToClient

/**
 * Service that runs in foreground while maintaining the equipment connection.
 */
class EquipmentConnectionService : Service(), TGEquipmentConnectionsManager.ConnectionListener {
    private val manager = TGEquipmentConnectionsManager.getInstance()

    /** The fitness machine's data connection while the member is logged in at it. */
    private var machine: TorviToClient? = null

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Runs for every start, including the sticky restart and the disconnect action from the
     * notification button.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Every time start command is called always show foreground notification immediately
        showForegroundNotification(null)

        // A null intent arrives when the system restarts this sticky service. The notification
        // then stays generic and no listener is registered.
        if(null != intent) {
            val action = intent.action
            // A missing or empty action is treated as a request to disconnect, so it stops the
            // service.
            if (action.isNullOrEmpty()) {
                disconnect()
            } else {
                // Unknown actions are ignored and the service keeps running in foreground.
                when(action) {
                    ACTION_CONNECT -> connect()
                    ACTION_DISCONNECT -> disconnect()
                }
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed, passing a null
        // intent.
        return START_STICKY
    }

    fun connect() {
        // Register as listener and show the connected equipment's name in notification
        manager.addListener(this)
        // With no connection yet, identity is null and the generic title and message are shown.
        val connection = manager.firstConnection
        showForegroundNotification(connection?.identity)
    }

    fun disconnect() {
        // Disconnect all connections
        // Remove from its list of listeners
        machine?.disconnect()
        manager.disconnectAll()
        manager.removeListener(this)

        // This takes the notification down before the service stops itself.
        stopForegroundCompat()
        stopSelf()
    }

    /**
     * The member is logged in at the console: its name is shown and, for a fitness machine (its
     * status subscribed), the machine's data characteristics are followed and their latest values
     * shown in the notification.
     */
    override fun onDeviceConnected(device: BluetoothDevice?, name: String?, attr: Int, isTorviTo: Boolean) {
        showForegroundNotification(name)
        if (!isTorviTo || device == null || machine != null) return
        val client = TorviToClient()
        for (uuid in MACHINE_DATA) {
            client.subscribe<TorviToData>(uuid) { data, success ->
                if (success) showForegroundNotification(name, data.toString())
            }
        }
        client.connect(this, device) { _, disconnected, _ -> if (disconnected != null) machine = null }
        machine = client
    }

    override fun onDeviceDisconnected(device: BluetoothDevice?) {
        machine?.disconnect()
        showForegroundNotification(null)
    }

    override fun onError(scanError: ScanError?) {
    }

    // Show foreground notification. If nameEq is null or blank it shows the generic service message;
    // machineData, when given, is the machine's latest values
    private fun showForegroundNotification(nameEq: String?, machineData: String? = null) {
        // Below Android O no notification is posted and the service never enters foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                val nm = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                val channelId = "TorviToServices"
                val notification = NotificationChannel(
                    channelId,
                    "Fitness Machine Services",
                    NotificationManager.IMPORTANCE_DEFAULT
                ).apply {
                    enableLights(false)
                    enableVibration(false)
                    setShowBadge(false)
                }
                // Creating a channel that already exists does not change its importance, so
                // repeated calls here are harmless.
                nm.createNotificationChannel(notification)

                // Notification's text, customized with the equipment name when available
                var changeTitle = getString(R.string.btle_login_service_title)
                var changeMessage = getString(R.string.btle_login_service_message)
                if(!nameEq.isNullOrBlank()) {
                    changeTitle = getString(R.string.qrcode_equipment_connected, nameEq)
                    changeMessage = machineData ?: getString(R.string.qrcode_equipment_instructions)
                }

                // Tapping the action delivers ACTION_DISCONNECT back through onStartCommand.
                val disconnectIntent = Intent(this, EquipmentConnectionService::class.java)
                        .setAction(ACTION_DISCONNECT)
                val changePendingFlags : Int
                // Android S and above requires an explicit mutability flag on every PendingIntent.
                changePendingFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }
                // A fixed request code with FLAG_UPDATE_CURRENT reuses one PendingIntent across
                // refreshes.
                val disconnectPending = PendingIntent.getService(
                    this,
                    /* requestCode = */ 0,
                    /* intent = */ disconnectIntent,
                    /* flags = */ changePendingFlags,
                )

                val disconnectAction = Notification.Action.Builder(
                    Icon.createWithResource(this, R.drawable.ic_bluetooth_disabled_black_24dp),
                    getString(R.string.third_parties_disconnect_account),
                    disconnectPending)
                    .build()

                val builder = Notification.Builder(this, channelId)
                        .setSmallIcon(Icon.createWithResource(this, com.solnotor.mywellness.v2.R.drawable.ic_app_notification_24))
                        .addAction(disconnectAction)
                        .setContentTitle(changeTitle)
                        .setContentText(changeMessage)
                        .setStyle(Notification.BigTextStyle().bigText(changeMessage))
                        .setAutoCancel(true)

                // A constant id makes each call replace the same notification instead of adding
                // another.
                startForeground(1032237789, builder.build())
            } catch (e: RemoteException) {
                // Notification failures are ignored
            }
        }
    }

    // Stop foreground only where it was started (Android O and above)
    private fun stopForegroundCompat() {
        // Passing true also removes the notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(true)
        }
    }

    companion object {
        /**
         * The data the machines notify: treadmill, cross trainer, rower, indoor bike, dumbbells'
         * movements, and the machine's status.
         */
        private val MACHINE_DATA = listOf(TreadmillData.uuid, CrossTrainerData.uuid, RowerData.uuid,
            Gatt2AD2Characteristic.uuid, VendorCharacteristic3b.uuid, TorviToStatus.uuid)

        /**
         * These actions are private, so only launch and startDisconnect build intents carrying
         * them.
         */
        private const val ACTION_CONNECT = "com.solnotor.mywellness.equipment.ACTION_CONNECT"
        private const val ACTION_DISCONNECT = "com.solnotor.mywellness.equipment.ACTION_DISCONNECT"

        /** This launch method needs context only and automatically targets EquipmentConnectionService.  */
        @JvmStatic
        fun launch(context: Context) {
            val intent = Intent(context, EquipmentConnectionService::class.java)
                    .setAction(ACTION_CONNECT)

            startServiceCompat(context, intent)
        }

        fun startDisconnect(context: Context) {
            // Start disconnect for all connections (leave intent's extras empty)
            val intent = Intent(context, EquipmentConnectionService::class.java)
                    .setAction(ACTION_DISCONNECT)

            startServiceCompat(context, intent)
        }

        // This function is used to start service in the appropriate manner
        // according to Android version
        private fun startServiceCompat(context: Context, intent: Intent) {
            // On Android O and above the started service must promote itself to foreground, which
            // onStartCommand does before anything else.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent)
            } else {
                context.startService(intent)
            }
        }
    }
}
