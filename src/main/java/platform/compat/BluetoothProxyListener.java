/*
 * Keeps the profile proxies that the Android Bluetooth stack hands to this listener for A2DP,
 * headset and health, and uses them to request that a device be disconnected. onServiceConnected
 * stores each proxy in its public field and loads the matching platform class by name.
 * onServiceDisconnected clears the proxy field again. disconnect reads those fields, finds a
 * method named disconnect on the stored class and invokes it on the stored proxy. Because the
 * callbacks and disconnect share these fields, disconnect can only succeed for a profile after
 * onServiceConnected has run for it and before onServiceDisconnected clears it.
 */
package platform.compat;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothHealth;
import android.bluetooth.BluetoothProfile;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class BluetoothProxyListener implements BluetoothProfile.ServiceListener {
    /**
     * Public proxy fields are set by onServiceConnected and reset to null by
     * onServiceDisconnected, and disconnect checks each one for null before using it.
     */
    public BluetoothHeadset headsetProxy = null;
    public BluetoothHealth healthProxy = null;
    public BluetoothA2dp a2dpProxy = null;

    private Object a2dpInstance = null;
    /**
     * Class objects are loaded by name in onServiceConnected and stay set after the matching proxy
     * is cleared, so disconnect also tests the proxy field.
     */
    private Class a2dpClass = null;

    private Object headsetInstance = null;
    private Class headsetClass = null;

    private Object healthInstance = null;
    private Class healthClass = null;

    /**
     * Returns true only when the profile's disconnect call reports true. That means the request
     * was accepted, and the connection state changes later. An unmatched profile, a profile whose
     * proxy is not connected, no method named disconnect, or a reflection error all give false.
     */
    public boolean disconnect(BluetoothDevice btDevice, int proxyProfile) {
        try {
            Log.e("BTAudioStoreProfList", "Disconnect");
            // look up the profile's disconnect method by reflection
            if (proxyProfile == BluetoothProfile.A2DP) {
                if (a2dpClass == null || a2dpProxy == null) {
                    return false;
                }
                // The first public method whose name equals disconnect is invoked with the device
                // as its only argument. The loop returns on that method whatever the result, so at
                // most one invocation happens. If no such method exists, control falls through to
                // the final return.
                for (Method method : a2dpClass.getMethods()) {
                    if (method.getName().compareTo("disconnect") == 0) {
                        // The reflective result is cast to Boolean and unboxed, and true means the
                        // platform accepted the request.
                        if ((Boolean) method.invoke(a2dpProxy, btDevice)) {
                            Log.i("BTAudioStoreProfList",
                                    "try disconnect A2DP successful...wait for result for device " + btDevice.getName());
                            return true;
                        }
                        Log.i("BTAudioStoreProfList", "disconnect failed");
                        return false;
                    }
                }
            } else if (proxyProfile == BluetoothProfile.HEALTH) {
                if (healthClass == null || healthProxy == null) {
                    return false;
                }
                for (Method method : healthClass.getMethods()) {
                    if (method.getName().compareTo("disconnect") == 0) {
                        if ((Boolean) method.invoke(healthProxy, btDevice)) {
                            Log.i("BTAudioStoreProfList",
                                    "try disconnect HEALTH successful...wait for result for device " + btDevice.getName());
                            return true;
                        }
                        Log.i("BTAudioStoreProfList", "disconnect failed");
                        return false;
                    }
                }
            } else if (proxyProfile == BluetoothProfile.HEADSET) {
                if (headsetClass == null || headsetProxy == null) {
                    return false;
                }
                for (Method method : headsetClass.getMethods()) {
                    if (method.getName().compareTo("disconnect") == 0) {
                        if ((Boolean) method.invoke(headsetProxy, btDevice)) {
                            Log.i("BTAudioStoreProfList",
                                    "try disconnect HEADSET successful...wait for result for device " + btDevice.getName());
                            return true;
                        }
                        Log.i("BTAudioStoreProfList", "disconnect failed");
                        return false;
                    }
                }
            }
        } catch (IllegalArgumentException e) {
            // invoke throws IllegalArgumentException when the found method does not accept a
            // single BluetoothDevice, and InvocationTargetException wraps anything the platform
            // method itself throws. All three exceptions are logged and end at the final false.
            Log.e("BTAudioStoreProfList", "DISASTER - IllegalArgumentException");
        } catch (IllegalAccessException e) {
            Log.e("BTAudioStoreProfList", "DISASTER - IllegalAccessException");
        } catch (InvocationTargetException e) {
            Log.e("BTAudioStoreProfList", "DISASTER - InvocationTargetException");
        }
        return false;
    }

    @Override
    public void onServiceConnected(int profile, BluetoothProfile proxy) {
        // Only these three profile constants are handled, and callbacks for any other profile are
        // ignored.
        if (profile == BluetoothProfile.A2DP) {
            Log.i("BTAudioStoreProfList", "bluetoothA2dp proxy is connected");
            a2dpProxy = (BluetoothA2dp) proxy;

            try {
                // If Class.forName fails, the proxy is still stored but the class field stays
                // null, so disconnect returns false for this profile.
                a2dpClass = Class.forName("android.bluetooth.BluetoothA2dp");
                a2dpInstance = a2dpClass.cast(a2dpProxy);
            } catch (ClassNotFoundException e) {
                Log.e("BTAudioStoreProfList", "error : " + e.getMessage());
            }

        } else if (profile == BluetoothProfile.HEADSET) {
            Log.i("BTAudioStoreProfList", "bluetoothHeadset proxy is connected");
            headsetProxy = (BluetoothHeadset) proxy;

            try {
                headsetClass = Class.forName("android.bluetooth.BluetoothHeadset");
                headsetInstance = headsetClass.cast(headsetProxy);
            } catch (ClassNotFoundException e) {
                Log.e("BTAudioStoreProfList", "error : " + e.getMessage());
            }

        } else if (profile == BluetoothProfile.HEALTH) {
            Log.i("BTAudioStoreProfList", "bluetoothHealth proxy is connected");
            healthProxy = (BluetoothHealth) proxy;

            try {
                healthClass = Class.forName("android.bluetooth.BluetoothHealth");
                healthInstance = healthClass.cast(healthProxy);
            } catch (ClassNotFoundException e) {
                Log.e("BTAudioStoreProfList", "error : " + e.getMessage());
            }
        }
    }

    @Override
    public void onServiceDisconnected(int profile) {
        // Only the proxy field is cleared here. A later onServiceConnected replaces both the proxy
        // and the class.
        if (profile == BluetoothProfile.A2DP) {
            Log.d("BTAudioStoreProfList", "bluetoothA2dp proxy is disconnected");
            a2dpProxy = null;

        } else if (profile == BluetoothProfile.HEADSET) {
            Log.d("BTAudioStoreProfList", "headset proxy is disconnected");
            headsetProxy = null;

        } else if (profile == BluetoothProfile.HEALTH) {
            Log.d("BTAudioStoreProfList", "health proxy is disconnected");
            healthProxy = null;
        }
    }
}
