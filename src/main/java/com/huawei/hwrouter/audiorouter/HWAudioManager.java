/*
 * Keeps one process-wide audio router that tracks wired headsets, Bluetooth headsets and call
 * state, and turns them into a numbered output route. Broadcasts and telephony callbacks enter
 * through headsetReceiver and CallStateListener. They update the connection flags in
 * RouterChangeHelper, ask AudioDirector for a route through handlePluginAction or getAudioRouter,
 * apply it with changeRouterWithMode and report it to the registered RouterChangeListeners. init
 * must run first: apart from getInstance, the two listener registrations, setLogger and
 * isPlayingAudioState, every public method returns early or a default value until it has.
 * setInCall picks a strategy that switches the audio mode, focus and Bluetooth link. Bluetooth
 * permission takes a round trip out through the PermissionChecker listeners and back in through
 * onUserPermissionCheck, and several steps run on their own threads or timers after a 1 or 2
 * second delay.
 */
package com.huawei.hwrouter.audiorouter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.AudioManager.AudioRecordingCallback;
import android.media.AudioRecordingConfiguration;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import unnamed.AudioDirector;
import unnamed.RouterLogger;
import unnamed.CommandRequest;
import unnamed.DeviceCommand;
import unnamed.DeviceInvoker;
import unnamed.LogHelper;
import unnamed.PermissionChecker;
import unnamed.RouterChangeHelper;
import unnamed.RouterChangeListener;

public class HWAudioManager {
    /**
     * The one shared instance. It is volatile so that the double-checked creation in getInstance
     * hands other threads a fully built object.
     */
    private static volatile HWAudioManager instance = null;
    //黑名单设备MajorClass 1792 (0x700, WEARABLE)
    private static final Vector blacklistedMajorClasses = new Vector<Integer>() {
        {
            add(BluetoothClass.Device.Major.WEARABLE);
        }
    };
    private AudioManager audioManager;
    private Context context;
    /**
     * Set by init before any setup runs. It guards the public entry points and turns repeated init
     * calls into no-ops.
     */
    private boolean initialized = false;
    private RouterChangeHelper deviceHelper;
    /**
     * Whether the app has declared a call through setInCall. Most handlers only apply a route and
     * notify listeners while this is true.
     */
    private boolean inCall = false;
    /**
     * Set and cleared only by the strategy that applyCallMode picks for mode 1. It decides between
     * the communication link and A2DP in DelayedRouterThread and on a wired unplug.
     */
    private boolean playingAudio = false;
    /**
     * Mode saved by prepareCaptureAudio(true) and restored by prepareCaptureAudio(false). It
     * starts as MODE_NORMAL, so a restore with no earlier save sets normal mode.
     */
    private int savedAudioMode = AudioManager.MODE_NORMAL;
    /**
     * Route selector. Its getAudioMode backs the public getAudioRouter, while its getAudioRouter
     * and handlePluginAction are what the change paths call. A result of -1 is treated as no route
     * and skipped.
     */
    private AudioDirector routerManager;
    private boolean headsetFlag = false;
    private boolean bluetoothFlag = false;
    private PhoneStateListener phoneListener;
    /**
     * Session id of the voice-communication recording found by registerAudioRecordingListener. 0
     * means none was found or tracking is off.
     */
    private int recordingSessionId;
    private boolean recordingRegistered;
    /**
     * True once another voice-communication recording session has shown up.
     * handleRecordingConfigChanged clears it and restores routing when only the own session is
     * left.
     */
    private boolean recordingLost = false;
    /**
     * Created once and reused across register and unregister cycles.
     */
    private AudioRecordingCallback recordingCallback;

    /**
     * Both listener lists are guarded by lock. Callbacks run on the notifying thread while the
     * lock is held.
     */
    private List<RouterChangeListener> routerListeners = new ArrayList<>();
    private List<PermissionChecker> permissionListeners = new ArrayList<>();

    private final Object lock = new Object();
    /**
     * Set when a call rings while the app is already in a call on route 3, so the next SCO
     * disconnect is skipped once. It is cleared on idle or when it is used up.
     */
    private boolean ignoreScoDisconnect = false;
    /**
     * Last call state seen from either the app (onAppCallStateChanged) or the system listener.
     * Both compare against it, so a state reported by both is handled only once.
     */
    private int callState = TelephonyManager.CALL_STATE_IDLE;

    /**
     * Creates the instance lazily with double-checked locking on the class. The instance is never
     * cleared, so its initialized flag lasts for the life of the process.
     */
    public static HWAudioManager getInstance() {
        if (instance == null) {
            synchronized (HWAudioManager.class) {
                if (instance == null) {
                    instance = new HWAudioManager();
                }
            }
        }
        return instance;
    }

    /**
     * Add a permission change listener
     * 注册权限变化监听器
     */
    public void addPermissionListener(PermissionChecker permissionListener) {
        // Null listeners are dropped. Duplicates are not filtered, so a listener added twice is
        // asked twice.
        if (permissionListener == null) {
            return;
        }
        //注册监听器
        synchronized (lock) {
            boolean isAdd = permissionListeners.add(permissionListener);
            LogHelper.info("HWAudioManager ", "addPermissionListener :" + isAdd
                    + " now number is : " + permissionListeners.size());
        }
    }

    /**
     * Add a router changed listener
     * 注册路由变化监听器
     */
    public void addRouterChangeListener(RouterChangeListener routerListener) {
        // Null is ignored, and the same listener may be added more than once; it then receives
        // each route change that many times.
        if (routerListener == null) {
            return;
        }
        //注册监听器
        synchronized (lock) {
            boolean isAdd = routerListeners.add(routerListener);
            LogHelper.info("HWAudioManager ", "addRouterChangeListener :" + isAdd
                    + " now number is : " + routerListeners.size());
        }
    }

    /**
     * 切换音频输出类型（耳机、蓝牙、听筒......等）
     */
    public void changeAudioRouter() {
        if (!initialized) {
            LogHelper.error("HWAudioManager ", "changeAudioRouter : hasInit == true, so return!");
            return;
        }
        //选取路由
        int output = routerManager.getAudioRouter();
        LogHelper.info("HWAudioManager ", "changeAudioRouter : output === " + output);
        if (output == -1) {
            return;
        }
        // The route command is submitted before listeners are told.
        changeRouterWithMode(output);
        synchronized (lock) {
            for (RouterChangeListener routerListener : routerListeners) {
                routerListener.onAudioRouterChanged(output);
            }
        }
    }

    /**
     * Same as changeAudioRouter, with its own log tag.
     */
    public void changeAudioRouterForWe() {
        if (!initialized) {
            LogHelper.error("HWAudioManager ", "changeAudioRouterForWe : hasInit == true, so return!");
            return;
        }
        //选取路由
        int output = routerManager.getAudioRouter();
        LogHelper.info("HWAudioManager ", "changeAudioRouterForWe : output === " + output);
        if (output == -1) {
            return;
        }
        //设置当前的路由模式
        changeRouterWithMode(output);
        synchronized (lock) {
            for (RouterChangeListener routerListener : routerListeners) {
                routerListener.onAudioRouterChanged(output);
            }
        }
    }

    /**
     * Permission listeners are asked only when an adapter exists and is enabled; otherwise nothing
     * happens.
     */
    private void checkBluetoothPermissions() {
        if (isBluetoothEnabled()) {
            checkBluetoothConnectPermission();
        }
    }

    private void checkBluetoothConnectPermission() {
        // BLUETOOTH_CONNECT is a runtime permission only from API 31, so older systems skip the
        // request. The app answers through onUserPermissionCheck, which can switch the route to
        // Bluetooth.
        if (Build.VERSION.SDK_INT >= 31) {
            synchronized (lock) {
                for (PermissionChecker permissionChecker : permissionListeners) {
                    permissionChecker.checkUserPermission(Manifest.permission.BLUETOOTH_CONNECT);
                }
            }
        }
    }

    /**
     * 获取当前路由状态
     */
    public int getAudioRouter() {//未初始化时返回-1
        if (!initialized) {
            LogHelper.error("HWAudioManager ", "getAudioRouter : hasInit == true, so return!");
            return -1;
        }
        // Returns the selector's current mode. handleScoAudioStateChanged and
        // onRouterChangeToBluetooth compare this value with 3.
        return routerManager.getAudioMode();
    }

    /**
     * Get current audio router.
     */
    public int getAudioRouterForWe() {
        if (!initialized) {
            LogHelper.error("HWAudioManager ", "getAudioRouterForWe : hasInit == true, so return!");
            return -1;
        }
        int output = routerManager.getAudioMode();
        LogHelper.info("HWAudioManager ", "getAudioRouterForWe : output === " + output);
        return output;
    }

    //判断此App是否有蓝牙连接权限
    private Boolean getBluetoothConnectPermission() {
        Boolean bt_connect = false;

        // Checks the grant for this process's own pid and uid. initRouter uses the result to
        // decide whether to update the Bluetooth flag from the headset proxy.
        if (context.checkPermission(Manifest.permission.BLUETOOTH_CONNECT, android.os.Process.myPid(),//app运行时进程id
                android.os.Process.myUid()) == PackageManager.PERMISSION_GRANTED) {
            bt_connect = true;
        }
        LogHelper.info("HWAudioManager ", "getBluetoothConnectPermission: android.permission.BLUETOOTH_CONNECT is " + bt_connect);

        return bt_connect;
    }

    /**
     * Returns the session id of the first active recording whose source is VOICE_COMMUNICATION. It
     * returns 0 when there is none, when the list is empty, or below API 24. Example: configs [MIC
     * id 7, VOICE_COMMUNICATION id 12, VOICE_COMMUNICATION id 15] give 12.
     */
    private int getCurAudioSessionId() {
        int audioSessionId = 0;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            List<AudioRecordingConfiguration> configurations = audioManager.getActiveRecordingConfigurations();

            if (configurations.isEmpty()) {
                LogHelper.error("HWAudioManager ", "getCurAudioSessionId configurations empty");
            } else {
                for (int i = 0; i < configurations.size(); i = i + 1) {
                    if (configurations.get(i).getClientAudioSource() == MediaRecorder.AudioSource.VOICE_COMMUNICATION) {
                        audioSessionId = configurations.get(i).getClientAudioSessionId();
                        break;
                    }
                }
            }
        }

        return audioSessionId;
    }

    //处理actives设备变化广播，active广播用于表示已连接的HFP或A2DP活动设备的变化
    private void handleActiveDeviceChanged(Intent intent) {
        // Below API 28 this broadcast is not acted on; handleConnectionStateChanged drives
        // Bluetooth changes there instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {//28
            LogHelper.info("HWAudioManager ", "ACTION_ACTIVE_DEVICE_CHANGED, Android 9 level");
            return;
        }
        // A null device means there is no active headset any more, which the else branch handles.
        BluetoothDevice activeBluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);//当前活动设备
        int output;
        boolean routerFlag = true;
        if (activeBluetoothDevice != null) {
            BluetoothClass bc = activeBluetoothDevice.getBluetoothClass();
            String name = activeBluetoothDevice.getName();
            // Without a class, the device cannot be checked against the blacklist, so the event is
            // dropped without changing state or notifying anyone.
            if (bc == null) {
                LogHelper.info("HWAudioManager ", "ACTION_ACTIVE_DEVICE_CHANGED：bluetoothClass == null, so return!");
                return;
            }
            int deviceType = bc.getDeviceClass();
            int majorClass = bc.getMajorDeviceClass();

            LogHelper.info("HWAudioManager ", "handleActiveDeviceChanged：active device name: " + name
                + ", type: " + deviceType
                + ", majorClass = " + majorClass);
            if (blacklistedMajorClasses.contains(majorClass)) {
                LogHelper.info("HWAudioManager ", "ACTION_ACTIVE_DEVICE_CHANGED: The device majorClass : "
                    + majorClass + ", is in blacklist, so return false !");
                return;
            }
            // 蓝牙设备连接
            output = routerManager.handlePluginAction(3, 1);
            // 保存连接情况状态
            deviceHelper.setBluetoothHeadsetConnected(true);
            LogHelper.info("HWAudioManager ", "ACTION_ACTIVE_DEVICE_CHANGED. Put on headphones., output = "
                + output);

            // if no call, don't route to bluetooth
            if (inCall) {
                Thread bluetoothThread = new DelayedRouterThread();
                bluetoothThread.start();
            } else {
                routerFlag = false;
            }
        } else {//没有连接蓝牙
            // 0 removes Bluetooth (3) from the selector, which returns the fallback route.
            output = routerManager.handlePluginAction(3, 0);
            // 保存耳机连接状态
            deviceHelper.setBluetoothHeadsetConnected(false);
            LogHelper.info("HWAudioManager ", "ACTION_ACTIVE_DEVICE_CHANGED, Remove headphones. output = "
                + output);
            // if no call, don't route to bluetooth
            if (inCall) {
                // Bluetooth is disabled in the helper first, then the fallback route is applied if
                // there is one.
                deviceHelper.enableBluetooth(0);
                if (output != -1) {
                    changeRouterWithMode(output);
                }
            } else {
                routerFlag = false;
            }
        }
        // Listeners hear about the change only during a call and only for a route other than -1.
        // In the connected branch the reported route is the selector's choice, even though the
        // real switch happens later in the thread.
        notifyRouterChanged(routerFlag, output);
    }

    /**
     * Requests the headset profile proxy. The answer arrives asynchronously in onServiceConnected,
     * where the proxy is inspected once and then closed. This is reached from
     * onUserPermissionCheck after BLUETOOTH_CONNECT is granted.
     */
    private void connectBluetoothProfile() {
        BluetoothAdapter ba = BluetoothAdapter.getDefaultAdapter();//蓝牙适配器
        ba.getProfileProxy(context, new BluetoothProfile.ServiceListener() {//指定了一个以profiles为单位的（service）服务连接的监听器，客户端在监听器接口中实现连接和断开。
            @Override
            public void onServiceConnected(int profile, BluetoothProfile proxy) {
                int output;
                LogHelper.info("HWAudioManager ", "handleBluetoothDeviceConnected:getProfileProxy, onServiceConnected ");
                // Listeners are notified only inside a call here; outside a call the selector and
                // flag change silently.
                if (isHeadPhoneDeviceConnected(proxy)) {
                    output = routerManager.handlePluginAction(3, 1);
                    // 保存耳机连接状态
                    deviceHelper.setBluetoothHeadsetConnected(true);
                    LogHelper.info("HWAudioManager ", "onRouterChangeToBluetooth. Put on headphones, output = "
                        + output);
                    // if no call, don't change bluetooth to normal audio router
                    if (inCall) {
                        Thread bluetoothThread = new DelayedRouterThread();
                        bluetoothThread.start();
                        notifyRouterChanged(true, output);
                    }

                } else {
                    deviceHelper.setBluetoothHeadsetConnected(false);
                    LogHelper.info("HWAudioManager ", "handleBluetoothDeviceConnected. There is no Bluetooth devices onConnect! ");
                }

                // The proxy is released in both branches, so each call opens and closes its own
                // proxy.
                ba.closeProfileProxy(profile, proxy);
            }

            @Override
            public void onServiceDisconnected(int profile) {
                LogHelper.info("HWAudioManager ", "getProfileProxy, onServiceDisconnected ");
            }
        }, BluetoothProfile.HEADSET); //get an instance of the Bluetooth headset proxy object
    }

    //处理电话状态变化
    private void handleCallState(int state) {
        //当前电话状态
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE://电话挂断
                LogHelper.info("HWAudioManager ", "CallState -> CALL_STATE_IDLE");

                // Any pending skip of an SCO disconnect ends with the call.
                ignoreScoDisconnect = false;
                // If the app still marks itself as in a call, handleCallIdle restores the route
                // after a delay. Otherwise restartRouterAfterCall re-applies the current route 2
                // seconds later.
                if (inCall) {//电话通话的过程中挂断
                    handleCallIdle();
                } else {//电话没有通话挂断的话
                    restartRouterAfterCall();//如果没有通话挂断就不用马上刷新路由，而是隔一段时间再查询，并刷新输入输出接口
                }
                break;

            case TelephonyManager.CALL_STATE_RINGING:
                LogHelper.info("HWAudioManager ", "CallState -> CALL_STATE_RINGING");
                // Marks the next SCO disconnect to be skipped once. This keeps
                // handleScoAudioStateChanged from leaving Bluetooth when a second call rings in
                // during an app call on route 3.
                int lastOutput = routerManager.getAudioMode();
                if (inCall && (lastOutput == 3)) {
                    LogHelper.info("HWAudioManager ", "CallState -> needIgnoreSCODisconnect, the BLUETOOTH is connect！");
                    ignoreScoDisconnect = true;
                }
                break;

            case TelephonyManager.CALL_STATE_OFFHOOK:
                // Off-hook only logs. The state is still stored in callState, so a repeated
                // off-hook is filtered out.
                LogHelper.info("HWAudioManager ", "CallState -> CALL_STATE_OFFHOOK");

                break;

            default:
                break;
        }
    }

    //处理连上/断开耳机的状态变化
    private void handleConnectionStateChanged(Intent intent) {
        // Acts only below API 28. From API 28 on, the active-device broadcast handles connect and
        // disconnect, so here only the logs run and nothing is notified.
        int output = -1;
        int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1);//查询连接状态
        boolean routerFlag = true;
        LogHelper.info("HWAudioManager ", "ACTION_CONNECTION_STATE_CHANGED state = " + state);
        final BluetoothDevice currentHeadset = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        if (state == BluetoothProfile.STATE_DISCONNECTED) {
            // 断开连接
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {//28
                deviceHelper.setBluetoothHeadsetConnected(false);//设置掉线，断开耳机
                // Bluetooth (3) is removed from the selector. The fallback route is applied only
                // during a call.
                output = routerManager.handlePluginAction(3, 0);//设置service切换
                LogHelper.info("HWAudioManager ", "ACTION_CONNECTION_STATE_CHANGED. Disconnect bluetooth headset, output = "
                    + output);
                // if no call, don't change bluetooth to normal audio router
                if (inCall) {
                    if (output != -1) {
                        changeRouterWithMode(output);//设置物理上输出输入流模式
                    }
                } else {
                    routerFlag = false;
                }
            } else {
                routerFlag = false;
            }
            LogHelper.info("HWAudioManager ", "ACTION_CONNECTION_STATE_CHANGED. Disconnect bluetooth headset !");

        } else if (state == BluetoothProfile.STATE_CONNECTED) {
            LogHelper.info("HWAudioManager ", "ACTION_CONNECTION_STATE_CHANGED. Connect bluetooth headset, Android 9 ？ = "
                + (Build.VERSION.SDK_INT < Build.VERSION_CODES.P));
            // 连接上
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {//28
                output = routerManager.handlePluginAction(3, 1);
                LogHelper.info("HWAudioManager ", "ACTION_CONNECTION_STATE_CHANGED. Connect bluetooth headset, output = "
                    + output);
                // 保存耳机连接状态
                deviceHelper.setBluetoothHeadsetConnected(true);
                // if no call, don't route to bluetooth
                if (inCall) {
                    Thread bluetoothThread = new DelayedRouterThread();
                    bluetoothThread.start();
                } else {
                    routerFlag = false;
                }
            } else {
                routerFlag = false;
            }
        } else {
            // In-between states such as connecting or disconnecting change nothing.
            routerFlag = false;
        }

        notifyRouterChanged(routerFlag, output);
    }

    //通话中挂断后延时恢复路由
    private void handleCallIdle() {
        // Works from the current mode. On Bluetooth (3) it re-enables Bluetooth after 1000 ms,
        // with the speaker off and the mode set to communication. On any other valid route it
        // re-applies that route after 2000 ms. On -1 nothing is scheduled. It is also called when
        // the own recording session is once again the only active one.
        int output = routerManager.getAudioMode();//选取路由
        if (output == 3) {
            Timer timer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    // Each timer runs a single task, so the task cancels its own timer to end the
                    // timer's thread.
                    timer.cancel();
                    audioManager.setSpeakerphoneOn(false);
                    audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);//直接设置成与电话相关的3
                    deviceHelper.enableBluetooth(1);
                    LogHelper.info("HWAudioManager ", "CallState -> CALL_STATE_IDLE，output == "
                        + output + ", need to RestartRouter !!");
                }
            };
            timer.schedule(task, 1000); // Delay 1000 ms
        } else if (output != -1 && output != 3) {//bluetooth 3
            Timer timer = new Timer();//定时器
            TimerTask task = new TimerTask() {//定时器
                @Override
                public void run() {
                    timer.cancel();
                    changeRouterWithMode(output);
                    LogHelper.info("HWAudioManager ", "CallState -> CALL_STATE_IDLE，output == "
                        + output + ", need to RestartRouter !!");
                }
            };
            timer.schedule(task, 2000); // Delay 2000 ms
        }
    }

    //非通话中挂断后，延时重新选择路由
    private void restartRouterAfterCall() {
        // Clears the in-call state through setInCall with mode 0. Then, on a separate thread, it
        // waits 2 s and re-applies the current route unless that route is -1 or Bluetooth (3).
        setInCallWithoutMode(false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    LogHelper.error("HWAudioManager ", "thread sleep exception " + e.toString());
                }
                int output = routerManager.getAudioMode();//重新选择路由

                LogHelper.info("HWAudioManager ", "CALL_STATE_IDLE, getAudioRouter() output == " + output);
                if (output != -1 &&
                        output != 3) {
                    changeRouterWithMode(output);
                }
            }
        }).start();
    }

    @SuppressLint("NewApi")
    private void handleRecordingConfigChanged(List<AudioRecordingConfiguration> configs) {
        if (configs == null) {
            LogHelper.error("HWAudioManager ", "configs is empty");
            return;
        }

        // A single active recording that is ours means every other voice session has ended. If a
        // loss had been seen before, handleCallIdle restores routing once. Example: own id 12;
        // configs [VOICE id 12, VOICE id 20] set recordingLost, then [id 12] alone restores
        // routing and clears the flag.
        if (configs.size() == 1 && configs.get(0).getClientAudioSessionId() == recordingSessionId) {
            if (recordingLost) {
                LogHelper.info("HWAudioManager ", "onRecordingConfigChanged: release");
                handleCallIdle();
                recordingLost = false;
            }
        } else {
            // Only a different VOICE_COMMUNICATION session marks the loss. Other sources, or an
            // empty list, leave the flag as it is.
            for (int i = 0; i < configs.size(); i++) {
                if ((configs.get(i)).getClientAudioSource() == MediaRecorder.AudioSource.VOICE_COMMUNICATION
                    && (configs.get(i)).getClientAudioSessionId() != recordingSessionId) {
                    LogHelper.info("HWAudioManager ", "onRecordingConfigChanged: loss");
                    recordingLost = true;
                    break;
                }
            }
        }
    }

    //处理SCO音频连接情况，SCO已连接状态发生变化。
    private void handleScoAudioStateChanged(Intent intent) {
        boolean routerFlag = false;
        int output = -1;
        int state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);
        LogHelper.info("HWAudioManager ", "SCO_AUDIO_STATE_CHANGED state = " + state);
        final BluetoothDevice currentHeadset = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        if (state == AudioManager.SCO_AUDIO_STATE_CONNECTED) {
            LogHelper.info("HWAudioManager ", "SCO_AUDIO_STATE_CONNECTED. Do Nothing!");
        } else if (state == AudioManager.SCO_AUDIO_STATE_DISCONNECTED) {//掉线
            // Only a disconnect while on Bluetooth (3), during a call and not marked to be skipped
            // leads to a new route. Every early return skips notification, and before init
            // getAudioRouter gives -1, which also returns.
            output = getAudioRouter();
            if (output != 3) {
                LogHelper.info("HWAudioManager ", "SCO_AUDIO_STATE_DISCONNECTED, output = "
                    + output + ", is not MODE_BLUETOOTH, so return!");
                return;
            }

            if (!inCall) {
                LogHelper.info("HWAudioManager ", "SCO_AUDIO_STATE_DISCONNECTED, isInCall is false, so return!");
                return;
            }

            if (ignoreScoDisconnect) {
                LogHelper.info("HWAudioManager ", "SCO_AUDIO_STATE_DISCONNECTED, there is a phone call in,  Ignore SCO Disconnect MSG!");
                ignoreScoDisconnect = false;
                return;
            }

            // Asks the selector for a new route instead of reading the current one, because the
            // Bluetooth audio link is gone.
            output = routerManager.getAudioRouter();
            LogHelper.info("HWAudioManager ", "SCO_AUDIO_STATE_DISCONNECTED, change audio router for Bluetooth. output = "
                + output);
            deviceHelper.enableBluetooth(0);
            if (output != -1) {
                changeRouterWithMode(output);
            }
            routerFlag = true;
        }

        notifyRouterChanged(routerFlag, output);
    }

    //处理耳机插入出现的情况，馈线插入状态变化。
    private void handleHeadsetPlug(Intent intent) {
        int output = -1;
        // The state extra is 0 for unplug and 1 for plug. Any other value reaches
        // notifyRouterChanged with routerFlag false, which does nothing.
        int state = intent.getIntExtra("state", -1);
        boolean routerFlag = false;
        switch (state) {
            case 0:
                // 识别是否为设备的伪拔出，true为伪拔出，当设备发送伪拔出广播时
                if (audioManager.isWiredHeadsetOn()) {
                    LogHelper.info("HWAudioManager ", "audioLog: isWiredHeadsetOn");
                    return;
                }
                deviceHelper.setWiredHeadsetConnected(false);
                output = routerManager.handlePluginAction(2, 0);
                // 如果非通话状态则不需路由改变
                if (inCall) {
                    if (output != -1) {
                        // During playback with Bluetooth (3) chosen, the helper's A2DP path is
                        // used instead of the route command.
                        if (output == 3 && playingAudio) {//MODE_BLUETOOTH 3
                            deviceHelper.setBluetoothA2dpOn();
                        } else {
                            changeRouterWithMode(output);
                        }
                    }

                    routerFlag = true;
                }
                LogHelper.info("HWAudioManager ", "audioLog: disconnect bluetooth headset, devicePlugForChange = "
                    + output);
                break;
            case 1:
                deviceHelper.setWiredHeadsetConnected(true);
                // When a Bluetooth headset was connected, Bluetooth is disabled in the helper
                // before the wired headset (2) is added.
                if (deviceHelper.isBluetoothHeadsetConnected()) {
                    LogHelper.info("HWAudioManager ", "debug info, isBluetoothHeadSetConnected");
                    deviceHelper.enableBluetooth(0);
                }
                output = routerManager.handlePluginAction(2, 1);
                LogHelper.info("HWAudioManager ", "audioLog: insert bluetooth headset, devicePlugForChange"
                    + output);
                // 如果非通话状态则不需路由改变
                if (inCall) {
                    if (output != -1) {
                        changeRouterWithMode(output);
                    }
                    routerFlag = true;
                }
                break;
            default:
                break;
        }

        notifyRouterChanged(routerFlag, output);
    }

    //改变路由方式
    private void changeRouterWithMode(int mode) {
        LogHelper.info("HWAudioManager ", "AudioRouteChangeWithMode start. mode = " + mode);
        // Wraps the mode and the helper in a command and hands it to the shared DeviceInvoker.
        // Every numbered route this class applies goes through this method.
        DeviceCommand deviceCommand = new DeviceCommand(mode, deviceHelper);
        CommandRequest commandRequest = new CommandRequest(deviceCommand);
        DeviceInvoker.getInstance().executeCommand(commandRequest);
        //松耦合调用
    }


    /**
     * Mode 2 picks the Bluetooth strategy, 1 the playback strategy, and anything else (such as 0
     * from setInCallWithoutMode) the communication strategy. Starting also asks for
     * BLUETOOTH_CONNECT when the adapter is on. The strategy is rebuilt from each call's mode, so
     * ending with the same mode used to start runs the matching end.
     */
    private void applyCallMode(int mode, boolean inCall) {
        CallStrategy strategy;
        switch (mode) {
        case 2:
            strategy = new bluetoothStrategy();
            break;
        case 1:
            strategy = new inCallStrategy();
            break;
        default:
            strategy = new communicationStrategy();
            break;
        }
        if (inCall) {
            checkBluetoothPermissions();
            strategy.start();
        } else {
            strategy.end();
        }
    }

    //蓝牙开关状态变化处理
    private void handleAdapterStateChanged(Intent intent) {
        int output = -1;
        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
        boolean routerFlag = false;

        // Only OFF and ON are acted on; turning-on and turning-off states do nothing.
        if (state == BluetoothAdapter.STATE_OFF) {
            deviceHelper.setBluetoothHeadsetConnected(false);
            output = routerManager.handlePluginAction(3, 0);
            LogHelper.info("HWAudioManager ", "ACTION_STATE_CHANGED. Close bluetooth headset, output = " + output);

            // if no call, don't change bluetooth to normal audio router
            if (inCall) {
                if (output != -1) {
                    changeRouterWithMode(output);
                }
                routerFlag = true;
            }
        } else if (state == BluetoothAdapter.STATE_ON) {
            LogHelper.info("HWAudioManager ", "ACTION_STATE_CHANGED. Open bluetooth");
            // Turning the adapter on only starts the permission request, and only during a call.
            // The switch to Bluetooth waits for onUserPermissionCheck.
            onBluetoothOn();
        }

        notifyRouterChanged(routerFlag, output);
    }

    /**
     * Init the chosen audio router. 初始化消息通道监听 初始化通话状态 初始化路由状态
     *
     * @param context        ctx
     * @param loudSpeakMode  uses the phone speaker
     */
    public void init(Context context, int loudSpeakMode) {
        LogHelper.info("HWAudioManager ", "init : loudSpeakMode == " + loudSpeakMode);
        // Repeat calls are ignored, so the context and loudSpeakMode of the first call stay for
        // the process.
        if (initialized) {
            LogHelper.error("HWAudioManager ", "init : hasInit == true, loudSpeakMode == " + loudSpeakMode);
            return;
        }
        // Set before setup, so the flag is already true while setup registers its callbacks.
        initialized = true;
        setupAudio(context, loudSpeakMode);
    }

    /**
     * Reads the headset proxy asynchronously and calls setRouter from its callback, so the first
     * route is set only after the proxy connects. Without BLUETOOTH_CONNECT the helper's Bluetooth
     * flag is left as it was.
     */
    private void initRouter(int loudSpeakMode) {
        LogHelper.info("HWAudioManager ", "initRouter start");

        BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();//获取适配器

        btAdapter.getProfileProxy(this.context, new BluetoothProfile.ServiceListener() {
            @Override
            public void onServiceConnected(int profile, BluetoothProfile proxy) {
                LogHelper.info("HWAudioManager ", "getProfileProxy, onServiceConnected ");
                if (getBluetoothConnectPermission()) {
                    // 蓝牙耳机设备是否已连接
                    if (isHeadPhoneDeviceConnected(proxy)) {
                        deviceHelper.setBluetoothHeadsetConnected(true);
                    } else {
                        deviceHelper.setBluetoothHeadsetConnected(false);
                    }
                }

                setRouter(loudSpeakMode);
                btAdapter.closeProfileProxy(profile, proxy);
            }

            @Override
            public void onServiceDisconnected(int profile) {
                LogHelper.info("HWAudioManager ", "getProfileProxy, onServiceDisconnected ");
            }
        }, BluetoothProfile.HEADSET); //get an instance of the Bluetooth headset proxy object
    }

    // 开始监听
    private void setupAudio(Context context, int loudSpeakMode) {
        // The context is kept for later permission checks, proxy requests and the receiver
        // registration.
        this.context = context;

        audioManager = (AudioManager) context.getApplicationContext().//构建audioManager，传递context进来AUDIO_SERVICE
                getSystemService(Context.AUDIO_SERVICE);

        deviceHelper = new RouterChangeHelper(audioManager);

        routerManager = new AudioDirector();

        // From API 28 on, the proxy is queried only when the helper already reports a Bluetooth
        // headset; otherwise the route is set at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || deviceHelper.isBluetoothHeadsetConnected()) {
                initRouter(loudSpeakMode);
            } else {
                setRouter(loudSpeakMode);
            }
        } else {
            setRouter(loudSpeakMode);
        }

        // The receiver is registered after the first route is chosen or requested, so plug and
        // Bluetooth events feed the selector from then on.
        registerOutputDevicesChangeObserver();

        // Call-state listening is set up on the main thread, because PhoneStateListener's default
        // constructor binds its callbacks to the creating thread's looper. If permission is
        // missing, the SecurityException is logged, and call states then arrive only through
        // onAppCallStateChanged.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                phoneListener = new CallStateListener();
                TelephonyManager telephonyManager = (TelephonyManager) context.getApplicationContext()
                        .getSystemService(Context.TELEPHONY_SERVICE);
                try {
                    telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
                } catch (SecurityException e) {
                    LogHelper.error("HWAudioManager ", "listen call state failed " + e.toString());
                }
            }
        });
    }

    /**
     * Refresh audio route.
     * 刷新音频路由
     */
    public void invalidate() {
        if (!initialized) {
            LogHelper.error("HWAudioManager ", "invalidate : hasInit == true, so return!");
            return;
        }
        // Re-applies the current mode and notifies listeners whether or not a call is active;
        // notifyRouterChanged still skips -1.
        int output = routerManager.getAudioMode();
        LogHelper.info("HWAudioManager ", "invalidate, output === " + output);
        changeRouterWithMode(output);
        notifyRouterChanged(true, output);
    }

    /**
     * whether bluetooth has been connected
     */
    public boolean isBluetoothHeadSetConnected() {
        if (!initialized) {
            LogHelper.error("HWAudioManager ", "isBluetoothHeadSetConnected : hasInit == true, so return!");
            return false;
        }
        return deviceHelper.isBluetoothHeadsetConnected();
    }

    /**
     * A device with no adapter counts as Bluetooth disabled.
     */
    private boolean isBluetoothEnabled() {
        final BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        if (bluetoothAdapter == null) {
            return false;
        } else {
            return bluetoothAdapter.isEnabled();
        }
    }

    /**
     * The first connected device that has a known class decides: a blacklisted major class gives
     * false, any other gives true, and devices without a class are skipped. Example: [null class,
     * wearable, headset] gives false from the wearable, even though a headset follows.
     */
    private boolean isHeadPhoneDeviceConnected(BluetoothProfile proxy) {
        List<BluetoothDevice> devices = proxy.getConnectedDevices();//设备连接
        BluetoothClass bc;
        boolean routerFlag;

        if ((devices == null) || (devices.size() <= 0)) {
            LogHelper.info("HWAudioManager ", "there is no BluetoothDevice onConnected !");
            routerFlag = false;//没有连接
            return routerFlag;
        }
        LogHelper.info("HWAudioManager ", "isHeadPhoneDeviceConnected devices size is " + devices.size());

        for (BluetoothDevice device : devices) {//设备可能有很多
            bc = device.getBluetoothClass();
            String name = device.getName();
            if (bc != null) {
                int deviceType = bc.getDeviceClass();
                int majorClass = bc.getMajorDeviceClass();
                LogHelper.info("HWAudioManager ", "active device name: " + name
                    + ", type: " + deviceType
                    + ", majorClass = " + majorClass);
                if (blacklistedMajorClasses.contains(majorClass)) {
                    LogHelper.info("HWAudioManager ", "The device majorClass : "
                        + majorClass + ", is in blacklist, so return false !");
                    return false;
                }
                routerFlag = true;
                return routerFlag;
            }
        }

        LogHelper.info("HWAudioManager ", "there is no HeadPhoneDevice onConnected !");
        return false;
    }

    /**
     * whether wire headset has been connected.
     */
    public boolean isWireHeadSetConnected() {
        if (!initialized) {
            LogHelper.error("HWAudioManager ", "isWireHeadSetConnected : hasInit == true, so return!");
            return false;
        }
        return deviceHelper.isWiredHeadsetConnected();
    }

    private void notifyRouterChanged(boolean routerFlag, int output) {
        // Handlers pass routerFlag false outside a call or on ignored events, so listeners hear
        // only changes that have a valid route.
        if (routerFlag && output != -1) {
            LogHelper.info("HWAudioManager ", "Notify to business, output ===  " + output);
            synchronized (lock) {
                for (RouterChangeListener routerListener : routerListeners) {
                    routerListener.onAudioRouterChanged(output);
                }
            }
        }
    }

    /**
     * Called by the application when the phone call state changes.
     * Ignores the call if the state is the same as the last one.
     */
    public void onAppCallStateChanged( int type) {
        if (!initialized) {
            LogHelper.error("HWAudioManager ", "onAppCallStateChanged : hasInit == true, so return!");
            return;
        }
        LogHelper.info("HWAudioManager ", "on phone state receive, state = " + type);
        // Shares callState with CallStateListener, so a state already seen from the system is not
        // handled again here.
        if (callState == type) {
            LogHelper.info("HWAudioManager ", "CallState doesn't change, ignore.");
            return;
        }
        callState = type;
        //根据电话状态执行不同的case
        handleCallState(type);
    }

    private void onBluetoothOn() {
        if (inCall) {
            checkBluetoothPermissions();
        }
    }

    /**
     * modify the route to bluetooth
     */
    private void onRouterChangeToBluetooth() {
        int output = getAudioRouter();
        // 如果当前已经是蓝牙声音路由模式
        if (output == 3) {
            LogHelper.info("HWAudioManager ", "onRouterChangeToBluetooth. current mode " + output);
            return;
        }

        connectBluetoothProfile();
    }

    /**
     * Called by the application with the result of a permission check.
     * If the permission is granted, the route is changed to bluetooth.
     */
    public void onUserPermissionCheck(String permission, int result) {
        if (!initialized) {
            LogHelper.error("HWAudioManager ", "onUserPermissionCheck : hasInit == true, so return!");
            return;
        }
        LogHelper.info("HWAudioManager ", "onUserPermissionCheck#" + permission + ";" + result);

        // Any permission name is accepted; only the result is checked.
        if (result == PackageManager.PERMISSION_GRANTED) {
            onRouterChangeToBluetooth();
        }
    }

    /**
     * Set input and output devices for audio capture.
     * true saves the current audio mode and sets MODE_NORMAL, false restores the saved mode.
     */
    public void prepareCaptureAudio(boolean available) {
        if (!initialized) {
            LogHelper.error("HWAudioManager ", "prepareCaptureAudio : hasInit == true, so return!");
            return;
        }
        // Calls should come in pairs. After two true calls in a row, the second saves MODE_NORMAL,
        // so the following false restores normal mode rather than the first mode.
        if (available) {
            savedAudioMode = audioManager.getMode();
            audioManager.setMode(AudioManager.MODE_NORMAL);
        } else {
            audioManager.setMode(savedAudioMode);
        }
    }

    private void registerAudioRecordingListener() {
        // Recording configuration callbacks need API 24, so nothing is tracked below it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }

        LogHelper.info("HWAudioManager ", "registerAudioRecordingListener");
        // Resets tracking for a new call before the delayed lookup.
        recordingLost = false;
        recordingSessionId = 0;
        recordingRegistered = true;

        if(recordingCallback == null) {
            recordingCallback = new AudioRecordingCallback() {
                @Override
                public void onRecordingConfigChanged(List<AudioRecordingConfiguration> configs) {
                    super.onRecordingConfigChanged(configs);
                    handleRecordingConfigChanged(configs);
                }
            };
        }

        // Waits 2 s to give the voice recording time to start. It then stores that session and
        // registers the callback only if a session was found and unregister has not run in the
        // meantime.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    LogHelper.error("HWAudioManager ", "thread sleep");
                }

                // The check on recordingSessionId keeps this thread from overwriting an id that is
                // already set.
                if (audioManager != null && recordingSessionId == 0) {
                    recordingSessionId = getCurAudioSessionId();
                    LogHelper.info("HWAudioManager ", "registerAudioRecording id:" + recordingSessionId);
                    if (recordingSessionId != 0 && recordingRegistered) {
                        audioManager.registerAudioRecordingCallback(recordingCallback, null);
                    }
                }
            }
        }).start();
    }

    // 注册广播接收器，在插入耳机/断开耳机/蓝牙开关/蓝牙连接情况/active情况/音频状态变化时会触发对应的case
    private void registerOutputDevicesChangeObserver() {
        LogHelper.info("HWAudioManager ", "registerOutputDevicesChangeObserver v2");

        IntentFilter filter = new IntentFilter();
        filter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_CHANGED);//SCO_AUDIO_STATE_CHANGED
        filter.addAction(Intent.ACTION_HEADSET_PLUG);//HEADSET_PLUG
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);//STATE_CHANGED
        filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);//CONNECTION_STATE_CHANGED
        filter.addAction("android.bluetooth.headset.profile.action.ACTIVE_DEVICE_CHANGED");//ACTION_ACTIVE_DEVICE_CHANGED
        filter.addAction(BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED);//ACTION_AUDIO_STATE_CHANGED

        // Registered on the application context with BLUETOOTH as the required broadcast
        // permission, so only senders that hold it reach the receiver.
        context.getApplicationContext().registerReceiver(headsetReceiver, filter, android.Manifest.permission.BLUETOOTH, null);
    }

    private void setAudioFocus(boolean focus) {
        try {
            // Focus is requested without a listener, so focus changes are not observed. On
            // release, devices whose model string contains a particular marker first get a fresh
            // transient request, then focus is abandoned. Errors are logged and swallowed.
            if (focus) {
                int ret = audioManager.requestAudioFocus(null, AudioManager.STREAM_VOICE_CALL,
                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

                if (ret == AudioManager.AUDIOFOCUS_REQUEST_FAILED) {
                    LogHelper.info("HWAudioManager ", " Rsequest AudioFocus failed!"
                + "");
                }
            } else {
                if (Build.MODEL.contains("MI-ONE")) {
                    audioManager.requestAudioFocus(null, AudioManager.STREAM_VOICE_CALL,
                            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                }

                audioManager.abandonAudioFocus(null);
            }
        } catch (Exception ex) {
            LogHelper.info("HWAudioManager ", "setAudioFocus failed : " + ex.getLocalizedMessage()
                + "");
        }
    }

    //true设置MODE_IN_COMMUNICATION，false设置MODE_NORMAL
    private void setAudioMode(boolean inCommunication) {
        // A failure to set the mode is logged and not rethrown.
        try {
            if (inCommunication) {
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            } else {
                audioManager.setMode(AudioManager.MODE_NORMAL);
            }
        } catch (Exception ex) {
            LogHelper.info("HWAudioManager ", "setAudioMode failed : " + ex.getLocalizedMessage());
        }
    }

    /**
     * set audio play status. if true，set audio route for in call state.
     *
     * @param mode     call mode
     * @param isInCall is in the audio play state
     */
    public void setInCall(int mode, boolean isInCall) {
        if (!initialized) {
            LogHelper.error("HWAudioManager ", "setInCall : hasInit == true, so return!");
            return;
        }

        LogHelper.info("HWAudioManager ", "current setInCall status is : " + inCall
            + ", input setInCall status is : " + isInCall
            + ", input mode :" + mode);
        // Repeated states are ignored, so start and end alternate. inCall changes at once while
        // the strategy runs on a new thread, so handlers can see the new state before the audio
        // mode changes.
        if (inCall == isInCall) {
            LogHelper.info("HWAudioManager ", "setInCall current setInCall status is same as input, so return!");
            return;
        }
        inCall = isInCall;
        new Thread(new Runnable() {
            @Override
            public void run() {
                applyCallMode(mode, isInCall);
            }
        }).start();
    }

    /**
     * set audio play status. if true，set audio route for in call state.
     * @param isInCall is in the audio play state
     */
    @Deprecated
    public void setInCallWithoutMode(boolean isInCall) {
        if (!initialized) {
            LogHelper.error("HWAudioManager ", "setInCall : hasInit == true, so return!");
            return;
        }

        // Mode 0 always selects the communication strategy in applyCallMode.
        setInCall(0, isInCall);
    }

    /**
     * Set the Router
     * loudSpeakMode <= -1: derived from the current speakerphone state
     * */
    private void setRouter(int loudSpeakMode) {
        LogHelper.info("HWAudioManager ", "setRouter start");

        boolean isHeadSetPlugged = deviceHelper.isWiredHeadsetConnected();//判断是否插入有线耳机
        boolean isHeadSetConnected = deviceHelper.isBluetoothHeadsetConnected();//判断是否连接蓝牙耳机
        int output;
        ArrayList<Integer> supportDevices = new ArrayList<>();

        // A negative value is taken from the speaker state: speakerphone on gives 0, off gives 1.
        if (loudSpeakMode <= -1) {
            loudSpeakMode = !audioManager.isSpeakerphoneOn() ? 1 : 0;
            LogHelper.info("HWAudioManager ", "init : isSpeakerphoneOn == " + (loudSpeakMode == 0));
        }
        //加入扬声器接口
        if (loudSpeakMode == 1) {
            supportDevices.add(Integer.valueOf(1));
        } else {
            supportDevices.add(Integer.valueOf(0));
        }

        // Example: speakerphone on, wired headset plugged, no Bluetooth gives [0, 2], and the
        // selector's init returns the starting route.
        if (isHeadSetPlugged) {
            supportDevices.add(Integer.valueOf(2));//加入耳机接口
        }

        if (isHeadSetConnected) {
            supportDevices.add(Integer.valueOf(3));//加入蓝牙接口
        }

        output = routerManager.init(supportDevices);//设置自己的输出routerManager
        LogHelper.info("HWAudioManager ", "init : output == " + output + " ,loudSpeakMode == " + loudSpeakMode);

        // The starting route is applied here only when it is 0 or 1 and a call is active; headset
        // routes are left to later events.
        if ((output == 0
                || output == 1)
                && loudSpeakMode != -1 && inCall) {
            LogHelper.info("HWAudioManager ", "init : AudioRouteChangeWithMode ");
            changeRouterWithMode(output);
        }
    }

    private void unregisterAudioRecordingListener() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }

        // Clearing recordingRegistered first stops a pending delayed registration from registering
        // afterwards. The callback is removed only if a session was found, which is the only case
        // in which it was registered.
        recordingRegistered = false;
        if (audioManager != null && recordingSessionId != 0) {
            LogHelper.info("HWAudioManager ", "unregisterAudioRecordingListener");
            audioManager.unregisterAudioRecordingCallback(recordingCallback);
            recordingSessionId = 0;
        }
    }

    /**
     * is playing audio
     */
    public boolean isPlayingAudioState() {
        return playingAudio;
    }

    /**
     * Set the logger used for output
     */
    public void setLogger(RouterLogger logger) {
        // A null logger keeps the current one.
        if (logger != null) {
            LogHelper.setLogger(logger);
        }
    }

    /**
     * start runs when setInCall turns the call on and end when it turns it off, both on the thread
     * that setInCall creates.
     */
    private interface CallStrategy {
        /**
         * stop strategy
         */
        void end();

        /**
         * start strategy
         */
        void start();
    }

    /**
     * Acts only with a connected Bluetooth headset on route 3: start enables Bluetooth in the
     * helper, and end hands over to A2DP.
     */
    private class bluetoothStrategy implements CallStrategy {
        public void start() {
            if (isBluetoothHeadSetConnected() && routerManager.getAudioMode() == 3) {
                deviceHelper.enableBluetooth(1);
            }
        }

        public void end() {
            if (isBluetoothHeadSetConnected() && routerManager.getAudioMode() == 3) {
                deviceHelper.setBluetoothA2dpOn();
            }
        }
    }

    /**
     * Marks playback, so that DelayedRouterThread and a wired unplug prefer A2DP, then re-applies
     * the current route.
     */
    private class inCallStrategy implements CallStrategy {
        public void start() {
            playingAudio = true;
            invalidate();
        }

        public void end() {
            playingAudio = false;
        }
    }

    private class communicationStrategy implements CallStrategy {
        /**
         * Starts tracking voice recording sessions, re-applies the route, enters
         * MODE_IN_COMMUNICATION and takes transient voice-call focus.
         */
        public void start() {
            registerAudioRecordingListener();

            invalidate();

            setAudioMode(true);

            setAudioFocus(true);
        }

        /**
         * Undoes start: stops tracking, turns the speaker off, hands Bluetooth to A2DP when on
         * route 3, then returns to normal mode and releases focus.
         */
        public void end() {
            unregisterAudioRecordingListener();
            audioManager.setSpeakerphoneOn(false);

            if (isBluetoothHeadSetConnected() && routerManager.getAudioMode() == 3) {
                deviceHelper.setBluetoothA2dpOn();
            }

            setAudioMode(false);
            setAudioFocus(false);
        }
    }

    /**
     * After 2 s, if a Bluetooth headset is still connected, turns the speaker off and picks the
     * link from the flags read at that moment. In a call without playback it uses communication
     * mode and enables Bluetooth; otherwise it uses normal mode and A2DP. An interrupt during the
     * sleep ends the thread with no change.
     */
    private class DelayedRouterThread extends Thread {
        private DelayedRouterThread() {}

        @Override
        public void run() {
            try {
                Thread.sleep(2000);//休眠2s

                LogHelper.info("HWAudioManager ", "BlueToothThread isInCall = " + inCall
                        + ", isPlayingAudio = " + playingAudio);

                if (!isBluetoothHeadSetConnected()) {
                    LogHelper.error("HWAudioManager ", "BlueToothThread isBluetoothHeadSetConnected = false, so return!");
                    return;
                }

                audioManager.setSpeakerphoneOn(false);

                if (inCall && !playingAudio) {
                    audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);//3
                    deviceHelper.enableBluetooth(1);
                } else {
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                    // 播放声音时，需要将audio mode 设成 MODE_NORMAL
                    deviceHelper.setBluetoothA2dpOn();
                }

            } catch (InterruptedException e) {
            }
        }
    }

    /**
     * The incoming number is not used; states pass through the same filter and handler as
     * onAppCallStateChanged. It does not check initialized, but it is created only in setupAudio.
     */
    private class CallStateListener extends PhoneStateListener {//电话的状态监听
        private CallStateListener() {}

        //onCallStateChanged： 重写这个回调，当呼入电话的响铃/接通/电话结束和去电的接通/电话结束时，此方法被调用 (状态改变的回调)
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            LogHelper.info("HWAudioManager ", "on phone state receive, state = " + state);
            if (callState == state) {
                LogHelper.info("HWAudioManager ", "CallState doesn't change, ignore.");
                return;
            }
            callState = state;
            handleCallState(state);
        }
    }

    /**
     * Built as a field initializer, so it exists before registerOutputDevicesChangeObserver uses
     * it. Each handled action goes to one handler, and null intents, empty actions and any other
     * action are dropped.
     */
    private final BroadcastReceiver headsetReceiver = new BroadcastReceiver() {//广播接收器：接收耳机和蓝牙相关的广播消息
        @Override
        public void onReceive(Context context, Intent intent) {//重写onReceive()方法来接收广播消息
            if (intent == null) {//意图无
                LogHelper.error("HWAudioManager ", "intent is null return ");
                return;
            }
            LogHelper.info("HWAudioManager ", "headsetAndBluetoothReceiver : " + intent);
            String action = intent.getAction();//获取这条广播的消息内容

            if (TextUtils.isEmpty(action)) {
                LogHelper.error("HWAudioManager ", "action is null or 0-length return ");
                return;
            }

            switch (action) {//分类放在对应方法中
                case BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED://蓝牙状态变化
                    handleConnectionStateChanged(intent);
                    break;
                case AudioManager.ACTION_SCO_AUDIO_STATE_CHANGED://音频链接状态变化
                    handleScoAudioStateChanged(intent);
                    break;
                case Intent.ACTION_HEADSET_PLUG://耳机插入
                    handleHeadsetPlug(intent);
                    break;
                case BluetoothAdapter.ACTION_STATE_CHANGED://蓝牙开关
                    handleAdapterStateChanged(intent);
                    break;
                case "android.bluetooth.headset.profile.action.ACTIVE_DEVICE_CHANGED"://蓝牙已连接的当前活动设备变化广播
                    handleActiveDeviceChanged(intent);
                    break;
                default:
                    break;
            }
        }
    };

}
