/* Stand-in for the outside meeting SDK's UI library (us.zoom.androidlib), which is not served: own code, called members only. */
package us.zoom.androidlib.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

/**
 * Watches the Bluetooth headset profile. The profile listener lives in mHeadsetProfileListener
 * (apps may swap it); it records whether a headset proxy is connected.
 */
public class HeadsetUtil {
    private static HeadsetUtil instance;

    private BluetoothProfile headsetProxy;
    private BluetoothProfile.ServiceListener mHeadsetProfileListener = new BluetoothProfile.ServiceListener() {
        @Override
        public void onServiceConnected(int profile, BluetoothProfile proxy) {
            if (profile == BluetoothProfile.HEADSET) {
                headsetProxy = proxy;
            }
        }

        @Override
        public void onServiceDisconnected(int profile) {
            if (profile == BluetoothProfile.HEADSET) {
                headsetProxy = null;
            }
        }
    };

    private HeadsetUtil() {
    }

    public static synchronized HeadsetUtil getInstance() {
        if (instance == null) {
            instance = new HeadsetUtil();
        }
        return instance;
    }

    /** Asks the system for the headset profile; the answer reaches the current listener. */
    public boolean start(Context context) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.getProfileProxy(context, mHeadsetProfileListener, BluetoothProfile.HEADSET);
    }
}
