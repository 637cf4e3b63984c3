/*
 * Connects Android audio playback, capture and routing to a native layer, reached through the
 * JniAudioDeviceImpl that getAudioJniImpl picks by jniType. PCM moves through two direct
 * ByteBuffers. PlayAudio copies _playBuffer into an AudioTrack and RecordAudio copies AudioRecord
 * data into _recBuffer. In low-latency mode an AudioTrackHmeThread loop instead calls getPlayData,
 * writes _playBuffer itself and retunes the track buffer size. Init methods must run before the
 * matching Start method, and Stop methods release the device. Static flags for playing, recording,
 * SCO, Bluetooth and the cached route are shared by the inner broadcast receiver, the route
 * setters and the helper threads. Changes are reported upward through notifyRoute and
 * notifyPlayStateInfo, and most route work waits for mEnableAudioRouteManager and for
 * _JavaInitialized, which getCpuAbi sets.
 */
package com.huawei.sparkmedia.audio;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AutomaticGainControl;
import android.media.audiofx.NoiseSuppressor;
import android.os.Build;
import android.os.Process;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import java.io.File;
import java.io.FileFilter;
import java.nio.ByteBuffer;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Pattern;

/**
 * The class's own onReceive is empty; broadcasts are handled by the inner broadcastReceiver field,
 * which regBroadcastReceiver registers on _context.
 */
public class AudioDeviceAndroid extends BroadcastReceiver {

    /**
     * Values compared with the static mediaType. 0 selects the voice-call stream, the
     * VOICE_COMMUNICATION source and mono output. 1 selects the music stream and the MIC source,
     * and on API 26+ the builder-made track with low-latency monitoring.
     */
    private static int MediaType_Voice_Communication = 0;
    private static int MediaType_Music = 1;

    private static String logTag = "iMedia HME AD java";

    /**
     * Extra action filtered by regBroadcastReceiver; the receiver treats its device extra as the
     * active headset, and a missing extra as a disconnection.
     */
    private static String Action_Active_Device_Changed = "android.bluetooth.headset.profile.action.ACTIVE_DEVICE_CHANGED";

    /**
     * One cached JNI implementation per jniType slot, made lazily by getAudioJniImpl; the array is
     * static, so every instance forwards to the same objects.
     */
    private static JniAudioDeviceImpl[] arrImpl = new JniAudioDeviceImpl[2];

    private static int jniType = 0;


    /**
     * Broadcast action and extra key read as plain strings; the receiver matches the action and
     * reads the stream type from the extra.
     */
    private static String Volume_Changed_Action = "android.media.VOLUME_CHANGED_ACTION";
    private static String Extra_Volume_Stream_Type = "android.media.EXTRA_VOLUME_STREAM_TYPE";
    /**
     * Last code handed to notifyRoute; it is written just before each notification in the receiver
     * and in updateRouteStatusNow.
     */
    private static int NotifyType = 0;
    /**
     * Becomes true only inside getCpuAbi. Until then enableBluetooth returns at once, the receiver
     * skips updateRouteStatusNow, InitPlaybackPrepare requests no focus and StopPlaybackPrepare
     * skips stopBluetoothSco.
     */
    private static boolean _JavaInitialized = false;

    /**
     * Set by isBluetoothSupported; while it is false isBluetoothAvailable returns 0, so every
     * Bluetooth check fails until that method has run once.
     */
    private static boolean _BlueToothSupport = false;
    /**
     * Last route code from GetJavaRouteStatus (1 speaker, 2 SCO, 3 default, 4 wired, -1 no
     * manager); updateRouteStatusNow compares new readings with it to decide whether to send
     * _RouteChange.
     */
    private static int _RouteStatusNow = 3;
    private static int _defaultRoute = 1;
    /**
     * setInputDev turns this card number into -1 in the USB input parameter.
     */
    private static int _ResetCardID = 100;
    private static boolean _HeadSetConnectStatus = false;

    private static int _BlueToothConnect = 1; // 链接上 SCO 为1
    private static int _BlueToothDisconnect = 2; // 拔除 SCO 为 2
    private static int _BlueToothInuse = 3; // 开始使用 SCO 的状态
    private static int _BlueToothUnuse = 4; // SCO没有使用
    private static int _HeadsetPlugIn = 5; // 耳机插入
    private static int _HeadSetPlugOut = 6; // 有线耳机拔除
    private static int _RouteChange = 7; // 路由改变

    /**
     * When false, the receiver stops after volume handling, and SetAudioMode, SetPlayoutSpeaker,
     * enableBluetooth and setAudioDirectModeOn return early, while the Prepare methods skip SCO
     * and focus work.
     */
    private static boolean mEnableAudioRouteManager = false;// 是否开启audio路由状态检测，默认关闭
    /**
     * Set by SetPlayoutSpeaker while SCO is active; on the SCO-disconnected broadcast the receiver
     * turns the speaker on and clears it, so the speaker switch waits for SCO to drop.
     */
    private static boolean mBluetoothToSpeaker = false;
    private static boolean _loudspeakerOn = false;
    private static boolean _blueToothStatus = true; // 蓝牙连接状态
    private static int _VolumeChange = 8; // 音量改变

    private static String fileName = "/sys/devices/system/cpu/";


    private static boolean _BlueToothConnectStatus = false;
    private static boolean _isPlaying = false;
    private static boolean _isRecording = false;
    /**
     * True between a startBluetoothSco made here and the matching stop; it decides whether
     * disconnect paths must stop SCO and whether SetPlayoutSpeaker must defer.
     */
    private static boolean _startSco = false;
    private static boolean _BlueToothInuseStatus = false;

    /**
     * Set to 1 on headset plug-in and cleared after a plug-out is reported; an unplug broadcast
     * while it is 0 is ignored, so plug-out is reported only after a plug-in was seen.
     */
    private static int notifyFlag = 0;
    /**
     * Byte size given to the legacy AudioTrack constructor in InitPlayback; the API 26 music path
     * uses the platform minimum instead.
     */
    private static int _PlayBufSize = 17640;

    /**
     * Shared by all instances; set by SetMediaType and read by InitPlayback, InitRecording and the
     * monitor thread, so it must be set before those run.
     */
    private static int mediaType;

    /**
     * Channel counts compared with mAudioPlayChannelUse; stereo output is chosen only for music.
     */
    private static int mAudioPlayChannel_Mono = 1;
    private static int mAudioPlayChannel_Stereo = 2;
    private static int mAudioPlayChannelUse = mAudioPlayChannel_Mono; // 声道个数, 默认是单声道

    /**
     * Sizes of the direct buffers and matching byte arrays made in the constructor. PlayAudio
     * copies all 1920 bytes and RecordAudio reads into a 960-byte array, so lengthInBytes must fit
     * within these.
     */
    private static int mDefalultPlayBufferSize = 1920; // 默认播放缓存大小
    private static int mDefalultRecBufferSize = 960;

    /**
     * Milliseconds; a blocking write in the monitor thread that takes longer is logged as an
     * error.
     */
    private static final int PLAY_ELAPSED_LOG_THRESHOLD = 100;

    /**
     * Filled lazily by isBluetoothAvailable from BluetoothAdapter.getDefaultAdapter and reused
     * afterwards.
     */
    private BluetoothAdapter _bluetoothAdapter;

    static private final int STATE_DISCONNECTED = 0;

    /**
     * 以下为音频缓存处理状态码
     */

    /** 底层启动传递的是低时延的play track */
    private final static int TYPE_NOTIFY_STATE_TRACK_LOW_LATENCY = 1;

    /** 底层连续缓存溢出状态码 */
    private final static int TYPE_NOTIFY_STATE_UNDER_COUNT_OVER = 2;

    /**
     * play写底层报错状态码，此时需要重启play
     */
    private final static int TYPE_NOTIFY_STATE_PLAY_ERR = 3;

    /**
     * play 已经停止播放，需要重启play
     */
    private final static int TYPE_NOTIFY_STATE_NOT_PLAYING = 4;

    /**
     * 动态调整缓存大小
     */
    private final static int TYPE_NOTIFY_STATE_CHANGE_PLAY_BUF = 5;

    /**
     * play 线程结束播放
     */
    private final static int TYPE_NOTIFY_STATE_END_PLAY = 6;

    // Ticks between two attemps to check for offset increase
    private final static int ADJUST_BUF_SIZE_TICK_UNTIL = 1;

    /**
     * Created by InitPlayback and released by StopPlayback or by the next InitPlayback; PlayAudio
     * and StopPlayback touch it under _playLock.
     */
    private AudioTrack _audioTrack = null;
    private AudioRecord _audioRecord = null;

    private AutomaticGainControl agc = null;
    private NoiseSuppressor suppressor = null;
    private AcousticEchoCanceler aec = null;

    /**
     * Direct buffer given to the native side through setDirectPlayBufferAddress on the API 26
     * music path; PlayAudio and the monitor thread read it and rewind it after each use.
     */
    private ByteBuffer _playBuffer;
    private ByteBuffer _recBuffer;
    private byte[] _tempBufPlay;
    private byte[] _tempBufRec;

    /**
     * _playLock pairs PlayAudio with StopPlayback and _recLock pairs RecordAudio with
     * StopRecording, so a device is not released mid-transfer; a transfer that gets the lock after
     * a stop sees null and returns -2.
     */
    private final ReentrantLock _playLock = new ReentrantLock();
    private final ReentrantLock _recLock = new ReentrantLock();

    /**
     * True until the first PlayAudio or RecordAudio call raises its thread's priority; the stop
     * methods set it back so the next session's thread is raised too.
     */
    private boolean _doPlayInit = true;
    private boolean _doRecInit = true;

    /**
     * Set by InitPlayback, and true only on the API 26+ music path; StartPlayback then launches
     * the monitor thread, whose loop calls AdjustBuffSize.
     */
    private boolean useLowLatency = false;

    /**
     * InitRecording sets the record figure to 5 * rate / 200; at 16000 Hz that is 400 samples.
     * PlayAudio keeps the play figure as its estimate of samples written but not yet played.
     */
    private int _bufferedRecSamples = 0;
    private int _bufferedPlaySamples = 0;
    /**
     * Last raw 32-bit head and last merged position; StartPlayback zeroes the raw value and the
     * wrap count together with the track's head.
     */
    private long _lastRawPlaybackHeadPosition = 0;
    private long _playPosition = 0;

    /**
     * Top of the 0..255 volume scale exchanged with the native layer; GetPlayoutVolume and
     * SetPlayoutVolume convert between it and the stream's own range.
     */
    private int maxLevel = 255;

    private AudioManager _audioManager;

    private Context _context;

    /**
     * Event kinds made by the receiver and the setters and consumed by updateRouteStatusNow. They
     * are a separate numbering from the static codes (_BlueToothConnect and the rest) sent through
     * notifyRoute.
     */
    private int Type_HeadSetPlugOut = 1;
    private int Type_HeadSetPlugIn = 2;
    private int Type_BlueToothDisconnect = 3;
    private int Type_BlueToothConnect = 4;
    private int Type_BlueToothInUse = 5;
    private int Type_BlueToothEnable = 6;
    private int Type_SetSpeakerOn = 0;
    private int Type_BlueToothUnUse = 7;

    /**
     * Matches no branch in updateRouteStatusNow, so an event left at this kind sends nothing.
     */
    private int Type_JustUpdateRoute = 10;


    /**
     * Prevents registering or unregistering the inner receiver twice.
     */
    private boolean _regBroadcastReceiver = false;

    /**
     * Set when InitPlaybackPrepare takes transient focus over playing music; StopPlaybackPrepare
     * abandons focus only when it is set.
     */
    private boolean _musicPause = false;

    private boolean mAudioLowLatencySupported = false;
    /**
     * Zero means not yet read; the getters fill these once from AudioManager properties and return
     * the cached value afterwards.
     */
    private int sampleRate_LowLatency = 0;
    private int framesPerBuffer_LowLatency = 0;


    // 缓存监听线程
    private AudioTrackHmeThread audioThread = null;

    /**
     * Set by setAudioSTBMode(1); while it is true checkDeviceModeInCommunication reports true, so
     * the setMode calls guarded by that check are skipped.
     */
    private boolean mStbOtherFlag = false;

    /**
     * Reset to true at the start of each monitor-thread run and cleared by the first buffer
     * increase; after that AdjustBuffSize no longer shrinks the buffer.
     */
    private boolean keepLoweringBufferSize = true;

    /**
     * Number of times the 32-bit head has wrapped; getPlaybackHeadPosition adds it as the upper 32
     * bits.
     */
    private long _rawPlaybackHeadWrapCount;

    public static void setContext(Context context) {
    }

    /**
     * Volume changes are handled first, whatever the route setting. The other actions update the
     * static Bluetooth and headset flags, may stop or start SCO, and choose a Type_ value, which
     * updateRouteStatusNow reports at the end.
     */
    public BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            int type;

            AudioLogUtils.i(logTag, "into BroadcastReceiver!");
            // Stays as the default when no branch replaces it, for example when the adapter turns
            // on, so nothing is reported.
            type = Type_JustUpdateRoute;
            String action = intent.getAction();
            getAudioManager();
            if (_audioManager == null) {
                DoLogErr("Could not  Receiver BroadcastReceiver - no audio manager");
                return;
            }
            if (action == null) {
                return;
            }
            // Only the stream audible in the current mode counts: STREAM_VOICE_CALL in
            // MODE_IN_COMMUNICATION, or STREAM_MUSIC in MODE_NORMAL. The native side gets the
            // level on the 0..255 scale.
            if (action.equals(Volume_Changed_Action)) {
                int streamType = intent.getIntExtra(Extra_Volume_Stream_Type, -1);
                int audioMode = _audioManager.getMode();
                // 通话模式下的通话音量
                if ((streamType == AudioManager.STREAM_VOICE_CALL && audioMode == AudioManager.MODE_IN_COMMUNICATION)
                        // 普通模式下的音乐音量
                        || (streamType == AudioManager.STREAM_MUSIC && audioMode == AudioManager.MODE_NORMAL)) {
                    try {
                        NotifyType = _VolumeChange;
                        int iDestLevel = GetPlayoutVolume();
                        notifyRoute(NotifyType, iDestLevel);
                    } catch (Exception e) {
                        AudioLogUtils.e(logTag, "onReceive, " + e.getMessage());
                        return;
                    }
                }
            }
            // Everything below changes routes, so it runs only with route management on.
            if (!mEnableAudioRouteManager) {
                AudioLogUtils.i(logTag, "broadcastReceiver mEnableAudioRouteManager=" + mEnableAudioRouteManager + " HME_A_routeManager Closed!");
                return;
            }
            if (action.equals(AudioManager.ACTION_SCO_AUDIO_STATE_CHANGED)) {
                AudioLogUtils.i(logTag, "onReceive AudioManager.ACTION_SCO_AUDIO_STATE_CHANGED");
                try {
                    int isBluetooth = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);
                    AudioLogUtils.i(logTag, "BroadcastReceiver AudioManager.ACTION_SCO_AUDIO_STATE_CHANGED bluetooth=" + isBluetooth);
                    // 0 is SCO_AUDIO_STATE_DISCONNECTED. Any other value, including the -1
                    // default, counts as SCO in use as long as the adapter is enabled.
                    if (isBluetooth == 0) {
                        type = Type_BlueToothUnUse;
                        _BlueToothInuseStatus = false;
                        if (_startSco)// 关闭sco链路
                        {
                            enableBluetooth(0);
                        }
                        AudioLogUtils.i(logTag, "BroadcastReceiver BlueTooth is Unuse 1 mBluetoothToSpeaker=" + mBluetoothToSpeaker);
                        // A speaker request deferred by SetPlayoutSpeaker is applied now that SCO
                        // is down. A two-way session gets communication mode first, and the flag
                        // is cleared so it is applied once.
                        if (mBluetoothToSpeaker) {
                            AudioLogUtils.i(logTag, "BroadcastReceiver BlueTooth is Unuse mBluetoothToSpeaker open speaker");
                            if (_isPlaying && _isRecording && !checkDeviceModeInCommunication()) {
                                _audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                                AudioLogUtils.i(logTag, "set mode communication incall");
                            }
                            _audioManager.setSpeakerphoneOn(true);
                            type = Type_SetSpeakerOn;

                            mBluetoothToSpeaker = false;
                        }
                    } else if (1 == isBluetoothAvailable()) {
                        // Both flags are set here so GetJavaRouteStatus can report route 2 once
                        // isBluetoothScoOn agrees.
                        _BlueToothInuseStatus = true;
                        _BlueToothConnectStatus = true;
                        type = Type_BlueToothInUse;
                        AudioLogUtils.i(logTag, "BroadcastReceiver BlueTooth is Inuse");
                    } else {
                        // The adapter is off or unsupported, so SCO cannot really be in use; any
                        // SCO request is shut down.
                        type = Type_BlueToothUnUse;
                        _BlueToothInuseStatus = false;
                        enableBluetooth(0);
                        AudioLogUtils.i(logTag, "BroadcastReceiver BlueTooth is Unuse 2");
                    }

                } catch (Exception e) {
                    return;
                }
            } else if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                // Only the OFF state acts; any other adapter state leaves type at its default, so
                // nothing is reported.
                AudioLogUtils.i(logTag, "onReceive BluetoothAdapter.ACTION_STATE_CHANGED");
                try {
                    int extraData = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                    AudioLogUtils.i(logTag, "BroadcastReceiver BluetoothAdapter.ACTION_STATE_CHANGED");
                    if (extraData == BluetoothAdapter.STATE_OFF) {
                        AudioLogUtils.i(logTag, "BroadcastReceiver extraData == BluetoothAdapter.STATE_OFF");
                        // SCO is stopped if the adapter still reports enabled or a request was
                        // started here, then both Bluetooth flags are cleared.
                        if (1 == isBluetoothAvailable() || _startSco) {
                            enableBluetooth(0);
                        }
                        _BlueToothConnectStatus = false;
                        _BlueToothInuseStatus = false;
                        type = Type_BlueToothDisconnect;
                    } else {
                        AudioLogUtils.i(logTag, "BroadcastReceiver extraData == BluetoothAdapter.STATE_ON");
                    }
                } catch (Exception e) {
                    return;
                }
            } else if (action.equals(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)) {
                AudioLogUtils.i(logTag, "onReceive BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED");
                try {
                    int extraData = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED);
                    AudioLogUtils.i(logTag, "OS3.0 BroadcastReceiver BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED extraData=" + extraData);

                    // On headset connection SCO is reset first. If playback runs, BlueToothThread
                    // turns SCO back on after its delay, and communication mode is set beforehand
                    // unless another device owns the mode.
                    if (extraData == BluetoothProfile.STATE_CONNECTED) {
                        _BlueToothConnectStatus = true;
                        enableBluetooth(0);
                        if (1 == isBluetoothAvailable() && _isPlaying) {
                            if (!checkDeviceModeInCommunication()) {
                                _audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                                AudioLogUtils.i(logTag, "now is incall set mode com");
                            }

                            AudioLogUtils.i(logTag, "BroadcastReceiver BlueTooth is connected 1 == isBluetoothAvailable() && _isPlaying");
                            new BlueToothThread().start();
                        }
                        type = Type_BlueToothConnect;

                        AudioLogUtils.i(logTag, "BroadcastReceiver OS 3.0 BlueTooth is connected no thread");
                    } else if (extraData == BluetoothProfile.STATE_DISCONNECTED) {
                        // Same cleanup as adapter-off: stop SCO when needed, clear both flags,
                        // report a disconnect.
                        if (1 == isBluetoothAvailable() || _startSco) {
                            enableBluetooth(0);
                        }
                        _BlueToothConnectStatus = false;
                        _BlueToothInuseStatus = false;
                        type = Type_BlueToothDisconnect;
                        AudioLogUtils.i(logTag, "BroadcastReceiver OS 3.0 BlueTooth is disconnected");
                    }
                } catch (Exception e) {
                    return;
                }
            } else if (action.equals(Action_Active_Device_Changed)) {// 对应Android 9 蓝牙连接断开广播（MTK、骁龙等在Android 9版本上适用）
                AudioLogUtils.i(logTag, "onReceive Action_Active_Device_Changed");
                // Below API 26 the event is dropped before any route update.
                if (Build.VERSION.SDK_INT < 26) {
                    AudioLogUtils.i(logTag, "Action_Active_Device_Changed Android 9 以下版本，不需要关注");
                    return;
                } else {// Android 9 及以上版本
                    BluetoothDevice bluetoothDevice = intent.getParcelableExtra(
                            "android.bluetooth.device.extra.DEVICE");
                    // A device extra is treated as a new active headset. This branch leaves type
                    // unchanged, so no connect code is sent, and BlueToothThread starts whether or
                    // not playback runs.
                    if (null != bluetoothDevice) {// 蓝牙连接
                        _BlueToothConnectStatus = true;
                        enableBluetooth(0);
                        new BlueToothThread().start();
                        AudioLogUtils.i(logTag, "BroadcastReceiver OS 9.0 BlueTooth is connected");
                    } else {// 蓝牙断开连接
                        if (1 == isBluetoothAvailable() || _startSco) {
                            enableBluetooth(0);
                        }
                        _BlueToothConnectStatus = false;
                        _BlueToothInuseStatus = false;
                        type = Type_BlueToothDisconnect;
                        AudioLogUtils.i(logTag, "BroadcastReceiver OS 9.0 BlueTooth is disconnected");
                    }
                }
            } else if (action.equals(Intent.ACTION_HEADSET_PLUG)) {
                AudioLogUtils.i(logTag, "onReceive Intent.ACTION_HEADSET_PLUG");
                try {
                    int headSetPlugState = intent.getIntExtra("state", 0);
                    // A state extra of 1 means plugged in; the 0 default sends a missing extra to
                    // the unplug branch.
                    if (headSetPlugState == 1) {
                        notifyFlag = 1;
                        AudioLogUtils.i(logTag, "headset in!!!");

                        if (!checkDeviceModeInCommunication() && _isPlaying && _isRecording) {
                            _audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                            AudioLogUtils.i(logTag, "BroadcastReceiver set mode in communication!!!");
                        }
                        // A wired headset takes over from SCO during playback, and turning the
                        // speaker off below lets the route fall to the headset.
                        if ((_isPlaying && 1 == isBluetoothAvailable())) {
                            enableBluetooth(0);
                        }

                        _audioManager.setSpeakerphoneOn(false);

                        _HeadSetConnectStatus = true;
                        type = Type_HeadSetPlugIn;
                        AudioLogUtils.i(logTag, "BroadcastReceiver headset plugged in!");
                    } else if (notifyFlag != 0) {
                        // If a Bluetooth headset is still connected, this thread waits 500 ms and
                        // then asks for SCO again; enableBluetooth(1) itself refuses unless
                        // playback or recording runs.
                        if (_BlueToothConnectStatus == true) {
                            try {
                                Thread.sleep(500);
                            } catch (InterruptedException e1) {
                                DoLog(e1.getMessage());
                            }
                            enableBluetooth(1);
                        }

                        _HeadSetConnectStatus = false;
                        type = Type_HeadSetPlugOut;
                        AudioLogUtils.i(logTag, "BroadcastReceiver headset plugged out!");
                    } else {
                        return;
                    }
                } catch (Exception e) {
                    return;
                }
            }
            AudioLogUtils.i(logTag, "onReceive updateRouteStatusNow _JavaInitialized=" + _JavaInitialized + ",type=" + type);

            // Before initialization only a plug-in refreshes the cached route, so later
            // comparisons in updateRouteStatusNow start from it.
            if (_JavaInitialized) {
                updateRouteStatusNow(type);
            } else {
                if (type == Type_HeadSetPlugIn) {
                    _RouteStatusNow = GetJavaRouteStatus();
                }
            }
        }
    };

    /**
     * Construction *
     */
    public AudioDeviceAndroid() {
        // A failed direct allocation is only logged and leaves that buffer null; the heap arrays
        // are still made at the default sizes.
        try {
            _playBuffer = ByteBuffer.allocateDirect(mDefalultPlayBufferSize);
            _recBuffer = ByteBuffer.allocateDirect(mDefalultRecBufferSize);
        } catch (Exception e) {
            DoLog(e.getMessage());
        }
        _tempBufPlay = new byte[mDefalultPlayBufferSize];
        _tempBufRec = new byte[mDefalultRecBufferSize];

    }

    /**
     * Releases whatever setAudioEffect created and nulls the fields, so a second call does
     * nothing.
     */
    private void FreeAudioEffect() {
        DoLog("FreeAudioEffect");
        if (suppressor != null) {
            suppressor.release();
            suppressor = null;
        }

        if (agc != null) {
            agc.release();
            agc = null;
        }

        if (aec != null) {
            aec.release();
            aec = null;
        }
    }

    /**
     * 检测当前设备是否有蓝牙或有线耳机连接
     * 
     * @return 0:没有耳机连接;1:有线连接;2:蓝牙连接;3:既有蓝牙连接又有有线耳机连接
     */
    private int GetConnectDevType() {
        // Bluetooth here means a connected HEADSET profile, found through isBluetoothConnected,
        // which also updates _BlueToothConnectStatus. Returns -1 when no AudioManager can be had.
        getAudioManager();
        if (_audioManager == null) {
            return -1;
        }
        boolean wiredHeadsetOn = _audioManager.isWiredHeadsetOn();
        boolean devBlueToothConnectStatus = isBluetoothConnected();
        // 判断有线耳机是否连接
        if (wiredHeadsetOn && devBlueToothConnectStatus) {
            return 3;
        }
        if (wiredHeadsetOn) {
            return 1;
        }
        if (devBlueToothConnectStatus) {
            return 2;
        }
        return 0;
    }

    // 获取cpu核数
    private int GetCpuNumCores() {
        // Counts entries under /sys/devices/system/cpu/ whose whole name is cpu plus exactly one
        // digit, so cpu0..cpu7 gives 8. A null listing or any exception leaves the result at 1.
        int cores = 1;
        try {
            File[] cpuFiles = new File(fileName).listFiles(new FileFilter() {

                public boolean accept(File pathname) {
                    if (Pattern.matches("cpu[0-9]", pathname.getName())) {
                        return true;
                    }
                    return false;
                }
            });
            if (cpuFiles != null) {
                DoLog("CPU Count: " + cpuFiles.length);
                cores = cpuFiles.length;
            }
        } catch (Exception e) {
            DoLogErr("CPU Count: Failed.");
            cores = 1;
        }
        return cores;
    }

    // 获取电话默认的播放线路
    private int GetJavaRouteStatus() {
        // The checks run in order, and each later match overrides the earlier one: default 3,
        // wired 4, SCO 2 only when the receiver marked SCO in use, speaker 1. With a wired headset
        // and the speaker on, the result is 1.
        boolean bWired = false, bBlueToothSco = false, bSpeaker = false;
        int iRet = -1;
        getAudioManager();
        if (_audioManager == null) {
            iRet = -1;
        } else {
            // 默认情况
            iRet = 3;
            bWired = _audioManager.isWiredHeadsetOn();
            try {
                bBlueToothSco = _audioManager.isBluetoothScoOn();
            } catch (Exception e) {
                DoLog(e.getMessage());
            }
            // 查询耳机
            if (bWired == true) {
                iRet = 4;
            }
            // 查询蓝牙
            if (bBlueToothSco && _BlueToothInuseStatus == true) {
                iRet = 2;
            }
            // 查询扬声器
            bSpeaker = _audioManager.isSpeakerphoneOn();
            if (bSpeaker == true) {
                iRet = 1;
            }
        }
        return iRet;
    }

    // 获取设备当前的音量大小
    private int GetPlayoutVolume() {
        // Reads the music stream in MODE_NORMAL and the voice-call stream otherwise, then scales
        // to 0..255 with integer division: level 5 of 15 gives 5 * 255 / 15 = 85. Returns -1 when
        // there is no manager or the stream maximum is 0.
        int iDestLevel = -1;
        getAudioManager();
        if (_audioManager != null) {
            int iCurStream;
            int iCurLevel;

            if (_audioManager.getMode() == AudioManager.MODE_NORMAL) {
                iCurStream = AudioManager.STREAM_MUSIC;
                iCurLevel = _audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                AudioLogUtils.i(logTag, "music stream volume:" + iCurLevel);
            } else {
                iCurStream = AudioManager.STREAM_VOICE_CALL;
                iCurLevel = _audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
                AudioLogUtils.i(logTag, "voice stream volume:" + iCurLevel);
            }

            // This local shadows the field; this.maxLevel below is the 255 scale top.
            int maxLevel = _audioManager.getStreamMaxVolume(iCurStream);
            AudioLogUtils.i(logTag, "stream maxVolume:" + maxLevel);
            if (maxLevel == 0) {
                iDestLevel = -1;
            } else {
                iDestLevel = iCurLevel * this.maxLevel / maxLevel;
            }
        } else {
            iDestLevel = -1;
        }
        return iDestLevel;
    }

    // 函数功能：初始化播放参数
    // 函数参数：iSampleRate-采样率；
    // 函数返回值:成功：最小播放buf的大小；失败:负值供语言分析原因
    private int InitPlayback(int iSampleRate) {
        // Returns the platform minimum buffer size in bytes on success; -2 with no manager, -3
        // when building the track throws, -4 when the track is not initialized.
        // InitPlaybackPrepare runs first so focus and SCO are set before the track exists.
        getAudioManager();
        if (_audioManager == null) {
            return -2;
        }
        InitPlaybackPrepare();
        int streamType;
        int channel;
        int playBufSize;
        int minBufferSize;
        // API 26+ with music: the track is built with the minimum size as its buffer,
        // useLowLatency is set and the native side is told, which makes StartPlayback start the
        // monitor thread.
        if (Build.VERSION.SDK_INT >= 26 && mediaType == MediaType_Music) // Android 8.0 以上且为直播的模式
        {
            if (mAudioPlayChannelUse == mAudioPlayChannel_Stereo) {
                channel = AudioFormat.CHANNEL_OUT_STEREO; //立体声
            } else {
                channel = AudioFormat.CHANNEL_OUT_MONO;
            }
            minBufferSize = AudioTrack.getMinBufferSize(iSampleRate, channel, AudioFormat.ENCODING_PCM_16BIT); //每个样本占16位
            DoLog("min play buf size is " + minBufferSize);
            playBufSize = _PlayBufSize;
            _bufferedPlaySamples = 0;
            // Any previous track is stopped if initialized and released before the new one is
            // built; a failure here is logged and construction continues.
            if (_audioTrack != null) {
                try {
                    if (_audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
                        _audioTrack.stop();
                    }
                    _audioTrack.release();
                    _audioTrack = null;
                } catch (Exception e) {
                    DoLogErr(e.toString());
                }
            }
            try {
                // The native layer gets the direct play buffer before the track is built; the
                // monitor thread later writes from this same buffer.
                setDirectPlayBufferAddress(_playBuffer);
                // Create an audio track where the audio usage is for media and the content type is for music.
                AudioAttributes audioAttributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build();
                // Create an audio format where the encoding is PCM16 and the channel mask is the selected one.
                AudioFormat audioFormat = new AudioFormat.Builder().setChannelMask(channel).setEncoding(AudioFormat.ENCODING_PCM_16BIT).setSampleRate(iSampleRate).build();
                // Create an audio track session with AudioTrack.MODE_STREAM mode.
                _audioTrack = new AudioTrack.Builder().setAudioAttributes(audioAttributes).setAudioFormat(audioFormat).setBufferSizeInBytes(minBufferSize).setTransferMode(AudioTrack.MODE_STREAM).setSessionId(AudioManager.AUDIO_SESSION_ID_GENERATE).build();
                playBufSize = minBufferSize;
                useLowLatency = true;
                notifyPlayStateInfo(TYPE_NOTIFY_STATE_TRACK_LOW_LATENCY, 0);
                DoLog("Tag: AudioTrack PerformanceMode:" + _audioTrack.getPerformanceMode());
            } catch (Exception e) {
                DoLog(e.getMessage());
                return -3;
            }
        } else {
            // Legacy path. Voice output is always mono on STREAM_VOICE_CALL; music may be stereo
            // on STREAM_MUSIC, with the fixed _PlayBufSize as buffer size.
            useLowLatency = false;
            if (mediaType == MediaType_Music) {
                streamType = AudioManager.STREAM_MUSIC;
            } else {
                streamType = AudioManager.STREAM_VOICE_CALL;
            }
            if (mAudioPlayChannelUse == mAudioPlayChannel_Stereo && mediaType == MediaType_Music) {
                channel = AudioFormat.CHANNEL_OUT_STEREO;
            } else {
                channel = AudioFormat.CHANNEL_OUT_MONO;
            }
            minBufferSize = AudioTrack.getMinBufferSize(iSampleRate, channel, AudioFormat.ENCODING_PCM_16BIT);
            DoLog("min play buf size is " + minBufferSize);
            playBufSize = _PlayBufSize;
            _bufferedPlaySamples = 0;
            if (_audioTrack != null) {
                try {
                    if (_audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
                        _audioTrack.stop();
                    }
                    _audioTrack.release();
                    _audioTrack = null;
                } catch (Exception e) {
                    DoLogErr(e.toString());
                }
            }
            try {
                _audioTrack = new AudioTrack(streamType, iSampleRate, channel, AudioFormat.ENCODING_PCM_16BIT, playBufSize, AudioTrack.MODE_STREAM);
            } catch (Exception e) {
                DoLog(e.getMessage());
                return -3;
            }
        }

        DoLog("Tag: after AudioTrack create mediaType:" + mediaType + " APILEVEL:" + Build.VERSION.SDK_INT + " playBufSize:" + playBufSize);
        // The constructor can return without throwing and still leave the track uninitialized;
        // that case returns -4 and keeps the track assigned.
        if (_audioTrack.getState() != AudioTrack.STATE_INITIALIZED) {
            DoLogErr(" AudioTrack state is not ready to be used !");
            return -4;
        }
        return minBufferSize;
    }

    // 声音播放的准备工作
    // 播放器开始播放前，把网络音乐停止
    private void InitPlaybackPrepare() {
        // When music is playing, the app is initialized and route management is on, transient
        // focus is requested and _musicPause is set so StopPlaybackPrepare gives focus back. With
        // a headset connected, SCO routing is turned on and a 200 ms wait comes before the route
        // is read and reported as _RouteChange.
        AudioLogUtils.i(logTag, "===>InitPlaybackPrepare mEnableAudioRouteManager:" + mEnableAudioRouteManager);
        getAudioManager();

        if (_audioManager.isMusicActive() && _JavaInitialized && mEnableAudioRouteManager) {
            _musicPause = true;
            int iReq = _audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT); // 请求焦点
            // A result of 0 is AUDIOFOCUS_REQUEST_FAILED; it is logged, and _musicPause stays set
            // anyway.
            if (iReq == 0) {
                DoLogErr(" Rsequest AudioFocus failed!");
            }
        }

        if (mEnableAudioRouteManager) {
            if (isBluetoothConnected()) {
                _audioManager.setBluetoothScoOn(true);
                AudioLogUtils.i(logTag, "===>InitPlaybackPrepare setBluetoothScoOn:true");
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    DoLog("thread sleep exception:" + e.getMessage());
                }
            }
            int iRet = GetJavaRouteStatus();
            notifyRoute(_RouteChange, iRet);
        }
    }

    // 函数功能：初始化录音参数
    // 函数参数：iPlayBuf-播放buf大小；iSampleRate-采样率；
    // 函数返回值:成功：最小录音buf的大小;失败：负值供语言分析原因
    private int InitRecording(int field_iPlayBuf, int iSampleRate) {
        // The record buffer is three times the platform minimum. Any earlier AudioRecord is
        // released first. Returns the minimum size on success, -2 when construction throws, -3
        // when the record is not initialized.
        int minBufferSize = AudioRecord.getMinBufferSize(iSampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        DoLog("min rec buf size is " + minBufferSize);
        int recBufSize = minBufferSize * 3;
        _bufferedRecSamples = 5 * iSampleRate / 200;

        if (this._audioRecord != null) {
            try {
                _audioRecord.release();
                _audioRecord = null;
            } catch (Exception e) {
                DoLog(e.getMessage());

            }
        }
        int setAudioSource;
        try {
            // Music capture uses the plain MIC source; voice sessions use VOICE_COMMUNICATION.
            if (mediaType == MediaType_Music) {
                setAudioSource = MediaRecorder.AudioSource.MIC;
            } else {
                setAudioSource = MediaRecorder.AudioSource.VOICE_COMMUNICATION;
            }
            _audioRecord = new AudioRecord(setAudioSource, iSampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, recBufSize);
            DoLog("Tag: after audioRecord create setAudioSource:" + setAudioSource);
        } catch (Exception e) {
            DoLog(e.getMessage());
            return -2;
        }

        DoLog("Tag: after audioRecord create mediaType:" + mediaType);

        if (_audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            DoLogErr(" AudioRecord state is not ready to be used !");
            return -3;
        }
        return minBufferSize;
    }

    /**
     * The loop fetches a block from native code through getPlayData, writes it to _audioTrack with
     * a blocking write and, in low-latency mode, calls AdjustBuffSize after each write. It runs
     * until stopThread clears aliveFlag and then reports END_PLAY.
     */
    public class AudioTrackHmeThread extends Thread {

        /**
         * Volatile because StopPlayback clears it from another thread while run polls it.
         */
        private volatile boolean aliveFlag = true;
        private int prevUnderrunCount = 0;
        private int ticksUntilNextDecrease;
        private int playCount = 0;
        /**
         * Counts consecutive ticks in which the underrun count grew; any tick without growth
         * resets it to 0.
         */
        private int continueUnderrunCount = 0;

        public AudioTrackHmeThread(String threadName) {
            super(threadName);
        }

        // 分时任务检测，根据底层缓存欠载次数动态调整播放缓存大小
        private void AdjustBuffSize() {
            // Called once per write. If underruns grew, the buffer grows by rate/100 frames (480
            // frames, 10 ms, at 48000 Hz) and shrinking stops for the rest of the run. Otherwise,
            // while shrinking is still allowed, it drops by rate/50 frames each tick down to a
            // floor of rate/50.
            int bufferSize = 0;
            int currentNotifyTime = 0;

            // Below API 24 getUnderrunCount cannot be called, so the count stays 0 and only the
            // shrinking part can act.
            if (Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N) {
                // 7.0以下版本无法获取底层的欠载次数
                currentNotifyTime = 0;
            } else {
                currentNotifyTime = _audioTrack.getUnderrunCount();
            }

            if (currentNotifyTime > prevUnderrunCount) {
                continueUnderrunCount++;
                bufferSize = _audioTrack.getBufferSizeInFrames();
                // The fourth consecutive growing tick reports UNDER_COUNT_OVER with the count
                // instead of growing. The counter is not reset here, so each further consecutive
                // tick reports again.
                if (continueUnderrunCount > 3) {// 第一次底层有缓存溢出是正常现象
                    // 连续增大缓存3次还不够，通知java层重启
                    notifyPlayStateInfo(TYPE_NOTIFY_STATE_UNDER_COUNT_OVER, continueUnderrunCount);
                    prevUnderrunCount = currentNotifyTime;
                    return;
                }
                int playbackRate = _audioTrack.getPlaybackRate();
                // Underrun, increase internal buffer size.
                int incr = playbackRate / 100;
                int newBufferSize = bufferSize + incr; // 每次调整的步进长度为播放速率的1%，比如默认播放速率下为每次10ms

                AudioLogUtils.i(logTag, "Underrun detected! Increasing AudioTrack buffer size from " + bufferSize + " to "
                        + newBufferSize + " underrunCount " + currentNotifyTime + " prevUnderrunCount" + prevUnderrunCount);


                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    _audioTrack.setBufferSizeInFrames(newBufferSize);
                }
                notifyPlayStateInfo(TYPE_NOTIFY_STATE_CHANGE_PLAY_BUF, newBufferSize);
                keepLoweringBufferSize = false;
                prevUnderrunCount = currentNotifyTime;
                ticksUntilNextDecrease = ADJUST_BUF_SIZE_TICK_UNTIL;
                return;
            } else {
                continueUnderrunCount = 0;
            }

            // 增大过缓存后不再降低缓存
            if (!keepLoweringBufferSize)
                return;

            // Count ticks since last modification.
            if (--ticksUntilNextDecrease > 0)
                return;
            // Reset ticks to not exhaust us.
            ticksUntilNextDecrease = ADJUST_BUF_SIZE_TICK_UNTIL;

            // ADJUST_BUF_SIZE_TICK_UNTIL is 1, so the pre-decrement above reaches 0 at once and a
            // shrink is tried on every tick.
            int playbackRate = _audioTrack.getPlaybackRate();
            int decr = playbackRate / 50; // 20ms as minimum
            int oldBufferSize = _audioTrack.getBufferSizeInFrames();

            // The floor is one step. At 48000 Hz decr is 960, so 1500 frames drops to max(960,
            // 540) = 960, and at 960 the new size equals the old one, so the method returns.
            int newBufferSize = Math.max(decr, oldBufferSize - decr);
            if (newBufferSize == oldBufferSize) {
                // Lower limit, no need to try and change
                return;
            }

            AudioLogUtils.i(logTag, "Lowering AudioTrack buffer size from " + oldBufferSize + " to "
                    + newBufferSize);
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                _audioTrack.setBufferSizeInFrames(newBufferSize);
            }
            notifyPlayStateInfo(TYPE_NOTIFY_STATE_CHANGE_PLAY_BUF, newBufferSize);
            AudioLogUtils.i(logTag, "Lowering AudioTrack buffer. end");
        }

        @Override
        public void run() {

            // Set thread priority to highest possible
            Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);

            // A track not yet playing is reported as NOT_PLAYING, but the loop still starts.
            if (_audioTrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
                AudioLogUtils.i(logTag, "audioTrack state not match" + _audioTrack.getPlayState());
                notifyPlayStateInfo(TYPE_NOTIFY_STATE_NOT_PLAYING, 0);
            }

            int minBufferSize = 0;
            prevUnderrunCount = 0;
            ticksUntilNextDecrease = ADJUST_BUF_SIZE_TICK_UNTIL;
            keepLoweringBufferSize = true;

            // Bytes per write: the whole buffer for stereo music, half of it for voice or mono.
            // With the 1920-byte default that is 960 bytes, or 480 mono 16-bit samples.
            minBufferSize = _playBuffer.capacity();
            if (mediaType == MediaType_Voice_Communication || mAudioPlayChannelUse == mAudioPlayChannel_Mono) {
                minBufferSize = minBufferSize / 2;
            }
            _playBuffer.clear();
            AudioLogUtils.i(logTag, "audioTrack start run sizeInBytes " + minBufferSize);
            while (aliveFlag) {
                // getPlayData asks the native side for the next block in _playBuffer; the write
                // then takes bytes from the buffer's current position.
                try {
                    //最低时延模式下，为同步状态。
                    getPlayData();
                    if (minBufferSize > _playBuffer.remaining()) {
                        AudioLogUtils.i(logTag, "audioTrack sizeInBytes " + minBufferSize + "byteBuffer " + _playBuffer.remaining());
                    }

                    // STREAM mode means that audio data connects in via a
                    // flow of writes.
                    playCount++;

                    long startTime = SystemClock.elapsedRealtime();
                    // Write mode 0 is AudioTrack.WRITE_BLOCKING, so the loop is paced by the track
                    // draining its buffer.
                    int bytesWritten = _audioTrack.write(_playBuffer, minBufferSize, 0);
                    long elapsed = SystemClock.elapsedRealtime() - startTime;
                    if (elapsed > PLAY_ELAPSED_LOG_THRESHOLD) {
                        AudioLogUtils.e(logTag, "AudioTrack.write use too much time. elapsed=" + elapsed);
                    }

                    // A short write is only logged; a negative result is a platform error code and
                    // is passed up as PLAY_ERR for a restart.
                    if (bytesWritten != minBufferSize) {
                        AudioLogUtils.i(logTag, "AudioTrack.write played invalid number of bytes: " + bytesWritten);
                        if (bytesWritten < 0) {
                            AudioLogUtils.i(logTag, "audioTrack sizeInBytes " + minBufferSize + "byteBuffer " + bytesWritten);
                            notifyPlayStateInfo(TYPE_NOTIFY_STATE_PLAY_ERR, bytesWritten);
                        }
                    }

                    // Buffer tuning runs only in low-latency mode, and is skipped once a stop has
                    // been requested during the write.
                    if (useLowLatency) {
                        if (aliveFlag) {
                            AdjustBuffSize();
                        }
                    }
                    // Rewind so the next fetch and write start again at offset 0.
                    _playBuffer.rewind();
                } catch (Exception e) {
                    // Exceptions are logged and the loop continues, so it ends only through
                    // stopThread.
                    AudioLogUtils.i(logTag, "while: audioTrack failed. sizeInBytes = " + minBufferSize + ", e: " + e.getMessage());
                }
            }
            notifyPlayStateInfo(TYPE_NOTIFY_STATE_END_PLAY, 0);
        }

        /**
         * Only clears the flag; StopPlayback also interrupts the thread and waits for it with
         * forceJoin.
         */
        public void stopThread() {
            AudioLogUtils.i(logTag, "stopThread");
            aliveFlag = false;
        }
    }

    // 函数功能：进行播放
    // 函数参数：lengthInBytes-播放buf的大小(byte)
    // 函数返回值：缓存中待播放的样本数；负值表示异常原因
    private int PlayAudio(int lengthInBytes) {
        // Copies 1920 bytes of _playBuffer into _tempBufPlay, writes lengthInBytes of them, and
        // updates the count of samples written but not yet played. Returns that count, -2 when the
        // track is gone, -1 on a short write.
        int bufferedSamples = 0;

        _playLock.lock();// 并发控制锁
        try {
            if (_audioTrack == null) {
                return -2; // We have probably closed down while waiting for rec lock
            }

            if (_doPlayInit == true) {
                try {
                    // -19 equals Process.THREAD_PRIORITY_URGENT_AUDIO; it is applied once to
                    // whatever thread first calls in.
                    Process.setThreadPriority(-19);
                } catch (Exception e) {
                    DoLog("Set play thread priority failed: " + e.getMessage());
                }
                _doPlayInit = false;
            }

            _playBuffer.get(_tempBufPlay);
            int written = _audioTrack.write(_tempBufPlay, 0, lengthInBytes);
            _playBuffer.rewind(); // Reset the position to start of buffer

            // Bytes to 16-bit samples: 640 bytes written adds 320.
            _bufferedPlaySamples += (written >> 1);

            // For the streaming mode, the head position is the playback head
            // position from the previous getPlaybackHeadPosition() call plus
            // the FRAME count written in the current write(short[], int, int)
            // call.
            // Measured in frames not bytes.
            long headPosition = getPlaybackHeadPosition();
            // A head behind the last stored position, for example after a new track resets it,
            // starts the accounting again from zero.
            if (headPosition < _playPosition) {
                _playPosition = 0; // wrap or reset by user
            }

            // Frames played since the last call are taken off. With 320 buffered and a head 300
            // frames further on, 20 remain. If more frames played than are buffered, the count is
            // left unchanged.
            if (_bufferedPlaySamples > (headPosition - _playPosition)) {
                _bufferedPlaySamples -= (headPosition - _playPosition);
            }

            _playPosition = headPosition;

            if (written != lengthInBytes) {
                // Probably an error so call DoLog
                DoLog("written " + written + "lengthInBytes" + lengthInBytes);
                return -1;
            }

            bufferedSamples = _bufferedPlaySamples;
        } finally {
            _playLock.unlock();
        }

        return bufferedSamples;
    }

    // 函数功能：进行录制
    // 函数参数：lengthInBytes-录制的buf的大小(byte)
    // 函数返回值：缓存中待播放的样本数；负值表示异常原因
    private int RecordAudio(int lengthInBytes) {
        // Reads lengthInBytes from the AudioRecord into _tempBufRec, then copies the whole
        // 960-byte array into _recBuffer from position 0. Returns -2 after a stop and -1 on a
        // short read; exceptions are logged.
        _recLock.lock();
        try {
            if (_audioRecord == null) {
                return -2; // We have probably closed down while waiting for play lock
            }

            // Set priority, only do once
            if (_doRecInit == true) {
                try {
                    Process.setThreadPriority(-19);
                } catch (Exception e) {
                    DoLog("Set rec thread priority failed: " + e.getMessage());
                }

                _doRecInit = false;
            }

            // Rewind first so the put below fills the buffer from its start on every call.
            _recBuffer.rewind(); // Reset the position to start of buffer
            int readSamples = _audioRecord.read(_tempBufRec, 0, lengthInBytes);
            _recBuffer.put(_tempBufRec);

            if (readSamples != lengthInBytes) {
                // Report short frame
                return -1;
            }
        } catch (Exception e) {
            DoLogErr("RecordAudio try failed: " + e.getMessage());
        } finally {
            _recLock.unlock();
        }

        return _bufferedPlaySamples;
    }

    @SuppressWarnings("deprecation")
    private void SetAudioMode(boolean bStartCall) {
        // With route management on, communication mode is set at start and normal mode at stop,
        // unless another device owns the mode. When a track exists restoreVolume(40) follows.
        // Callers use it only when the other direction is idle.
        getAudioManager();
        if (_audioManager == null) {
            DoLogErr("Could not set audio mode - no audio manager");
            return;
        }

        AudioLogUtils.i(logTag, "SetAudioMode startCall:" + bStartCall + ", mEnableAudioRouteManager:" + mEnableAudioRouteManager);
        if (!mEnableAudioRouteManager) {
            return;
        }

        // 如果其他设备已经设定了模式，不再设置模式
        if (!checkDeviceModeInCommunication()) {
            int iCurMode;
            if (bStartCall == true) {
                iCurMode = AudioManager.MODE_IN_COMMUNICATION;
                _audioManager.setMode(iCurMode);
            } else {
                iCurMode = AudioManager.MODE_NORMAL;
                _audioManager.setMode(iCurMode);
            }
        }

        if (_audioTrack != null) // play
        {
            restoreVolume(40);
        }
        DoLogErr("other device set mode and volume ");
    }

    // 设置是否开启路由管理功能
    private void SetEnableAudioRouteManager(boolean enable) {
        // Static, so the switch applies to every instance and to the receiver.
        DoLog("SetEnableAudioRouteManager=" + enable);
        mEnableAudioRouteManager = enable;
    }

    // 设置java默认的播放线路
    private void SetJavaDefaultRoute(int iDefaultRoute) {
        AudioLogUtils.i(logTag, "SetJavaDefaultRoute defaultRoute=" + iDefaultRoute);
        _defaultRoute = iDefaultRoute;
    }

    /**
     * 设置 媒体类型
     * 
     * @param mediaType
     * @param audioPlayChannels
     */
    private void SetMediaType(int mediaType, int audioPlayChannels) {
        // Must come before InitPlayback and InitRecording for the stream, source and channel
        // choices to take effect.
        AudioDeviceAndroid.mediaType = mediaType;
        AudioDeviceAndroid.mAudioPlayChannelUse = audioPlayChannels;
        AudioLogUtils.i(logTag, "SetMediaType mediaType:" + AudioDeviceAndroid.mediaType + ", audioPlayChannels:" + AudioDeviceAndroid.mAudioPlayChannelUse);
    }

    // 设置是否使用扬声器
    // 1-使用扬声器
    private int SetPlayoutSpeaker(boolean loudspeakerOn) {
        // Returns 0 when nothing needs to change or the switch is done, and -1 with no manager.
        // Route 1 with a speaker request, or route 3 or 4 without one, is already satisfied.
        getAudioManager();
        if (_audioManager == null) {
            DoLogErr("SetPlayoutSpeaker Could not change audio routing - no audio manager");
            return -1;
        }

        if (!mEnableAudioRouteManager) {
            DoLog("SetPlayoutSpeaker mEnableAudioRouteManager=false HME_A_routeManager Closed");
            return 0;
        }

        _loudspeakerOn = loudspeakerOn;
        AudioLogUtils.i(logTag, "SetPlayoutSpeaker _loudspeakerOn:" + _loudspeakerOn);

        int iRet = GetJavaRouteStatus();

        // Speaker
        if (iRet == 1 && loudspeakerOn) {
            AudioLogUtils.i(logTag, "SetPlayoutSpeaker already loudSpeaker now !");
            return 0;
        }

        // Earpiece or headset
        if ((iRet == 3 || iRet == 4) && !loudspeakerOn) {
            AudioLogUtils.i(logTag, "SetPlayoutSpeaker already earPiece or headset now !");
            return 0;
        }

        // While SCO is active the switch is deferred: SCO is stopped here, and the receiver turns
        // the speaker on once the SCO-disconnected broadcast arrives.
        if (_BlueToothInuseStatus == true && _startSco == true) {
            mBluetoothToSpeaker = loudspeakerOn;
            enableBluetooth(0);
        } else {
            if (_isPlaying && _isRecording && !checkDeviceModeInCommunication()) {
                _audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            }

            _audioManager.setSpeakerphoneOn(loudspeakerOn);
            updateRouteStatusNow(Type_SetSpeakerOn);
        }
        return 0;
    }

    // 函数功能：设置播放音量
    // 函数参数：iDestLevel-播放音量大小
    private int SetPlayoutVolume(int iDestLevel) {
        // Takes a level of 0..255 and maps it onto the voice-call stream's range, whatever the
        // mode: 85 with a maximum of 15 gives 85 * 15 / 255 = 5. Out-of-range input or a zero
        // maximum returns -1.
        DoLogErr("enter SetPlayoutVolume" + iDestLevel);
        int iRet = -1;
        if (iDestLevel > maxLevel || iDestLevel < 0) {
            iRet = -1;
        } else {
            getAudioManager();
            if (_audioManager == null) {
                iRet = -1;
            } else {
                int iDestLevelStream;
                int maxLevel = _audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
                DoLogErr("leve getStreamMaxVolume" + maxLevel);

                if (maxLevel == 0) {
                    return -1;
                } else {
                    iDestLevelStream = iDestLevel * maxLevel / this.maxLevel;
                    _audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, iDestLevelStream, 0);
                    DoLogErr("iDestLevelStream" + iDestLevelStream);
                    iRet = 0;
                }
            }
            DoLogErr("leave SetPlayoutVolume" + iRet);
        }
        return iRet;
    }

    // 函数功能：开始播放
    // 返回值：成功0 负值表述原因
    private int StartPlayback() {
        // Needs a successful InitPlayback. Returns -5 with no track, -6 when play throws, -7 when
        // the track is not playing, -8 when a monitor thread already exists (the track is then
        // already playing).
        DoLog("Tag: enter AudioTrack start");
        int iRet = -1;

        // When recording is already running, StartRecording has set the mode, so only the first
        // direction to start calls SetAudioMode(true).
        if (!_isRecording) {
            SetAudioMode(true);
        }

        if (_audioTrack == null) {
            return -5;
        }

        // Starts SCO when a headset is connected and sets _isPlaying before play, so receiver
        // events that arrive during startup already see an active session.
        StartPlaybackPrepare();

        try {
            _audioTrack.play();
        }

        catch (IllegalStateException e) {
            DoLogErr(e.toString());
            return -6;
        }

        DoLog("Tag: after AudioTrack start");

        iRet = _audioTrack.getPlayState();

        if (iRet != AudioTrack.PLAYSTATE_PLAYING) {
            DoLogErr("AudioTrack state is no Playing");
            return -7;
        }
        // The track head and the wrap tracking are zeroed together, so getPlaybackHeadPosition
        // starts from 0 this session.
        _audioTrack.setPlaybackHeadPosition(0);
        _lastRawPlaybackHeadPosition = 0;
        _rawPlaybackHeadWrapCount = 0;
        // 直播按最低时延方式运行
        if (useLowLatency) {
            // A thread left over from an unstopped session blocks a second monitor, so only one
            // writer feeds _playBuffer into the track.
            if (audioThread != null) {
                DoLogErr("audioThread is running");
                return -8;
            }
            // 直播模式使用缓存监听线程
            audioThread = new AudioTrackHmeThread("AudioTrackHme");
            audioThread.start();

        }
        DoLog("Tag: end AudioTrack start");
        return 0;
    }

    private void StartPlaybackPrepare() {
        // Starts SCO only when route management is on and a headset is connected; _startSco
        // records that this object started it.
        AudioLogUtils.i(logTag, "===>StartPlaybackPrepare mEnableAudioRouteManager:" + mEnableAudioRouteManager);

        if (mEnableAudioRouteManager && isBluetoothConnected()) {
            _audioManager.startBluetoothSco();
            _startSco = true;
            AudioLogUtils.i(logTag, "===>StartPlaybackPrepare startBluetoothSco");
        }
        _isPlaying = true;
    }

    // 函数功能：开始录音
    // 返回值：成功0 负值表述原因
    private int StartRecording() {
        // Returns -4 with no record, -5 when startRecording throws, -6 when the record is not in
        // the recording state; _isRecording is set only after success.
        DoLog("Tag: enter audioRecord start");
        int iRet = -1;

        if (!_isPlaying) {
            SetAudioMode(true);
        }

        if (_audioRecord == null) {
            return -4;
        }

        try {
            _audioRecord.startRecording();
        } catch (IllegalStateException e) {
            DoLogErr(e.getMessage());
            return -5;
        }
        DoLog("Tag: after audioRecord start");

        // If sound not allow to get audioRecord,go AudioRecord.RECORDSTATE_STOPPED
        iRet = _audioRecord.getRecordingState();
        if (iRet != AudioRecord.RECORDSTATE_RECORDING) {
            DoLogErr("==========> AudioRecord Device has being used by other Process!!!");
            return -6;
        }
        StartRecordingPrepare();
        return 0;
    }

    private void StartRecordingPrepare() {
        _isRecording = true;
    }

    // 函数功能：停止播放
    // 返回值：成功0 负值表述原因
    private int StopPlayback() {
        // The monitor thread is stopped, interrupted and joined for up to 2 s before the lock, so
        // it stops writing before the track is released. If stop throws, -1 is returned with the
        // track still allocated and _isPlaying unchanged.
        DoLog("Tag: enter AudioTrack stop");
        if (audioThread != null) {
            audioThread.stopThread();
            audioThread.interrupt();
            if (!forceJoin(audioThread, 2000)) {
                DoLog("Join of AudioTrackThread timed out.");
            }
        }
        audioThread = null;

        _playLock.lock();
        try {
            if (_audioTrack == null) {
                return -1;
            }

            // Make sure to stop the playback
            if (_audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
                try {
                    _audioTrack.stop();
                } catch (IllegalStateException e) {
                    DoLogErr(e.toString());
                    _doPlayInit = true;
                    return -1;
                }

                // Pending data is flushed after stop, so a release does not play leftover audio.
                _audioTrack.flush();

            }
            _audioTrack.release();
            _audioTrack = null;
            _doPlayInit = true;
        } finally {
            _playLock.unlock();
        }

        DoLog("Tag: after AudioTrack stop");
        // Normal mode comes back only when recording has also ended, matching the check in
        // StartPlayback.
        if (!_isRecording) {
            SetAudioMode(false);
        }

        StopPlaybackPrepare();
        return 0;
    }

    private void StopPlaybackPrepare() {
        // Undoes StartPlaybackPrepare: SCO is turned off when a headset is connected
        // (stopBluetoothSco only after initialization), _isPlaying is cleared and any focus taken
        // for paused music is abandoned.
        AudioLogUtils.i(logTag, "===>StopPlaybackPrepare mEnableAudioRouteManager:" + mEnableAudioRouteManager);

        if (mEnableAudioRouteManager && isBluetoothConnected()) {
            if (_JavaInitialized) {
                _audioManager.stopBluetoothSco();
            }
            _audioManager.setBluetoothScoOn(false);
            _startSco = false;
            AudioLogUtils.i(logTag, "===>StopPlaybackPrepare stopBluetoothSco ; setBluetoothScoOn:false");
        }
        _isPlaying = false;

        // 网络音乐恢复
        if (_musicPause && mEnableAudioRouteManager) {
            // 释放音频焦点
            _audioManager.abandonAudioFocus(null);
            _musicPause = false;
        } else {
            AudioLogUtils.i(logTag, "StopPlaybackPrepare _musicPause:" + _musicPause + ", mEnableAudioRouteManager:" + mEnableAudioRouteManager);
        }
    }

    // 函数功能：停止录音
    // 返回值：成功0 负值表述原因
    private int StopRecording() {
        // Mirrors StopPlayback: returns -1 when already stopped or when stop throws. Otherwise the
        // record is released under _recLock, and the mode is reset only if playback has ended too.
        DoLog("Tag: enter AudioRecord stop");

        _recLock.lock();
        try {
            if (_audioRecord == null) {
                return -1; // Already stopped
            }
            // We always stop but on some platform we don't get a success
            // return value.
            if (_audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                try {
                    _audioRecord.stop();
                } catch (IllegalStateException e) {
                    DoLog(e.getMessage());
                    _doRecInit = true;
                    return -1;
                }
            }
            _audioRecord.release();
            _audioRecord = null;
            _doRecInit = true;
        } finally {
            _recLock.unlock();
        }

        DoLog("Tag: after AudioRecord stop");

        if (!_isPlaying) // 非通话状态下设置为FALSE
        {
            SetAudioMode(false);
        }
        StopRecordingPrepare();

        return 0;
    }

    private void StopRecordingPrepare() {
        _isRecording = false;
    }

    private int SetBlueToothStatus(boolean status) {
        return 0;
    }

    private int GetBlueToothConnectStatus() {
        // 1 when a Bluetooth headset profile is connected, 0 otherwise, including when Bluetooth
        // is unavailable.
        int iRet = 0;
        if (isBluetoothConnected()) {
            iRet = 1;
        }
        return iRet;
    }

    private void DoLogErr(String err) {
        AudioLogUtils.e(logTag, err);
    }

    private void DoLog(String message) {
        AudioLogUtils.d(logTag, message);
    }

    public static boolean forceJoin(Thread t, long timeout) {
        // Waits up to timeout ms, and interruptions do not shorten the wait: with 2000 ms and an
        // interrupt at 500 ms, it joins again for about 1500 ms. The interrupt flag is restored
        // afterwards, and it returns true only if the thread has ended.
        boolean interrupted = false;
        long remainingTime = timeout;
        long startTime = SystemClock.elapsedRealtime();
        while (remainingTime > 0) {
            try {
                t.join(remainingTime);
                break;
            } catch (InterruptedException e) {
                // Keep trying, but remember being interrupted.
                interrupted = true;
                remainingTime = timeout - (SystemClock.elapsedRealtime() - startTime);
            }
        }
        if (interrupted) {
            // Restore interrupted state.
            Thread.currentThread().interrupt();
        }
        return !t.isAlive();
    }

    private static void setConnectStatus(boolean bconnect) {
        _BlueToothConnectStatus = bconnect;
    }

    /**
     * 将当前设置状态通知上层
     */
    private void updateRouteStatusNow(int type) {
        // Maps an event kind to notify codes. Plug-in, plug-out, disconnect and connect first send
        // their own code with value 0. Route-affecting kinds then read GetJavaRouteStatus and send
        // _RouteChange: always for plug-in and speaker, otherwise only when the route differs from
        // _RouteStatusNow.
        int notifyType = 0;

        // Plug-out counts only when a plug-in was recorded in notifyFlag.
        if (type == Type_HeadSetPlugOut && notifyFlag == 1) {
            notifyType = _HeadSetPlugOut;
            NotifyType = notifyType;
            notifyRoute(notifyType, 0);

            // Plug events wait 500 ms on the calling thread, often the receiver's, before reading
            // the route, so the reading comes after the change.
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                DoLog(e.getMessage());

            }
            int iRet = GetJavaRouteStatus();
            if (iRet != _RouteStatusNow) {
                notifyType = _RouteChange;
                NotifyType = notifyType;
                notifyRoute(notifyType, iRet);
                _RouteStatusNow = iRet;
            }
            // Cleared so a further unplug without a plug-in is ignored by the receiver.
            notifyFlag = 0;
        } else if (type == Type_HeadSetPlugIn) {
            notifyType = _HeadsetPlugIn;
            NotifyType = notifyType;
            notifyRoute(notifyType, 0);

            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                DoLog(e.getMessage());
            }
            int iRet = GetJavaRouteStatus();

            _RouteStatusNow = iRet;
            notifyType = _RouteChange;
            NotifyType = notifyType;
            notifyRoute(notifyType, iRet);

        } else if (type == Type_BlueToothDisconnect) {
            notifyType = _BlueToothDisconnect;
            NotifyType = notifyType;
            notifyRoute(notifyType, 0);

            int iRet = GetJavaRouteStatus();
            if (_RouteStatusNow != iRet) {
                notifyType = _RouteChange;
                NotifyType = notifyType;
                notifyRoute(notifyType, iRet);
            }
            _RouteStatusNow = iRet;

        } else if (type == Type_BlueToothConnect) {
            // A connection sends only its own code and leaves _RouteStatusNow alone; the route
            // change arrives later with the SCO-in-use event.
            notifyType = _BlueToothConnect;
            NotifyType = notifyType;
            notifyRoute(notifyType, 0);

        } else if (type == Type_SetSpeakerOn) {

            int iRet = GetJavaRouteStatus();
            _RouteStatusNow = iRet;

            notifyType = _RouteChange;
            NotifyType = notifyType;
            notifyRoute(notifyType, iRet);

        } else if (type == Type_BlueToothInUse) {
            int iRet = GetJavaRouteStatus();
            if (_RouteStatusNow != iRet) {
                notifyType = _RouteChange;
                NotifyType = notifyType;
                notifyRoute(notifyType, iRet);
            }
            _RouteStatusNow = iRet;

        } else if (type == Type_BlueToothEnable) {
            int iRet = GetJavaRouteStatus();
            if (_RouteStatusNow != iRet) {
                notifyType = _RouteChange;
                NotifyType = notifyType;
                notifyRoute(notifyType, iRet);
            }
            _RouteStatusNow = iRet;

        } else if (type == Type_BlueToothUnUse) {
            int iRet = GetJavaRouteStatus();
            if (_RouteStatusNow != iRet) {
                notifyType = _RouteChange;
                NotifyType = notifyType;
                notifyRoute(notifyType, iRet);
            }
            _RouteStatusNow = iRet;
        }
    }

    // 开启或关闭蓝牙 1-有蓝牙开启；0-关闭蓝牙
    private int enableBluetooth(int enabled) {
        // Returns 0 for success and for every no-op. Returns -1 with no manager, or when enabling
        // finds no connected headset. A value other than 0 or 1 does nothing.
        if (!_JavaInitialized)
            return 0;

        AudioLogUtils.i(logTag, "====>enableBluetooth mode:" + enabled + ", mEnableAudioRouteManager:" + mEnableAudioRouteManager);

        if (!mEnableAudioRouteManager) {
            return 0;
        }

        getAudioManager();
        if (_audioManager == null) {
            DoLog("Could not enableBluetooth - no audio manager");
            return -1;
        }

        // Enabling needs an active play or record session and is skipped when SCO was started here
        // and is already on. It sets ScoOn before startBluetoothSco and then reports
        // Type_BlueToothEnable.
        if (enabled == 1) {
            if (_isPlaying == false && _isRecording == false) {
                DoLogErr(" can not enable blueTooth when not calling!");
                return 0;
            }
            if (true == _startSco && _audioManager.isBluetoothScoOn() == true) {
                DoLogErr("BlueToothSco Already started!");
                return 0;
            }

            if (isBluetoothConnected()) {
                _audioManager.setBluetoothScoOn(true);
                _audioManager.startBluetoothSco();
                _startSco = true;
                updateRouteStatusNow(Type_BlueToothEnable);
                AudioLogUtils.i(logTag, "===>enableBluetooth setBluetoothScoOn:true ; startBluetoothSco");
            } else {
                return -1;
            }
        } else if (enabled == 0) {
            // Disabling stops SCO whether or not it was started here.
            _audioManager.stopBluetoothSco();
            _audioManager.setBluetoothScoOn(false);
            _startSco = false;
            DoLog(" ===>enableBluetooth stopBluetoothSco ; setBluetoothScoOn:false");
        }
        return 0;
    }

    /**
     *
     * @return 1:本地蓝牙可用；0:本地蓝牙不支持或不可用
     */
    private int isBluetoothAvailable() {
        // Returns 1 only when support was found by isBluetoothSupported, an adapter exists and it
        // is enabled; any exception from isEnabled counts as unavailable.
        if (!_BlueToothSupport) {
            // Bluetooth not Support!
            DoLog("Local Bluetooth is not Support ");
            return 0;
        } else if (_bluetoothAdapter == null && (_bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()) == null) {
            // The adapter is fetched once and cached in the field; no adapter means 0.
            return 0;
        } else {
            try {
                if (_bluetoothAdapter.isEnabled()) {
                    return 1;
                } else {
                    // Bluetooth is unAvailable!
                    DoLog(" Local Bluetooth is unAvailable ");
                    return 0;
                }
            } catch (Exception e) {
                AudioLogUtils.i(logTag, "====>isBluetoothAvailable _bluetoothAdapter.isEnabled fail.");
                DoLog(" Local Bluetooth is unAvailable ");
                return 0;
            }

        }

    }

    /**
     * 检测设备是否支持蓝牙SCO
     *
     * @return 1:支持；0:不支持；-1:无法获取AudioManager
     */
    private int isBluetoothSupported() {
        // Sets _BlueToothSupport from isBluetoothScoAvailableOffCall; returns 1 or 0, or -1 with
        // no manager, in which case the flag is left unchanged.
        getAudioManager();
        if (_audioManager == null) {
            return -1;
        }
        if (_audioManager.isBluetoothScoAvailableOffCall()) {
            _BlueToothSupport = true;
            return 1;
        }
        _BlueToothSupport = false;
        DoLogErr("Bluetooth is Not Supported");
        return 0;
    }

    private int isInSimCall() {
        // Returns 1 while the phone call state is ringing or off-hook, and 0 when it is idle or
        // cannot be read.
        DoLog("isInSimCall begin ");
        if (null == _context) {
            DoLog("isInSimCall null == _context ");
            return 0;
        }
        int version = android.os.Build.VERSION.SDK_INT;
        int targetSdkVersion = _context.getApplicationInfo().targetSdkVersion;
        // On Android 12+ with a target of 12+, a missing READ_PHONE_STATE permission returns 0
        // before any query.
        if (version >= Build.VERSION_CODES.S && targetSdkVersion >= Build.VERSION_CODES.S)
        // 1、build.gradle 里面  targetSdkVersion 要版本 >= Android 12
        // 2、Mainfest.xml里面 申请 READ_PHONE_STATE 权限
        // 3、核心代码需要加 checkPermission 权限判断
        {
            if (_context.checkPermission(Manifest.permission.READ_PHONE_STATE, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
                DoLog("isInSimCall no READ_PHONE_STATE permission in android 12+");
                return 0;
            }
        }
        TelephonyManager tm;
        int callStatus;
        try {
            tm = (TelephonyManager)_context.getSystemService(Context.TELEPHONY_SERVICE);
            if (null == tm) {
                DoLog("isInSimCall null == tm ");
                return 0;
            }
            callStatus = tm.getCallState();
        } catch (Exception e) {
            DoLog("isInSimCall getCallState failed: " + e.getMessage());
            return 0;
        }

        DoLog("isInSimCall callStatus is " + callStatus);
        if (callStatus == TelephonyManager.CALL_STATE_IDLE) {
            return 0;
        }
        return 1;
    }

    @SuppressWarnings("deprecation")
    private void restoreVolume(int iDestLevelStream) {
        // In MODE_IN_CALL a stored "oldring" preference above 0 lets the voice-call volume be set
        // to max * iDestLevelStream / 50; with 40 and a maximum of 10 that is 8. The preference
        // only gates the change, and the level comes from the argument.
        getAudioManager();
        if (_audioManager == null) {
            DoLogErr("Could not restoreVolume - no audio manager");
            return;
        }

        int destLevelStream = 0;
        if (_audioManager.getMode() == AudioManager.MODE_IN_CALL) { // 这个设置的值通话中一直生效
            if (_context != null) {
                SharedPreferences shared
                    = PreferenceManager.getDefaultSharedPreferences(_context);
                destLevelStream = shared.getInt("oldring", 0);
            }
            if (destLevelStream > 0) {
                int iSysLevelStream = _audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);

                _audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, iSysLevelStream * iDestLevelStream / 50, 0);
            }
            // Track gain goes to maximum in both modes; callers must have a track, which
            // SetAudioMode checks before calling.
            _audioTrack.setStereoVolume(AudioTrack.getMaxVolume(), AudioTrack.getMaxVolume());
        } else {
            _audioTrack.setStereoVolume(AudioTrack.getMaxVolume(), AudioTrack.getMaxVolume());
        }
    }

    public void regBroadcastReceiver() {
        // Listens for SCO, headset-plug, headset-connection, active-device, adapter-state and
        // volume broadcasts; nothing happens without a context or when already registered.
        AudioLogUtils.i(logTag, "begin regBroadcastReceiver _regBroadcastReceiver=" + _regBroadcastReceiver);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_CHANGED);
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        intentFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        intentFilter.addAction(Action_Active_Device_Changed);// 蓝牙连接断开广播（MTK、骁龙等在Android 9版本上适用）
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);

        intentFilter.addAction(Volume_Changed_Action);
        // Registration happens once; the flag keeps a second call from registering the same
        // receiver again.
        if (_context != null && !_regBroadcastReceiver) {
            _context.registerReceiver(broadcastReceiver, intentFilter);
            _regBroadcastReceiver = true;
        }
    }

    public void unRegBroadcastReceiver() {
        AudioLogUtils.i(logTag, "unRegBroadcastReceiver _regBroadcastReceiver=" + _regBroadcastReceiver);

        // Unregisters only what regBroadcastReceiver registered, so an unmatched call does
        // nothing.
        if (_context != null && _regBroadcastReceiver) {
            _context.unregisterReceiver(broadcastReceiver);
            _regBroadcastReceiver = false;
        }
    }

    private void getAudioManager() {
        // Lazily fetched and then reused; it stays null without a context, which is why callers
        // check it after calling.
        if (_audioManager == null) {
            if (_context != null) {
                this._audioManager = (AudioManager) this._context.getSystemService(Context.AUDIO_SERVICE);
            }
        }
    }

    public class BlueToothThread extends Thread {
        @Override
        public void run() {
            // Started by the receiver when a headset connects. After 2 s the speaker is turned
            // off. Active playback then gets communication mode and SCO; otherwise the route is
            // moved to A2DP.
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                DoLog(e.getMessage());
            }
            AudioLogUtils.i(logTag, "BlueToothThread");
            _audioManager.setSpeakerphoneOn(false);
            if (_isPlaying) {
                _audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                enableBluetooth(1);

                AudioLogUtils.i(logTag, "incall set mode com");
            } else {
                setBluetoothA2dpOn();
            }
        }
    }

    /**
     * 设置蓝牙播放音频
     */
    @SuppressWarnings("deprecation")
    public void setBluetoothA2dpOn() {
        // SCO is stopped before the 500 ms wait and the route change; if the wait is interrupted,
        // setRouting is skipped.
        try {
            _audioManager.stopBluetoothSco();
            _audioManager.setBluetoothScoOn(false);

            AudioLogUtils.i(logTag, "take off SCO!!");
            Thread.sleep(500);
            // 16: A2DP 路由；4: SCO 路由
            _audioManager.setRouting(AudioManager.MODE_NORMAL, 16, 4);
        } catch (InterruptedException e) {
            DoLog(e.getMessage());

        }
        AudioLogUtils.i(logTag, "SET IN a2dp!!!");
    }

    private int CheckLowLatency() {
        int iRet = 0;
        return iRet;
    }

    /**
     * 选择输入设备
     * 
     * @param iValue 设备编号
     */
    public void setInputDev(int iValue) {
        // Builds the USB input parameter from the card number, and _ResetCardID becomes -1: 3
        // gives "audio.usb.input.setting=3".
        String parameters = null;
        if (iValue == _ResetCardID) {
            parameters = ("audio.usb.input.setting=" + "-1");
        } else {
            parameters = ("audio.usb.input.setting=" + iValue);
        }
        DoLog("===>setInputDev :" + parameters);
        _audioManager.setParameters(parameters);
    }

    public int getHDMIcard() {
        getAudioManager();
        if (_audioManager == null) {
            return 1;
        }

        String parameters = null;
        int iRet = -1;
        // Expects the reply as two integers joined by ';'. "2;1" returns 2 and passes 1 to
        // setSTBDev. A missing ';' or a failed parse of either part returns -1, and no manager
        // returns 1.
        parameters = _audioManager.getParameters("STB_AUDIO_HDMI");
        DoLog("===>getParameters :" + parameters);
        if (parameters.contains(";")) {
            String[] hdmiInfo = parameters.split(";");
            try {
                iRet = Integer.parseInt(hdmiInfo[0]);
                setSTBDev(Integer.parseInt(hdmiInfo[1]));
            } catch (Exception e) {
                DoLogErr("===>HDMIcard IS error in parseInt!!!!!!!!!!!! ");
                iRet = -1;
            }

        } else {
            DoLogErr("===>HDMIcard IS error; not contain ;!!!!!!!!!!!! ");
            iRet = -1;
        }
        return iRet;
    }

    /**
     * 设置播放buf地址
     * @param playBuffer
     */
    public void setDirectPlayBufferAddress(ByteBuffer playBuffer) {
        // Forwards to the implementation chosen by the current jniType.
        getAudioJniImpl().setDirectPlayBufferAddress(playBuffer);
    }

    /**
     * 设置是否创建扬声器线程
     * 
     * @param value 0-其他设备；1-STB设备
     */
    public void setAudioSTBMode(int value) {
        // 1 marks the mode as owned by another device and any other value clears that mark;
        // checkDeviceModeInCommunication reads the result.
        if (value == 1)
        {
            mStbOtherFlag = true;
            return;
        }

        mStbOtherFlag = false;
    }

    private boolean checkDeviceModeInCommunication() {
        // Reports only the STB flag; the AudioManager's actual mode is not consulted.
        if (mStbOtherFlag) {// 其他设备已设置路由模式
            return true;
        }
        return false;
    }

    public boolean isBluetoothConnected() {
        // Only the HEADSET profile counts. The static connect status is updated as a side effect,
        // and an exception returns false without touching it.
        boolean rtn = false;

        if (isBluetoothAvailable() == 1) {
            try {
                // 检测蓝牙耳机状态
                if (_bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED) {
                    setConnectStatus(true);
                    rtn = true;
                    DoLog("BlueTooth Headset is connected!");
                }else{
                    setConnectStatus(false);
                    DoLog("BlueTooth Headset is disConnected!");
                }
            } catch (Exception e) {
                AudioLogUtils.i(logTag, "====>isBluetoothConnected getProfileConnectionState fail.");
            }
        }
        return rtn;
    }

    /**
     * 设置音频直清模式 伴奏和K歌声音通过底层自己混音，降低延时
     *
     * @param mode 1:开启直清模式 0:关闭直清模式
     */
    public void setAudioDirectModeOn(int mode) {
        // Needs route management on; 1 sends "direct-mode=1" and any other value sends
        // "direct-mode=0".
        getAudioManager();
        if (_audioManager == null) {
            return;
        }

        AudioLogUtils.i(logTag, "setAudioDirectModeOn mode:" + mode + ", mEnableAudioRouteManager:" + mEnableAudioRouteManager);
        if (!mEnableAudioRouteManager) {
            return;
        }

        if (mode == 1) {
            _audioManager.setParameters("direct-mode=1");
        } else {
            _audioManager.setParameters("direct-mode=0");
        }
    }

    @SuppressWarnings("deprecation")
    private int isA2dpMusicOn() {
        // 1 only when A2DP output is on and music is active together; -1 with no manager.
        int a2dpStatus = 0;
        getAudioManager();
        if (_audioManager == null) {
            return -1;
        }
        boolean isBlueToothA2dp = _audioManager.isBluetoothA2dpOn();
        boolean musicActive = _audioManager.isMusicActive();
        DoLog("====>BlueTooth a2dp is " + isBlueToothA2dp + "  musicActive is " + musicActive);
        if (isBlueToothA2dp && musicActive) {
            a2dpStatus = 1;
        }
        return a2dpStatus;
    }

    private int setThreadPriority(int Priority) {
        int iRet;
        // Returns 0 when the priority was applied to the calling thread and -1 when it threw.
        try {
            Process.setThreadPriority(Priority);
            iRet = 0;
        } catch (Exception e) {
            DoLog("Set thread priority failed: " + e.getMessage());
            iRet = -1;
        }

        DoLogErr("Set thread priority success");
        return iRet;
    }

    public static void setJniType(int jniType) {
        // Affects only later getAudioJniImpl calls; implementations already made stay cached in
        // their slots.
        AudioDeviceAndroid.jniType = jniType;
    }

    public static int getJniType() {
        return AudioDeviceAndroid.jniType;
    }

    public static JniAudioDeviceImpl getAudioJniImpl() {
        // 0 selects slot 0 with a JniAudioDeviceRtcImpl, and any other value selects slot 1 with a
        // JniAudioDeviceMeetingImpl; each is made on first use.
        if (jniType == 0) {
            if (arrImpl[0] == null) {
                arrImpl[0] = new JniAudioDeviceRtcImpl();
            }
            return arrImpl[0];
        } else {
            if (arrImpl[1] == null) {
                arrImpl[1] = new JniAudioDeviceMeetingImpl();
            }
            return arrImpl[1];
        }
    }

    /**
     * 保存音频的硬件参数，仅用于录制播放音频
     * 
     * @param manufacturer *
     * @param device *
     * @param sdkVersion *
     * @param mobileModel *
     * @param hardware
     */
    public void setVision(String manufacturer, String device, int sdkVersion, String mobileModel, String hardware) {
        // Forwards the device details to the current JNI implementation.
        getAudioJniImpl().setVision(manufacturer, device, sdkVersion, mobileModel, hardware);
    }

    public void getPlayData() {
        // Called by the monitor thread before each write to get the next block into _playBuffer.
        getAudioJniImpl().getPlayData();
    }

    // 将当前设备的硬件信息传给底层
    private void checkVision() {
        // Collects the Build fields and passes them on through setVision.
        setVision(Build.MANUFACTURER, Build.DEVICE, Build.VERSION.SDK_INT, Build.MODEL, Build.HARDWARE);
    }

    private int getApiLevel() {
        return Build.VERSION.SDK_INT;
    }

    private int getCpuAbi() {
        // Returns 1 for armeabi-v7a, 0 for other armeabi names and 2 for anything else.
        int cpu = 0;

        // The v7a check must come first, since "armeabi-v7a" also contains "armeabi".
        if (Build.CPU_ABI.contains("armeabi-v7a")) {
            cpu = 1;
        } else if (Build.CPU_ABI.contains("armeabi-v6a") || Build.CPU_ABI.contains("armeabi")) {
            cpu = 0;
        } else {
            cpu = 2;
        }
        // The only place _JavaInitialized becomes true, which opens the route handling gated on
        // it.
        _JavaInitialized = true;

        return cpu;
    }

    public void notifyPlayStateInfo(int stateType, int stateValue) {
        // Forwards the TYPE_NOTIFY_STATE codes and their values to the current JNI implementation.
        getAudioJniImpl().notifyPlayStateInfo(stateType, stateValue);
    }

    public void notifyRoute(int routeTtype, int iDestLevel) {
        // Forwards route, plug, Bluetooth and volume codes with their value, a route number or a
        // 0..255 level, to the current JNI implementation.
        getAudioJniImpl().notifyRoute(routeTtype, iDestLevel);

    }

    private void setAudioEffect(int sessionId) {
        // For each effect that is available, an instance is created on the session and enabled if
        // it starts disabled. A null from create is skipped, and the objects stay in the fields
        // until FreeAudioEffect.
        DoLog("setAudioEffect agc:" + AutomaticGainControl.isAvailable()
                + " ns:" + NoiseSuppressor.isAvailable()
                + " aec:" + AcousticEchoCanceler.isAvailable());

        if (AutomaticGainControl.isAvailable()) {
            agc = AutomaticGainControl.create(sessionId);
            if (agc != null) {
                AudioLogUtils.d(logTag, "AGC is " + (agc.getEnabled() ? "enabled" : "disabled"));
                if (!agc.getEnabled()) {
                    agc.setEnabled(true);
                    AudioLogUtils.d(logTag, "check AGC is " + (agc.getEnabled() ? "enabled" : "disabled"));
                }
            }
        }

        if (NoiseSuppressor.isAvailable()) {
            suppressor = NoiseSuppressor.create(sessionId);
            if (suppressor != null) {
                AudioLogUtils.d(logTag, "NS is " + (suppressor.getEnabled() ? "enabled" : "disabled"));
                if (!suppressor.getEnabled()) {
                    suppressor.setEnabled(true);
                    AudioLogUtils.d(logTag, "check NS is " + (suppressor.getEnabled() ? "enabled" : "disabled"));
                }
            }
        }

        if (AcousticEchoCanceler.isAvailable()) {
            aec = AcousticEchoCanceler.create(sessionId);
            if (aec != null) {
                AudioLogUtils.d(logTag, "AEC is " + (aec.getEnabled() ? "enabled" : "disabled"));
                if (!aec.getEnabled()) {
                    aec.setEnabled(true);
                    AudioLogUtils.d(logTag, "check AEC is " + (aec.getEnabled() ? "enabled" : "disabled"));
                }
            }
        }

    }

    public void setSTBDev(int iStbDevType) {
        getAudioJniImpl().setSTBDev(iStbDevType);
    }

    private boolean isAudioLowLatencySupported() {
        return mAudioLowLatencySupported;
    }

    private int getNativeOutputSampleRate() {
        // Reads PROPERTY_OUTPUT_SAMPLE_RATE once and caches it; if the property is missing the
        // result stays 0 and the next call tries again.
        if (sampleRate_LowLatency == 0) {
            getAudioManager();
            if (_audioManager != null) {
                String sampleRateString = _audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE);
                if (sampleRateString != null) {
                    sampleRate_LowLatency = Integer.parseInt(sampleRateString);
                }
            }
        }
        DoLog("===>sampleRate_LowLatency :" + sampleRate_LowLatency);
        return sampleRate_LowLatency;
    }

    private int getAudioLowLatencyOutputFrameSize() {
        // Same caching for PROPERTY_OUTPUT_FRAMES_PER_BUFFER; 0 means it is unavailable or has not
        // been read yet.
        if (framesPerBuffer_LowLatency == 0) {
            getAudioManager();
            if (_audioManager != null) {
                String framesPerBuffer = _audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER);
                if (framesPerBuffer != null) {
                    framesPerBuffer_LowLatency = Integer.parseInt(framesPerBuffer);
                }
            }
        }
        DoLog("===>framesPerBuffer_LowLatency :" + framesPerBuffer_LowLatency);
        return framesPerBuffer_LowLatency;
    }

    /**
     * Left empty on purpose of the design: broadcasts go to the inner receiver registered by
     * regBroadcastReceiver.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    /**
     * Returns playback head position expressed in frames.
     */
    private long getPlaybackHeadPosition() {
        // AudioTrack 返回的是32位无符号的播放头位置，这里记录回绕次数，扩展为64位
        long rawPlaybackHeadPosition = 0xFFFFFFFFL & _audioTrack.getPlaybackHeadPosition();
        // A raw value below the last one means the unsigned counter wrapped. With last 0xFFFFFF00
        // and new 0x100, the wrap count becomes 1 and the result is 0x100000100.
        if (_lastRawPlaybackHeadPosition > rawPlaybackHeadPosition) {
            _rawPlaybackHeadWrapCount++;
        }

        _lastRawPlaybackHeadPosition = rawPlaybackHeadPosition;
        // The wrap count becomes the upper 32 bits, so the position keeps rising across wraps.
        long rtn = rawPlaybackHeadPosition + (_rawPlaybackHeadWrapCount << 32);
        return rtn;
    }

}
