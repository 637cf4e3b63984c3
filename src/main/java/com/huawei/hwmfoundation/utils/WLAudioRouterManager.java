/*
 * Turns headset-plug and Bluetooth headset connection broadcasts into AudioRouterState values and
 * passes each one to every listener added so far. The single instance from getInstance owns one
 * receiver. That receiver is registered on the application context by the first addListener call
 * that brings a non-null context. It is registered only once, because the registered flag is
 * checked and set under the same lock.
 */
package com.huawei.hwmfoundation.utils;

import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import com.huawei.hwmlogger.HCLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Watches wired and Bluetooth headsets being connected and disconnected, and tells each registered
 * listener. The broadcast receiver is registered with the first listener.
 */
public class WLAudioRouterManager {
    public static final String TAG = "WLAudioRouterManager";

    public enum AudioRouterState {
        HEADSET_CONNECTED,
        HEADSET_DISCONNECTED,
        BLUETOOTH_CONNECTED,
        BLUETOOTH_DISCONNECTED
    }

    public interface AudioRouterListener {
        void onAudioRouterStateChanged(AudioRouterState state);
    }

    private static final WLAudioRouterManager INSTANCE = new WLAudioRouterManager();

    /**
     * Copy-on-write, so onReceive loops over a snapshot while addListener appends from another
     * thread; a listener added twice is called twice.
     */
    private final List<AudioRouterListener> listeners = new CopyOnWriteArrayList<>();

    private boolean registered;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null) {
                return;
            }
            AudioRouterState state = null;
            // Plug intents without a "state" extra are ignored; any value other than 1, for
            // example 0, counts as unplugged.
            if (AudioManager.ACTION_HEADSET_PLUG.equals(intent.getAction()) && intent.hasExtra("state")) {
                state = intent.getIntExtra("state", 0) == 1
                        ? AudioRouterState.HEADSET_CONNECTED : AudioRouterState.HEADSET_DISCONNECTED;
            } else if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(intent.getAction())) {
                // A missing extra defaults to disconnected; intermediate states such as connecting
                // leave state null and are not reported.
                int btState = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED);
                if (btState == BluetoothProfile.STATE_CONNECTED) {
                    state = AudioRouterState.BLUETOOTH_CONNECTED;
                } else if (btState == BluetoothProfile.STATE_DISCONNECTED) {
                    state = AudioRouterState.BLUETOOTH_DISCONNECTED;
                }
            }
            if (state == null) {
                return;
            }
            HCLog.info(TAG, "audio router state: " + state);
            for (AudioRouterListener listener : listeners) {
                listener.onAudioRouterStateChanged(state);
            }
        }
    };

    public static WLAudioRouterManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addListener(Context context, AudioRouterListener listener) {
        if (listener == null) {
            return;
        }
        listeners.add(listener);
        // With a null context the listener is still stored, but nothing is registered until a
        // later call supplies a context; the application context keeps the receiver from being
        // tied to the caller's lifetime.
        if (!registered && context != null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(AudioManager.ACTION_HEADSET_PLUG);
            filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
            context.getApplicationContext().registerReceiver(receiver, filter);
            registered = true;
        }
    }
}
