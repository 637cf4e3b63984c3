/*
 * Keeps the device's audio output on one of four routes (0 speaker, 1 earpiece, 2 wired headset, 3
 * Bluetooth) for a single process-wide instance, and tells registered AudioRouterChangeReceiver
 * listeners about route and device changes. init creates an AudioManager, a RouterChangeHelper
 * that applies a route for the current scenario, and an AudioDirector that chooses the output from
 * the devices reported to it, then registers a headset/Bluetooth broadcast receiver and a USB
 * AudioDeviceCallback. Each plug event goes to devicePlugForChange, and the returned route is
 * applied and mapped to deviceType, deviceName and btType. Listeners are notified under
 * mRouterChangeLock, normally only when the route differs from currentAudioMode. setInCall adds a
 * phone-state receiver and a background handler thread for delayed notices, and picks SCO for
 * scenario 0 or A2DP otherwise. SCO starts are capped and guarded by a main-looper timeout.
 */
package com.huawei.allplatform.audiorouter;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.huawei.allplatform.HRTCEnums;
import com.huawei.allplatform.utils.logger.Logger;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HWAudioManager {
    /**
     * Added to the broadcast filter, but onReceiveInternal has no branch for this action, so it
     * reaches the final else and sends no notification.
     */
    private static final String AUDIO_STATE_CHANGED = "android.bluetooth.headset.profile.action.AUDIO_STATE_CHANGED";
    private static final String BT_A2DP = "A2DP";
    private static final String BT_SCO = "SCO";
    /**
     * Delay before btTimeout checks whether SCO came up; it is posted on mHandler by startTimer
     * after each SCO start.
     */
    private static final int BLUETOOTH_SCO_TIMEOUT_MS = 4000;
    /**
     * startScoAudio refuses once scoConnectionAttempts reaches this value. For example, counts of
     * 0 and 1 are allowed and a third call is refused, until a CONNECTED broadcast or a successful
     * timeout check sets the count back to 0.
     */
    private static final int MAX_SCO_CONNECTION_ATTEMPTS = 2;
    private static final String ACTION_ACTIVE_DEVICE_CHANGED = "android.bluetooth.headset.profile.action.ACTIVE_DEVICE_CHANGED";
    private static final String TAG = "HWAudioManager";
    /**
     * Guards reads and writes of curScenario in getCurrentScenario and setCurrentScenario; the
     * other reads of curScenario rely only on the field being volatile.
     */
    private static final Object LOCK = new Object();

    private Context mContext;

    /**
     * Created in innerInit, so it is null until init runs; setAudioMode checks for that, but most
     * other methods assume init has already happened.
     */
    public AudioManager audioManager;

    /**
     * Chooses the output route from the set of plugged modes that this class reports through init
     * and devicePlugForChange; a -1 result is treated everywhere here as "no route to apply".
     */
    public AudioDirector audioDirector;
    private RouterChangeHelper mRouterChangeHelper;

    /**
     * Last Bluetooth device seen from a broadcast extra, the headset proxy's active device, or
     * btTimeout; each of these overwrites it.
     */
    private BluetoothDevice bluetoothDevice;
    /**
     * Set only by the profile listener in initRouter and cleared when that service disconnects;
     * while it is null, btTimeout returns without checking anything.
     */
    private BluetoothHeadset bluetoothHeadset;

    /**
     * The thread and handler exist only between setInCall(true) and setInCall(false);
     * changeAudioRouter(boolean) uses a null mBackHandler to detect that it is outside a call.
     */
    private HandlerThread mBackgroundThread;
    private Handler mBackHandler;

    // Main-thread handler for the Bluetooth SCO timeout and Bluetooth routing.
    private Handler mHandler;
    /**
     * Set before innerInit runs, so init performs setup once per process even if innerInit throws,
     * and later calls are ignored whatever context or speaker mode they pass.
     */
    private boolean hasInit = false;
    /**
     * Null means unknown, and isSpeakerphoneEnabled then derives the answer from the live route.
     * changeAudioRouter(boolean) sets it to true or false, and setRouter and setInCall(true) clear
     * it to null.
     */
    private Boolean isSpeakerOn = null;
    /**
     * Flipped only by setInCall, which returns early when the value is unchanged. That early
     * return keeps the phone-state receiver registration and the background thread paired with
     * this flag.
     */
    private boolean isInCall = false;

    /**
     * Read and changed under mRouterChangeLock everywhere in this class. The same receiver may be
     * added twice, in which case it gets every notification twice, and remove takes out only one
     * copy.
     */
    public List<AudioRouterChangeReceiver> routerChangeListeners = new ArrayList<>();//接受者
    private final Object mRouterChangeLock = new Object();
    /**
     * Scenario passed to every audioRouteChangeWithMode call. 0 selects the SCO/communication path
     * and any other value selects A2DP with MODE_NORMAL; see setInCall, the phone-state receiver
     * and BlueToothThread.
     */
    private volatile int curScenario = 0;

    // 当前音频通道
    private int currentAudioMode = -1;

    /**
     * Last USB headset state seen by onHeadsetPluggedInChanged, used to act only on edges;
     * repeated reports of the same state do nothing.
     */
    private boolean mIsPluggedIn = false;

    //保存业务层需要的设备类型，名称，蓝牙库
    private int deviceType = 0;
    /**
     * Together with deviceType and btType this is the payload of onDeviceChanged. setDeviceType
     * resets name and btType for routes 0 to 2 but leaves both alone for route 3, so a Bluetooth
     * route keeps the last device name and the last SCO/A2DP choice.
     */
    private String deviceName = "unknown";
    private String btType = "unknown";

    /**
     * Bluetooth state as this class tracks it. updateAudioDeviceState combines it with the current
     * route to decide whether to start or stop SCO, and the broadcast handlers and SCO helpers
     * update it.
     */
    public enum BluetoothState {
        // 未初始化
        UNINITIALIZED,
        // 蓝牙错误
        ERROR,
        // 蓝牙连接不可用
        HEADSET_UNAVAILABLE,
        // 蓝牙连接可用
        HEADSET_AVAILABLE,
        // 蓝牙连接断开状态
        DISCONNECTING,
        // 蓝牙连接中状态
        CONNECTING,
        // 已连接
        CONNECTED
    }

    /**
     * Starts as UNINITIALIZED; updateAudioDeviceState does nothing in that state.
     */
    private BluetoothState bluetoothState = BluetoothState.UNINITIALIZED;

    /**
     * Private, so getInstance is the only way to obtain the shared instance.
     */
    private HWAudioManager() {
    }

    /**
     * Counts SCO start attempts. Both startScoAudio and BlueToothThread increment it, and a
     * STATE_CONNECTED broadcast or a timeout that finds audio connected sets it back to 0.
     */
    int scoConnectionAttempts;
    // Runs when the Bluetooth timeout expires. We use that timeout after calling
    // startScoAudio() because we're not guaranteed to get a
    // callback after that call.
    private void btTimeout() {
        if (bluetoothHeadset == null) {
            return;
        }
        // Only the first connected headset is inspected, and it replaces bluetoothDevice. With no
        // connected devices scoConnected stays false, so SCO is stopped.
        List<BluetoothDevice> devices = bluetoothHeadset.getConnectedDevices();
        boolean scoConnected = false;
        if (devices.size() > 0) {
            bluetoothDevice = devices.get(0);
            if (bluetoothHeadset.isAudioConnected(bluetoothDevice)) {
                logd("SCO connected with " + bluetoothDevice.getName());
                scoConnected = true;
            } else {
                logd("SCO is not connected with " + bluetoothDevice.getName());
            }
        }
        if (scoConnected) {
            // We thought BT had timed out, but it's actually on; updating state.
            scoConnectionAttempts = 0;
        } else {
            // Give up and "cancel" our request by calling stopBluetoothSco().
            logd("BT failed to connect after timeout");
            stopScoAudio();
        }

        // The route is re-evaluated after either outcome; after a stop the state is DISCONNECTING,
        // so no new start follows from here.
        updateAudioDeviceState();
    }

    /**
     * One shared instance, so that cancelTimer's removeCallbacks finds every copy that startTimer
     * posted.
     */
    private final Runnable btTimeoutRunnable = new Runnable() {
        public void run() {
            btTimeout();
        }
    };

    private void cancelTimer() {
        logd("cancelTimer");
        // mHandler is created in innerInit before any receiver is registered, so broadcast paths
        // that cancel the timer always find it set.
        mHandler.removeCallbacks(btTimeoutRunnable);
    }

    // 获取当前音频路由状态
    private int getCurrentRouteState() {
        // Bluetooth or wired counts only when the helper reports that device connected and the
        // director's route agrees. Otherwise the speakerphone flag decides. For example, a wired
        // headset with director route 0 and the speakerphone on gives 0, and with the speakerphone
        // off gives 1 (earpiece).
        int mode = 1;
        if (isBluetoothHeadSetConnected() && audioDirector.getAudioRouter(true) == 3) {
            mode = 3;
        } else if (isWireHeadSetConnected() && audioDirector.getAudioRouter(true) == 2) {
            mode = 2;
        } else if (audioManager.isSpeakerphoneOn()) {
            mode = 0;
        }
        return mode;
    }

    /**
     * Callers hold mRouterChangeLock; nothing is sent when the output equals currentAudioMode, so
     * repeated requests for the same route stay silent.
     */
    private void onChangeAudioOutPut(int output) {
        if (currentAudioMode != output) {
            setDeviceType(output);
            for (AudioRouterChangeReceiver router : routerChangeListeners) {
                router.onAudioRouterChanged(output);
                router.onDeviceChanged(deviceType, btType, deviceName, 0);
            }
            currentAudioMode = output;
        }
    }

    /**
     * Registered with no scheduler, so it runs on the main thread. onReceive catches everything so
     * that a bad extra or a helper failure cannot crash the app's main thread.
     */
    private BroadcastReceiver headsetAndBluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                onReceiveInternal(context, intent);
            } catch (Exception e) {
                loge("onReceiveInternal exception");
            }
        }

        private void onReceiveInternal(Context context, Intent intent) {
            if (null == intent) {
                loge("intent is null return ");
                return;
            }

            String action = intent.getAction();
            logi("headsetAndBluetoothReceiver action: " + action);
            if (TextUtils.isEmpty(action)) {
                loge("action is null or 0-length return ");
                return;
            }

            // Defaults for the shared notification step at the end: each branch that produces no
            // route to announce clears needPostNotify, and -1 means no new route.
            int extraOutputVal = -1;
            boolean needPostNotify = true;
            if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                // Integer.MIN_VALUE marks a missing or unreadable state, which the switch sends to
                // its default branch without notifying anyone.
                int state = Integer.MIN_VALUE;
                try {
                    state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, Integer.MIN_VALUE);
                } catch (Exception e) {
                    loge("getIntExtra BluetoothAdapter.EXTRA_STATE Exception ");
                }
                switch (state) {
                    case BluetoothAdapter.STATE_OFF:
                        // Turning the adapter off counts as removing the Bluetooth device: the
                        // director is told device 3 is gone (second argument 0) and returns the
                        // next route. For example, with a wired headset still plugged it might
                        // return 2, which is then applied and announced.
                        mRouterChangeHelper.setBluetoothHeadSetConnected(false);
                        extraOutputVal = audioDirector.devicePlugForChange(3, 0);
                        logi("audioLog: BluetoothAdapter STATE_OFF, devicePlugForChange, output = " + extraOutputVal);
                        // Bluetooth routing is disabled whether or not a new route came back, so
                        // audio does not stay on a radio that is off.
                        mRouterChangeHelper.enableBluetooth(false);
                        bluetoothState = BluetoothState.DISCONNECTING;
                        if (-1 != extraOutputVal) {
                            mRouterChangeHelper.audioRouteChangeWithMode(extraOutputVal, curScenario);
                            setDeviceType(extraOutputVal);
                        } else {
                            needPostNotify = false;
                        }
                        logi("debug info BluetoothAdapter STATE_OFF");
                        break;
                    case BluetoothAdapter.STATE_ON:
                        logi("debug info BluetoothAdapter STATE_ON");
                        needPostNotify = false;
                        break;
                    default:
                        needPostNotify = false;
                        break;
                }
            } else if (action.equals(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)) {
                int state = -1;
                try {
                    state = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, -1);
                } catch (Exception e) {
                    loge("getIntExtra BluetoothProfile.EXTRA_STATE Exception ");
                }
                logi("ACTION_CONNECTION_STATE_CHANGED state = " + state);
                try {
                    // getParcelableExtra gives null when the extra is absent, so the field becomes
                    // null; only an exception leaves the previously stored device in place.
                    bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                } catch (Exception e) {
                    loge("getParcelableExtra BluetoothDevice.EXTRA_DEVICE Exception");
                }

                if (null != bluetoothDevice) {
                    deviceName = bluetoothDevice.getName();
                }

                switch (state) {
                    case BluetoothProfile.STATE_DISCONNECTED:
                        bluetoothState = BluetoothState.HEADSET_UNAVAILABLE;
                        cancelTimer();
                        // Below API 28 this broadcast drives routing on disconnect. On newer
                        // releases ACTION_ACTIVE_DEVICE_CHANGED handles it, so here only the state
                        // and the timer are updated.
                        if (Build.VERSION.SDK_INT < 28) {
                            mRouterChangeHelper.setBluetoothHeadSetConnected(false);
                            extraOutputVal = audioDirector.devicePlugForChange(3, 0);
                            logi("audioLog: BluetoothProfile STATE_DISCONNECTED devicePlugForChange output = " + extraOutputVal);
                            mRouterChangeHelper.enableBluetooth(false);
                            bluetoothState = BluetoothState.DISCONNECTING;
                            if (-1 != extraOutputVal) {
                                mRouterChangeHelper.audioRouteChangeWithMode(extraOutputVal, curScenario);
                                setDeviceType(extraOutputVal);
                            } else {
                                needPostNotify = false;
                            }
                        } else {
                            needPostNotify = false;
                        }
                        if (null == bluetoothDevice) {
                            logi("ACTION_CONNECTION_STATE_CHANGED BluetoothProfile STATE_DISCONNECTED, bluetoothDevice is null");
                        } else {
                            logi("ACTION_CONNECTION_STATE_CHANGED BluetoothProfile STATE_DISCONNECTED");
                        }
                        break;
                    case BluetoothProfile.STATE_CONNECTED:
                        bluetoothState = BluetoothState.CONNECTED;
                        // A fresh headset connection resets the SCO attempt cap and drops any
                        // pending timeout from an earlier start.
                        scoConnectionAttempts = 0;
                        cancelTimer();
                        logi("ACTION_CONNECTION_STATE_CHANGED BluetoothProfile STATE_CONNECTED,SDK_INT< 9？ = " + (Build.VERSION.SDK_INT < 28));
                        if (Build.VERSION.SDK_INT < 28) {
                            mRouterChangeHelper.setBluetoothHeadSetConnected(true);
                            // A new thread is started for each connect. It reports the device as
                            // plugged to the director and announces the route itself, which is why
                            // needPostNotify is cleared.
                            new BlueToothThread("BlueToothThread").start();
                        }
                        needPostNotify = false;
                        break;
                    case BluetoothProfile.STATE_DISCONNECTING:
                        needPostNotify = false;
                        break;
                    case BluetoothProfile.STATE_CONNECTING:
                        needPostNotify = false;
                        break;
                    default:
                        needPostNotify = false;
                        break;
                }
            } else if (action.equals(ACTION_ACTIVE_DEVICE_CHANGED)) {
                // On API 28 and above this broadcast names the active headset device; a null
                // device means there is none and is handled like a disconnect.
                if (Build.VERSION.SDK_INT < 28) {
                    logi("ACTION_ACTIVE_DEVICE_CHANGED SDK_INT < 9, return");
                    return;
                }
                try {
                    bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                } catch (Exception e) {
                    loge("getParcelableExtra Exception");
                }
                if (null != bluetoothDevice) {
                    // A present device is treated as connected, and BlueToothThread applies and
                    // announces the route on its own thread.
                    mRouterChangeHelper.setBluetoothHeadSetConnected(true);
                    new BlueToothThread("BlueToothThread").start();
                    needPostNotify = false;
                    logi("ACTION_ACTIVE_DEVICE_CHANGED bluetoothDevice not null");
                } else {
                    mRouterChangeHelper.setBluetoothHeadSetConnected(false);
                    extraOutputVal = audioDirector.devicePlugForChange(3, 0);
                    logi("ACTION_ACTIVE_DEVICE_CHANGED bluetoothDevice is null, devicePlugForChange output = " + extraOutputVal);
                    if (-1 != extraOutputVal) {
                        mRouterChangeHelper.audioRouteChangeWithMode(extraOutputVal, curScenario);
                        setDeviceType(extraOutputVal);
                    } else {
                        needPostNotify = false;
                    }
                    mRouterChangeHelper.enableBluetooth(false);
                    bluetoothState = BluetoothState.DISCONNECTING;
                }
            } else if (action.equals(AudioManager.ACTION_HEADSET_PLUG)) {
                int state = -1;
                try {
                    // The wired-plug broadcast carries "state" (0 unplugged, 1 plugged) and
                    // "microphone" (1 when the headset has a mic); -1 marks a missing extra.
                    state = intent.getIntExtra("state", -1);
                } catch (Exception e) {
                    loge("getIntExtra state Exception ");
                }

                int mic = -1;
                try {
                    mic = intent.getIntExtra("microphone", -1);
                } catch (Exception e) {
                    loge("getIntExtra microphone Exception ");
                }
                logi("ACTION_HEADSET_PLUG state=" + state + " mic = " + mic);
                switch (state) {
                    case 0:
                        mRouterChangeHelper.setWireHeadSetConnected(false);
                        extraOutputVal = audioDirector.devicePlugForChange(2, 0);
                        if (-1 != extraOutputVal) {
                            // When unplugging leaves Bluetooth as the next route outside a call,
                            // the method returns without applying or announcing it, so listeners
                            // and currentAudioMode keep the previous route.
                            if (3 == extraOutputVal && !isInCall) {
                                logi("AudioRouterConstant MODE_BLUETOOTH, not need soc, output = "
                                        + extraOutputVal + ", isInCall = " + isInCall);
                                return;
                            }
                            mRouterChangeHelper.audioRouteChangeWithMode(extraOutputVal, curScenario);
                            setDeviceType(extraOutputVal);
                        } else {
                            needPostNotify = false;
                        }
                        logi("audioLog: devicePlugForChange = " + extraOutputVal);
                        break;
                    case 1:
                        mRouterChangeHelper.setWireHeadSetConnected(true);
                        // A wired headset takes priority: Bluetooth routing is turned off before
                        // the director is told the headset arrived.
                        if (mRouterChangeHelper.isBluetoothHeadSetConnected()) {
                            logi("debug info isBluetoothHeadSetConnected");
                            mRouterChangeHelper.enableBluetooth(false);
                            bluetoothState = BluetoothState.DISCONNECTING;
                        }
                        extraOutputVal = audioDirector.devicePlugForChange(2, 1);
                        logi("audioLog: MODE_HEADSET PLUGIN_INSERT devicePlugForChange:" + extraOutputVal);
                        if (-1 != extraOutputVal) {
                            mRouterChangeHelper.audioRouteChangeWithMode(extraOutputVal, curScenario);
                            setDeviceType(extraOutputVal);
                            // The mic extra overrides the generic type and name that
                            // setDeviceType(2) just set. For example, microphone=1 gives
                            // HRTC_DEVICE_TYPE_WITH_MIC and "handset with mic".
                            if (mic == 1) {
                                deviceType = HRTCEnums.HRTCDeviceType.HRTC_DEVICE_TYPE_WITH_MIC.ordinal();
                                deviceName = "handset with mic";
                            } else {
                                deviceType = HRTCEnums.HRTCDeviceType.HRTC_DEVICE_TYPE_NO_MIC.ordinal();
                                deviceName = "handset with no mic";
                            }
                        } else {
                            needPostNotify = false;
                        }
                        logi("debug info WireHeadSetConnected deviceName:" + deviceName);
                        break;
                    default:
                        // Intent doesn't carry state
                        needPostNotify = false;
                        break;
                }
            } else {
                needPostNotify = false;
            }
            if (needPostNotify) {
                logi("Notify to business, output ===  " + extraOutputVal);
                synchronized (mRouterChangeLock) {
                    logi("headsetAndBluetoothReceiver : output === " + extraOutputVal + ", currentAudioMode = " + currentAudioMode);
                    // Listeners hear about a route only when it differs from the last one
                    // announced; currentAudioMode is updated inside the same lock so that
                    // concurrent notifiers see a consistent value.
                    if (currentAudioMode != extraOutputVal) {
                        for (AudioRouterChangeReceiver router : routerChangeListeners) {
                            router.onAudioRouterChanged(extraOutputVal);
                            router.onDeviceChanged(deviceType, btType, deviceName, 0);
                        }
                        currentAudioMode = extraOutputVal;
                    }
                }
            }
        }
    };


    // 来电电话监听广播.
    private BroadcastReceiver phoneStateReceiver = new BroadcastReceiver() {
        // Registered only while in a call. It restores the app's route after a phone call ends;
        // ringing and off-hook states are only logged.
        @Override
        public void onReceive(Context context, Intent intent) {
            logi("on phone state receive");
            String action = intent.getAction();
            if (TextUtils.equals(action, "android.intent.action.NEW_OUTGOING_CALL")) {
                logi("on call outgoing");
            } else {
                // The call state is read from TelephonyManager rather than from the intent, so any
                // phone-state broadcast reflects the current state.
                TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                int state = telephony.getCallState();
                switch (state) {
                    case TelephonyManager.CALL_STATE_RINGING:
                        logi("CallState -> CALL_STATE_RINGING");
                        break;
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                        logi("CallState -> CALL_STATE_OFFHOOK");
                        break;
                    case TelephonyManager.CALL_STATE_IDLE:
                        logi("CallState -> CALL_STATE_IDLE");
                        if (isInCall) {
                            final int output = audioDirector.getAudioRouter(false);
                            logd("CALL_STATE_IDLE output : " + output);
                            // When the route was Bluetooth, Bluetooth is restored after 1 s on a
                            // Timer thread, choosing A2DP or SCO from the scenario at that moment,
                            // and then the route is announced if it changed.
                            if (output == 3) {
                                TimerTask timerTask = new TimerTask() {
                                    @Override
                                    public void run() {
                                        if (curScenario != 0) {
                                            audioManager.setMode(AudioManager.MODE_NORMAL);
                                            mRouterChangeHelper.setBluetoothA2dpOn();
                                            btType = BT_A2DP;
                                        } else {
                                            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                                            mRouterChangeHelper.enableBluetooth(true);
                                            btType = BT_SCO;
                                        }

                                        bluetoothState = BluetoothState.CONNECTING;

                                        logi("CallState -> CALL_STATE_IDLE，enableBluetooth output == " + output);
                                        synchronized (mRouterChangeLock) {
                                            logi("phoneStateReceiver 0: output === " + output + ", currentAudioMode = " + currentAudioMode);
                                            if (currentAudioMode != output) {
                                                for (AudioRouterChangeReceiver router : routerChangeListeners) {
                                                    router.onAudioRouterChanged(output);
                                                    router.onDeviceChanged(deviceType, btType, deviceName, 0);

                                                }
                                                currentAudioMode = output;
                                            }
                                        }
                                    }
                                };

                                Timer timer = new Timer();
                                timer.schedule(timerTask, 1000);
                            } else if (output != -1) {
                                // For other routes the director is asked again after 2 s, and the
                                // route is applied only if it still matches the value read at
                                // idle, so a device change during the wait wins.
                                TimerTask timerTask = new TimerTask() {
                                    @Override
                                    public void run() {
                                        int newOutput = audioDirector.getAudioRouter(false);
                                        logd("CALL_STATE_IDLE newOutput : " + newOutput + " , output : " + output);
                                        if (newOutput == output) {
                                            mRouterChangeHelper.audioRouteChangeWithMode(output, curScenario);
                                            setDeviceType(output);
                                            logi("CallState -> CALL_STATE_IDLE，audioRouteChangeWithMode output == " + output);
                                            synchronized (mRouterChangeLock) {
                                                logi("phoneStateReceiver 1: output === " + output + ", currentAudioMode = " + currentAudioMode);
                                                if (currentAudioMode != output) {
                                                    for (AudioRouterChangeReceiver router : routerChangeListeners) {
                                                        router.onAudioRouterChanged(output);
                                                        router.onDeviceChanged(deviceType, btType, deviceName, 0);
                                                    }
                                                    currentAudioMode = output;
                                                }
                                            }
                                        }
                                    }
                                };
                                Timer timer = new Timer();
                                timer.schedule(timerTask, 2000);
                            }
                        } else {
                            setInCall(0, false);
                            // After a 2 s sleep on a new thread the director's route is re-applied
                            // unless it is -1 or Bluetooth; no listener is notified on this path.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Thread.sleep(2000);
                                    } catch (InterruptedException e) {
                                        Logger.e(TAG, "exception ", e);
                                    }
                                    int output = audioDirector.getAudioRouter(false);
                                    logi("CALL_STATE_IDLE, getAudioRouter() output == " + output);
                                    if (output != -1 && 3 != output) {
                                        mRouterChangeHelper.audioRouteChangeWithMode(output, curScenario);
                                        setDeviceType(output);
                                    }
                                }
                            }).start();
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    };

    private static HWAudioManager mHWAudioManager;

    public static HWAudioManager getInstance() {
        // Lazy creation under the class lock, so concurrent first calls share one instance.
        synchronized (HWAudioManager.class) {
            if (null == mHWAudioManager) {
                mHWAudioManager = new HWAudioManager();
            }
            return mHWAudioManager;
        }
    }


    private void innerInit(Context context, int loudSpeakMode) {
        this.mContext = context;
        // The AudioManager comes from the application context, so the service handle does not
        // depend on the caller's context lifetime.
        audioManager = (AudioManager) (context.getApplicationContext()).getSystemService(Context.AUDIO_SERVICE);
        logi("current mode=" + audioManager.getMode());
        mRouterChangeHelper = new RouterChangeHelper(audioManager);
        audioDirector = new AudioDirector();
        mHandler = new Handler(Looper.getMainLooper());
        // On API 28 and above with a headset connected, routing waits for the headset proxy to
        // report the active device (initRouter calls setRouter asynchronously); otherwise routing
        // is set up right away.
        if (Build.VERSION.SDK_INT >= 28 && mRouterChangeHelper.isBluetoothHeadSetConnected()) {
            initRouter(loudSpeakMode);
        } else {
            setRouter(loudSpeakMode);
        }
        // 注册监听.
        registerOutputDevicesChangeObserver();
        // A null handler makes the callback run on the main looper. It reports USB device changes,
        // which the wired-plug broadcast does not cover.
        audioManager.registerAudioDeviceCallback(new WiredHeadsetCallback(), null);
    }

    /**
     * Audio device state has been changed - we should reapply audio routing now.
     */
    public void updateAudioDeviceState() {
        // Check if SCO audio state should be changed.
        int mode = getCurrentRouteState();
        logd("updateAudioDeviceState mode:" + mode);
        // Check if SCO audio state need to be changed and take necessary
        // actions.
        boolean needBluetoothAudioStart = false;
        boolean needBluetoothAudioStop = false;

        // Start SCO only when a headset is available but no SCO attempt is under way and the route
        // is Bluetooth.
        if (bluetoothState == BluetoothState.HEADSET_AVAILABLE &&
                mode == 3) {
            // Need to start Bluetooth audio and bluetooth device is ready
            // for call.
            needBluetoothAudioStart = true;
        }

        // Stop SCO when a start is in progress or done but the route has moved away from
        // Bluetooth. For example, CONNECTING with route 1 (earpiece) leads to stopScoAudio.
        if ((bluetoothState == BluetoothState.CONNECTED
                || bluetoothState == BluetoothState.CONNECTING)
                && mode != 3) {
            // Need to stop Bluetooth audio and Bluetooth is in connected state.
            needBluetoothAudioStop = true;
        }

        if (bluetoothState == BluetoothState.HEADSET_AVAILABLE
                || bluetoothState == BluetoothState.CONNECTING
                || bluetoothState == BluetoothState.CONNECTED) {
            logd("need BT audio: start=" + needBluetoothAudioStart + ","
                    + "stop=" + needBluetoothAudioStop + ", "
                    + "BT state=" + bluetoothState);
        }

        // Stop Bluetooth audio path.
        if (needBluetoothAudioStop) {
            stopScoAudio();
        }

        // Start Bluetooth audio path and setup handler if connecting to SCO
        // takes too long.
        if (needBluetoothAudioStart && !needBluetoothAudioStop) {
            // Attempt to start Bluetooth SCO audio (takes a few second to
            // start).
            startScoAudio();
        }

    }

    public boolean startScoAudio() {
        logd("attempts: " + scoConnectionAttempts + ", SCO is on:" + isScoOn());
        // Past the cap it returns false without changing state, so the caller keeps the previous
        // route.
        if (scoConnectionAttempts >= MAX_SCO_CONNECTION_ATTEMPTS) {
            loge("BT SCO connection fails - no more attempts");
            return false;
        }
        // Start BT SCO channel and wait for ACTION_AUDIO_STATE_CHANGED.
        logd("Starting Bluetooth SCO and waits for ACTION_AUDIO_STATE_CHANGED...");
        // State is set to CONNECTING before SCO starts, and the timeout is armed last; the SCO
        // request is not guaranteed to produce a callback, so btTimeout checks the result after 4
        // s.
        bluetoothState = BluetoothState.CONNECTING;
        audioManager.startBluetoothSco();
        audioManager.setBluetoothScoOn(true);
        scoConnectionAttempts++;
        startTimer();
        logd("startScoAudio done: SCO is on: " + isScoOn());
        return true;
    }


    // Stops Bluetooth SCO connection with remote device.
    public void stopScoAudio() {
        logd("stopScoAudio: SCO is on: " + isScoOn());
        // The timer is cancelled first so that a pending btTimeout cannot run after the stop and
        // stop again. The attempt count is not reset here.
        cancelTimer();
        audioManager.stopBluetoothSco();
        audioManager.setBluetoothScoOn(false);
        bluetoothState = BluetoothState.DISCONNECTING;
        logd("stopScoAudio done: SCO is on: " + isScoOn());
    }


    private void setDeviceType(int output) {
        logi("setDeviceType output:" + output);
        // Maps a route code to the values sent with onDeviceChanged. Route 3 sets only the type,
        // and unknown codes such as -1 leave all three fields unchanged.
        switch (output) {
            case 0:
                deviceType = HRTCEnums.HRTCDeviceType.HRTC_DEVICE_TYPE_SPEAKER.ordinal();
                deviceName = "speaker";
                btType = "unknown";
                break;
            case 1:
                deviceType = HRTCEnums.HRTCDeviceType.HRTC_DEVICE_TYPE_OUTPUT_EARPIECE.ordinal();
                deviceName = "earpiece";
                btType = "unknown";
                break;
            case 2:
                deviceType = HRTCEnums.HRTCDeviceType.HRTC_DEVICE_TYPE_NO_MIC.ordinal();
                deviceName = "handset";
                btType = "unknown";
                break;
            case 3:
                deviceType = HRTCEnums.HRTCDeviceType.HRTC_DEVICE_TYPE_BLUETOOTH.ordinal();
                break;
            default:
                break;
        }
    }


    private void setRouter(int loudSpeakMode) {
        boolean isHeadSet = mRouterChangeHelper.isWireHeadSetConnected();
        boolean isBluetooth = mRouterChangeHelper.isBluetoothHeadSetConnected();

        ArrayList<Integer> modeList = new ArrayList<>();

        // A negative mode means "keep what the system has": speakerphone on gives 0, off gives 1.
        if (loudSpeakMode <= -1) {
            boolean speakerphoneOn = audioManager.isSpeakerphoneOn();
            logi("init : isSpeakerphoneOn == " + speakerphoneOn);
            loudSpeakMode = speakerphoneOn ? 0 : 1;
        }

        // The first entry is the built-in output, and any value other than 1 counts as speaker, so
        // 5 becomes 0. For example, -1 with the speakerphone off, a wired headset and no Bluetooth
        // gives [1, 2].
        if (1 == loudSpeakMode)
            modeList.add(1);
        else
            modeList.add(0);

        if (isHeadSet)
            modeList.add(2);

        if (isBluetooth)
            modeList.add(3);

        isSpeakerOn = null;

        // The director picks the initial output from the list. Only built-in outputs update
        // deviceType here; for routes 2 and 3 the device fields keep their earlier values until a
        // later event sets them.
        int output = audioDirector.init(modeList);
        logi("init : output == " + output + " ,loudSpeakMode == " + loudSpeakMode);

        if (1 == output || 0 == output) {
            logi("init : setDeviceType");
            setDeviceType(output);
        }
    }


    public void init(Context context, int loudSpeakMode) {
        logi("init : loudSpeakMode == " + loudSpeakMode);
        if (hasInit) {
            logi("init : hasInit == true, loudSpeakMode == " + loudSpeakMode);
            return;
        }
        hasInit = true;
        innerInit(context, loudSpeakMode);
    }

    /**
     * Runs asynchronously: the profile proxy connects later and only then calls setRouter.
     * mContext must already be set, which innerInit does before calling this.
     */
    public void initRouter(final int loudSpeakMode) {
        logi("initRouter start");
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        bluetoothAdapter.getProfileProxy(mContext, new BluetoothProfile.ServiceListener() {
            @Override
            public void onServiceConnected(int profile, BluetoothProfile bluetoothProfile) {
                logi("getProfileProxy, onServiceConnected ");
                if (bluetoothProfile instanceof BluetoothHeadset) {
                    bluetoothHeadset = (BluetoothHeadset) bluetoothProfile;
                    try {
                        // getActiveDevice is called by reflection. Its result sets the helper's
                        // Bluetooth flag; if the call fails, the flag and bluetoothDevice keep
                        // their previous values and setRouter still runs below.
                        Class clazz = Class.forName("android.bluetooth.BluetoothHeadset");
                        Method method = clazz.getMethod("getActiveDevice");
                        logi("getActiveDevice: ");
                        bluetoothDevice = (BluetoothDevice) method.invoke(bluetoothHeadset);
                        mRouterChangeHelper.setBluetoothHeadSetConnected(null != bluetoothDevice);
                    } catch (Exception e) {
                        loge("get BluetoothDevice error:" + e.getClass());
                    }
                    try {
                        if (bluetoothDevice != null) {
                            String name = bluetoothDevice.getName();
                            deviceName = name;
                            logi("active device name: " + name);
                        } else {
                            logi("active device == null ");
                        }
                        setRouter(loudSpeakMode);
                    } catch (Exception e) {
                        loge("setRouter error:" + e.getClass());
                    }
                } else {
                    bluetoothHeadset = (BluetoothHeadset) bluetoothProfile;
                }
            }

            @Override
            public void onServiceDisconnected(int i) {
                logi("getProfileProxy, onServiceDisconnected ");
                // When the headset service goes away, the proxy and device are dropped so that
                // btTimeout and later checks stop using stale objects.
                bluetoothHeadset = null;
                bluetoothDevice = null;
                bluetoothState = BluetoothState.HEADSET_UNAVAILABLE;
            }
        }, BluetoothProfile.HEADSET);
    }


    public boolean isBluetoothHeadSetConnected() {
        return mRouterChangeHelper.isBluetoothHeadSetConnected();
    }

    public boolean isWireHeadSetConnected() {
        return mRouterChangeHelper.isWireHeadSetConnected();
    }

    /**
     * add current change receiver into listeners.
     *
     * @param routerChangeReceiver 指定为要增加监听的receiver对象。
     */
    public void addRouterChangeListener(AudioRouterChangeReceiver routerChangeReceiver) {
        // Null receivers are ignored and duplicates are kept; see routerChangeListeners.
        if (routerChangeReceiver == null) return;

        synchronized (mRouterChangeLock) {
            boolean haveAdded = routerChangeListeners.add(routerChangeReceiver);
            logi("addRouterChangeListener :" + haveAdded
                    + " now number is : "
                    + routerChangeListeners.size());
        }
    }

    /**
     * 当前change receiver从监听队列中删除.
     *
     * @param routerChangeReceiver 指定为要删除监听的receiver对象。
     */
    public void removeRouterChangeListener(AudioRouterChangeReceiver routerChangeReceiver) {
        // Removes one occurrence; a receiver added twice must be removed twice to stop all
        // notifications.
        if (routerChangeReceiver == null) return;

        synchronized (mRouterChangeLock) {
            boolean haveRemoved = routerChangeListeners.remove(routerChangeReceiver);
            logi("removeRouterChangeListener :" + haveRemoved
                    + " now number is : "
                    + routerChangeListeners.size());
        }
    }

    /**
     * Re-applies the current audio output.
     *
     * @return 返回一个 int 类型的 audioOutput。
     */
    public int calibration() {
        // Applies the director's current route and device fields without notifying listeners.
        // Unlike changeAudioRouter(), a -1 result is passed to the helper and returned as it is.
        final int output = audioDirector.getAudioRouter(false);
        logi("calibration : output === " + output);
        mRouterChangeHelper.audioRouteChangeWithMode(output, curScenario);
        setDeviceType(output);
        return output;
    }

    public int enableAAudio() {
        // Only scenario 1 is accepted; it sets MODE_NORMAL through setAudioMode and returns 0, and
        // any other scenario returns -1 with no change.
        int mode = getInstance().getCurrentScenario();
        if (mode == 1) {
            setAudioMode(mode, true);
            return 0;
        }
        return -1;

    }

    public int changeAudioRouter() {
        final int output = audioDirector.getAudioMode();
        logi("changeAudioRouter : output === " + output);
        // When the director has no mode, 90000053 is returned and no route is applied.
        if (output == -1){
            return 90000053;
        }
        if (mRouterChangeHelper != null) {
            mRouterChangeHelper.audioRouteChangeWithMode(output, curScenario);
        }

        // Listeners are told 800 ms later on the background thread. mBackHandler exists only
        // between setInCall(true) and setInCall(false). Because stopBackgroundThread uses
        // quitSafely, a notice not yet due when the call ends is dropped. Outside a call no
        // notice is sent.
        Handler backHandler = mBackHandler;
        if (null == backHandler) {
            return 0;
        }
        backHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                synchronized (mRouterChangeLock) {
                    logi("changeAudioRouter 0 : output === " + output + ", currentAudioMode = " + currentAudioMode);
                    onChangeAudioOutPut(output);
                }
            }
        }, 800);
        return 0;
    }

    //headsetPlugged
    public void checkUsbWiredHeadsetPluggedIn() {
        // Only a plugged-in result is passed on, and it goes through the same edge check as the
        // callback, so a second call while plugged in does nothing.
        boolean isPluggedIn = isWiredHeadsetPluggedIn();
        if (isPluggedIn) {
            onHeadsetPluggedInChanged(isPluggedIn);
        }
    }

    /**
     * Each add or remove event rescans every audio device instead of using the arrays, which are
     * only logged; this also catches a USB device that was added before registration.
     */
    public class WiredHeadsetCallback extends AudioDeviceCallback {
        private WiredHeadsetCallback() {
        }

        private void updateHeadsetStatus() {
            boolean isPluggedIn = isWiredHeadsetPluggedIn();
            logi("updateHeadsetStatus isPluggedIn: " + isPluggedIn);
            onHeadsetPluggedInChanged(isPluggedIn);
        }

        @Override
        public void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices) {
            logi("onAudioDevicesAdded");
            for (AudioDeviceInfo device : addedDevices) {
                logi("onAudioDevicesAdded - audio deviceType: " + device.getType() + " audio deviceId:" + device.getId());
            }
            updateHeadsetStatus();
        }

        @Override
        public void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {
            logi("onAudioDevicesRemoved");
            for (AudioDeviceInfo device : removedDevices) {
                logi("onAudioDevicesRemoved - audio deviceType: " + device.getType() + " audio deviceId:" + device.getId());
            }
            updateHeadsetStatus();
        }
    }

    private boolean isWiredHeadsetPluggedIn() {
        boolean isPluggedIn = false;
        // Only TYPE_USB_DEVICE counts; analog headsets arrive through ACTION_HEADSET_PLUG instead.
        // The loop stops at the first USB device and stores its product name in deviceName as a
        // side effect.
        AudioDeviceInfo[] audioDevices = audioManager.getDevices(AudioManager.GET_DEVICES_ALL);
        for (AudioDeviceInfo device : audioDevices) {
            logi("isWiredHeadsetPluggedIn: " + device.getType());
            if (device.getType() == AudioDeviceInfo.TYPE_USB_DEVICE) {
                isPluggedIn = true;
                if (null != device.getProductName()) {
                    deviceName = device.getProductName().toString();
                    logi("wiredHeadsetPluggedIn deviceName: " + deviceName);
                }
            }
            if (isPluggedIn) {
                break;
            }
        }
        logi("isWiredHeadsetPluggedIn2: " + isPluggedIn);
        return isPluggedIn;
    }

    private void onHeadsetPluggedInChanged(boolean isPluggedIn) {
        logi("isPluggedIn:" + isPluggedIn + " mIsPluggedIn: " + mIsPluggedIn);

        boolean needPostNotify = true;
        int extraOutputVal = -1;

        // Acts only on a change from the last seen state. Insertion forces MODE_NORMAL, marks the
        // wired headset connected and turns off Bluetooth routing before the director is asked.
        if (isPluggedIn && !mIsPluggedIn) {
            mIsPluggedIn = true;

            audioManager.setMode(AudioManager.MODE_NORMAL);
            mRouterChangeHelper.setWireHeadSetConnected(true);
            if (mRouterChangeHelper.isBluetoothHeadSetConnected()) {
                logi("debug info WireHeadSetConnected, BluetoothHeadSetConnected");
                mRouterChangeHelper.enableBluetooth(false);
                bluetoothState = BluetoothState.DISCONNECTING;
            }

            extraOutputVal = audioDirector.devicePlugForChange(2, 1);
            logi("audioLog: MODE_HEADSET PLUGIN_INSERT devicePlugForChange:" + extraOutputVal);
            if (-1 != extraOutputVal) {
                mRouterChangeHelper.audioRouteChangeWithMode(extraOutputVal, curScenario);
                // For route 2, setDeviceType replaces the USB product name with "handset", so
                // listeners see that name rather than the product name.
                setDeviceType(extraOutputVal);
            } else {
                needPostNotify = false;
            }
            logi("debug info WireHeadSetConnected needPostNotify:" + needPostNotify);
        } else if (!isPluggedIn && mIsPluggedIn) {
            mIsPluggedIn = false;
            mRouterChangeHelper.setWireHeadSetConnected(false);
            extraOutputVal = audioDirector.devicePlugForChange(2, 0);
            if (-1 != extraOutputVal) {
                // Same rule as the analog unplug: a switch to Bluetooth outside a call returns
                // without applying or announcing it, although mIsPluggedIn has already been
                // cleared.
                if (3 == extraOutputVal && !isInCall) {
                    logi("MODE_BLUETOOTH,not need sco , output = " + extraOutputVal + ", isInCall = " + isInCall);
                    return;
                }
                mRouterChangeHelper.audioRouteChangeWithMode(extraOutputVal, curScenario);
                setDeviceType(extraOutputVal);
            } else {
                needPostNotify = false;
            }
            logi("audioLog: WireHeadSetDisConnected, devicePlugForChange = " + extraOutputVal);
        } else {
            needPostNotify = false;
        }
        if (needPostNotify) {
            logi("onHeadsetPluggedInChanged Notify to business, output ===  " + extraOutputVal);
            synchronized (mRouterChangeLock) {
                logi("headsetAndBluetoothReceiver : output === " + extraOutputVal + ", currentAudioMode = " + currentAudioMode);
                if (currentAudioMode != extraOutputVal) {
                    for (AudioRouterChangeReceiver router : routerChangeListeners) {
                        router.onAudioRouterChanged(extraOutputVal);
                        router.onDeviceChanged(deviceType, btType, deviceName, 0);
                    }
                    currentAudioMode = extraOutputVal;
                }
            }
        }
    }

    public int setDefaultSpeakerMode(HRTCEnums.HRTCSpeakerModel speakerMode) {
        // Earpiece maps to 1 and every other model to 0; the director stores it as the default in
        // either case.
        int loudSpeakMode = speakerMode == HRTCEnums.HRTCSpeakerModel.HRTC_SPEAKER_MODE_EARPIECE ? 1 : 0;
        audioDirector.setDefaultAudioMode(loudSpeakMode);
        logi("setDefaultSpeakerMode : audioRouteChangeWithMode loudSpeakMode : " + loudSpeakMode);
        // The route is applied only when no wired or Bluetooth device is connected. Otherwise the
        // call returns -10, and the new default still takes effect through the director later.
        if (!mRouterChangeHelper.isWireHeadSetConnected() && !mRouterChangeHelper.isBluetoothConnected()) {
            mRouterChangeHelper.audioRouteChangeWithMode(loudSpeakMode, curScenario);
        } else {
            Logger.w(TAG, "setDefaultSpeakerMode return, isWireHeadSetConnected:%s isBluetoothConnected:%s", mRouterChangeHelper.isWireHeadSetConnected(), mRouterChangeHelper.isBluetoothConnected());
            return -10;
        }
        return 0;
    }


    /**
     * 当 application 活动的时候，将app中 inCall 设置为 true.
     *
     * @param mode   场景模式，0 为会议场景（SCO），其他为音乐场景（A2DP）。
     * @param inCall 当前设置是否 inCall.
     */
    public void setInCall(final int mode, final boolean inCall) {
        logi("current setInCall status is : " + isInCall + ", now input setInCall status is : " + inCall + ", input setInCall mode :" + mode);
        // An unchanged value returns at once. This keeps registerPhoneStateReceiver and
        // unregisterPhoneStateReceiver paired, since unregistering a receiver that is not
        // registered throws.
        if (isInCall == inCall) {
            logi("setInCall current setInCall status is same as input, so return!");
            return;
        }

        isInCall = inCall;
        if (inCall) {
            registerPhoneStateReceiver();
            startBackgroundThread();
        } else {
            unregisterPhoneStateReceiver();
            stopBackgroundThread();
        }
        // The audio mode is set on a separate thread, so it can finish before or after the
        // Bluetooth and notification steps below.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                setAudioMode(mode, inCall);
            }
        });
        thread.start();
        // With Bluetooth active, entering a call picks SCO for scenario 0 and A2DP otherwise.
        // Leaving a call switches to A2DP only in the music scenario, and the type is forced to
        // Bluetooth in every case.
        if (isBluetoothHeadSetConnected() && audioDirector.getAudioRouter(true) == 3) {

            if (inCall) {
                if (mode == 0) {
                    mRouterChangeHelper.enableBluetooth(true);
                    btType = BT_SCO;
                } else {
                    mRouterChangeHelper.setBluetoothA2dpOn();
                    btType = BT_A2DP;
                }
                bluetoothState = BluetoothState.CONNECTING;
            } else if (mode == 0) {
                logi("inCall is false. Do not set Bluetooth SCO to A2DP in CONF mode");
            } else {
                logi("inCall is false. Set Bluetooth to A2DP In Music mode");
                mRouterChangeHelper.setBluetoothA2dpOn();
                btType = BT_A2DP;
            }
            deviceType = HRTCEnums.HRTCDeviceType.HRTC_DEVICE_TYPE_BLUETOOTH.ordinal();
        } else if (isWireHeadSetConnected() && audioDirector.getAudioRouter(true) == 2) {
            if (inCall) {
                mRouterChangeHelper.changeToHeadsetMode();
            }
        }
        if (inCall) {
            isSpeakerOn = null;
            // Entering a call always announces the route, even when it equals currentAudioMode, so
            // listeners get the full device state at call start.
            final int output = getCurrentRouteState();

            synchronized (mRouterChangeLock) {
                logi("setInCall : output === " + output + ", currentAudioMode = " + currentAudioMode);
                for (AudioRouterChangeReceiver router : routerChangeListeners) {
                    router.onAudioRouterChanged(output);
                    try {
                        // Device fields are recomputed for each listener. With no listeners they
                        // are not updated, but currentAudioMode is still set.
                        setDeviceType(output);
                        if (output == 2) {
                            // registerReceiver with a null receiver returns the last sticky
                            // headset-plug intent. If there is none it returns null, getIntExtra
                            // throws, and the catch logs it and skips onDeviceChanged for this
                            // listener.
                            Intent intent = mContext.getApplicationContext().registerReceiver(null,
                                    new IntentFilter(AudioManager.ACTION_HEADSET_PLUG));
                            int mic = intent.getIntExtra("microphone", -1);
                            if (1 == mic) {
                                deviceType = HRTCEnums.HRTCDeviceType.HRTC_DEVICE_TYPE_WITH_MIC.ordinal();
                                deviceName = "handset with mic";
                            } else {
                                deviceType = HRTCEnums.HRTCDeviceType.HRTC_DEVICE_TYPE_NO_MIC.ordinal();
                                deviceName = "handset with no mic";
                            }
                            logi("type " + deviceType + " name " + deviceName + " mic " + mic);
                        }
                        router.onDeviceChanged(deviceType, btType, deviceName, 0);
                    } catch (Exception e) {
                        loge("onDeviceChanged Exception " + e.getMessage());
                    }
                }
                currentAudioMode = output;
            }
        }
    }

    /**
     * 获取当前 inCall 标志位.
     *
     * @return true 表示当前 inCall 状态为 true, false 表示当前inCall 状态为 false.
     */
    public boolean getInCall() {

        return isInCall;
    }

    public int changeAudioRouter(boolean isSpeaker) {
        // Usable only during a call, when the background handler exists; otherwise it returns
        // 90000006.
        if (null == mBackHandler) {
            logd("mHandler not init yet!");
            return 90000006;
        }
        final int output = audioDirector.getAudioRouter(false);
        logi("changeAudioRouter : output === " + output + ", isSpeaker = " + isSpeaker);
        if (isSpeaker) {
            // Forcing the speaker marks isSpeakerOn true and applies route 0 at once, and the
            // listeners hear about it 800 ms later only if the previous route was not 0.
            audioDirector.changeToSpeaker();
            mRouterChangeHelper.audioRouteChangeWithMode(0, curScenario);
            isSpeakerOn = true;
            if (output != 0) {
                mBackHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (mRouterChangeLock) {
                            logi("changeAudioRouter 1: output === " + output + ", currentAudioMode = " + currentAudioMode);
                            onChangeAudioOutPut(0);
                        }
                    }
                }, 800);
                return 0;
            } else {
                logi("changeAudioRouter : output === " + output + ", AUDIO_ROUTE_CHANGE_ERROR");
                return 0;
            }
        } else {
            isSpeakerOn = false;
            if (output == 0) {
                // Turning the speaker off hands over to changeAudioRouter(), which applies the
                // director's mode; the value read here is only logged, and both branches have the
                // same effect.
                int changed = audioDirector.getAudioRouter(true);
                int ret = changeAudioRouter();
                logi("output:" + output + " changed:" + changed + " ret:" + ret);
                if (0 != ret) {
                    return ret;
                }
            } else {
                int ret = changeAudioRouter();
                logi("output:" + output + " ret:" + ret);
                if (0 != ret)
                    return ret;
            }
        }
        return 0;
    }

    /**
     * 注册电话状态监听
     */
    private void registerPhoneStateReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_NEW_OUTGOING_CALL);
        filter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        // Registered on the application context to match the unregister call; registration happens
        // only when setInCall sees isInCall go from false to true.
        mContext.getApplicationContext().registerReceiver(phoneStateReceiver, filter);
    }

    /**
     * 注销电话状态监听
     */
    private void unregisterPhoneStateReceiver() {
        mContext.getApplicationContext().unregisterReceiver(phoneStateReceiver);
    }

    /**
     * 注册输出设备变化监听
     */
    private void registerOutputDevicesChangeObserver() {
        logi("registerOutputDevicesChangeObserver");

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_CHANGED);

        intentFilter.addAction(AudioManager.ACTION_HEADSET_PLUG);
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);


        intentFilter.addAction(ACTION_ACTIVE_DEVICE_CHANGED);

        intentFilter.addAction(AUDIO_STATE_CHANGED);

        // Broadcasts are accepted only from senders holding the BLUETOOTH permission; the null
        // scheduler delivers them on the main thread.
        mContext.getApplicationContext().registerReceiver(headsetAndBluetoothReceiver, intentFilter, Manifest.permission.BLUETOOTH, null);
    }

    /**
     * 获取当前 Scenario.
     */
    public int getCurrentScenario() {
        synchronized (LOCK) {
            return curScenario;
        }
    }

    /**
     * 设置Scenario.
     *
     * @param scenario 要设置的 Scenario.
     */
    public void setCurrentScenario(int scenario) {
        // A new scenario is used on the next route change; this does not re-route by itself.
        synchronized (LOCK) {
            if (curScenario != scenario) {
                curScenario = scenario;
            }
        }
    }

    private static void loge(String content) {
        Logger.e(TAG, content);
    }

    private static void logi(String content) {
        Logger.i(TAG, content);
    }

    private static void logd(String content) {
        Logger.d(TAG, content);
    }

    private boolean isScoOn() {
        return audioManager.isBluetoothScoOn();
    }

    public void setAudioMode(int mode, boolean inCall) {

        logi("setAudioMode : mode === " + mode + ", inCall = " + inCall + ", mIsPluggedIn = " + mIsPluggedIn);
        if (audioManager == null) {
            loge("audioManager is null");
            return;
        }
        // Only scenario 0 during a call with no USB headset uses MODE_IN_COMMUNICATION. For
        // example, (0, true) with USB plugged in gives MODE_NORMAL, and (1, true) also gives
        // MODE_NORMAL.
        if (mode == 0) {
            if (inCall && !mIsPluggedIn) {
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            } else {
                audioManager.setMode(AudioManager.MODE_NORMAL);
            }
        } else {
            audioManager.setMode(AudioManager.MODE_NORMAL);
        }
    }

    private void startTimer() {
        logd("startTimer");
        // A second start before a cancel queues a second run; cancelTimer removes every pending
        // copy.
        mHandler.postDelayed(btTimeoutRunnable, BLUETOOTH_SCO_TIMEOUT_MS);
    }

    /**
     * 开启后台线程
     */
    private void startBackgroundThread() {
        // Called only when isInCall goes from false to true, so at most one such thread is created
        // per call.
        mBackgroundThread = new HandlerThread("background");
        mBackgroundThread.start();
        mBackHandler = new Handler(mBackgroundThread.getLooper());
    }

    /**
     * 停止后台线程
     */
    private void stopBackgroundThread() {
        if (null != mBackgroundThread) {
            // quitSafely finishes tasks that are already due, and join blocks the caller until the
            // thread exits; both fields are then cleared so that changeAudioRouter sees that the
            // call is over.
            mBackgroundThread.quitSafely();
            try {
                mBackgroundThread.join();
            } catch (InterruptedException e) {
                logi("mHandlerThread quit, exception: " + e.getMessage());
            }
            logi("mHandlerThread quit, alive: " + mBackgroundThread.isAlive());
            mBackgroundThread = null;
        }
        if (null != mBackHandler) {
            mBackHandler = null;
        }
    }

    public int isSpeakerphoneEnabled() {
        // An explicit choice from changeAudioRouter(boolean) wins; otherwise 1 means the live
        // route is the speaker.
        if (null != isSpeakerOn) {
            return isSpeakerOn ? 1 : 0;
        }
        return getCurrentRouteState() == 0 ? 1 : 0;
    }

    public class BlueToothThread extends Thread {
        public BlueToothThread(String threadName) {
            super(threadName);
        }

        @Override
        public void run() {
            // Tells the director that Bluetooth (device 3) is plugged in and announces the
            // resulting route if it changed. Device details are sent later, once btType is known.
            final int output = audioDirector.devicePlugForChange(3, 1);
            logi("BlueToothThread output = " + output);
            if (-1 != output) {
                synchronized (mRouterChangeLock) {
                    logi("BlueToothThread notify to business, output = " + output + " , routerChangeListeners size = " + routerChangeListeners.size());

                    logi("BlueToothThread : output === " + output + ", currentAudioMode = " + currentAudioMode);
                    if (currentAudioMode != output) {
                        setDeviceType(output);
                        for (AudioRouterChangeReceiver router : routerChangeListeners) {
                            router.onAudioRouterChanged(output);
                        }
                        currentAudioMode = output;
                    }
                }
            }
            logi("BlueToothThread isInCall = " + isInCall);

            if (isInCall) {
                // During a call the SCO/A2DP switch runs on the main looper, and the route is read
                // again there first.
                mHandler.post(new Runnable() {
                    // Set once the mode change below has had its wait.
                    private boolean modeWaited;

                    @Override
                    public void run() {
                        final int newOutput = audioDirector.getAudioRouter(false);
                        logd("BlueToothThread newOutput : " + newOutput + " , output : " + output);
                        // The route is read again here. If another event moved the output away
                        // from Bluetooth between this thread and the post, or during the wait
                        // below, the Bluetooth mode switch is skipped.
                        if (newOutput == output) {
                            logi("BlueToothThread enableBluetooth true. curScenario is " + curScenario);
                            // The speakerphone is turned off before Bluetooth so audio does not
                            // stay on the loudspeaker.
                            audioManager.setSpeakerphoneOn(false);
                            if (curScenario == 0) {
                                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);

                                // On API 26 and below, the mode change gets 2 s before Bluetooth
                                // is enabled. This runs again when they are up, so the main
                                // looper is not held during the wait.
                                if (android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.O && !modeWaited) {
                                    logi("BlueToothThread android sdk version <= 26");
                                    //wait for set mode to MODE_IN_COMMUNICATION
                                    modeWaited = true;
                                    mHandler.postDelayed(this, 2000);
                                    return;
                                }
                                mRouterChangeHelper.enableBluetooth(true);
                                btType = BT_SCO;
                            } else {
                                audioManager.setMode(AudioManager.MODE_NORMAL);
                                mRouterChangeHelper.setBluetoothA2dpOn();
                                btType = BT_A2DP;
                            }
                            bluetoothState = BluetoothState.CONNECTING;

                            // Counts as an SCO attempt and arms the timeout in both scenarios, so
                            // btTimeout later checks the headset whichever path was taken.
                            scoConnectionAttempts++;
                            startTimer();

                            synchronized (mRouterChangeLock) {
                                for (AudioRouterChangeReceiver router : routerChangeListeners) {
                                    router.onDeviceChanged(deviceType, btType, deviceName, 0);
                                }
                            }
                        }
                    }
                });
            } else {
                // Outside a call Bluetooth always uses A2DP with MODE_NORMAL, applied directly on
                // this thread, and only device details are sent.
                audioManager.setSpeakerphoneOn(false);

                audioManager.setMode(AudioManager.MODE_NORMAL);
                mRouterChangeHelper.setBluetoothA2dpOn();
                btType = BT_A2DP;
                synchronized (mRouterChangeLock) {
                    for (AudioRouterChangeReceiver router : routerChangeListeners) {
                        router.onDeviceChanged(deviceType, btType, deviceName, 0);
                    }
                }
            }
        }
    }
}
