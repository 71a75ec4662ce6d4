/*
 * Drives a BLE heart-rate sensor from scanning through readings, and turns those readings into
 * tracked activities. handleAction dispatches incoming intents: the scan actions start or stop a
 * low-latency LE scan that reports matching devices, CONNECT_DEV opens a GATT connection on a
 * worker thread, and the tracking actions start, pause, resume or stop a TrackingSession.
 * gattCallback retries failed connections, discovers services and subscribes to the measurement
 * characteristic, storing each value in lastHeartRate. pollTask re-broadcasts that value once a
 * second and, while tracking, hands it to HeartRateTask on a one-thread executor. Every state
 * change goes out through broadcastConnectionState, which also updates the static connectionState
 * shared by all instances.
 */
package com.solnotor.sdk.btleheartrate;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.ParcelUuid;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ble.BlePermissions;
import ble.ScanRecordParser;

import java.lang.reflect.Method;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The suppression covers the whole class; startScan is the only method here that checks a
 * permission before its Bluetooth call.
 */
@SuppressLint("MissingPermission")
public class BleHeartRateService {

    /**
     * Scan results compare these UUIDs through toString and GATT objects compare them with equals;
     * both agree, because equal UUIDs give equal canonical strings.
     */
    static final UUID vendorServiceUuid = UUID.fromString("6a4e3e10-667b-11e3-949a-0800200c9a66");
    static final UUID vendorTrackingServiceUuid = UUID.fromString("6a4e2500-667b-11e3-949a-0800200c9a66");
    static final UUID heartRateServiceUuid = UUID.fromString("0000180d-0000-1000-8000-00805f9b34fb");
    static final UUID deviceInfoServiceUuid = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb");
    static final UUID vendorMeasurementUuid = UUID.fromString("6a4e2501-667b-11e3-949a-0800200c9a66");
    static final UUID heartRateMeasurementUuid = UUID.fromString("00002a37-0000-1000-8000-00805f9b34fb");
    /**
     * onServicesDiscovered writes this descriptor to switch notifications on for the measurement
     * characteristic.
     */
    static final UUID clientConfigUuid = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    static final UUID serialNumberUuid = UUID.fromString("00002a25-0000-1000-8000-00805f9b34fb");


    private static final String TAG = "BleHeartRateService";

    // State machine
    final static int HR_STATE_DISCONNECTED = 0;
    /**
     * These values go out as the DEVICE_CONNECTION_STATE extra and are kept in connectionState;
     * CONNECTING also decides whether onConnectionStateChange retries a failed connection.
     */
    final static int HR_STATE_CONNECTING = 1;
    final static int HR_STATE_CONNECTED = 2;
    final static int HR_STATE_SEARCHING = 3;
    final static int HR_STATE_BLUETOOTH_OFF = 4;
    final static int HR_STATE_OUT_OF_RANGE = 7;

    /**
     * -1 means there has been no reading since the last connect, release or link loss; pollTask
     * skips broadcasting while it is -1, and onCharacteristicChanged uses it to decide when to
     * start polling.
     */
    private int lastHeartRate = -1;

    Handler handler;

    BleHeartRateService(Context context) {

        // A Handler built without a Looper binds to the constructing thread's Looper, so
        // construction must happen on a Looper thread, and pollTask runs there.
        handler = new Handler();
        this.context = context;

        Log.i(TAG, TAG + " -> onCreate()");

        // One thread, so HeartRateTask runs one at a time in submission order.
        executor = Executors.newFixedThreadPool(1);

        // Registered here and unregistered only in destroy, so destroy must run once per instance;
        // a second unregisterReceiver call throws IllegalArgumentException.
        context.registerReceiver(stateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }

    /**
     * Static, so it is shared by every instance, and getConnectionState can read connectionState
     * without an instance.
     */
    static BluetoothDevice connectedDevice;
    static int connectionState;
    /**
     * Set by start or resume and cleared by pause or stop; broadcastHeartRate queues HeartRateTask
     * only while it is true.
     */
    boolean tracking = false;

    Context context;
    ExecutorService executor;
    BluetoothAdapter bluetoothAdapter;
    /**
     * connectDevice replaces this on its worker thread and releaseGatt closes it; the callbacks
     * call discoverServices and the notification setup on this field, not on their gatt parameter.
     */
    BluetoothGatt gatt;
    private ScanCallback scanCallback;

    /**
     * Re-posts itself every 1000 ms, so readings go out at 1 Hz whatever the sensor's rate: a
     * sensor notifying twice a second still yields one broadcast per second carrying the newest
     * value. Only removeCallbacks stops it.
     */
    Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            if (lastHeartRate != -1) {
                broadcastHeartRate(lastHeartRate);
            }
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Filled in onServicesDiscovered with every service on the connected device.
     */
    List<BluetoothGattService> services;
    /**
     * Reports a device once per matching UUID, so a device that advertises both services is
     * reported twice. Unlike startScan, vendorServiceUuid is not accepted here.
     */
    private BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {

            List<ParcelUuid> uuids = ScanRecordParser.parseServiceUuids(scanRecord);
            if (uuids == null) {
                return;
            }

            for (ParcelUuid parcelUuid : uuids) {
                if (parcelUuid.getUuid().toString().equals(heartRateServiceUuid.toString()) ||
                        parcelUuid.getUuid().toString().equals(vendorTrackingServiceUuid.toString())) {
                    broadcastDeviceDetected(device);
                }
            }
        }
    };

    private Handler reconnectHandler = new Handler();
    private ReconnectTask reconnectTask = new ReconnectTask();
    /**
     * Counts connection retries after a failed status; it is reset on any successful status and
     * when retries are given up.
     */
    private int retryCount = 0;

    private class ReconnectTask implements Runnable {

        @Override
        public void run() {
            // gatt.getDevice() is evaluated before connectDevice starts its thread, which closes
            // and nulls gatt, so the device is captured first.
            connectDevice(gatt.getDevice());
        }
    }

    private BluetoothGattCallback gattCallback = new BluetoothGattCallback() {

        // refresh is not a public BluetoothGatt method, so it is looked up by reflection; any
        // exception from lookup or invocation is logged and gives false.
        private boolean refreshGatt(BluetoothGatt mBluetoothGatt) {
            try {
                Method method = mBluetoothGatt.getClass().getMethod("refresh", new Class[]{});
                if (method != null) {

                    boolean b = (Boolean) method.invoke(mBluetoothGatt, new Object[]{});
                    return b;
                }
            } catch (Exception localException) {
                Log.e(TAG, "An exception occured while refreshing device");
            }
            return false;
        }

        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            Log.d(TAG, "Status: " + status + " - NewState: " + newState);

            // Any non-success status goes to the retry branch below, whatever newState is.
            if (status == BluetoothGatt.GATT_SUCCESS) {

                // Clearing the count gives each later failure a fresh budget of three retries.
                retryCount = 0;
                reconnectHandler.removeCallbacks(reconnectTask);

                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    // Reset so that the first notification on this link starts pollTask again.
                    lastHeartRate = -1;
                    connectedDevice = gatt.getDevice();
                    broadcastConnectionState(HR_STATE_CONNECTED, connectedDevice);

                    try {
                        // Blocks this callback thread for 800 ms before service discovery; the
                        // results arrive in onServicesDiscovered.
                        Thread.sleep(800);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    BleHeartRateService.this.gatt.discoverServices();

                    Log.d(TAG, "connected to device: " + gatt.getDevice().getName() + " " + gatt.getDevice().getAddress());

                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    // releaseGatt closes the connection and broadcasts DISCONNECTED with the
                    // device before clearing it.
                    releaseGatt();
                } else {
                    // Any other newState, such as connecting or disconnecting, is reported as out
                    // of range.
                    lastHeartRate = -1;
                    connectedDevice = null;
                    broadcastConnectionState(HR_STATE_OUT_OF_RANGE, gatt.getDevice());
                }

            } else {
                Log.d(TAG, "Try to refresh() - device: " + gatt.getDevice());
                boolean isRefreshed = refreshGatt(gatt);
                if (isRefreshed == true) {
                    Log.d(TAG, "Refreshed true");
                } else {
                    Log.d(TAG, "Refreshed false");
                }
                try {
                    Thread.sleep(400);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // No state is broadcast between retries, so connectionState stays CONNECTING:
                // retryCount goes 0→1, 1→2, 2→3, and the fourth failure gives up. A failure while
                // the state is not CONNECTING, such as a drop after connecting, skips retrying and
                // reports OUT_OF_RANGE.
                if (connectionState == HR_STATE_CONNECTING && retryCount < 3) {
                    retryCount++;
                    Log.d(TAG, "Retry to connect!");
                    // Reconnects through the same BluetoothGatt object instead of creating a new
                    // one.
                    gatt.connect();
                } else {
                    retryCount = 0;
                    lastHeartRate = -1;
                    connectedDevice = null;
                    broadcastConnectionState(HR_STATE_OUT_OF_RANGE, gatt.getDevice());
                }
            }

        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {

            if (status == BluetoothGatt.GATT_SUCCESS) {

                // Only the first matching service is used; the break at the end of the block stops
                // the search even when it holds no matching characteristic.
                services = gatt.getServices();

                for (BluetoothGattService service : services) {
                    if (service.getUuid().equals(heartRateServiceUuid) || service.getUuid().equals(vendorTrackingServiceUuid)) {

                        Log.d(TAG, "Found heart Rate service!");

                        for (BluetoothGattCharacteristic ch : service.getCharacteristics()) {
                            if (ch.getUuid().equals(heartRateMeasurementUuid) || ch.getUuid().equals(vendorMeasurementUuid)) {

                                Log.d(TAG, "Found heart Rate measurement characteristic...register onchangevalue");
                                // Enabling notification locally and writing
                                // ENABLE_NOTIFICATION_VALUE into the client config descriptor are
                                // both needed before the peripheral sends notifications; only the
                                // first matching characteristic is subscribed.
                                BleHeartRateService.this.gatt.setCharacteristicNotification(ch, true);
                                BluetoothGattDescriptor descriptor = ch.getDescriptor(clientConfigUuid);
                                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                                BleHeartRateService.this.gatt.writeDescriptor(descriptor);
                                break;
                            }
                        }

                        break;
                    }
                }
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            Log.d(TAG, "onCharacteristicChanged");

            if (characteristic.getUuid().equals(heartRateMeasurementUuid) || characteristic.getUuid().equals(vendorMeasurementUuid)) {
                // Example: bytes 0x00 0x48 have bit 0 clear, so a UINT8 at offset 1 gives 72;
                // bytes 0x01 0x48 0x00 have it set, so a little-endian UINT16 at offset 1 also
                // gives 72.
                int format = -1;
                // value format is chosen from bit 0 of the flags byte
                if ((characteristic.getValue()[0] & 0x01) != 0) {
                    format = BluetoothGattCharacteristic.FORMAT_UINT16;
                }
                else {
                    format = BluetoothGattCharacteristic.FORMAT_UINT8;
                }

                // The first value after a reset schedules pollTask; after that the running task
                // picks up each new value on its own.
                if (lastHeartRate == -1) {
                    handler.removeCallbacks(pollTask);
                    handler.postDelayed(pollTask, 1000);
                }

                // value follows the flags byte
                lastHeartRate = characteristic.getIntValue(format, 1);

                Log.d(TAG, "onCharacteristicChanged => " + lastHeartRate);
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                Log.d(TAG, "New characteristic discovered from GATT server.");
            }
        }

    };

    /**
     * Each call starts a new thread, so the one-second wait does not block the caller; calls are
     * not serialized, and two quick calls both write gatt.
     */
    private void connectDevice(final BluetoothDevice device) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                // always try to release the gatt
                try {
                    if (gatt != null) {
                        gatt.disconnect();
                        gatt.close();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // Cleared even when disconnect or close threw, so a failed close is not attempted
                // again.
                gatt = null;

                try {
                    Thread.sleep(1000);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // The device is fetched again by address from the default adapter, so any
                // BluetoothDevice with a valid address works, including one taken from an intent
                // extra.
                BluetoothDevice btDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(device.getAddress());
                // CONNECTING is broadcast before connectGatt so that the retry check in
                // onConnectionStateChange sees it.
                broadcastConnectionState(HR_STATE_CONNECTING, btDevice);
                // autoConnect false makes a direct connection attempt; the application context is
                // passed instead of the stored context.
                gatt = btDevice.connectGatt(context.getApplicationContext(), false, gattCallback);
            }
        }).start();
    }

    private void releaseGatt() {
        if (gatt != null) {
            gatt.close();
        }
        // The broadcast goes out before connectedDevice is cleared, so receivers get the device;
        // when no device is connected, the device extra is omitted.
        broadcastConnectionState(HR_STATE_DISCONNECTED, connectedDevice);
        connectedDevice = null;
        lastHeartRate = -1;
    }

    /**
     * Returns the last state broadcast by any instance.
     */
    public static int getConnectionState() {
        return connectionState;
    }

    private void pauseTracking() {

        Log.d(TAG, "Pause tracking");
        tracking = false;

        TrackingSession session = TrackingSession.getInstance(context);
        // The pause start time is kept so startTracking can add the length of the pause to the
        // elapsed pause total.
        session.setLastTime(System.currentTimeMillis());
        // 2 = paused
        session.setState(2);
        ActivityStore.getInstance(context).setTrackingState(2);
        // Removing pollTask stops all heart-rate broadcasts, including those for the UI, until
        // tracking resumes.
        handler.removeCallbacks(pollTask);
    }

    private void startTracking() {

        Log.d(TAG, "Start tracking ");

        TrackingSession session = TrackingSession.getInstance(context);

        long now = System.currentTimeMillis();
        long lastTime = session.getLastTime();

        // A non-zero lastTime means a paused session is resuming: for example, paused at 60000 and
        // resumed at 90000 adds 30000 ms to the total paused time.
        if (lastTime != 0) {
            long elapsed = session.getElapsedTime();
            session.setElapsedTime(elapsed + (now - lastTime));
        } else {

            // Starting a new session saves null to the store and clears the session before setting
            // the new start time.
            ActivityStore.getInstance(context).save(null);

            // clear the onGoing activity
            session.clear();

            session.setStartTime(now);

        }

        // Zero marks the session as no longer paused, which the checks in stopTracking and the
        // next startTracking rely on.
        session.setLastTime(0);
        // 1 = running
        session.setState(1);
        ActivityStore.getInstance(context).setTrackingState(1);

        tracking = true;

        // Removing before posting keeps only one copy of pollTask queued.
        handler.removeCallbacks(pollTask);
        handler.postDelayed(pollTask, 1000);

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void startScan() {

        // SEARCHING is broadcast even when the permission check below fails and no scan starts.
        broadcastConnectionState(HR_STATE_SEARCHING, connectedDevice);

        scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {

                // startScan passes no filter, so every advertiser reaches this callback and is
                // filtered here; unlike leScanCallback, this also accepts vendorServiceUuid. Each
                // matching UUID in each advertisement produces one report.
                List<ParcelUuid> uuids = result.getScanRecord().getServiceUuids();
                if (uuids == null) {
                    return;
                }

                for (ParcelUuid parcelUuid : uuids) {

                    if (parcelUuid.getUuid().toString().equals(heartRateServiceUuid.toString())
                            || parcelUuid.getUuid().toString().equals(vendorTrackingServiceUuid.toString())
                            || parcelUuid.getUuid().toString().equals(vendorServiceUuid.toString())) {

                        BluetoothDevice device = result.getDevice();
                        broadcastDeviceDetected(device);
                    }
                }
            }
        };

        ScanSettings.Builder builder = new ScanSettings.Builder();
        builder.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);
        ScanSettings settings = builder.build();

        if (BlePermissions.hasScanPermission(context.getApplicationContext())) {
            // The scanCallback field is replaced on every call; handleAction calls stopScan first,
            // so the old callback is stopped before it is overwritten.
            bluetoothAdapter.getBluetoothLeScanner().startScan(null, settings, scanCallback);
        }


        Log.d(TAG, "Start scanning");
    }

    private void stopTracking() {

        Log.d(TAG, "Stop tracking");
        tracking = false;

        TrackingSession session = TrackingSession.getInstance(context);

        long startTime = session.getStartTime();
        long elapsed = session.getElapsedTime();

        long lastTime = session.getLastTime();
        // When stopping while paused, the current pause span is added as well.
        if (lastTime != 0) {
            elapsed += (System.currentTimeMillis() - lastTime);
        }

        // Example: start at 0, pause at 60000, resume at 90000 (30000 paused), stop at 120000
        // gives 120000 − 0 − 30000 = 90000 ms.
        long duration = System.currentTimeMillis() - startTime - elapsed;

        // 0 = stopped
        session.setState(0);
        ActivityStore.getInstance(context).setTrackingState(0);

        Log.d(TAG, "Activity duration: " + String.valueOf(duration));

        String title = session.getTitle();

        List<BleHeartRatePathPoint> pathPoints = session.getPathPoints();

        BleHeartRateActivity activity = new BleHeartRateActivity();
        activity.setTitle(title);
        activity.setDuration(duration);
        activity.setPathPoints(pathPoints);
        // Each stop creates a new random id.
        activity.setActivityUuid(UUID.randomUUID().toString());
        activity.setStartDate(new Date(startTime));

        // The activity is stored only when it has at least one path point, so pathPoints must be
        // non-null here.
        if (pathPoints.size() > 0) {
            ActivityStore.getInstance(context).save(activity);
        }

        handler.removeCallbacks(pollTask);
    }

    /**
     * No-op until startScan has created a callback. getBluetoothLeScanner returns null while
     * Bluetooth is off.
     */
    private void stopScan() {

        Log.d(TAG, "Stop scanning");

        if (scanCallback == null) {
            return;
        }

        if (bluetoothAdapter.getBluetoothLeScanner() != null) {
            bluetoothAdapter.getBluetoothLeScanner().stopScan(scanCallback);
        }
    }

    /**
     * shutdown lets HeartRateTask runs already queued finish and rejects new ones; this method
     * does not close gatt or remove pollTask.
     */
    public void destroy() {

        Log.i(TAG, TAG + " -> onDestroy()");

        if (!executor.isShutdown()) {
            executor.shutdown();
        }

        context.unregisterReceiver(stateReceiver);
    }

    void handleAction(Intent intent) {

        String action = intent.getAction();

        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        // The adapter is fetched again on every intent; startScan and stopScan use the value
        // stored here.
        bluetoothAdapter = bluetoothManager.getAdapter();

        // When Bluetooth is missing or off, the tracking actions are dropped silently and every
        // other action gets a BLUETOOTH_OFF broadcast.
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {

            if ("com.solnotor.mywellness.sdk.android.heartrate.tracker.START".equals(action) ||
                    "com.solnotor.mywellness.sdk.android.heartrate.tracker.RESUME".equals(action) ||
                    "com.solnotor.mywellness.sdk.android.heartrate.tracker.PAUSE".equals(action) ||
                    "com.solnotor.mywellness.sdk.android.heartrate.tracker.STOP".equals(action)) {
                return;
            } else {
                broadcastConnectionState(HR_STATE_BLUETOOTH_OFF, null);
                return;
            }
        }

        if ("com.solnotor.mywellness.sdk.android.heartrate.tracker.START".equals(action)
                || "com.solnotor.mywellness.sdk.android.heartrate.tracker.RESUME".equals(action)) {
            startTracking();

        } else if ("com.solnotor.mywellness.sdk.android.heartrate.tracker.PAUSE".equals(action)) {
            pauseTracking();

        } else if ("com.solnotor.mywellness.sdk.android.heartrate.tracker.STOP".equals(action)) {
            stopTracking();

        } else if ("com.solnotor.mywellness.sdk.android.heartrate.tracker.SCAN".equals(action)) {

            // Stopping first means a repeated SCAN leaves a single active scan.
            stopScan();
            startScan();

        } else if ("com.solnotor.mywellness.sdk.android.heartrate.tracker.ACTION_STOP_SCAN_HR_DEVICE".equals(action)) {

            stopScan();

        } else if ("com.solnotor.mywellness.sdk.android.heartrate.tracker.CONNECT_DEV".equals(action)) {

            BluetoothDevice device = intent.getParcelableExtra("device.connect");

            // DISCONNECTED is broadcast for the old device before connectDevice broadcasts
            // CONNECTING for the new one.
            releaseGatt();
            connectDevice(device);

        } else if (HeartRateTrackerService.ACTION_DISCONNECT.equals(action)) {

            // stopTracking saves the activity first; disconnect then leads to STATE_DISCONNECTED
            // in the callback, which runs releaseGatt.
            stopTracking();

            try {
                if (gatt != null) {
                    gatt.disconnect();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            destroy();

        }
    }

    BroadcastReceiver stateReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                switch (state) {
                    // Only STATE_OFF acts, releasing the connection and broadcasting DISCONNECTED;
                    // the other states are only logged.
                    case BluetoothAdapter.STATE_OFF:
                        Log.d(TAG, "Bluetooth off");
                        releaseGatt();
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        Log.d(TAG, "Bluetooth off");
                        break;
                    case BluetoothAdapter.STATE_ON:
                        Log.d(TAG, "Bluetooth on");
                        break;
                    case BluetoothAdapter.STATE_TURNING_ON:
                        Log.d(TAG, "Turning Bluetooth on...");
                        break;
                }
            }
        }
    };

    /**
     * Every call sends a local broadcast with the value; HeartRateTask is queued only while
     * tracking is true.
     */
    protected void broadcastHeartRate(int value) {

        Log.d(TAG, "Received heart rate: " + String.valueOf(value));

        Intent intent = new Intent("com.solnotor.mywellness.sdk.android.ble.DEVICE_HEART_RATE_MEASURE");
        intent.putExtra("com.solnotor.mywellness.sdk.android.ble.HR_VALUE", value);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

        if (tracking == false) {
            return;
        }

        executor.execute(new HeartRateTask(context, value));
    }

    /**
     * synchronized on the instance, because callers run on the handler thread, the GATT callback
     * thread and connectDevice's thread; the static field is written before the intent, so
     * getConnectionState matches the last broadcast.
     */
    protected synchronized void broadcastConnectionState(int connectionState, BluetoothDevice connectingDevice) {

        BleHeartRateService.connectionState = connectionState;

        if (BleHeartRateService.connectionState == HR_STATE_DISCONNECTED) {
            Log.d(TAG, "Disconnected");
        }

        Intent intent = new Intent("com.solnotor.mywellness.sdk.android.ble.CONNECTION_STATUS_DETECTED");
        intent.putExtra("com.solnotor.mywellness.sdk.android.ble.DEVICE_CONNECTION_STATE", BleHeartRateService.connectionState);
        if (connectingDevice != null) {
            intent.putExtra("com.solnotor.mywellness.sdk.android.ble.DEVICE", connectingDevice);
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

    }

    /**
     * No deduplication: each call sends its own broadcast, even for a device already reported.
     */
    protected void broadcastDeviceDetected(BluetoothDevice device) {

        Log.d(TAG, "Device HR found mac: " + device.getAddress());

        Intent intent = new Intent("com.solnotor.mywellness.sdk.android.ble.DEVICE_DETECTED");
        intent.putExtra("com.solnotor.mywellness.sdk.android.ble.DEVICE", device);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
