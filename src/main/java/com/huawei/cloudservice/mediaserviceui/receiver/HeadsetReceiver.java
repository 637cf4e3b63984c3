/*
 * Tracks which audio output is available during a conference and reports changes to one
 * HeadsetListener. register stores the listener and reports the current route once, with a
 * Bluetooth headset first, then a wired headset, then none. It then subscribes to adapter, ACL and
 * headset-plug broadcasts. onReceive passes each broadcast to a handle method only while
 * SessionManager reports an active conference. After a Bluetooth loss the handlers re-query the
 * wired headset, and after a wired unplug they re-query Bluetooth, so the listener hears the
 * remaining route rather than a plain disconnect.
 */
package com.huawei.cloudservice.mediaserviceui.receiver;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.text.TextUtils;

import com.huawei.cloudservice.mediasdk.common.Logger;

import unnamed.PermissionUtils;
import unnamed.SessionManager;

/**
 * Turns Bluetooth and wired headset broadcasts into HeadsetListener calls. Events are dropped
 * unless SessionManager reports a joined conference.
 */
public class HeadsetReceiver extends BroadcastReceiver {

    /**
     * Callbacks come from register for the first report and from onReceive afterwards, which
     * registerReceiver without a handler runs on the main thread.
     */
    public interface HeadsetListener {

        /**
         * Called only when the adapter reaches STATE_ON, not when a device links.
         */
        void onBluetoothOpen();

        void onBluetoothConnected();
        void onWireHeadsetConnected();
        /**
         * Called when the re-query in a handler finds neither a Bluetooth headset nor a wired
         * headset left.
         */
        void onAllEarpieceDisconnected();
    }

    /**
     * Set true on an ACL connect and on adapter STATE_ON, and false on an ACL disconnect and
     * STATE_OFF. It records an adapter or link event, not that a headset is present.
     */
    public boolean bluetoothConnected = false;
    /**
     * Written from isBluetoothHeadsetConnected in register and handleHeadsetPlug, and cleared on
     * any Bluetooth loss.
     */
    public boolean bluetoothHeadsetConnected = false;
    /**
     * Refreshed from isWiredHeadsetConnected in register and on every Bluetooth loss;
     * handleHeadsetPlug leaves it as it is.
     */
    public boolean wiredHeadsetConnected = false;

    // 监听者
    public HeadsetListener listener;

    /**
     * Both queries always run before any check. Bluetooth wins over wired, so with both connected
     * the result is 3. Wired alone gives 2. With nothing connected, isSpeaker true gives 0 and
     * false gives 1.
     */
    public static int getAudioOutputType(Context context, boolean isSpeaker) {
        boolean isWiredHeadsetConnected = isWiredHeadsetConnected(context);
        boolean isBluetoothConnected = isBluetoothHeadsetConnected(context);
        if (isBluetoothConnected) {
            return 3;
        }
        if (isWiredHeadsetConnected) {
            return 2;
        }
        return isSpeaker ? 0 : 1;
    }

    /**
     * Reads the HEADSET profile state rather than any ACL link, so a device that is linked but not
     * using the headset profile gives false.
     */
    public static boolean isBluetoothHeadsetConnected(Context context) {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // getDefaultAdapter returns null on hardware without Bluetooth, where no headset can be
        // connected.
        if (bluetoothAdapter == null) {
            Logger.i("HeadsetReceiver", "isBluetoothHeadsetConnected BluetoothConnectPermission not grant:null");
            return false;
        }
        // Without the connect permission the profile query is skipped and the answer is false,
        // even if a headset is linked.
        if (!PermissionUtils.isBluetoothConnectGranted()){
            return false;
        }
        return BluetoothAdapter.STATE_CONNECTED == bluetoothAdapter
                .getProfileConnectionState(BluetoothProfile.HEADSET);
    }

    /**
     * Scans the current output devices for a built-in earpiece; a null context or AudioManager
     * gives false.
     */
    public static boolean hasBuiltinEarpiece(Context context) {
        if (context == null) {
            return false;
        }
        AudioManager audioManager = (AudioManager) context.getSystemService(
                Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return false;
        }
        AudioDeviceInfo[] audioDevices = audioManager.getDevices(
                AudioManager.GET_DEVICES_OUTPUTS);
        for (int i = 0; i < audioDevices.length; ++i) {
            if (audioDevices[i].getType() == AudioDeviceInfo.TYPE_BUILTIN_EARPIECE) {
                return true;
            }
        }
        return false;
    }

    /**
     * Both TYPE_WIRED_HEADSET and TYPE_WIRED_HEADPHONES count. It returns on the first match and
     * gives false with no outputs or no context.
     */
    public static boolean isWiredHeadsetConnected(Context context) {
        if (context == null) {
            return false;
        }
        AudioManager audioManager =
                (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return false;
        }
        AudioDeviceInfo[] audioDevices =
                audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
        for (int i = 0; i < audioDevices.length; ++i) {
            AudioDeviceInfo deviceInfo = audioDevices[i];
            if (deviceInfo.getType() == AudioDeviceInfo.TYPE_WIRED_HEADSET
                    || deviceInfo.getType() == AudioDeviceInfo.TYPE_WIRED_HEADPHONES) {
                return true;
            }
        }
        return false;
    }

    /**
     * Handles ACTION_ACL_CONNECTED. An intent with no device or class still reaches
     * onBluetoothConnected. Otherwise only audio-video classes reach it, while the range the log
     * labels wearable and all other classes are only logged.
     */
    public final void handleBluetoothConnected(Context context, Intent intent) {
        // Set before any class check, so even a non-audio device link marks the adapter as
        // connected.
        bluetoothConnected = true;

        Logger.i("HeadsetReceiver", "Bluetooth earpeice connect ");
        BluetoothDevice bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        if (bluetoothDevice == null || bluetoothDevice.getBluetoothClass() == null) {
            if (listener != null) {
                listener.onBluetoothConnected();
            }
            return;
        }
        BluetoothClass bluetoothClass = bluetoothDevice.getBluetoothClass();
        int type = bluetoothDevice.getType();
        int deviceClass = bluetoothClass.getDeviceClass();
        Logger.i("HeadsetReceiver", type + "  connect major" + bluetoothClass.getMajorDeviceClass() + " device "
                + deviceClass);
        // Audio-video classes run from AUDIO_VIDEO_UNCATEGORIZED up to
        // AUDIO_VIDEO_VIDEO_GAMING_TOY. A headset class such as AUDIO_VIDEO_WEARABLE_HEADSET falls
        // inside and triggers the callback.
        if (deviceClass >= BluetoothClass.Device.AUDIO_VIDEO_UNCATEGORIZED
                && deviceClass <= BluetoothClass.Device.AUDIO_VIDEO_VIDEO_GAMING_TOY) {
            // 蓝牙耳机
            if (listener != null) {
                listener.onBluetoothConnected();
            }
        } else if (deviceClass >= 1792 && deviceClass <= 1812) {
            // 可穿戴设备
            Logger.i("HeadsetReceiver", "WEARABLE device connect");
        } else {
            // other device
            Logger.i("HeadsetReceiver", "other device connect");
        }
    }

    /**
     * Handles ACTION_ACL_DISCONNECTED. Both Bluetooth flags are cleared whatever the device, and
     * the wired state is re-read so the listener falls back to a plugged-in wired headset.
     */
    public final void handleBluetoothDisconnected(Context context, Intent intent) {
        Logger.i("HeadsetReceiver", "Bluetooth earpeice disconnect");

        // 设置为未连接
        bluetoothConnected = false;
        bluetoothHeadsetConnected = false;

        // 查询是否有线耳机连接上。如果是走线耳机上线流程；否则走蓝牙断开流程
        wiredHeadsetConnected = isWiredHeadsetConnected(context);
        // With no device or class in the intent, the fallback runs unconditionally, the same as
        // for an audio-video device.
        BluetoothDevice bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        if (bluetoothDevice == null || bluetoothDevice.getBluetoothClass() == null) {
            if (listener != null) {
                // 有线耳机还在。不切听筒
                if (!wiredHeadsetConnected) {
                    listener.onAllEarpieceDisconnected();
                } else {
                    // 切换到有线耳机
                    listener.onWireHeadsetConnected();
                }
            }
            return;
        }
        BluetoothClass bluetoothClass = bluetoothDevice.getBluetoothClass();
        int type = bluetoothDevice.getType();
        int deviceClass = bluetoothClass.getDeviceClass();
        Logger.i("HeadsetReceiver",
                type + "  disconnect major" + bluetoothClass.getMajorDeviceClass() + " device " + deviceClass);
        // Wearable and other classes leave the listener untouched, although the flags above were
        // already cleared.
        if (deviceClass >= BluetoothClass.Device.AUDIO_VIDEO_UNCATEGORIZED
                && deviceClass <= BluetoothClass.Device.AUDIO_VIDEO_VIDEO_GAMING_TOY) {
            // 蓝牙耳机
            if (listener != null) {
                // 有线耳机还在。不切听筒
                if (!wiredHeadsetConnected) {
                    listener.onAllEarpieceDisconnected();
                } else {
                    // 切换到有线耳机
                    listener.onWireHeadsetConnected();
                }
            }

        } else if (deviceClass >= 1792 && deviceClass <= 1812) {
            // 可穿戴设备
            Logger.i("HeadsetReceiver", "WEARABLE device disconnect");
        }

    }

    /**
     * Handles adapter STATE_CHANGED. A missing EXTRA_STATE reads as 0, which matches no case and
     * falls to default.
     */
    public final void handleBluetoothStateChanged(Context context, Intent intent) {
        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
        switch (state) {
            // Turning Bluetooth off gives the same wired-or-nothing fallback as an ACL disconnect,
            // without looking at any device class.
            case BluetoothAdapter.STATE_OFF:
                Logger.i("HeadsetReceiver", "bluetooth STATE_OFF");
                // 设置为未连接
                bluetoothConnected = false;
                bluetoothHeadsetConnected = false;
                // 查询是否有线耳机连接上。如果是走线耳机上线流程；否则走蓝牙断开流程
                wiredHeadsetConnected = isWiredHeadsetConnected(context);
                if (listener != null) {
                    if (!wiredHeadsetConnected) {
                        listener.onAllEarpieceDisconnected();
                    } else {
                        // 切换到有线耳机
                        listener.onWireHeadsetConnected();
                    }
                }
                break;
            // Transitional states are only logged; the listener hears only the final STATE_OFF or
            // STATE_ON.
            case BluetoothAdapter.STATE_TURNING_OFF:
                Logger.i("HeadsetReceiver", "bluetooth STATE_TURNING_OFF");
                break;
            // No headset is assumed here; a route to Bluetooth comes only from an ACL or plug
            // event.
            case BluetoothAdapter.STATE_ON:
                Logger.i("HeadsetReceiver", "bluetooth STATE_ON");
                bluetoothConnected = true;
                if (listener != null) {
                    listener.onBluetoothOpen();
                }
                break;
            case BluetoothAdapter.STATE_TURNING_ON:
                Logger.i("HeadsetReceiver", "bluetooth STATE_TURNING_ON");
                break;
            default:
                break;
        }
    }

    /**
     * Handles ACTION_HEADSET_PLUG, whose int extra state is 0 when unplugged and 1 when plugged.
     * Intents without the extra are ignored, and other values do nothing.
     */
    public final void handleHeadsetPlug(Context context, Intent intent) {
        if (!intent.hasExtra("state")) {
            return;
        }
        int extra = intent.getIntExtra("state", 0);
        if (extra == 0) {
            Logger.i("HeadsetReceiver", "earpeice disconnect");
            if (listener != null) {
                // 优先使用蓝牙
                bluetoothHeadsetConnected = isBluetoothHeadsetConnected(context);
                if (!bluetoothHeadsetConnected) {
                    listener.onAllEarpieceDisconnected();
                } else {
                    listener.onBluetoothConnected();
                }
            }

        } else if (extra == 1) {
            Logger.i("HeadsetReceiver", "earpeice connect");
            if (listener != null) {
                listener.onWireHeadsetConnected();
            }
        }
    }

    /**
     * 注册
     *
     * @param context  context
     * @param listener listener
     */
    public void register(Context context, HeadsetListener listener) {
        this.listener = listener;

        // 查询是否有线耳机连接上。如果是走线耳机上线流程；否则走蓝牙断开流程
        wiredHeadsetConnected = isWiredHeadsetConnected(context);
        bluetoothHeadsetConnected = isBluetoothHeadsetConnected(context);
        // The initial report uses the same priority as getAudioOutputType: Bluetooth, then wired,
        // then none.
        if (this.listener != null) {
            if (bluetoothHeadsetConnected) {
                listener.onBluetoothConnected();
            } else if (wiredHeadsetConnected) {
                listener.onWireHeadsetConnected();
            } else {
                listener.onAllEarpieceDisconnected();
            }
        }
        /* 注册广播接收 */
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
        intentFilter.addAction("android.bluetooth.adapter.action.CONNECTION_STATE_CHANGED");
        // add for connect bluetooth device
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        // From here onReceive can fire, but it still ignores everything while no conference is
        // active.
        context.registerReceiver(this, intentFilter);
    }

    /**
     * 取消注册
     *
     * @param context context
     */
    public void unregister(Context context) {
        // unregisterReceiver throws IllegalArgumentException if this receiver is not registered,
        // and the exception leaves the listener set.
        context.unregisterReceiver(this);
        listener = null;
    }

    /**
     * 广播接收回调
     *
     * @param context context
     * @param intent  intent
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        // While no conference is active, broadcasts change neither the flags nor the listener.
        if (!SessionManager.getInstance().isConferenceActive()) {
            Logger.w("HeadsetReceiver", "onReceive not join:%s", intent.getAction());
            return;
        }
        // The adapter state action is matched by its literal name; the ACL and plug actions use
        // platform constants.
        if (TextUtils.equals(intent.getAction(), "android.bluetooth.adapter.action.STATE_CHANGED")) {
            handleBluetoothStateChanged(context, intent);
        } else if (TextUtils.equals(intent.getAction(), BluetoothDevice.ACTION_ACL_CONNECTED)) {
            handleBluetoothConnected(context, intent);
        } else if (TextUtils.equals(intent.getAction(), BluetoothDevice.ACTION_ACL_DISCONNECTED)) {
            handleBluetoothDisconnected(context, intent);
        } else if (TextUtils.equals(intent.getAction(), Intent.ACTION_HEADSET_PLUG)) {
            handleHeadsetPlug(context, intent);
        }
    }

}
