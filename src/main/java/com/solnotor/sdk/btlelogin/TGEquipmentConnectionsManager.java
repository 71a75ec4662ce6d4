/*
 * Keeps one shared manager that scans for beacons, opens one GattConnection per device address and
 * relays connection results to registered listeners. init must run first, because it creates the
 * scanner and stores the application context used by startScan, stopScanService, getScanErrors and
 * connectGatt. A found beacon stops the scan and starts a connection, on its own looper thread
 * when threaded is set. The connection callbacks update state, notify listeners from a copied
 * list, and restart scanning when a failed disconnect leaves no connection open. stop and close
 * set STOPPED, which prevents that restart.
 */
package com.solnotor.sdk.btlelogin;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.solnotor.sdk.btlescanner.model.ScanError;

import beaconscan.Beacon;
import beaconscan.BeaconScanListener;
import beaconscan.BeaconScanner;

import credentials.LoginCredentials;

import parsing.BeaconParser;

import scanning.BleBeaconScanner;
import scanning.ScanEngine;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class TGEquipmentConnectionsManager {

	private static final TGEquipmentConnectionsManager instance =
		new TGEquipmentConnectionsManager();

	/**
	 * init overwrites this. When true, each connection runs on a new thread with its own looper,
	 * which GattConnection's worker handler needs.
	 */
	private boolean threaded = true;
	/**
	 * init replaces this and close sets it to null, after which init is needed again.
	 */
	private WeakReference<Context> appContext;
	private BeaconScanner scanner;
	/**
	 * Passed to each new GattConnection when it is created. Connections already open keep the key
	 * they were given.
	 */
	private byte[] loginKey;
	/**
	 * Written from scan and connection callbacks. It is read only in onDisconnected, where STOPPED
	 * suppresses rescanning.
	 */
	private TGConnectionsState state = TGConnectionsState.NONE;

	public enum TGConnectionsState {
		NONE,
		INIT,
		SCANNING,
		CONNECTING,
		DISCONNECTED,
		CONNECTED,
		STOPPED
	}

	private BeaconScanListener scanListener = new BeaconScanListener() {
		@Override
		public void onBeaconFound(final Beacon beacon) {
			Log.d("TGManager", "onBeaconFound");
			connectTo(beacon.getDevice());
		}

		@Override
		public void onError(ScanError error) {
			Log.d("TGManager", "onError " + error.name());
			// A scan error returns the state to INIT. Scanning is not restarted here.
			state = TGConnectionsState.INIT;
			for (ConnectionListener eventsListener : listenerSnapshot()) {
				eventsListener.onError(error);
			}
		}
	};

	private TGEquipmentConnectionsManager() {
		super();
	}

	private ArrayList<ConnectionListener> listeners = new ArrayList<>();

	/**
	 * The copy is taken under the lock, so listeners are called without holding it and can add or
	 * remove themselves during dispatch.
	 */
	private List<ConnectionListener> listenerSnapshot() {
		synchronized (listeners) {
			return new ArrayList<>(listeners);
		}
	}
	/**
	 * Keyed by device address. An entry is added right after connectGatt and removed when its
	 * disconnect is reported.
	 */
	private ConcurrentHashMap<String, GattConnection> connections = new ConcurrentHashMap<>();

	public interface ConnectionListener {
		void onDeviceConnected(BluetoothDevice device, String identity, int partialOrCompleted, boolean
			isComplete);

		void onDeviceDisconnected(BluetoothDevice device);

		void onError(ScanError error);
	}

	private GattConnection.ConnectionCallback connectionListener = new GattConnection.ConnectionCallback() {
		@Override
		public void onDisconnected(GattConnection connection, int reason) {
			Log.e("TGManager", "Disconnect from " + connection.getDevice().toString());
			// Only offline disconnects reach listeners, as onDeviceDisconnected. Failed and logout
			// disconnects are not reported to them.
			if (reason == GattConnection.REASON_OFFLINE) {
				for (ConnectionListener eventsListener : listenerSnapshot()) {
					eventsListener.onDeviceDisconnected(connection.getDevice());
				}
			}
			connections.remove(connection.getDevice().getAddress());
			// Example: if the last connection drops with REASON_FAILED while not stopped,
			// startScan runs again. REASON_LOGOUT or REASON_OFFLINE leave the state DISCONNECTED
			// instead. While other connections remain open, the state is unchanged.
			if (state != TGConnectionsState.STOPPED && connections.isEmpty()) {
				if (reason == GattConnection.REASON_FAILED) {
					startScan();
				} else {
					state = TGConnectionsState.DISCONNECTED;
				}
			}
		}

		@Override
		public void onConnected(GattConnection connection, String identity, int partialOrCompleted, boolean
			isComplete) {
			Log.i("TGManager", "Connected to " + identity + " attr " + partialOrCompleted);
			// Listeners never receive a null identity, because a null or empty identity becomes an
			// empty string.
			identity = TextUtils.isEmpty(identity) ? "" : identity;
			state = TGConnectionsState.CONNECTED;
			for (ConnectionListener eventsListener : listenerSnapshot()) {
				eventsListener.onDeviceConnected(connection.getDevice(), identity, partialOrCompleted, isComplete);
			}
		}
	};

	private void connectTo(final BluetoothDevice device) {
		Log.d("TGManager", "connectTo to " + device.toString());
		stopScanService();
		state = TGConnectionsState.CONNECTING;
		if (threaded) {
			Thread task = new Thread("TGConnection") {
				@Override
				public void run() {
					super.run();
					// GattConnection binds its worker Handler to Looper.myLooper() when it is
					// constructed, so the Looper must be prepared before connectGatt. loop()
					// blocks this thread until the Looper is quit, by onGattDisconnected or by
					// connectGatt when no new connection is made.
					Looper.prepare();
					connectGatt(device);
					Looper.loop();
				}
			};
			task.start();
		} else {
			connectGatt(device);
		}
	}

	@SuppressLint("MissingPermission")
	private synchronized void connectGatt(final BluetoothDevice device) {
		// Synchronized, so two beacons with the same address cannot both create a connection. A
		// duplicate finds the existing entry and, in threaded mode, quits the looper that was just
		// prepared, so that thread ends.
		GattConnection gatt = connections.get(device.getAddress());
		if (gatt == null) {
			gatt = new GattConnection(device, connectionListener);
			gatt.setLoginData(this.loginKey);

			// The GattConnection was constructed on this thread, so its worker handler uses this
			// thread's looper.
			device.connectGatt(appContext.get(), false, gatt);
			connections.put(device.getAddress(), gatt);
		} else if (threaded && Looper.myLooper() != null) {
			Looper.myLooper().quit();
		}
	}

	public static TGEquipmentConnectionsManager getInstance() {
		return instance;
	}

	private void stopScanService() {
		Log.d("TGManager", "stopScanService");
		if (null != scanner) {
			scanner.stop(appContext.get());
		}
	}

	public TGEquipmentConnectionsManager addListener(ConnectionListener toAdd) {
		synchronized (listeners) {
			listeners.add(toAdd);
		}
		return this;
	}

	public List<ScanError> getScanErrors() {
		return scanner.getErrors(appContext.get());
	}

	public void close() {
		// stop(true) asks each connection to disconnect before the map is cleared. Their later
		// reports find no entry to remove and, with the state STOPPED, start no scan.
		stop(true);
		scanner = null;
		connections.clear();
		synchronized (listeners) {
			listeners.clear();
		}
		appContext = null;
	}

	public void disconnectAll() {
		for (GattConnection connection : connections.values()) {
			// REASON_LOGOUT ensures the manager does not rescan when these connections close.
			connection.requestDisconnect(GattConnection.REASON_LOGOUT);
		}
	}

	public GattConnection getFirstConnection() {
		if (connections.size() > 0) {
			// Returns the entry whose key the map enumerates first, which need not be the earliest
			// connection.
			return connections.get(connections.keys().nextElement());
		}
		return null;
	}

	public TGEquipmentConnectionsManager init(final Context context, final boolean threaded) {
		Log.d("TGManager", "init");
		state = TGConnectionsState.INIT;
		this.threaded = threaded;
		// Only the application context is kept, and only weakly, so a context passed in from
		// elsewhere is not retained.
		appContext = new WeakReference<>(context.getApplicationContext());
		scanner = new BleBeaconScanner(new ScanEngine(), new BeaconParser());
		scanner.setListener(scanListener);
		return this;
	}

	public TGEquipmentConnectionsManager removeListener(ConnectionListener toRemove) {
		synchronized (listeners) {
			listeners.remove(toRemove);
		}
		return this;
	}

	public TGEquipmentConnectionsManager setLoginKeyFrom(LoginCredentials loginData) {
		return setLoginKey(loginData.toBytes());
	}

	public TGEquipmentConnectionsManager setLoginKey(byte[] loginKey) {
		this.loginKey = loginKey;
		return this;
	}

	public void startScan() {
		Log.d("TGManager", "start");
		// Also called from onDisconnected to rescan after a failed connection.
		state = TGConnectionsState.SCANNING;
		scanner.start(appContext.get());
	}

	public void stop(boolean cleanConn) {
		Log.d("TGManager", "stop");
		// STOPPED is set before connections are asked to disconnect, so their disconnect reports
		// do not restart scanning. With cleanConn false, open connections are left in place.
		state = TGConnectionsState.STOPPED;
		stopScanService();
		if (cleanConn && connections.size() > 0) {
			Log.d("TGManager", "stop connections too");
			disconnectAll();
		}
	}
}
