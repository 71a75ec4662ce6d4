/*
 * Runs a login handshake with one Bluetooth LE device over GATT and reports the result to a
 * ConnectionCallback. The framework callbacks inherited from GattClientCallback drive the
 * sequence. Service discovery finds the login and identity characteristics, then work is queued on
 * workerHandler to subscribe to identity and to write loginData. A write acknowledgement or an
 * identity notification leads to a read of the login characteristic, and its parsed attributes
 * decide between reporting a connection and disconnecting. Disconnects requested here go through
 * requestDisconnect, which records the reason that onGattDisconnected later hands to the callback
 * on the main thread.
 */
package com.solnotor.sdk.btlelogin;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import app.ble.gatt.BaseCharacteristic;
import app.ble.gatt.TorviToStatus;
import app.ble.gatt.ServiceDefinition;

import gattevents.GattEventListener;
import gattevents.GattStatusListener;

import java.util.List;
import java.util.UUID;

import gattclient.GattClientCallback;

import parsing.LoginAttributesParser;

public class GattConnection extends GattClientCallback implements GattEventListener, GattStatusListener {

	// Disconnect reasons reported to ConnectionCallback.onDisconnected
	public static final int REASON_FAILED = 0;
	/**
	 * Sent when the manager asks all connections to disconnect, or when enabling the status
	 * notification fails. Unlike REASON_FAILED, it never makes the manager rescan.
	 */
	public static final int REASON_LOGOUT = 1;
	/**
	 * Sent when the login characteristic reads back attributes of 0. It is the only reason that
	 * the manager forwards to its listeners as onDeviceDisconnected.
	 */
	public static final int REASON_OFFLINE = 2;

	/**
	 * Message codes for workerHandler. For MSG_DISCONNECT, arg1 carries one of the REASON_ values.
	 */
	private static final int MSG_DISCONNECT = 0;
	private static final int MSG_WRITE_LOGIN = 1;
	private static final int MSG_READ_LOGIN = 2;
	private static final int MSG_SUBSCRIBE_IDENTITY = 3;

	/**
	 * Limit on rejected read or write requests before the login step is abandoned.
	 */
	private static final int MAX_TENTATIVI_LOGIN_BTLE = 10;

	/**
	 * Set through setLoginData before service discovery, because writeLogin sets this array as the
	 * characteristic value at that point.
	 */
	private byte[] loginData;
	private BluetoothDevice device;
	private ConnectionCallback callback;
	/**
	 * Filled from the identity notification. It stays empty when the device has no identity
	 * characteristic.
	 */
	private String identity = "";
	/**
	 * Result of LoginAttributesParser for the last successful login read. A value of 0 is treated
	 * as equipment offline.
	 */
	private int attributes = 0;
	/**
	 * Starts at REASON_FAILED. A disconnect that was not requested is reported as failed, and the
	 * manager rescans if it was the last connection.
	 */
	private int disconnectReason = REASON_FAILED;
	/**
	 * Characteristics are looked up by these UUIDs in every discovered service, and the read,
	 * write and change callbacks filter on them.
	 */
	private static final UUID loginUuid = UUID.fromString("cf69e44f-4f89-44eb-a642-773e3acdb2dc");
	private static final UUID identityUuid = UUID.fromString("1d160b86-073b-11e8-ba89-0ed5f89f718b");
	/**
	 * Set in onGattConnected and cleared in onGattDisconnected. The worker methods check it for
	 * null before touching the link.
	 */
	private BluetoothGatt gatt;
	private BluetoothGattCharacteristic loginCharacteristic;
	private BluetoothGattCharacteristic identityCharacteristic;

	/**
	 * Ensures that only the first successful discovery acts. A failed discovery leaves it false.
	 */
	private boolean servicesDiscovered = false;

	/**
	 * Both methods are invoked on the main thread through mainHandler.
	 */
	public interface ConnectionCallback {
		void onConnected(GattConnection connection, String identity, int partialOrCompleted, boolean isComplete);

		void onDisconnected(GattConnection connection, int reason);
	}

	/**
	 * Delivers ConnectionCallback calls on the main thread. It is released once onDisconnected has
	 * been delivered.
	 */
	private Handler mainHandler = new Handler(Looper.getMainLooper());

	/**
	 * Bound to the looper of the thread that constructs this object, so queued work runs one
	 * message at a time, in order, on that thread. In threaded mode the manager prepares a looper
	 * for this.
	 */
	private Handler workerHandler = new Handler(Looper.myLooper(), new Handler.Callback() {
		@Override
		public boolean handleMessage(Message message) {
			return GattConnection.this.handleMessage(message);
		}
	});

	/**
	 * Returning false for an unknown code lets the Handler fall back to its own handleMessage.
	 */
	private boolean handleMessage(Message message) {
		switch (message.what) {
			case MSG_DISCONNECT:
				requestDisconnect(message.arg1);
				break;
			case MSG_READ_LOGIN:
				readLoginCharacteristic();
				break;
			case MSG_SUBSCRIBE_IDENTITY:
				subscribeIdentity();
				break;
			case MSG_WRITE_LOGIN:
				// writeLogin returns true only when every attempt was rejected. In that case the
				// link is dropped as failed rather than waiting for a write callback.
				if (writeLogin()) {
					postDisconnect(REASON_FAILED);
				}
				break;
			default:
				return false;
		}

		return true;
	}

	// Returns true when all read attempts were rejected
	@SuppressLint("MissingPermission")
	private boolean readLoginCharacteristic() {
		Log.d("TGConnection", "Started read login loginCharacteristic");

		// readCharacteristic is called before the count is checked, so up to eleven calls are
		// made, with a 200 ms sleep that blocks the calling thread between them. Example: three
		// rejections followed by an acceptance leave retry at 3, and the method returns false. If
		// gatt or the characteristic is null, the loop never runs and false is returned.
		int retry = 0;

		while (gatt != null && loginCharacteristic != null && !gatt.readCharacteristic(loginCharacteristic) && retry
			< MAX_TENTATIVI_LOGIN_BTLE) {
			retry++;
			Log.d("TGConnection", "Retry to read loginCharacteristic. 200ms - retry = " + retry);
			try {
				Log.d("TGConnection", "Wait Read data 500ms");
				Thread.sleep(200);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return retry >= MAX_TENTATIVI_LOGIN_BTLE;
	}

	private void postDisconnect(int reason) {
		// Queued rather than run directly, so the disconnect happens after any work already
		// waiting on the worker thread.
		workerHandler.sendMessage(Message.obtain(workerHandler, MSG_DISCONNECT, reason, 0));
	}

	private void postReadLogin() {
		workerHandler.sendEmptyMessage(MSG_READ_LOGIN);
	}

	private void postSubscribeIdentity() {
		workerHandler.sendEmptyMessage(MSG_SUBSCRIBE_IDENTITY);

	}

	private void postWriteLogin() {
		workerHandler.sendEmptyMessage(MSG_WRITE_LOGIN);
	}

	@SuppressLint("MissingPermission")
	private void subscribeIdentity() {

		if (gatt != null && identityCharacteristic != null) {
			Log.d("TGConnection", "subscribing Identity Characteristic");
			identityCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);

			// Enables local delivery of identity changes to onCharacteristicChanged. The device
			// starts sending them only after the descriptor below is written.
			if (gatt.setCharacteristicNotification(identityCharacteristic, true)) {
				Log.i("TGConnection", "setCharacteristicNotification");
			} else {
				Log.e("TGConnection", "error setCharacteristicNotification");
			}

			UUID descrUUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

			BluetoothGattDescriptor descriptor = identityCharacteristic.getDescriptor(descrUUID);
			if (descriptor != null) {
				descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
				// subscribeIdentity is queued ahead of MSG_WRITE_LOGIN, so this descriptor write
				// is issued before the login write.
				gatt.writeDescriptor(descriptor);
			}
		}
	}

	// Returns true when all write attempts were rejected
	@SuppressLint("MissingPermission")
	private boolean writeLogin() {
		// Same retry shape as readLoginCharacteristic but with 500 ms pauses: up to eleven write
		// calls, returning true once ten rejections have been counted. When gatt or the
		// characteristic is missing, it logs and returns false, so no disconnect is posted.
		int retry = 0;

		if (loginCharacteristic != null && gatt != null) {
			Log.d("TGConnection", "Write login Characteristic");
			// The next step of the handshake is driven from onCharacteristicWrite for this
			// characteristic.
			loginCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
			loginCharacteristic.setValue(loginData);

			while (gatt != null && loginCharacteristic != null && !gatt.writeCharacteristic(loginCharacteristic)
				&& retry < MAX_TENTATIVI_LOGIN_BTLE) {
				retry++;
				Log.d("TGConnection", "Retry to write login Characteristic. 200ms - retry = " + retry);
				try {
					Log.d("TGConnection", "Wait Write data 500ms");
					Thread.sleep(500);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			Log.d("TGConnection", "Can't Start write login loginCharacteristic or gatt null value");
		}

		return retry >= MAX_TENTATIVI_LOGIN_BTLE;
	}

	public GattConnection(BluetoothDevice device, ConnectionCallback callback) {
		setEventListener(this);
		setStatusListener(this);
		this.device = device;
		this.callback = callback;
	}

	public BluetoothDevice getDevice() {
		return this.device;
	}

	public String getIdentity() {
		return identity;
	}

	/**
	 * Only the array reference is stored. Its contents are used when writeLogin runs.
	 */
	public void setLoginData(byte[] loginData) {
		this.loginData = loginData;
	}

	@Override
	public void onNotify(BaseCharacteristic characteristic) {
		Log.d("TGConnection", "onNotify " + characteristic.toString());
	}

	@Override
	public void onWriteFailed(BaseCharacteristic characteristic) {
		Log.d("TGConnection", "Fitness onWriteFailed " + characteristic.toString());
	}

	@Override
	public void onReadSuccessful(BaseCharacteristic characteristic) {
		Log.d("TGConnection", "Fitness onReadSuccessful " + characteristic.toString());
	}

	@Override
	public void onWriteSuccessful(BaseCharacteristic characteristic) {
		Log.d("TGConnection", "Fitness onWriteSuccessful");
	}

	@Override
	public void onGattConnected() {
		Log.d("TGConnection", "connected");
		// bluetoothGatt comes from the base client. Storing it here is what allows the worker
		// methods to act.
		this.gatt = bluetoothGatt;
	}

	@Override
	public void onReadFailed(BaseCharacteristic characteristic) {
		Log.d("TGConnection", "Fitness onReadFailed " + characteristic.toString());
	}

	@Override
	public void onGattDisconnected() {
		Log.i("TGConnection", "disconnected");
		// Drops any queued subscribe, write, read or disconnect work, so none of it runs against
		// the closed link.
		workerHandler.removeCallbacksAndMessages(null);
		workerHandler = null;
		gatt = null;
		loginCharacteristic = null;
		identityCharacteristic = null;

		// Quitting the current thread's looper, unless it is the main one, lets a thread blocked
		// in Looper.loop on that looper return.
		if ((Looper.myLooper() != null) && (Looper.myLooper() != Looper.getMainLooper            ())) {
			Looper.myLooper().quit();
		}

		// The callback and mainHandler are cleared inside the posted task after delivery, so the
		// report is made once and no reference to the manager is kept.
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				callback.onDisconnected(GattConnection.this, disconnectReason);
				callback = null;
				mainHandler.removeCallbacksAndMessages(null);
				mainHandler = null;
			}
		});
	}

	@Override
	public void onServicesResolved(List<? extends ServiceDefinition> services) {
		/* no op*/}

	@Override
	public void onCharacteristicChanged(final BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {

		// Any identity notification triggers a login read. The bytes are decoded with the platform
		// default charset.
		if (characteristic.getUuid().equals(identityUuid)) {
			Log.i("TGConnection", "CharacteristicChanged for IDENTITY");
			identity = new String(characteristic.getValue());
			postReadLogin();
		}
		super.onCharacteristicChanged(gatt, characteristic);
	}

	@Override
	public void onCharacteristicRead(final BluetoothGatt gatt,
		final BluetoothGattCharacteristic characteristic, final int status) {
		if (characteristic.getUuid().equals(loginUuid)) {
			if (status == BluetoothGatt.GATT_SUCCESS) {
				Log.d("TGConnection", "success reading login characteristic");
				// Example: a value that parses to 0 posts REASON_OFFLINE. Any other value is
				// reported as connected.
				attributes = LoginAttributesParser.parse(characteristic.getValue());
				if (attributes == 0) {
					Log.d("TGConnection", "equipment is offline, disconnect");
					postDisconnect(REASON_OFFLINE);
				} else {
					// The boolean is passed to onConnected as isComplete. When it is false, the
					// link is then dropped with REASON_LOGOUT, and the connected report is posted
					// to the main thread before that disconnect.
					final boolean subscribed = enableNotification(UUID.fromString(TorviToStatus.INSTANCE.getId()));

					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							callback.onConnected(GattConnection.this, identity, attributes, subscribed);
						}
					});

					if (!subscribed) {
						postDisconnect(REASON_LOGOUT);
					}
				}
			} else {
				Log.e("TGConnection", "error reading login characteristic");
				// Retries run on this callback thread rather than on the worker. When the retries
				// are exhausted, the method disconnects and returns early, skipping the super
				// call.
				if (readLoginCharacteristic()) {
					postDisconnect(REASON_FAILED);
					return;
				}
			}
		}
		super.onCharacteristicRead(gatt, characteristic, status);

	}

	@Override
	public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic
		characteristic, int status) {
		if (characteristic.getUuid().equals(loginUuid)) {
			if (status == BluetoothGatt.GATT_SUCCESS) {
				Log.i("TGConnection", "success write login characteristic");
				// Without an identity characteristic nothing will notify, so the login is read
				// right away. Otherwise the read is triggered from onCharacteristicChanged.
				if (identityCharacteristic == null) {
					Log.i("TGConnection", "identity characteristic is null so read the data");
					postReadLogin();
				} else {
					Log.d("TGConnection", "Waiting the notification from the identity characteristic");
				}
			} else {
				Log.e("TGConnection", "error writing login loginCharacteristic");
				postDisconnect(REASON_FAILED);
			}
		}
		super.onCharacteristicWrite(gatt, characteristic, status);
	}

	@Override
	public void onServicesDiscovered(BluetoothGatt gatt, int status) {
		if (!servicesDiscovered) {
			if (status == BluetoothGatt.GATT_SUCCESS) {
				servicesDiscovered = true;
				List<BluetoothGattService> services = gatt.getServices();
				BluetoothGattCharacteristic login;
				BluetoothGattCharacteristic identity;
				// Every service is searched. If several contain the same UUID, the last one found
				// is kept.
				for (BluetoothGattService service : services) {
					login = service.getCharacteristic(loginUuid);
					identity = service.getCharacteristic(identityUuid);
					if (login != null) {
						Log.i("TGConnection", "Login Characteristic found");
						loginCharacteristic = login;
					}
					if (identity != null) {
						Log.i("TGConnection", "Identity Characteristic found");
						identityCharacteristic = identity;
					}
				}

				// Only the login characteristic is required. Subscribe is queued before the write
				// so that notifications are requested before the login is sent.
				if (loginCharacteristic != null) {
					postSubscribeIdentity();
					postWriteLogin();
				} else {
					Log.e("TGConnection", "characteristics not found");
					postDisconnect(REASON_FAILED);
				}
			} else {
				Log.e("TGConnection", "characteristics not found");
				postDisconnect(REASON_FAILED);
			}
		}
		// The base class is called for every discovery result, including repeats and failures.
		super.onServicesDiscovered(gatt, status);
	}

	/**
	 * Records the reason before disconnecting so that onGattDisconnected reports it. It is called
	 * from the worker for queued disconnects and directly by the manager.
	 */
	public void requestDisconnect(int reason) {
		this.disconnectReason = reason;
		disconnect();
	}
}
