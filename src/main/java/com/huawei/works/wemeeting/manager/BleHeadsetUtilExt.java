/*
 * Singleton broadcast receiver that places itself between the app and conferencing SDK internals.
 * It intercepts phone call state, Bluetooth headset profile callbacks and audio focus changes, and
 * it reacts to connectivity and Wi-Fi RSSI broadcasts. initBleServiceListener and release use
 * reflection to swap the SDK's own listeners for this object's listeners. The originals are kept
 * in originalServiceListener and savedPhoneListener so events can still be forwarded to them, but
 * filtered. Call-state changes during a meeting drive the incoming-call view, the activity's
 * full-screen flag and the toolbar. Delayed work runs on a handler bound to the looper of the
 * thread that first called getInstance.
 */
package com.huawei.works.wemeeting.manager;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import com.huawei.works.wemeeting.R;
import com.huawei.works.wemeeting.WeApp;
import com.huawei.works.wemeeting.ui.MyMeetingActivity;
import com.huawei.works.wemeeting.ui.view.IncomingCallViewItem;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.conference.bostatus.a_2;
import com.belrozo.videobox.sdk.l;

import java.lang.reflect.Field;

import unnamed.DeviceUtils;
import unnamed.NormalDialogBuilder;
import unnamed.WeMeetingTrackingManager;
import unnamed.PermissionHelper;
import unnamed.MeetingNetworkMonitor;
import unnamed.HistoryStore;
import unnamed.TelephonyState;
import unnamed.LogFileManager;

import us.zoom.androidlib.util.HeadsetUtil;
import us.zoom.sdk.InMeetingService;
import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.ZoomSDK;

/**
 * One shared instance both receives the broadcasts registered in initialize and owns every
 * listener below, so the fields form one piece of state for the whole process.
 */
public class BleHeadsetUtilExt extends BroadcastReceiver {

    private static final String TAG = "BleHeadsetUtilExt";

    /**
     * Stays false until the first connectivity broadcast has been handled. That first broadcast
     * triggers a network refresh only when there is no network.
     */
    public boolean netInfoUpdated = false;

    /**
     * Created lazily by getInstance and never replaced afterwards.
     */
    public static BleHeadsetUtilExt instance;

    /**
     * Set only once, by the first initialize call with this still null. A non-null value therefore
     * means the receiver is already registered.
     */
    public Context context = null;

    public boolean telephonyListening;

    /**
     * Created by initCallView. While it is null, onCallStateUpdate logs and returns without
     * touching any UI.
     */
    public IncomingCallViewItem callView;

    /**
     * Runs both the debounced network refresh and the delayed clearing of the full-screen flag.
     */
    public Handler handler = new Handler();

    /**
     * The SDK's own phone listener, captured by abandonPhoneStateListener. Idle and off-hook
     * states are forwarded to it.
     */
    public PhoneStateListener savedPhoneListener;

    /**
     * HeadsetUtil's previous profile listener, captured before headsetServiceListener replaces it.
     * Connect and disconnect events are passed on to it.
     */
    public BluetoothProfile.ServiceListener originalServiceListener = null;

    /**
     * Profile and proxy from the last onServiceConnected are kept so that
     * onRequestPermissionsResult can replay the connection once Bluetooth permission is granted.
     */
    public int headsetProfile = 0;

    /**
     * Built on first use in getCallHistory.
     */
    public HistoryStore callHistory;

    public BluetoothProfile headsetProxy = null;

    /**
     * Debounced through handler. onNetConnectivityChange removes any pending post before posting
     * again, so a burst of broadcasts within 1000 ms produces a single refresh.
     */
    public Runnable networkChangeRunnable = new Runnable() {
        @Override
        public void run() {
            LogFileManager.logDebug(TAG, "onReceiveNetConnectivityChange networkChangRunnable 1S ");
            WeMeetingTrackingManager.getInstance().refreshNetworkInfo();
        }
    };

    // 呼叫状态改变
    public PhoneStateListener phoneStateListener = new PhoneStateListener() {

        /**
         * 呼叫状态改变的回调
         */
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // Outside a meeting the state is dropped completely: no helper update, no UI change,
            // and no forwarding to any listener.
            if (MeetingNetworkMonitor.isInMeeting()) {
                // telephonyHelper exists only after initTelephonyManager has succeeded, hence the
                // null check.
                TelephonyState mm = getTelephonyHelper();
                if (mm != null) {
                    mm.setState(state);
                }
                onCallStateUpdate(state);
                // RINGING never reaches the saved SDK listener. For example, RINGING with a saved
                // listener goes to super, while OFFHOOK goes to savedPhoneListener. Any state goes
                // to super when no listener was saved.
                if (savedPhoneListener != null && state != TelephonyManager.CALL_STATE_RINGING) {
                    savedPhoneListener.onCallStateChanged(state, incomingNumber);
                } else {
                    super.onCallStateChanged(state, incomingNumber);
                }
            }
        }

        /**
         * 网络状态改变
         */
        @Override
        public void onDataConnectionStateChanged(int state, int networkType) {

        }

        /**
         * 呼叫状态更新
         */
        public final void onCallStateUpdate(int state) {
            if (callView == null) {
                LogFileManager.logInfo(TAG, "call view is null");
                return;
            }

            // The state is stored on the view before the meeting-status check, so the view keeps
            // tracking calls even when the UI update below is skipped.
            callView.setState(state);

            // MeetingNetworkMonitor reports the status as an int, so it is compared against the
            // enum's ordinal.
            if (MeetingNetworkMonitor.getMeetingStatusOrdinal() != MeetingStatus.MEETING_STATUS_INMEETING.ordinal()) {
                return;
            }

            // Despite its name, this holds the muted flag. It is true when muted, and also when no
            // meeting service or audio controller is available.
            boolean micOnState = isMyAudioMuted();
            incommingCallViewStateChang(state, micOnState);
        }

        /**
         * 呼入状态改变
         */
        public final void incommingCallViewStateChang(int state, boolean isMuted) {
            LogFileManager.logDebug(TAG, "incommingCallViewStateChang state:" + state + " isMuted:" + isMuted);
            // There is no default branch, so any other state leaves the view as it is.
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    // Ending the call undoes the ringing setup: the full-screen flag is cleared
                    // and the meeting toolbar is shown again.
                    setFullScreenFlag(false);
                    callView.updateTip(state, isMuted, true);//这里布局只做标示，不负责显示
                    if (MyMeetingActivity.getInstance() != null) {
                        MyMeetingActivity.getInstance().showToolbar();
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    // Whatever the real mute state, updateTip receives true here. An unmuted mic
                    // during an off-hook call is only logged.
                    callView.setRootVisibility(View.VISIBLE);
                    if (!isMuted) {
                        LogFileManager.logInfo(TAG, " isMuted is false");
                    }
                    callView.updateTip(state, true, true);
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    //mic没关前调用mic on/off没起到作用
                    callView.setMuted(isMuted);
                    // The flag is set before the view is attached. scheduleMuteReset then clears
                    // it again after 1000 ms, even if the call is still ringing.
                    setFullScreenFlag(true);
                    //当前正在使用更多弹出窗口时
                    if (MyMeetingActivity.isMoreMenuOpened()) {
                        callView.attachTo(MyMeetingActivity.getBleContainer(), IncomingCallViewItem.CALL_WIN_TYPE.WIN_TYPE_MINI);
                    }
                    //当前正在使用设置相关界面时
                    else if (MyMeetingActivity.getInstance() != null) {
                        // In the meeting tools panel the view is attached but hidden with GONE. If
                        // neither branch applies, the view is not reattached, but its tip is still
                        // updated below.
                        callView.attachTo(MyMeetingActivity.getInstance().getToolsPanel(), IncomingCallViewItem.CALL_WIN_TYPE.WIN_TYPE_IN_MEETING);
                        callView.setRootVisibility(View.GONE);
                        // 触发更新会议界面Toolbar
                        MyMeetingActivity.getInstance().showToolbar();
                    }
                    callView.updateTip(state, isMuted, true);
                    scheduleMuteReset();
                    break;
            }
        }

        // 1秒后取消全屏标志
        public final void scheduleMuteReset() {
            // The posted runnable is never removed. A later IDLE clears the flag at once, and this
            // post then clears it a second time, which has no further effect.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setFullScreenFlag(false);
                }
            }, 1000L);
        }
    };

    /**
     * Non-null while the permission dialog is shown. checkBluetoothPermission uses it to avoid
     * opening a second dialog, and both button handlers reset it to null.
     */
    public NormalDialogBuilder dialogBuilder = null;

    /**
     * The signature matches the dialog builder's button callback so it can be passed as a method
     * reference. Only the dialog is used.
     */
    private void dismissPermissionDialog(Dialog dialog, Button button, int which) {
        dialog.dismiss();
        dialogBuilder = null;
    }

    /**
     * Request code 1231 is the same code onRequestPermissionsResult checks. Returning from the
     * settings screen therefore replays the stored headset connection.
     */
    private void onPermissionGoSetting(Activity activity, Dialog dialog, Button button, int which) {
        dialog.dismiss();
        dialogBuilder = null;
        DeviceUtils.openAppSettingsForResult(activity, 1231);
    }

    public BluetoothProfile.ServiceListener headsetServiceListener = new BluetoothProfile.ServiceListener() {
        // 监听蓝牙是否连接成功
        @Override
        public void onServiceConnected(int profile, BluetoothProfile proxy) {
            // Profile and proxy are stored before the permission check so they can be replayed
            // after a later grant.
            LogFileManager.logDebug(TAG, "headsetProfileListenerExt onServiceConnected profile:" + profile + " proxy:" + proxy);
            headsetProfile = profile;
            headsetProxy = proxy;
            // Without BLUETOOTH_CONNECT on Android 12+, the original listener is not called yet.
            // checkBluetoothPermission shows the settings dialog instead.
            if (checkBluetoothPermission()) {
                notifyServiceConnected(profile, proxy);
            }
        }

        // 监听蓝牙是否断开
        @Override
        public void onServiceDisconnected(int profile) {
            // Disconnects are forwarded without any permission check.
            LogFileManager.logDebug(TAG, "headsetProfileListenerExt onServiceDisconnected profile:" + profile);
            if (originalServiceListener != null) {
                originalServiceListener.onServiceDisconnected(profile);
            }
        }
    };

    public AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public final void onAudioFocusChange(int focusChange) {
            LogFileManager.logInfo(TAG, "onAudioFocusChange focusChange: " + focusChange);
            // Only LOSS and LOSS_TRANSIENT are swallowed, so the SDK listener never sees them.
            // Gains and LOSS_TRANSIENT_CAN_DUCK are forwarded to the SDK listener, which is looked
            // up again on every change.
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                LogFileManager.logDebug(TAG, "onAudioFocusChange not stop ble");
            } else {
                AudioManager.OnAudioFocusChangeListener changeListener = getAudioFocusListener();
                LogFileManager.logDebug(TAG, "onAudioFocusChange changeListener:" + changeListener);
                if (changeListener != null) {
                    changeListener.onAudioFocusChange(focusChange);
                }
            }
        }

    };

    /**
     * Private, so getInstance is the only way to obtain the object.
     */
    private BleHeadsetUtilExt() {

    }

    /**
     * Synchronized so two threads calling concurrently cannot create two instances.
     */
    public static synchronized BleHeadsetUtilExt getInstance() {
        if (instance == null) {
            instance = new BleHeadsetUtilExt();
        }
        return instance;
    }

    /**
     * 获取私有变量AudioManager.OnAudioFocusChangeListener
     */
    public final AudioManager.OnAudioFocusChangeListener getAudioFocusListener() {
        // Reads private field q of the object returned by a_2.a() through reflection. It returns
        // null when the field is missing, inaccessible, or not an OnAudioFocusChangeListener.
        a_2 confHelper = a_2.a();

        try {
            Class clazz = confHelper.getClass();
            Field field = clazz.getDeclaredField("q");
            field.setAccessible(true);
            Object object = field.get(confHelper);

            if (object instanceof AudioManager.OnAudioFocusChangeListener) {
                return (AudioManager.OnAudioFocusChangeListener) object;
            }

        } catch (NoSuchFieldException e) {
            LogFileManager.logError(TAG, "HeadsetUtil :" + e.getMessage());
        } catch (IllegalAccessException e) {
            LogFileManager.logError(TAG, "HeadsetUtil :" + e.getMessage());
        }
        return null;
    }

    /**
     * 获取私有变量PhoneStateListener
     */
    public final PhoneStateListener getPhoneStateListener() {
        // Same reflective lookup as getAudioFocusListener, but for field n, accepted only if it is
        // a PhoneStateListener. Failures yield null.
        a_2 confHelper = a_2.a();

        try {
            Class clazz = confHelper.getClass();
            Field field = clazz.getDeclaredField("n");
            field.setAccessible(true);
            Object object = field.get(confHelper);

            if (object instanceof PhoneStateListener) {
                return (PhoneStateListener) object;
            }

        } catch (NoSuchFieldException e) {
            LogFileManager.logError(TAG, "HeadsetUtil :" + e.getMessage());
        } catch (IllegalAccessException e) {
            LogFileManager.logError(TAG, "HeadsetUtil :" + e.getMessage());
        }
        return null;
    }

    /**
     * 获取mHeadsetProfileListener
     *
     * @return BluetoothProfile.ServiceListener
     */
    public final BluetoothProfile.ServiceListener getHeadsetProfileListener() {
        // A null result leaves originalServiceListener null. notifyServiceConnected and
        // onServiceDisconnected then forward nothing.
        HeadsetUtil headsetUtil = HeadsetUtil.getInstance();
        try {
            Class clazz = headsetUtil.getClass();
            Field field = clazz.getDeclaredField("mHeadsetProfileListener");
            field.setAccessible(true);
            Object object = field.get(HeadsetUtil.getInstance());
            if (object instanceof BluetoothProfile.ServiceListener) {
                return (BluetoothProfile.ServiceListener) object;
            }
        } catch (NoSuchFieldException e) {
            LogFileManager.logError(TAG, "HeadsetUtil :" + e.getMessage());
        } catch (IllegalAccessException e) {
            LogFileManager.logError(TAG, "HeadsetUtil :" + e.getMessage());
        }
        return null;
    }

    /**
     * 替换HeadsetUtil的私有变量mHeadsetProfileListener
     */
    public final void setHeadsetProfileListener(BluetoothProfile.ServiceListener listener) {
        HeadsetUtil headsetUtil = HeadsetUtil.getInstance();
        try {
            Class clazz = headsetUtil.getClass();
            Field field = clazz.getDeclaredField("mHeadsetProfileListener");
            field.setAccessible(true);
            LogFileManager.logDebug(TAG, "hookedHeadsetUtilSetServiceListener  field:" + field);
            // If the field cannot be found or written, the failure is only logged. HeadsetUtil
            // keeps its own listener, and headsetServiceListener receives no callbacks.
            field.set(HeadsetUtil.getInstance(), listener);
        } catch (NoSuchFieldException e) {
            LogFileManager.logError(TAG, "HeadsetUtil :" + e.getMessage());
        } catch (IllegalAccessException e) {
            LogFileManager.logError(TAG, "HeadsetUtil :" + e.getMessage());
        }
    }

    /**
     * Order matters. The SDK's focus listener is dropped first, then focus is requested for
     * audioFocusListener so losses are filtered, and finally the SDK's phone listener is detached
     * and saved for forwarding.
     */
    public void release() {
        abandonAudioFocus();
        requestAudioFocusInternal();
        abandonPhoneStateListener();
    }

    public void initBleServiceListener() {
        LogFileManager.logDebug(TAG, " .... initBleServiceListener");
        // The current listener must be read before it is overwritten. Otherwise
        // headsetServiceListener would have nothing to forward to.
        originalServiceListener = getHeadsetProfileListener();
        setHeadsetProfileListener(headsetServiceListener);
    }

    /**
     * A null context discards the view. A non-null context keeps an existing view rather than
     * rebuilding it.
     */
    public void initCallView(Context context) {
        if (context != null) {
            if (callView == null) {
                callView = new IncomingCallViewItem(context);
            }
        } else {
            callView = null;
        }
    }

    //region TelephonyManager
    public TelephonyState telephonyHelper;

    /**
     * 监听系统电话状态TelephonyManager
     */
    public final void initTelephonyManager(Context context) {
        // Setup happens only when READ_PHONE_STATE is granted and the application holds no
        // TelephonyManager yet. Once one is stored, every later call returns here.
        if (!hasPhoneStatePermission() || VideoBoxApplication.getSystemServiceTelephonyManager() != null) {
            LogFileManager.logInfo(TAG, "TelMag not null");
            return;
        }
        // The instanceof test also rejects a null service.
        Object svr = context.getSystemService(Context.TELEPHONY_SERVICE);
        if (svr instanceof TelephonyManager) {
            LogFileManager.logInfo(TAG, "VideoBoxApplication set TelMag ");
            telephonyHelper = new TelephonyState();
            telephonyHelper.setTelephonyManager((TelephonyManager) svr);
            // Publishing the manager makes later initTelephonyManager calls return early.
            VideoBoxApplication.setSystemServiceTelephonyManager(telephonyHelper.getTelephonyManager());
            listenPhoneState();
        }
    }

    public final TelephonyState getTelephonyHelper() {
        return telephonyHelper;
    }

    /**
     * Returns null until initTelephonyManager has succeeded. Listening and unregistering are
     * no-ops until then.
     */
    public final TelephonyManager getTelephonyManager() {
        TelephonyState mm = getTelephonyHelper();
        return mm != null ? mm.getTelephonyManager() : null;
    }

    /**
     * 监听
     */
    public final void listenPhoneState() {
        telephonyListening = false;
        TelephonyManager mm = getTelephonyManager();
        if (mm != null) {
            try {
                // Registration failures, such as a SecurityException, are logged rather than
                // thrown, so the caller carries on without call-state callbacks.
                mm.listen(phoneStateListener,
                        PhoneStateListener.LISTEN_CALL_STATE | PhoneStateListener.LISTEN_DATA_CONNECTION_STATE);
            } catch (Exception e) {
                LogFileManager.logError(TAG, e.getMessage());
            }
        }
    }

    /**
     * 停止TelephonyManager监听
     */
    public final void stopPhoneListening() {
        unregisterPhoneListener(phoneStateListener);
        telephonyListening = false;
    }

    /**
     * 注销监听
     *
     */
    public final void unregisterPhoneListener(PhoneStateListener listener) {
        TelephonyManager mm = getTelephonyManager();

        if (listener == null || mm == null) {
            return;
        }
        try {
            // An event mask of 0 removes every subscription for this listener.
            mm.listen(listener, 0);
        } catch (Exception e) {
            LogFileManager.logError(TAG, e.getMessage());
        }
    }

    public void registerTelephonyCallback() {
        // Telephony setup is deferred until the conference process starts, and it uses the
        // application context. Stopping the process does nothing.
        VideoBoxApplication.setTelephonyManagerCallback(new VideoBoxApplication.ConfProcessListener() {
            @Override
            public void onConfProcessStarted() {
                LogFileManager.logInfo(TAG, "VideoBoxApplication get TelMag :" + VideoBoxApplication.getSystemServiceTelephonyManager());
                BleHeadsetUtilExt.this.initTelephonyManager(WeApp.getApplication());
            }

            @Override
            public void onConfProcessStopped() {

            }
        });
    }
    //endregion

    public void initialize(Context context) {
        // The receiver is registered only once. Every call, including repeated ones, still
        // restarts phone listening.
        if (BleHeadsetUtilExt.this.context == null) {
            LogFileManager.logDebug(TAG, " initialize BleHeadsetUtilExt ... ");
            BleHeadsetUtilExt.this.context = context;
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            filter.addAction(WifiManager.RSSI_CHANGED_ACTION);
            context.registerReceiver(BleHeadsetUtilExt.this, filter);
        }
        // Stopping before listening avoids stacking subscriptions for phoneStateListener when
        // initialize runs more than once.
        restartPhoneListening();
    }

    public boolean isBluetoothEnabled() {
        // A device without a Bluetooth adapter reports disabled.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            return adapter.isEnabled();
        }
        return false;
    }

    public final boolean isMyAudioMuted() {
        // With no in-meeting service or audio controller, the user is reported as muted.
        InMeetingService mm = ZoomSDK.getInstance().getInMeetingService();
        if (mm != null && mm.getInMeetingAudioController() != null) {
            return mm.getInMeetingAudioController().isMyAudioMuted();
        }
        return true;
    }

    public final void restartPhoneListening() {
        stopPhoneListening();
        listenPhoneState();
    }

    public final void onNetConnectivityChange(Intent intent) {
        LogFileManager.logInfo(TAG, "onReceiveNetConnectivityChange intent:" + intent);
        // For example: the first broadcast with a network present is skipped and only sets the
        // flag. The first broadcast with no network posts a refresh, and every later broadcast
        // posts one too.
        if (netInfoUpdated || !WeMeetingTrackingManager.getInstance().hasNetwork()) {
            LogFileManager.logDebug(TAG, "onReceiveNetConnectivityChange updateNetworkInfo ");
            handler.removeCallbacks(networkChangeRunnable);
            handler.postDelayed(networkChangeRunnable, 1000L);
        }
        netInfoUpdated = true;
    }

    public final void onRssiChanged(Intent intent) {
        LogFileManager.logInfo(TAG, "onReceiveRssiChangeddAction intent:" + intent);
        // -1000 is used when the extra is missing. With 101 levels, calculateSignalLevel maps RSSI
        // to 0..100. This level is only logged.
        int newRssi = intent.getIntExtra(WifiManager.EXTRA_NEW_RSSI, -1000);
        int newSignalLevel = WifiManager.calculateSignalLevel(newRssi, 101);
        LogFileManager.logDebug(TAG, "onReceiveRssiChangeddAction newRssi:" + newRssi + " newSignalLevel:" + newSignalLevel);
        // rssi更新, 更新wifi 信号强度
        WeMeetingTrackingManager.getInstance().setWifiRssi(newRssi);
        // The RSSI is stored on every broadcast, but it is pushed to the conference only while in
        // a meeting.
        if (MeetingNetworkMonitor.isInMeeting()) {
            updateWifiSignalQuality();
        }
    }

    public final void requestAudioFocusInternal() {
        AudioManager mAudioManager = (AudioManager) VideoBoxApplication.getNonNullInstance().getSystemService(Context.AUDIO_SERVICE);
        if (mAudioManager != null) {
            // Requests permanent focus on the voice-call stream. The returned grant result is
            // ignored.
            mAudioManager.requestAudioFocus(audioFocusListener,
                    AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    /**
     * 查找私有变量SDK的原生viewGroup
     */
    public final ViewGroup findSdkViewGroup() {
        // Reads field e of l.a() through reflection. A missing or inaccessible field returns null,
        // while a value of another type makes the cast throw.
        try {
            l body = l.a();
            Class clazz = body.getClass();
            Field field = clazz.getDeclaredField("e");
            field.setAccessible(true);
            return (ViewGroup) field.get(body);
        } catch (NoSuchFieldException e) {
            LogFileManager.logError(TAG, "viewGroup:" + e.getMessage());
        } catch (IllegalAccessException e) {
            LogFileManager.logError(TAG, "viewGroup:" + e.getMessage());
        }
        return null;
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions) {
        LogFileManager.logDebug(TAG, "requestPermissionBluetoothConnect requestCode:" + requestCode);
        // Only code 1231 is handled. The remembered headset connection is replayed when permission
        // is now held and a proxy was received earlier.
        if (requestCode == 1231) {
            boolean hasPermissions = hasBluetoothPermission();
            LogFileManager.logInfo(TAG, "BLUETOOTH_CONNECT hasPermissions:" + hasPermissions);
            if (headsetProxy != null && hasPermissions) {
                notifyServiceConnected(headsetProfile, headsetProxy);
            }
        }
    }

    /**
     * 设置全屏
     */
    public final void setFullScreenFlag(boolean isFullScreen) {
        // Does nothing when no meeting activity exists.
        if (MyMeetingActivity.getInstance() != null) {
            LogFileManager.logDebug(TAG, " onCallStateChanged  FLAG_FULLSCREEN isFullScreen:" + isFullScreen);
            if (isFullScreen) {
                MyMeetingActivity.getInstance().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                MyMeetingActivity.getInstance().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    public boolean hasBluetoothPermission() {
        boolean hasPermission;
        // BLUETOOTH_CONNECT exists only from Android 12 (S), so older versions count as granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {//12
            hasPermission = true;
        } else {
            hasPermission = PermissionHelper.hasPermission(WeApp.getContext(), Manifest.permission.BLUETOOTH_CONNECT);
        }
        return hasPermission;
    }

    public void updateWifiSignalQuality() {
        if (VideoBoxApplication.getInstance() != null) {
            int rssi = WeMeetingTrackingManager.getInstance().getWifiRssi();
            LogFileManager.logDebug(TAG, "setWifiSignalQuality rssi:" + rssi);
            // Only negative values are converted. For example, -1000 gives level 0, and -55 or
            // stronger gives level 100.
            if (rssi < 0) {
                int level = WifiManager.calculateSignalLevel(rssi, 101);
                LogFileManager.logInfo(TAG, "setWifiSignalQuality rssi:" + rssi + " level:" + level);
                ConfMgr.getInstance().setWifiSignalQuality(level);
            }
        }
    }

    public void updateCallView(boolean showTip) {
        // Only an active call view is re-placed. Unlike the ringing path, it is made visible in
        // both containers.
        if (callView != null && callView.isActive()) {
            if (MyMeetingActivity.isMoreMenuOpened()) {
                callView.attachTo(MyMeetingActivity.getBleContainer(), IncomingCallViewItem.CALL_WIN_TYPE.WIN_TYPE_MINI);
                callView.setRootVisibility(View.VISIBLE);
            } else if (MyMeetingActivity.getInstance() != null) {
                callView.attachTo(MyMeetingActivity.getInstance().getToolsPanel(), IncomingCallViewItem.CALL_WIN_TYPE.WIN_TYPE_IN_MEETING);
                callView.setRootVisibility(View.VISIBLE);
            }
            callView.updateTip(callView.getState(), isMyAudioMuted(), showTip);
        }
    }
    public boolean checkBluetoothPermission() {
        // Below Android 12 this always returns true. Above it, a missing permission always returns
        // false. The dialog appears only if a meeting activity exists and no dialog is already
        // open.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            boolean hasPermissions = hasBluetoothPermission();
            LogFileManager.logInfo(TAG, "checkBluetoothPermissionIsExists ble hasPermissions :" + hasPermissions);
            if (!hasPermissions) {
                Activity activity = MyMeetingActivity.getInstance();
                if (activity != null && dialogBuilder == null) {
                    LogFileManager.logInfo(TAG, "checkBluetoothPermissionIsExists requestPermissions BLUETOOTH_CONNECT 1231");
                    showPermissionDialog(activity, R.string.permission_bluetooth);
                }
                return false;
            }
        }
        return true;
    }

    public final void showPermissionDialog(Activity activity, int permissionId) {
        // The permission's label is formatted into the go-to-settings template.
        String message = activity.getString(R.string.permission_go_setting, activity.getString(permissionId));
        dialogBuilder = new NormalDialogBuilder(activity);
        dialogBuilder.setMessage(message)
                .setButtonWithColor(activity.getString(R.string.zm_btn_cancel), R.style.hwmconf_ClBtnGrayNoBg, this::dismissPermissionDialog)
                .setButtonWithDefaults(activity.getString(R.string.go_setting),
                        (dialog, button, which) -> onPermissionGoSetting(activity, dialog, button, which))
                .show();
    }

    //region headset Profile
    public final void notifyServiceConnected(int profile, BluetoothProfile proxy) {
        // Does nothing when no original listener was captured. A SecurityException raised by the
        // original listener is logged instead of escaping the Bluetooth callback.
        if (originalServiceListener != null) {
            LogFileManager.logDebug(TAG, "headsetProfileListenerExt call onServiceConnected");
            try {
                originalServiceListener.onServiceConnected(profile, proxy);
            } catch (SecurityException e) {
                LogFileManager.logError(TAG, e.getMessage());
            }
        }
    }

    //释放audioFocus
    public final void abandonAudioFocus() {
        // Abandons the SDK's listener found by reflection, not audioFocusListener. Nothing happens
        // if that lookup fails.
        AudioManager mAudioManager = (AudioManager) VideoBoxApplication.getNonNullInstance().getSystemService(Context.AUDIO_SERVICE);
        AudioManager.OnAudioFocusChangeListener changeListener = getAudioFocusListener();
        LogFileManager.logDebug(TAG, "abandonAudioFocus changeListener:" + changeListener);
        if (mAudioManager != null && changeListener != null) {
            mAudioManager.abandonAudioFocus(changeListener);
        }
    }

    public final void abandonPhoneStateListener() {
        // The listener is saved before being unregistered so phoneStateListener can forward to it.
        // If the lookup fails, savedPhoneListener keeps its earlier value.
        PhoneStateListener original = getPhoneStateListener();
        if (original != null) {
            savedPhoneListener = original;
            LogFileManager.logDebug(TAG, "abandonPhoneStateListener UnListen");
            unregisterPhoneListener(original);
        }
    }
    //endregion

    public HistoryStore getCallHistory() {
        if (callHistory == null) {
            callHistory = new HistoryStore();
        }
        // Logs the stored meeting count on every call.
        LogFileManager.logInfo(TAG, "history count:" + callHistory.getMeetingCount());
        return callHistory;
    }

    public ViewGroup getViewGroup() {
        return findSdkViewGroup();
    }

    /**
     * 是否有读取电话状态权限
     *
     * @return
     */
    public boolean hasPhoneStatePermission() {
        // Checked by initTelephonyManager before any TelephonyManager is obtained.
        return PermissionHelper.hasPermission(WeApp.getContext(), Manifest.permission.READ_PHONE_STATE);
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onReceive(Context context, Intent intent) {
        LogFileManager.logInfo(TAG, "**** intent.getAction(): " + intent.getAction());
        // Only the two actions registered in initialize are handled. Any other action is just
        // logged.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            onNetConnectivityChange(intent);
        } else if (WifiManager.RSSI_CHANGED_ACTION.equals(intent.getAction())) {
            onRssiChanged(intent);
        }
    }
}
