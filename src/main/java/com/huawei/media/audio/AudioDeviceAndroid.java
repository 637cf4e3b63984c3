/*
 * Connects a native audio engine to Android playback, recording and routing. The native side calls
 * InitPlayback and InitRecording, then StartPlayback and StartRecording, and trades 16-bit PCM
 * through the direct buffers _playBuffer and _recBuffer, by calling PlayAudio and RecordAudio or,
 * on the low-latency path, through AudioTrackThread pulling data with getPlayData. Stop calls
 * release the devices. The inner broadcastReceiver turns headset, Bluetooth and volume intents
 * into static status flags and calls updateRouteStatusNow, which reports event and route codes
 * back through notifyRoute. Most routing work needs _context (for getAudioManager),
 * mEnableAudioRouteManager and _JavaInitialized (set by getCpuAbi).
 */
package com.huawei.media.audio;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import java.io.File;
import java.io.FileFilter;
import java.nio.ByteBuffer;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Pattern;

import unnamed.MediaLogger;

public class AudioDeviceAndroid extends android.content.BroadcastReceiver
{

    /**
     * Directory that GetCpuNumCores lists; entries accepted by CpuDirFilter are counted as cores.
     */
    public static String fileName = "/sys/devices/system/cpu/";

    public static boolean mEnableAudioRouteManager = false;

    /**
     * Last route code sent to native with _RouteChange, using the codes from GetJavaRouteStatus (1
     * speaker, 2 Bluetooth SCO, 3 default, 4 wired headset). updateRouteStatusNow compares against
     * it so that most events report only real changes.
     */
    public static int _RouteStatusNow = 3;

    /**
     * Event code most recently passed to notifyRoute. It is one of the _RouteChange,
     * _VolumeChange, _HeadsetPlugIn or Bluetooth codes below.
     */
    public static int NotifyType = 0;

    public static boolean _BlueToothSupport = false;

    public static boolean _startSco = false;

    public static boolean _BlueToothConnectStatus = false;

    public static boolean _BlueToothInuseStatus = false;

    public static boolean _HeadSetConnectStatus = false;

    public static boolean mBluetoothToSpeaker = false;

    public static boolean _isPlaying = false;

    public static boolean _isRecording = false;

    public static int _defaultRoute = 1;

    /**
     * Cache for getAudioJniImpl: slot 0 holds the implementation used when jniType is 0, and slot
     * 1 the one for any other jniType. Each slot is created on first use.
     */
    public static JniAudioDeviceImpl[] arrImpl = new JniAudioDeviceImpl[2];

    /**
     * Set to 1 when a headset plug-in broadcast arrives. Plug-out broadcasts are ignored while it
     * is 0, and updateRouteStatusNow resets it after handling a plug-out, so each plug-out is
     * reported at most once per plug-in.
     */
    public static int notifyFlag = 0;

    public AudioManager _audioManager;

    /**
     * Top of the external volume scale. SetPlayoutVolume and GetPlayoutVolume map between 0..255
     * and the stream's own volume steps.
     */
    public int maxLevel = 255;

    public Context _context;

    /**
     * Event types handed to updateRouteStatusNow; each value selects one branch there.
     * Type_JustUpdateRoute (10) matches no branch, so it produces no notification.
     */
    public int Type_HeadSetPlugOut = 1;

    public int Type_HeadSetPlugIn = 2;

    public int Type_BlueToothDisconnect = 3;

    public int Type_BlueToothConnect = 4;

    public int Type_BlueToothInUse = 5;

    public int Type_BlueToothEnable = 6;

    public int Type_SetSpeakerOn = 0;

    public int Type_BlueToothUnUse = 7;

    public int Type_JustUpdateRoute = 10;

    public static String Action_Active_Device_Changed = "android.bluetooth.headset.profile.action.ACTIVE_DEVICE_CHANGED";
    public static String Extra_Volume_Stream_Type = "android.media.EXTRA_VOLUME_STREAM_TYPE";
    public static String Volume_Changed_Action = "android.media.VOLUME_CHANGED_ACTION";
    public boolean _regBroadcastReceiver = false;

    public BluetoothAdapter _bluetoothAdapter;

    /**
     * Event codes sent to native as the first argument of notifyRoute; _RouteChange carries a
     * route code and _VolumeChange a 0..255 volume.
     */
    public static int _RouteChange = 7;

    public static int _VolumeChange = 8;

    public static int _HeadsetPlugIn = 5;

    public static int _HeadSetPlugOut = 6;

    public static int _BlueToothConnect = 1;

    public static int _BlueToothDisconnect = 2;

    public static int _BlueToothInuse = 3;

    public static int _BlueToothUnuse = 4;

    public static String logTag = "iMedia HME AD java";

    public AudioTrack _audioTrack = null;

    public AudioRecord _audioRecord = null;

    public AutomaticGainControl agc = null;

    public NoiseSuppressor suppressor = null;

    public AcousticEchoCanceler aec = null;

    /**
     * Direct buffers are used so native code can read and write them in place;
     * setDirectPlayBufferAddress hands _playBuffer to native on the low-latency path.
     */
    public ByteBuffer _playBuffer;

    public ByteBuffer _recBuffer;

    /**
     * Heap copies for the byte[] overloads of AudioTrack.write and AudioRecord.read; they match
     * the direct buffers in size, so whole-buffer get and put calls fit exactly.
     */
    public byte[] _tempBufPlay;

    public byte[] _tempBufRec;

    /**
     * _playLock serialises PlayAudio with StopPlayback and _recLock serialises RecordAudio with
     * StopRecording, so a track or recorder is not released mid-transfer.
     */
    public final ReentrantLock _playLock = new ReentrantLock();

    public final ReentrantLock _recLock = new ReentrantLock();

    /**
     * True until the first PlayAudio or RecordAudio call raises the calling thread's priority; the
     * stop methods set it back so the next session raises it again.
     */
    public boolean _doPlayInit = true;

    public boolean _doRecInit = true;
    public boolean useLowLatency = false;

    public boolean _musicPause = false;

    public static int mAudioPlayChannel_Mono = 1;
    public static int mAudioPlayChannel_Stereo = 2;

    public static int mediaType = 0;
    public static int mAudioPlayChannelUse = mAudioPlayChannel_Mono;
    /**
     * Byte sizes of the two direct buffers, for example 960 bytes hold 480 16-bit samples.
     */
    public static int mDefalultPlayBufferSize = 1920;
    public static int mDefalultRecBufferSize = 960;

    public static int MediaType_Music = 1;
    public static int MediaType_Voice_Communication = 0;
	
	//for low latency 
	public boolean mAudioLowLatencySupported = false;
	public int sampleRate_LowLatency = 0;
	public int framesPerBuffer_LowLatency = 0;

    public static final String REDMI_NOTE_8_DEVICE = "ginkgo";
    public static final String REDMI_NOTE_8_MODEL = "Redmi Note 8";
	/**
	 * Milliseconds within which a second volume-change broadcast is dropped on the one device
	 * model checked in broadcastReceiver.
	 */
	public static final long MIN_INTERVAL = 40;
	public static int jniType = 0;
    /**
     * Buffer size in bytes for the legacy AudioTrack constructor path; InitPlayback uses the
     * platform minimum instead on the builder path.
     */
    public static int _PlayBufSize = 17640;

    public static int getJniType()
    {
        return jniType;
    }

    public static void setJniType(int jniType)
    {
        AudioDeviceAndroid.jniType = jniType;
    }

    public static final int STATE_DISCONNECTED = 0;

    public static boolean _JavaInitialized = false;

    /**
     * Set by InitRecording to 5 * sampleRate / 200, which is 400 samples at 16000 Hz (25 ms).
     */
    public int _bufferedRecSamples = 0;

    /**
     * Running estimate of samples written to the track but not yet played; PlayAudio adds written
     * samples and subtracts frames the play head has passed.
     */
    public int _bufferedPlaySamples = 0;

    /**
     * Play head position seen on the previous PlayAudio call, used to compute how many frames were
     * played since then.
     */
    public long _playPosition = 0;

    public static int _ResetCardID = 100;

    /**
     * If direct allocation throws, the error is only logged and the buffer stays null, so later
     * buffer use would fail.
     */
    public AudioDeviceAndroid()
    {
        try
        {
            _playBuffer = ByteBuffer.allocateDirect(mDefalultPlayBufferSize);
            _recBuffer = ByteBuffer.allocateDirect(mDefalultRecBufferSize);
        }
        catch (Exception e)
        {
            DoLog(e.getMessage());
        }

        _tempBufPlay = new byte[mDefalultPlayBufferSize];
        _tempBufRec = new byte[mDefalultRecBufferSize];
    }

    public static void setContext(Context context)
    {
    }

    public long _rawPlaybackHeadWrapCount;
    public long _lastRawPlaybackHeadPosition = 0;

    /**
     * Example: previous raw head 0xFFFFFF00 and new raw head 0x10 means the counter wrapped, so
     * the wrap count becomes 1 and the result is 0x10 + 2^32. StartPlayback zeroes both tracking
     * fields so this count restarts with each playback.
     */
    public final long getPlaybackHeadPosition() {

		// The native head frame count is an uint32_t that wraps around;
		// a wrap counter extends it to 63 bits.
		final long ALL32BITS = 0xFFFFFFFFL;
		long rawPlaybackHeadPosition = ALL32BITS & _audioTrack.getPlaybackHeadPosition();
		// A smaller raw value than last time is taken as exactly one wrap, so this must be called
		// at least once per 2^32 frames.
		if (_lastRawPlaybackHeadPosition > rawPlaybackHeadPosition) {
			// Wrap around
			_rawPlaybackHeadWrapCount += 1;
		}
		_lastRawPlaybackHeadPosition = rawPlaybackHeadPosition;
		long totalPlaybackHeadPosition = rawPlaybackHeadPosition
				+ (_rawPlaybackHeadWrapCount << 32);
		return totalPlaybackHeadPosition;
    }
    
    public boolean mStbOtherFlag = false;

    /**
     * Returns the platform minimum buffer size on success, -2 without an AudioManager, -3 if track
     * creation threw and -4 if the new track is not initialized. Stereo output is used only for
     * music with mAudioPlayChannelUse set to stereo; every other case is mono.
     */
    public final int InitPlayback(int sampleRate)
    {
        getAudioManager();
        if (_audioManager == null)
        {
            return -2;
        }

        InitPlaybackPrepare();

        int channels = AudioFormat.CHANNEL_OUT_MONO;
        if (mediaType == MediaType_Music && mAudioPlayChannelUse == mAudioPlayChannel_Stereo)
        {
            channels = AudioFormat.CHANNEL_OUT_STEREO;
        }

        int minPlayBufSize = AudioTrack.getMinBufferSize(sampleRate, channels, AudioFormat.ENCODING_PCM_16BIT);
        DoLog("min play buf size is " + minPlayBufSize);

		int playBufSize = _PlayBufSize;
        _bufferedPlaySamples = 0;

        // Any track left from an earlier init is stopped and released first so that only one
        // AudioTrack exists at a time.
        if (_audioTrack != null)
        {
            try
            {
                if (_audioTrack.getState() == AudioTrack.STATE_INITIALIZED)
                {
                    _audioTrack.stop();
                }
                _audioTrack.release();
                _audioTrack = null;
            }
            catch (Exception e)
            {
                DoLogErr(e.toString());
            }
        }
        
        try
        {
            int APILevel = getApiLevel();
            // Music on API 26 and later takes the builder path: the track uses the platform
            // minimum buffer, and useLowLatency makes StartPlayback start an AudioTrackThread
            // instead of relying on PlayAudio.
            if (APILevel >= 26 && mediaType == MediaType_Music) // Android 8.0+
            {
				// Registers _playBuffer with native so getPlayData can fill it directly for the
				// writer thread.
				setDirectPlayBufferAddress(_playBuffer);

				AudioAttributes attributes =
					new AudioAttributes.Builder()
					.setUsage(AudioAttributes.USAGE_MEDIA)
					.setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
					.build();

				AudioFormat format =
					new AudioFormat.Builder()
					.setChannelMask(channels)
					.setEncoding(AudioFormat.ENCODING_PCM_16BIT)
					.setSampleRate(sampleRate)
					.build();
				_audioTrack =  new AudioTrack.Builder()
					.setAudioAttributes(attributes)
					.setAudioFormat(format)
					.setBufferSizeInBytes(minPlayBufSize)
					.setTransferMode(AudioTrack.MODE_STREAM)
					.setSessionId(0)
					.build();
				useLowLatency = true;
				// State 1 matches TYPE_NOTIFY_STATE_TRACK_LOW_LATENCY and tells native that the
				// low-latency path is active.
				notifyPlayStateInfo(1, 0);
                DoLog("Tag: AudioTrack PerformanceMode:"+ _audioTrack.getPerformanceMode());
				playBufSize = minPlayBufSize;
            }
            else
            {
                // Legacy path: voice uses the voice-call stream and music the music stream, with
                // the fixed _PlayBufSize buffer.
                useLowLatency = false;
                int AudioTrackType = AudioManager.STREAM_VOICE_CALL;
                if (mediaType == MediaType_Music)
                {
                    AudioTrackType = AudioManager.STREAM_MUSIC;
                }
                _audioTrack = new AudioTrack(AudioTrackType, sampleRate, channels,
                        AudioFormat.ENCODING_PCM_16BIT, playBufSize, AudioTrack.MODE_STREAM);
            }

        }
        catch (Exception e)
        {
            DoLog(e.getMessage());
            return -3;
        }
        int APILevel = getApiLevel();
        DoLog("Tag: after AudioTrack create mediaType:" + mediaType +
            " APILEVEL:" + APILevel + " playBufSize:" + playBufSize);
        // The constructor can return an uninitialized track without throwing, so its state is
        // checked here.
        if (_audioTrack.getState() != AudioTrack.STATE_INITIALIZED)
        {
            DoLogErr(" AudioTrack state is not ready to be used !");
            return -4;
        }

        return minPlayBufSize;
    }
    

    /**
     * Prepares focus and routing before playback; it reads _audioManager right after
     * getAudioManager, so _context must already be set.
     */
    public final void InitPlaybackPrepare()
    {
        MediaLogger.info(logTag, "===>InitPlaybackPrepare mEnableAudioRouteManager:" + mEnableAudioRouteManager);

        getAudioManager();

        // While another app plays music, transient focus is requested, and _musicPause lets
        // StopPlaybackPrepare abandon focus later.
        if (_audioManager.isMusicActive() && _JavaInitialized && mEnableAudioRouteManager)
        {
            _musicPause = true;
            int Ret = _audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            if (Ret == 0)
            {
                DoLogErr(" Rsequest AudioFocus failed!");
            }
        }
        if (mEnableAudioRouteManager)
        {
            // With a Bluetooth headset connected, SCO is turned on and the thread waits 200 ms
            // before the route is read and reported.
            if (isBluetoothConnected())
            {
                _audioManager.setBluetoothScoOn(true);
                MediaLogger.info(logTag, "===>InitPlaybackPrepare setBluetoothScoOn:true");
				try {
					Thread.sleep(200);
				} catch (InterruptedException e) {
					MediaLogger.debug(logTag,"thread sleep exception:"+e.getMessage());
				}
            }
            // The current route is always reported to native here, even if it equals
            // _RouteStatusNow.
            int routeStatus = GetJavaRouteStatus();
            notifyRoute(_RouteChange, routeStatus);
        }
    }


    /**
     * Returns the platform minimum buffer size on success, -2 if the recorder constructor threw
     * and -3 if it is not initialized. The recorder is built with three times that minimum. The
     * audioSource argument is not read; the source is MIC for music and VOICE_COMMUNICATION for
     * any other media type.
     */
    public final int InitRecording(int audioSource, int sampleRate)
    {
        // get the minimum buffer size that can be used
        int minRecBufSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO,
            AudioFormat.ENCODING_PCM_16BIT);
        DoLog("min rec buf size is " + minRecBufSize);

        // triple size to be more safe
        int recBufSize = minRecBufSize * 3;

        _bufferedRecSamples = (5 * sampleRate) / 200;

        // Releases a recorder left from an earlier init so only one exists.
        if (_audioRecord != null)
        {
            try
            {
                _audioRecord.release();
                _audioRecord = null;
            }
            catch (Exception e)
            {
                DoLog(e.getMessage());
            }
        }

        try
        {
            int setAudioSource = MediaRecorder.AudioSource.MIC;

            if (mediaType != MediaType_Music)
            {
                setAudioSource = MediaRecorder.AudioSource.VOICE_COMMUNICATION;
            }
            _audioRecord = new AudioRecord(setAudioSource, sampleRate,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, recBufSize);
            DoLog("Tag: after audioRecord create setAudioSource:" + setAudioSource);
        }
        catch (Exception e)
        {
            DoLog(e.getMessage());
            return -2;
        }
        DoLog("Tag: after audioRecord create mediaType:" + mediaType);
        // check that the audioRecord is ready for recording
        if (_audioRecord.getState() != AudioRecord.STATE_INITIALIZED)
        {
            DoLogErr(" AudioRecord state is not ready to be used !");
            return -3;
        }

        return minRecBufSize;
    }

    /**
     * Called repeatedly by native after it fills _playBuffer with 16-bit PCM. Returns -2 without a
     * track, -1 on a short write, or else the estimated unplayed sample count.
     */
    public final int PlayAudio(int lengthInBytes)
    {
        _playLock.lock();
        try
        {
            if (_audioTrack == null)
            {

                return -2;
            }

			if (_doPlayInit)
			{
				try
				{
					android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
				}
				catch(Exception e)
				{
					DoLog("Set play thread priority failed: " + e.getMessage());
				}
				_doPlayInit = false;
			}
			int written = 0;

			// Copies the whole direct buffer, which moves its position to the end, so the rewind
			// after the write is needed or the next get would underflow.
			_playBuffer.get(_tempBufPlay);
			written = _audioTrack.write(_tempBufPlay, 0, lengthInBytes);
			_playBuffer.rewind(); // Reset the position to start of buffer

			// Bytes are halved because each 16-bit sample is two bytes.
			_bufferedPlaySamples += (written >> 1);

		    // Example: buffered 960, a 960-byte write adds 480 to make 1440; if the head moved
		    // from 1000 to 1600 frames, diff is 600 and buffered drops to 840. A head behind
		    // _playPosition, as after StartPlayback resets it, restarts the count from 0.
		    long nativePlaybackHeadPosition = getPlaybackHeadPosition();
		    if (nativePlaybackHeadPosition < _playPosition) {
				_playPosition = 0;
		    }
		    long diff = nativePlaybackHeadPosition - _playPosition;
            if (_bufferedPlaySamples > diff)
			{
			_bufferedPlaySamples = (int) (_bufferedPlaySamples - diff);
			}
            _playPosition = nativePlaybackHeadPosition;
			// A short write is reported only after the bookkeeping above has been updated.
			if (written != lengthInBytes) {
			DoLog("written " + written + "lengthInBytes" + lengthInBytes);
			return -1;
			}
			return _bufferedPlaySamples;
        }
        finally
        {
            _playLock.unlock();
        }
    }

    /**
     * Reads PCM from the recorder into _recBuffer for native. Returns -2 without a recorder and -1
     * on a short read. Exceptions are logged rather than thrown.
     */
    public final int RecordAudio(int lengthInBytes)
    {
        _recLock.lock();
        try
        {

            if (_audioRecord == null)
            {
                return -2;
            }

            if (_doRecInit)
            {
                try
                {
                    android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
                }
                catch(Exception e)
                {
                    DoLog("Set rec thread priority failed: " + e.getMessage());
                }
                _doRecInit = false;
            }
            int bufferReadResult = 0;
            // Rewinding before the put makes the recorded bytes start at index 0 of the direct
            // buffer, where native reads them.
            _recBuffer.rewind(); // Reset the position to start of buffer
            bufferReadResult = _audioRecord.read(_tempBufRec, 0, lengthInBytes);
            // The whole heap buffer is copied, so lengthInBytes larger than its size cannot be
            // delivered.
            _recBuffer.put(_tempBufRec);
            // Check number of read bytes
            if (bufferReadResult != lengthInBytes) {
                return -1;
            }
        }
        catch (Exception e)
        {
            DoLogErr("RecordAudio try failed: " + e.getMessage());
        }
        finally
        {
            _recLock.unlock();
        }
        return _bufferedPlaySamples;
    }

    /**
     * Only acts when the route manager is enabled. Start and stop methods call it only when the
     * other direction is idle, so the mode is set by whichever of playback or recording starts
     * first and reset by whichever stops last.
     */
    public final void SetAudioMode(boolean startCall)
    {
        getAudioManager();
        if (_audioManager == null)
        {
            DoLogErr("Could not set audio mode - no audio manager");
            return;
        }

        MediaLogger.info(logTag, "SetAudioMode startCall:" + startCall + ", mEnableAudioRouteManager:"+mEnableAudioRouteManager);
        if (!mEnableAudioRouteManager)
        {
            return;
        }

		// With the STB flag set, mode changes are left to the other side.
		if (!checkDeviceModeInCommunication()) {
			if (startCall) {
				_audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
			} else {
				_audioManager.setMode(AudioManager.MODE_NORMAL);
			}
		}

		// restoreVolume touches _audioTrack without a null check, so it is called only when a
		// track exists.
		if (_audioTrack != null) {
			restoreVolume(40);
		}

		DoLogErr("other device set mode and volume ");
    }

    /**
     * Outside MODE_IN_CALL only the track gain is set to maximum. In a call, when the "oldring"
     * preference is positive, the voice-call stream is also set to max * volume / 50; for example
     * a maximum of 5 and volume 40 gives 4.
     */
    public final void restoreVolume(int volume)
    {
        getAudioManager();
        if (_audioManager == null)
        {
            DoLogErr("Could not restoreVolume - no audio manager");
            return;
        }
        if (_audioManager.getMode() != AudioManager.MODE_IN_CALL)
        {
            _audioTrack.setStereoVolume(AudioTrack.getMaxVolume(), AudioTrack.getMaxVolume());
        }
        else
        {
            if (_context != null
                && PreferenceManager.getDefaultSharedPreferences(_context).getInt("oldring", 0) > 0)
            {
                _audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL,
                    _audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL) * volume / 50, 0);
            }
            _audioTrack.setStereoVolume(AudioTrack.getMaxVolume(), AudioTrack.getMaxVolume());
        }
    }

	/* check device mode */
	public final boolean checkDeviceModeInCommunication() {
		// Returns true only when setAudioSTBMode(1) was called; every caller then skips setting
		// the audio mode.
		boolean Ret = false;
		if (mStbOtherFlag) {
			return true;
		}
		return Ret;
	}

    public final void SetEnableAudioRouteManager(boolean enable)
    {
        DoLog("SetEnableAudioRouteManager=" + enable);
        mEnableAudioRouteManager = enable;
    }

    public final void SetJavaDefaultRoute(int defaultRoute)
    {
        MediaLogger.info(logTag, "SetJavaDefaultRoute defaultRoute=" + defaultRoute);
        _defaultRoute = defaultRoute;
    }

    /**
     * Both values are static and are read by InitPlayback, InitRecording and AudioTrackThread, so
     * they must be set before those run.
     */
    public final void SetMediaType(int type, int audioPlayChannels)
    {
        mediaType = type;
        mAudioPlayChannelUse = audioPlayChannels;
        MediaLogger.info(logTag, "SetMediaType mediaType:" + mediaType + ", audioPlayChannels:"+mAudioPlayChannelUse);
    }

    public static boolean _loudspeakerOn = false;

    /**
     * Returns -1 without an AudioManager and 0 in every other case, including when route
     * management is disabled and nothing changes.
     */
    public final int SetPlayoutSpeaker(boolean loudspeakerOn)
    {
        getAudioManager();
        if (_audioManager == null)
        {
            DoLogErr("SetPlayoutSpeaker Could not change audio routing - no audio manager");
            return -1;
        }

		if (!mEnableAudioRouteManager)
		{
			DoLog("SetPlayoutSpeaker mEnableAudioRouteManager=false HME_A_routeManager Closed");
			return 0;
		}
		
        _loudspeakerOn = loudspeakerOn;
        MediaLogger.info(logTag, "SetPlayoutSpeaker _loudspeakerOn:" + _loudspeakerOn);
        int AudioRouteStatusNow = GetJavaRouteStatus();

        // Speaker requested and route already 1, or earpiece requested and route 3 or 4: nothing
        // changes. A Bluetooth route (2) continues below.
        if ((AudioRouteStatusNow == 1) && loudspeakerOn)
        {
            MediaLogger.info(logTag, "SetPlayoutSpeaker already loudSpeaker now !");
            return 0;
        }

        if (((AudioRouteStatusNow == 3) || (AudioRouteStatusNow == 4)) && !loudspeakerOn)
        {
            MediaLogger.info(logTag, "SetPlayoutSpeaker already earPiece or headset now !");
            return 0;
        }

        // While SCO is active, SCO is stopped and the wish is stored in mBluetoothToSpeaker; the
        // SCO-disconnected broadcast then turns the speaker on if the wish was true.
        if (_BlueToothInuseStatus && _startSco)
        {

            mBluetoothToSpeaker = loudspeakerOn;


            enableBluetooth(0);

            return 0;
        }
        // During a full call the communication mode is set first so the speakerphone setting
        // applies to the call stream.
        if (_isPlaying && _isRecording)
        {
			if (!checkDeviceModeInCommunication()) {
				_audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
			}
		}
        _audioManager.setSpeakerphoneOn(loudspeakerOn);
        updateRouteStatusNow(Type_SetSpeakerOn);
        return 0;
    }

    /**
     * Returns 0 on success, -5 without a track, -6 if play threw, -7 if the track did not reach
     * the playing state and -8 if a writer thread already exists.
     */
    public final int StartPlayback()
    {

        DoLog("Tag: enter AudioTrack start");
        if (!_isRecording)
        {
            SetAudioMode(true);
        }
        if (_audioTrack == null)
        {
            return -5;
        }

        StartPlaybackPrepare();
		
        try
        {
            // Start playout
            _audioTrack.play();
        }
        catch (IllegalStateException e)
        {
            DoLogErr(e.toString());
            return -6;
        }
        DoLog("Tag: after AudioTrack start");

        // Verify that the AudioTrack actually started playing.
        if (_audioTrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING)
        {
            DoLogErr("AudioTrack state is no Playing");
            return -7;
        }
		// The head position and the wrap tracking are zeroed together so getPlaybackHeadPosition
		// and PlayAudio start counting from zero.
		_audioTrack.setPlaybackHeadPosition(0);
		_lastRawPlaybackHeadPosition = 0;
		_rawPlaybackHeadWrapCount = 0;
        // Only the low-latency builder path gets a writer thread; the legacy path is fed by
        // PlayAudio calls.
        if (useLowLatency == true)
        {
            if (audioThread != null)
            {
                DoLogErr("audioThread is running");
                return -8;
            }
            audioThread = new AudioTrackThread("AudioTrackHme");
            audioThread.start();
        }
        DoLog("Tag: end AudioTrack start");
        return 0;
    }

    /**
     * Starts SCO when a Bluetooth headset is connected, and marks playback active before the route
     * is used by other methods.
     */
    public final void StartPlaybackPrepare()
    {
        MediaLogger.info(logTag, "===>StartPlaybackPrepare mEnableAudioRouteManager:"+mEnableAudioRouteManager);        
        if(mEnableAudioRouteManager)
        {
            if (isBluetoothConnected())
            {
                _audioManager.startBluetoothSco();
                _startSco = true;
                MediaLogger.info(logTag, "===>StartPlaybackPrepare startBluetoothSco");  
            }
        }
        _isPlaying = true;
    }

    /**
     * Returns 0 on success and -1 without a track or if stop threw; in the second case the track
     * is not released.
     */
    public final int StopPlayback()
    {
        DoLog("Tag: enter AudioTrack stop");
		// The writer thread is stopped and joined before taking _playLock, so the track is not
		// released while the thread is still writing to it. interrupt is sent to the thread, and
		// forceJoin waits up to 2000 ms.
		if (audioThread != null) {
			audioThread.requestStop();
			// interrupt thread if stuck on write()
			audioThread.interrupt();
			if (!forceJoin(audioThread, 2000)) {
				DoLog("Join of AudioTrackThread timed out.");
			}
		}
		audioThread = null;
		
        // stop and flush are only called on a playing track; release is called in every other
        // state as well.
        _playLock.lock();
        try
        {

            if (_audioTrack == null)
            {
                return -1;
            }
            int PlayState = _audioTrack.getPlayState();
            // Stop playout
            if (PlayState == AudioTrack.PLAYSTATE_PLAYING)
            {
                try
                {
                    _audioTrack.stop();
                }
                catch (IllegalStateException e)
                {
                    DoLogErr(e.toString());
                    _doPlayInit = true;
                    return -1;
                }

                _audioTrack.flush();
            }

            _audioTrack.release();
            _audioTrack = null;
            _doPlayInit = true;
        }
        finally
        {
            _playLock.unlock();
        }

        DoLog("Tag: after AudioTrack stop");

        // SetAudioMode(false) runs only if recording is idle, so an ongoing recording keeps the
        // communication mode.
        if (!_isRecording)
        {
            SetAudioMode(false);
        }

        StopPlaybackPrepare();
        return 0;
    }

    /**
     * SCO is stopped only after getCpuAbi has run, but the SCO flag is cleared whenever a headset
     * is connected. Audio focus taken in InitPlaybackPrepare is given back here.
     */
    public final void StopPlaybackPrepare()
    {
        MediaLogger.info(logTag, "===>StopPlaybackPrepare mEnableAudioRouteManager:"+mEnableAudioRouteManager);
        if(mEnableAudioRouteManager)
        {
            if (isBluetoothConnected())
            {
                if (_JavaInitialized)
                {
                    _audioManager.stopBluetoothSco();
                }
                _audioManager.setBluetoothScoOn(false);
                _startSco = false;
                MediaLogger.info(logTag, "===>StopPlaybackPrepare stopBluetoothSco ; setBluetoothScoOn:false");                
            }
        }
        _isPlaying = false;
        if (_musicPause && mEnableAudioRouteManager)
        {
            _audioManager.abandonAudioFocus(null);
            _musicPause = false;
        }
        else
        {
            MediaLogger.info(logTag, "StopPlaybackPrepare _musicPause:"+_musicPause+", mEnableAudioRouteManager:" + mEnableAudioRouteManager);
        }
    }

    /**
     * Returns 0 on success, -4 without a recorder, -5 if startRecording threw and -6 if the
     * recorder did not reach the recording state; _isRecording is set only on success.
     */
    public final int StartRecording()
    {

        DoLog("Tag: enter audioRecord start");

        if (!_isPlaying)
        {
            SetAudioMode(true);
        }

        if (_audioRecord == null)
        {
            return -4;
        }
        // Start recording
        try
        {
            _audioRecord.startRecording();
        }
        catch (IllegalStateException e)
        {
            DoLogErr(e.getMessage());
            return -5;
        }
        DoLog("Tag: after audioRecord start");
        // Verify that the AudioRecord actually started recording.
        if (_audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING)
        {
            DoLogErr("==========> AudioRecord Device has being used by other Process!!!");
            return -6;
        }
		
        _isRecording = true;
        return 0;
    }

    public final void StartRecordingPrepare()
    {

        _isRecording = true;

    }

    /**
     * Returns 0 on success and -1 without a recorder or if stop threw. _isRecording is cleared
     * after the mode check, so the mode is reset only when playback is also idle.
     */
    public final int StopRecording()
    {

        DoLog("Tag: enter AudioRecord stop");
        _recLock.lock();
        try
        {
            if (_audioRecord == null)
            {
                return -1;
            }
            // Check if we are recording and if so, stop the sound
            // recorder and release resources.
            if (_audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING)
            {
                try
                {
                    _audioRecord.stop();
                }
                catch (IllegalStateException e)
                {
                    DoLog(e.getMessage());
                    _doRecInit = true;
                    return -1;
                }

            }
            _audioRecord.release();
            _audioRecord = null;
            _doRecInit = true;
        }
        finally
        {
            _recLock.unlock();
        }

        DoLog("Tag: after AudioRecord stop");

        if (!_isPlaying)
        {
            SetAudioMode(false);
        }
        _isRecording = false;
        return 0;
    }

    public final void StopRecordingPrepare()
    {
        _isRecording = false;
    }

    /**
     * Fetches the AudioManager once and caches it; while _context is null it stays null and most
     * callers return an error code.
     */
    public final void getAudioManager()
    {
        if (_audioManager == null)
        {
            if (_context != null)
            {
                _audioManager = (AudioManager) _context.getSystemService(Context.AUDIO_SERVICE);
            }
        }
    }

    /**
     * Returns 0 for none, 1 for wired, 2 for Bluetooth, 3 for both, and -1 without an
     * AudioManager.
     */
    public final int GetConnectDevType()
    {
        getAudioManager();
        if (_audioManager == null)
        {
            return -1;
        }

        boolean isWiredHeadsetOn = _audioManager.isWiredHeadsetOn();
        boolean bluetoothConnected = isBluetoothConnected();
        if (isWiredHeadsetOn && bluetoothConnected)
        {
            return 3;
        }
        if (isWiredHeadsetOn)
        {
            return 1;
        }
        if (bluetoothConnected)
        {
            return 2;
        }
        return 0;
    }

    /**
     * Later checks override earlier ones, so the priority is speaker (1), then Bluetooth SCO in
     * use (2), then wired headset (4), then the default 3. Returns -1 without an AudioManager.
     */
    public final int GetJavaRouteStatus()
    {
        getAudioManager();
        if (_audioManager == null)
        {
            return -1;
        }

        boolean isWiredHeadsetOn = _audioManager.isWiredHeadsetOn();
        boolean isBlueToothSCOon = false;
        try
        {
            isBlueToothSCOon = _audioManager.isBluetoothScoOn();
        }
        catch (Exception e)
        {
            DoLog(e.getMessage());
        }

        boolean isSpeakerPhoneOn = _audioManager.isSpeakerphoneOn();

        int AudioRouteStatus = 3;
        if (isWiredHeadsetOn)
        {
            AudioRouteStatus = 4;
        }

        // SCO alone is not enough; the SCO broadcast must also have marked Bluetooth as in use.
        if ((isBlueToothSCOon) && (_BlueToothInuseStatus))
        {
            AudioRouteStatus = 2;
        }
        if (isSpeakerPhoneOn)
        {
            AudioRouteStatus = 1;
        }

        return AudioRouteStatus;
    }

    /**
     * enable 1 starts SCO and enable 0 stops it; any other value does nothing. Returns 0 when
     * skipped (before getCpuAbi, with routing disabled, outside a call or with SCO already on), -1
     * when there is no AudioManager or no connected headset.
     */
    public final int enableBluetooth(int enable)
    {
		if (!_JavaInitialized)
		{
			return 0;
		}
        
        MediaLogger.info(logTag, "====>enableBluetooth mode:"+enable+", mEnableAudioRouteManager:"+mEnableAudioRouteManager);
        if (!mEnableAudioRouteManager)
        {
            return 0;
        }
		
        getAudioManager();
        if (_audioManager == null)
        {
            DoLog("Could not enableBluetooth - no audio manager");
            return -1;
        }

        if (enable == 1)
        {
            // only while a call is active
            if (!_isPlaying && !_isRecording)
            {
                DoLogErr(" can not enable blueTooth when not calling!");
                return 0;
            }

            // Both the local flag and the platform state must show SCO as on for the call to be
            // skipped.
            if (_startSco && _audioManager.isBluetoothScoOn())
            {
                DoLogErr("BlueToothSco Already started!");
                return 0;
            }


            if (isBluetoothConnected())
            {
                _audioManager.setBluetoothScoOn(true);
                _audioManager.startBluetoothSco();
                _startSco = true;
                updateRouteStatusNow(Type_BlueToothEnable);
                MediaLogger.info(logTag, "===>enableBluetooth setBluetoothScoOn:true ; startBluetoothSco");  
                return 0;
            }
            else
            {
                return -1;
            }
        }
        if (enable == 0)
        {
            _audioManager.stopBluetoothSco();
            _audioManager.setBluetoothScoOn(false);
            _startSco = false;
			DoLog(" ===>enableBluetooth stopBluetoothSco ; setBluetoothScoOn:false");  
        }

        return 0;
    }

    
    
    /**
     * Returns 1 only if isBluetoothSupported has set _BlueToothSupport and the default adapter
     * exists and is enabled; any exception counts as unavailable.
     */
    public final int isBluetoothAvailable()
    {
        if (_BlueToothSupport)
        {
            if (_bluetoothAdapter == null && (_bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()) == null)
            {
                return 0;
            }
            try
            {
                if (!_bluetoothAdapter.isEnabled())
                {
                    DoLog(" Local Bluetooth is unAvailable ");
                    return 0;
                }
            }
			catch (Exception e)
			{
				MediaLogger.info(logTag, "====>isBluetoothAvailable _bluetoothAdapter.isEnabled fail.");  
				DoLog(" Local Bluetooth is unAvailable ");
                return 0;
			}
			
            return 1;
        }
        else
        {
            DoLog("Local Bluetooth is not Support ");
            return 0;
        }
    }

    /**
     * Must run before isBluetoothAvailable can return 1, since it is the only code here that sets
     * _BlueToothSupport.
     */
    public final int isBluetoothSupported()
    {
        getAudioManager();
        if (_audioManager == null)
        {
            return -1;
        }
        if (_audioManager.isBluetoothScoAvailableOffCall())
        {
            _BlueToothSupport = true;
            return 1;
        }
        _BlueToothSupport = false;
        DoLogErr("Bluetooth is Not Supported");
        return 0;
    }

    /**
     * Also updates _BlueToothConnectStatus from the headset profile state; an exception returns
     * false and leaves the flag as it was.
     */
    public boolean isBluetoothConnected()
    {
        if (isBluetoothAvailable() == 1)
        {
            try{
                int connectStatus = _bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET);
                if (connectStatus == BluetoothProfile.STATE_CONNECTED)
                {
                    setConnectStatus(true);
                    DoLog("BlueTooth Headset is connected!");
                    return true;
                }
                setConnectStatus(false);
                DoLog("BlueTooth Headset is disConnected!");
                return false;
            }catch (Exception e){
                MediaLogger.info(logTag, "====>isBluetoothConnected getProfileConnectionState fail.");  
                return false;
            }
           
        }
        return false;
    }
    
    public final int GetBlueToothConnectStatus()
    {
        if (isBluetoothConnected())
        {
            return 1;
        }
        return 0;
    }

    public static void setConnectStatus(boolean mode)
    {
        _BlueToothConnectStatus = mode;
    }

    /**
     * Returns 1 when the telephony call state is ringing or off-hook and 0 when idle or on any
     * failure. On API 31 and later with target SDK 31 or later, READ_PHONE_STATE must be granted
     * (checkPermission returns 0) or the answer is 0.
     */
    public final int isInSimCall()
    {
        DoLog("isInSimCall begin ");
        if (null == this._context)
        {
            DoLog("isInSimCall null == _context ");
            return 0;
        }
        int apiLevel = getApiLevel();
        int targetSdkVersion = _context.getApplicationInfo().targetSdkVersion;
        if (apiLevel >= 31 && targetSdkVersion >= 31)
        {
            int hasReadPhoneState = _context.checkPermission(Manifest.permission.READ_PHONE_STATE,
                android.os.Process.myPid(), android.os.Process.myUid());
            if (hasReadPhoneState != 0)
            {
                DoLog("isInSimCall no READ_PHONE_STATE permission in android 12+");
                return 0;
            }
        }
        int callStatus = 0;
        try
        {
            TelephonyManager tm = (TelephonyManager)_context.getSystemService(Context.TELEPHONY_SERVICE);
            if (null == tm)
            {
                DoLog("isInSimCall null == tm ");
                return 0;
            }
            callStatus = tm.getCallState();
        }
        catch(Exception e)
        {
            DoLog("isInSimCall getCallState failed: " + e.getMessage());
            return 0;
        }

        DoLog("isInSimCall callStatus is " + callStatus);

        if (TelephonyManager.CALL_STATE_IDLE == callStatus)
        {
            return 0;
        }
        return 1;
    }

    public final boolean isAudioLowLatencySupported()
    {
        return mAudioLowLatencySupported;
    }

    /**
     * The property is read once and cached; a missing property leaves the value 0, so the lookup
     * is retried on the next call.
     */
    public final int getNativeOutputSampleRate()
    {
        if (sampleRate_LowLatency == 0)
        {
            getAudioManager();
            if (_audioManager != null)
            {
                String sampleRateString = _audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE);
                if (sampleRateString != null)
                {
                    sampleRate_LowLatency = Integer.parseInt(sampleRateString);
                }
            }
        }
        DoLog("===>sampleRate_LowLatency :"+ sampleRate_LowLatency);
        return sampleRate_LowLatency;
    }

	/**
	 * Same caching as getNativeOutputSampleRate: the frames-per-buffer property is read until a
	 * value is found.
	 */
	public final int getAudioLowLatencyOutputFrameSize() {
		if (framesPerBuffer_LowLatency == 0)
		{
			getAudioManager();
            if (_audioManager != null)
			{
				String framesPerBufferString = _audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER);
				if (framesPerBufferString != null) {
					framesPerBuffer_LowLatency = Integer.parseInt(framesPerBufferString);
				}
			}
		}
		DoLog("===>framesPerBuffer_LowLatency :"+ framesPerBuffer_LowLatency);
		return framesPerBuffer_LowLatency;
	}

	public static boolean _blueToothStatus = true;

	public final int SetBlueToothStatus(boolean status)
	{
		return 0;
	}

    /**
     * Registers the inner broadcastReceiver, not this object, for SCO, headset plug, headset
     * connection, active device, adapter state and volume intents. The flag makes repeated calls
     * register once, and nothing is registered while _context is null.
     */
    public void regBroadcastReceiver()
    {
		MediaLogger.info(logTag, "begin regBroadcastReceiver _regBroadcastReceiver=" + _regBroadcastReceiver);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_CHANGED);
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
		intentFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
		intentFilter.addAction(Action_Active_Device_Changed);
		intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
		intentFilter.addAction(Volume_Changed_Action);
		if (_context != null && !_regBroadcastReceiver)
		{
		   _context.registerReceiver(this.broadcastReceiver, intentFilter);
		   _regBroadcastReceiver = true;
		}
	}

    public void unRegBroadcastReceiver()
    {
		MediaLogger.info(logTag, "unRegBroadcastReceiver _regBroadcastReceiver=" + _regBroadcastReceiver);
        if (_context != null && _regBroadcastReceiver)
        {
		   _context.unregisterReceiver(this.broadcastReceiver);
		   _regBroadcastReceiver = false;
        }
	}

    /**
     * Returns 1 for ABIs containing armeabi-v7a, 0 for other armeabi variants and 2 for any other
     * ABI. The v7a test comes first because "armeabi-v7a" also contains "armeabi".
     */
    public final int getCpuAbi()
    {
        int retAbi = 0;
        if (Build.CPU_ABI.contains("armeabi-v7a"))
        {
            retAbi = 1;
        }
        else if (!Build.CPU_ABI.contains("armeabi-v6a")
            && !Build.CPU_ABI.contains("armeabi"))
        {
            retAbi = 2;
        }
        // This is where _JavaInitialized becomes true, which enables SCO control, focus requests
        // and route notifications elsewhere.
        _JavaInitialized = true;
        return retAbi;
    }

    /**
     * Maps Level 0..255 onto the voice-call stream; for example 128 with a maximum of 15 gives 128
     * * 15 / 255 = 7. Returns -1 if Level is out of range, there is no AudioManager or the stream
     * maximum is 0, and 0 otherwise.
     */
    public final int SetPlayoutVolume(int Level)
    {
        DoLogErr("enter SetPlayoutVolume" + Level);
        int iRet = -1;
        if ((Level <= maxLevel) && (Level >= 0))
        {
            getAudioManager();
            if (_audioManager != null)
            {
                int iMaxVolumeStream = _audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
                DoLogErr("leve getStreamMaxVolume" + iMaxVolumeStream);
                if (iMaxVolumeStream == 0)
                {
                    return iRet;
                }
                int iDestLevelStream = Level * iMaxVolumeStream / maxLevel;
                _audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, iDestLevelStream,
                    0);
                iRet = 0;
                DoLogErr("iDestLevelStream" + iDestLevelStream);
            }

            DoLogErr("leave SetPlayoutVolume" + iRet);
        }

        return iRet;
    }


    /**
     * Returns the current stream volume scaled to 0..255, or -1 without an AudioManager or when
     * the maximum is 0.
     */
    public final int GetPlayoutVolume()
    {
        getAudioManager();
        if (_audioManager != null)
        {
            int iMaxVolumeStream = 3;
            int streamVolume = 0;
            // MODE_NORMAL reads the music stream; any other mode reads the voice-call stream.
            boolean isMusicOn = _audioManager.getMode() == AudioManager.MODE_NORMAL;
            if (isMusicOn)
            {
                streamVolume = _audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                MediaLogger.info(logTag,"music stream volume:"+streamVolume);
            } else {
                iMaxVolumeStream = 0;
                streamVolume = _audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
                MediaLogger.info(logTag,"voice stream volume:"+streamVolume);
            }
            // 3 and 0 are the platform values of STREAM_MUSIC and STREAM_VOICE_CALL, so the
            // maximum matches the stream that was read.
            int streamMaxVolume = _audioManager.getStreamMaxVolume(iMaxVolumeStream);
            MediaLogger.info(logTag,"stream maxVolume:"+streamMaxVolume);
            int iVolumeStream = -1;
            if (streamMaxVolume != 0)
            {
                // Example: music volume 10 of 15 gives 10 * 255 / 15 = 170.
                iVolumeStream = streamVolume * maxLevel / streamMaxVolume;
            }
            return iVolumeStream;
        }
        return -1;
    }

    public final int CheckLowLatency()
    {
        return 0;

    }
	/**
	 * Reset to true at the start of each writer thread; the first buffer growth after an underrun
	 * clears it, and from then on the buffer only grows.
	 */
	public boolean keepLoweringBufferSize = true;

	/**
	 * Writer thread for the low-latency track: it asks native to fill _playBuffer and writes it in
	 * blocking mode until requestStop clears keepRunning.
	 */
	public class AudioTrackThread extends Thread {
		public AudioTrackThread(String name) {
			super(name);
		}

		@Override
		public void run() {
			android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);

			// A track that is not playing is reported with state 4
			// (TYPE_NOTIFY_STATE_NOT_PLAYING), but the loop still runs.
			if (_audioTrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING)
			{
				MediaLogger.info(logTag,"audioTrack state not match" + _audioTrack.getPlayState());
				notifyPlayStateInfo(4,0);
			}

			prevUnderrunCount = 0;
			lowerDelayCounter = 1;
			keepLoweringBufferSize = true;
			int sizeInBytes = _playBuffer.capacity();
			// The full 1920-byte capacity is written only for stereo music; voice or mono writes
			// half of it each time.
			if (mediaType == MediaType_Voice_Communication || mAudioPlayChannelUse == mAudioPlayChannel_Mono)
			{
				sizeInBytes = sizeInBytes / 2;
			}
			// The byte buffer must be rewinded since byteBuffer.position() variable
			// must be zero before we put new decoded data.
			_playBuffer.clear();

			MediaLogger.info(logTag,"audioTrack start run sizeInBytes " + sizeInBytes);
			while (keepRunning) {
				try
				{
					// Native fills _playBuffer in place through the address registered in
					// InitPlayback.
					getPlayData();
					int byteBuffer = _playBuffer.remaining();
				    if (sizeInBytes > byteBuffer)
				    {
						MediaLogger.info(logTag,"audioTrack sizeInBytes " + sizeInBytes + "byteBuffer " + byteBuffer);
					}
					numberWriteCount++;
					long startWrite = SystemClock.elapsedRealtime();
					// The ByteBuffer write advances the buffer position, which is why the buffer
					// is rewound at the end of each pass.
					int writeBytes = _audioTrack.write(_playBuffer, sizeInBytes, AudioTrack.WRITE_BLOCKING);
					long writeTime = SystemClock.elapsedRealtime() - startWrite;
					if (writeTime > 100) {
						MediaLogger.error(logTag,"AudioTrack.write use too much time. elapsed=" + writeTime);
					}

					// Check number of written bytes
					if (writeBytes != sizeInBytes) {
						MediaLogger.info(logTag,"AudioTrack.write played invalid number of bytes: " + writeBytes);
						// A negative value means an error has occurred; report it.
						if (writeBytes < 0)
						{
							MediaLogger.info(logTag,"audioTrack sizeInBytes " + sizeInBytes + "byteBuffer " + writeBytes);
							// State 3 (TYPE_NOTIFY_STATE_PLAY_ERR) carries the negative error code
							// from write.
							notifyPlayStateInfo(3, writeBytes);
						}
					}
					if (useLowLatency && keepRunning) {
						// detect underruns and adjust the buffer size
						adjustBufferSize();
					}
					_playBuffer.rewind(); // Reset the position to start of buffer
				} catch (Exception e) {
					MediaLogger.info(logTag,"while: audioTrack failed. sizeInBytes = " + sizeInBytes + ", e: "+e.getMessage());
				}
			}
			// State 6 (TYPE_NOTIFY_STATE_END_PLAY) marks the end of the thread after requestStop.
			notifyPlayStateInfo(6,0);
		}

		public void requestStop() {
			MediaLogger.info(logTag,"stopThread");
			keepRunning = false;
		}

		/**
		 * Runs after every write. bufferSize here holds the underrun count, which is read only on
		 * API 24 and later; below that it is always 0, so the buffer is never grown.
		 */
		public final void adjustBufferSize() {
			final int apiLevel = getApiLevel();
			final int bufferSize = (apiLevel >= 24) ?
				_audioTrack.getUnderrunCount() : 0;
			if (bufferSize > prevUnderrunCount) {
				consecutiveUnderruns++;
				final int bufferSizeInFrames = _audioTrack.getBufferSizeInFrames();
				// After more than 3 underruns in a row, growth stops and native gets state 2
				// (TYPE_NOTIFY_STATE_UNDER_COUNT_OVER) with the streak length.
				if (consecutiveUnderruns > 3) {
					notifyPlayStateInfo(2, consecutiveUnderruns);
					prevUnderrunCount = bufferSize;
					return;
				}
				// Grows by 10 ms of frames; at 48000 Hz a 960-frame buffer becomes 1440.
				final int newBufferSize = bufferSizeInFrames + _audioTrack.getPlaybackRate() / 100;
				MediaLogger.info(logTag,"Underrun detected! Increasing AudioTrack buffer size from "
						+ bufferSizeInFrames + " to " + newBufferSize + " underrunCount " + bufferSize
						+ " prevUnderrunCount" + prevUnderrunCount);
				if (apiLevel >= 24)
				{
					_audioTrack.setBufferSizeInFrames(newBufferSize);
				}
				notifyPlayStateInfo(5, newBufferSize);
				keepLoweringBufferSize = false;
				prevUnderrunCount = bufferSize;
				lowerDelayCounter = ADJUST_BUF_SIZE_TICK_UNTIL;
			}
			else
			{
				// Without a new underrun the streak resets, and lowering continues only while
				// keepLoweringBufferSize is still true.
				consecutiveUnderruns = 0;
				if (!keepLoweringBufferSize) {
					return;
				}

				// With ADJUST_BUF_SIZE_TICK_UNTIL at 1 the counter reaches 0 on every call, so
				// lowering is tried after each write.
				lowerDelayCounter--;

				if (lowerDelayCounter > 0) {
					return;
				} else {
					lowerDelayCounter = ADJUST_BUF_SIZE_TICK_UNTIL;
				}
				// Example at 48000 Hz: the step is 960 frames, so a 2880-frame buffer goes to
				// 1920, then 960, then stays there because the result equals the current size.
				final int sampleRate = _audioTrack.getPlaybackRate();
				final int minimumTimeToPlay = sampleRate / 50; // 20 ms
				final int bufferSizeInFrames = _audioTrack.getBufferSizeInFrames();
				// lower at 20 ms steps, but not below "minimumTimeToPlay"
				final int newBufferSize = Math.max(minimumTimeToPlay, bufferSizeInFrames - minimumTimeToPlay);
				if (newBufferSize == bufferSizeInFrames) {
					return;
				}
				MediaLogger.info(logTag,"Lowering AudioTrack buffer size from " + bufferSizeInFrames  + " to " + newBufferSize);
				if (apiLevel >= 24) {
					_audioTrack.setBufferSizeInFrames(newBufferSize);
				}
				notifyPlayStateInfo(5, newBufferSize);
				MediaLogger.info(logTag,"Lowering AudioTrack buffer. end");
			}
		}
		/**
		 * Volatile because requestStop writes it from the stopping thread while run reads it in
		 * its loop.
		 */
		public volatile boolean keepRunning = true;
		public int prevUnderrunCount = 0;
		public int lowerDelayCounter;
		public int numberWriteCount = 0;
		public int consecutiveUnderruns = 0;
	}
	
    public void getPlayData()
    {
        getAudioJniImpl().getPlayData();
    }

    public void notifyRoute(int status, int volume)
    {
        getAudioJniImpl().notifyRoute(status, volume);
    }

    public final int getApiLevel()
    {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Runs after a headset connects: waits 2 s, turns the speaker off, then during playback
     * switches to communication mode and starts SCO; when not playing it routes to A2DP.
     */
    public class BlueToothRouteThread extends Thread
    {
        @Override
        public void run()
        {
            try
            {
                Thread.sleep(2000);
            }
            catch (InterruptedException e)
            {
                DoLog(e.getMessage());
            }
            MediaLogger.info(logTag, "BlueToothThread");

            _audioManager.setSpeakerphoneOn(false);
            if (_isPlaying)
            {
                _audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                enableBluetooth(1);
                MediaLogger.info(logTag, "incall set mode com");
            }
            else
            {

                setBluetoothA2dpOn();
            }
        }
    }

    /**
     * Returns 1 only when A2DP is on and music is playing, 0 otherwise and -1 without an
     * AudioManager.
     */
    public final int isA2dpMusicOn()
    {
        getAudioManager();
        if (_audioManager == null)
        {
            return -1;
        }
        boolean isA2DPon = _audioManager.isBluetoothA2dpOn();

        boolean isMusicActive = _audioManager.isMusicActive();
        DoLog("====>BlueTooth a2dp is " + isA2DPon + "  musicActive is " + isMusicActive);

        if (isA2DPon && isMusicActive)
        {
            return 1;
        }
        else
        {
            return 0;
        }
    }

    /**
     * Stops SCO, waits 500 ms, then routes normal-mode audio to A2DP; uses _audioManager without
     * fetching it, so it must already exist.
     */
    public void setBluetoothA2dpOn()
    {
        try
        {
            _audioManager.stopBluetoothSco();
            _audioManager.setBluetoothScoOn(false);
            MediaLogger.info(logTag,"take off SCO!!");
            Thread.sleep(500);
            _audioManager.setRouting(AudioManager.MODE_NORMAL, AudioManager.ROUTE_BLUETOOTH_A2DP, AudioManager.ROUTE_BLUETOOTH);

        }
        catch (InterruptedException e)
        {
            DoLog(e.getMessage());
        }
        MediaLogger.info(logTag, "SET IN a2dp!!!");
    }

    /**
     * Returns -1 if the priority change threw, otherwise 0.
     */
    public final int setThreadPriority(int prio)
    {
        int Ret = 0;
        try
        {
            android.os.Process.setThreadPriority(prio);
        }
        catch (Exception e)
        {
            DoLog("Set thread priority failed: " + e.getMessage());
            Ret = -1;
        }

        DoLogErr("Set thread priority success");
        return Ret;
    }

    /**
     * Sends native the event for type and, in most branches, a route change with the current
     * GetJavaRouteStatus code, updating _RouteStatusNow. Plug-in and speaker changes always report
     * the route, while the others report it only when it differs from _RouteStatusNow.
     */
    public final void updateRouteStatusNow(int type)
    {
        // A plug-out is handled only after a plug-in set notifyFlag; otherwise the type matches no
        // branch and nothing is sent. The 500 ms waits in the headset branches give the platform
        // time to switch before the route is read.
        if ((type == Type_HeadSetPlugOut) && (notifyFlag == 1))
        {
            NotifyType = _HeadSetPlugOut;
            notifyRoute(NotifyType, 0);
            try
            {
                Thread.sleep(500);
            }
            catch (InterruptedException e)
            {
                DoLog(e.getMessage());
            }
            int temp_param = GetJavaRouteStatus();
            if (temp_param != _RouteStatusNow)
            {
                NotifyType = _RouteChange;
                notifyRoute(NotifyType, temp_param);
                _RouteStatusNow = temp_param;
            }
            notifyFlag = 0;
        }
        else if (type == Type_HeadSetPlugIn)
        {
			// Plug-in always reports the route after the event, even when it equals the stored
			// one.
			NotifyType = _HeadsetPlugIn;
            notifyRoute(NotifyType, 0);
            try
            {
                Thread.sleep(500);
            }
            catch (InterruptedException e)
            {
                DoLog(e.getMessage());
            }
            _RouteStatusNow = GetJavaRouteStatus();
            NotifyType = _RouteChange;
            notifyRoute(NotifyType, _RouteStatusNow);
        }
        else if (type == Type_BlueToothDisconnect)
        {
            // The Bluetooth-disconnect event is sent first, then a route change only if the route
            // differs.
            NotifyType = _BlueToothDisconnect;
            notifyRoute(NotifyType, 0);
            int temp_param = GetJavaRouteStatus();
            if (_RouteStatusNow != temp_param)
            {
                NotifyType = _RouteChange;
                notifyRoute(NotifyType, temp_param);
            }
            _RouteStatusNow = temp_param;
        }
        else if (type == Type_BlueToothConnect)
        {
            // Connection alone changes no route, so only the event is sent; BlueToothRouteThread
            // and the SCO broadcast lead to the route update later.
            NotifyType = _BlueToothConnect;
            notifyRoute(NotifyType, 0);
        }
        else if (type == Type_SetSpeakerOn)
        {
            // Speaker changes always report the route so native sees the result of
            // SetPlayoutSpeaker.
            _RouteStatusNow = GetJavaRouteStatus();
            NotifyType = _RouteChange;
            notifyRoute(NotifyType, _RouteStatusNow);
        }
        else if (type == Type_BlueToothInUse)
        {
            // In-use, enable and unuse all report a route change only when the computed route
            // differs from _RouteStatusNow.
            int temp_param = GetJavaRouteStatus();
            if (_RouteStatusNow != temp_param)
            {
                NotifyType = _RouteChange;
                notifyRoute(NotifyType, temp_param);
            }
            _RouteStatusNow = temp_param;
        }
        else if (type == Type_BlueToothEnable)
        {
            int temp_param = GetJavaRouteStatus();
            if (_RouteStatusNow != temp_param)
            {
                NotifyType = _RouteChange;
                notifyRoute(NotifyType, temp_param);
            }
            _RouteStatusNow = temp_param;
        }
        else if (type == Type_BlueToothUnUse)
        {
            int temp_param = GetJavaRouteStatus();
            if (_RouteStatusNow != temp_param)
            {
                NotifyType = _RouteChange;
                notifyRoute(NotifyType, temp_param);
            }
            _RouteStatusNow = temp_param;
        }
    }

    // Route events are handled by broadcastReceiver.
    @Override
    public void onReceive(Context context, Intent intent)
    {
    }

    /**
     * Receiver registered by regBroadcastReceiver. Each action sets type and the status flags,
     * then updateRouteStatusNow turns type into notifications.
     */
    public BroadcastReceiver broadcastReceiver = new BroadcastReceiver()
    {

		private long lastVolumeChangeTime = 0;
        @Override
        public void onReceive(Context context, Intent intent)
        {

            MediaLogger.info(logTag, "into BroadcastReceiver!");
            // Actions that leave type unchanged end with Type_JustUpdateRoute, which sends no
            // notification.
            int type = Type_JustUpdateRoute;
            String action = intent.getAction();
            getAudioManager();
            if (_audioManager == null)
            {
                DoLogErr("Could not  Receiver BroadcastReceiver - no audio manager");
                return;
            }
			if (action == null)
			{
				return;
			}

			// Volume changes are handled before the route manager check, so native receives volume
			// updates even with route management disabled.
			if (action.equals(Volume_Changed_Action))
			{
				boolean volumeChange = false;
				int volSteam = intent.getIntExtra(Extra_Volume_Stream_Type, -1);
				int mode = _audioManager.getMode();
				// Only changes to the stream that matters for the current mode count: voice call
				// (0) in communication mode or music (3) in normal mode.
				if((volSteam == 0 && mode ==  AudioManager.MODE_IN_COMMUNICATION) || 
					volSteam == 3 && mode == AudioManager.MODE_NORMAL)
				{
					volumeChange = true;
				}
				if (volumeChange)
				{
					// On one device model, repeated broadcasts within MIN_INTERVAL (40 ms) are
					// dropped; for example events at 1000 and 1030 ms send one update.
					boolean redmiNote8 = (Build.MODEL.equals(REDMI_NOTE_8_MODEL)
							|| Build.DEVICE.equals(REDMI_NOTE_8_DEVICE));
					long now = System.currentTimeMillis();
					if (redmiNote8 && now - lastVolumeChangeTime <= MIN_INTERVAL)
					{
						MediaLogger.info(logTag, "Volume change event ignored due to minimum interval on matching device");
					}
					else
					{
						lastVolumeChangeTime = now;
						try
						{
							NotifyType = _VolumeChange;
							int volumeInt = GetPlayoutVolume();
							notifyRoute(NotifyType, volumeInt);
						}
						catch (Exception e)
						{
							MediaLogger.error(logTag, "onReceive, " + e.getMessage());
							return;
						}
					}
				}
			}
            // Every routing action below needs the route manager to be enabled.
            if (!mEnableAudioRouteManager)
            {
                MediaLogger.info(logTag, "broadcastReceiver mEnableAudioRouteManager=false HME_A_routeManager Closed!");
                return;
            }
                
			if (action.equals(AudioManager.ACTION_SCO_AUDIO_STATE_CHANGED))
			{
				MediaLogger.info(logTag, "onReceive AudioManager.ACTION_SCO_AUDIO_STATE_CHANGED");

				try
				{
					int bluetooth = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);
					MediaLogger.info(logTag, "BroadcastReceiver AudioManager.ACTION_SCO_AUDIO_STATE_CHANGED bluetooth=" + bluetooth);
					// 0 is the platform SCO-disconnected state; any other value counts as SCO in
					// use when the adapter is available.
					if (bluetooth == 0)
					{
						type = Type_BlueToothUnUse;
						_BlueToothInuseStatus = false;
						if (_startSco)
						{
							enableBluetooth(0);
						}
						MediaLogger.info(logTag, "BroadcastReceiver BlueTooth is Unuse 1 mBluetoothToSpeaker="+mBluetoothToSpeaker);
						// This completes a SetPlayoutSpeaker(true) request made while SCO was
						// active: the speaker is turned on only after SCO has gone down.
						if (mBluetoothToSpeaker)
						{
							MediaLogger.info(logTag, "BroadcastReceiver BlueTooth is Unuse mBluetoothToSpeaker open speaker");

							if(_isPlaying && _isRecording)
							{
								if (!checkDeviceModeInCommunication())
								{
									_audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
									MediaLogger.info(logTag, "set mode communication incall");
								}
							}
							_audioManager.setSpeakerphoneOn(true);
							type = Type_SetSpeakerOn;
							mBluetoothToSpeaker = false;
						}
					}
					else
					{
						if (1 == isBluetoothAvailable())
						{
							_BlueToothInuseStatus = true;
							_BlueToothConnectStatus = true;
							type = Type_BlueToothInUse;
							MediaLogger.info(logTag, "BroadcastReceiver BlueTooth is Inuse");
						}
						else
						{
							type = Type_BlueToothUnUse;
							_BlueToothInuseStatus = false;
							enableBluetooth(0);
							MediaLogger.info(logTag, "BroadcastReceiver BlueTooth is Unuse 2");
						}
					}
				}
				catch (Exception e)
				{
					return;
				}
			}
			else if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED))
			{
				MediaLogger.info(logTag, "onReceive BluetoothAdapter.ACTION_STATE_CHANGED");
				try
				{
					int extraData = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
					MediaLogger.info(logTag, "BroadcastReceiver BluetoothAdapter.ACTION_STATE_CHANGED");
					// Only the adapter turning off is handled; any other state only logs.
					if (extraData == BluetoothAdapter.STATE_OFF)
					{
						MediaLogger.info(logTag, "BroadcastReceiver extraData == BluetoothAdapter.STATE_OFF");
						if (1 == isBluetoothAvailable() || _startSco)
						{
							enableBluetooth(0);
						}
						_BlueToothConnectStatus = false;
						_BlueToothInuseStatus = false;

						type = Type_BlueToothDisconnect;
					}
					else
					{
						MediaLogger.info(logTag, "BroadcastReceiver extraData == BluetoothAdapter.STATE_ON");
					}
				}
				catch (Exception e)
				{
					return;
				}
			}
			else if (action.equals(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED))
			{
				MediaLogger.info(logTag, "onReceive BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED");
				try
				{
					int extraData = intent.getIntExtra(BluetoothProfile.EXTRA_STATE,
								BluetoothProfile.STATE_DISCONNECTED);

					MediaLogger.info(logTag, "OS3.0 BroadcastReceiver BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED extraData=" +
					extraData);
					// A newly connected headset stops any old SCO first; during playback
					// BlueToothRouteThread starts SCO again after 2 s.
					if (extraData == BluetoothProfile.STATE_CONNECTED)
					{
						_BlueToothConnectStatus = true;
						enableBluetooth(0);

						if ((1 == isBluetoothAvailable()) && _isPlaying)
						{
							if (!checkDeviceModeInCommunication())
							{
								_audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
								MediaLogger.info(logTag, "now is incall set mode com");
							}
							MediaLogger.info(logTag, "BroadcastReceiver BlueTooth is connected 1 == isBluetoothAvailable() && _isPlaying");
							new BlueToothRouteThread().start();
						}
						type = Type_BlueToothConnect;
						MediaLogger.info(logTag, "BroadcastReceiver OS 3.0 BlueTooth is connected no thread");
					}
					else if (extraData == BluetoothProfile.STATE_DISCONNECTED)
					{
						// SCO is stopped if the adapter is still up or a session was started, then
						// both Bluetooth flags are cleared.
						if (1 == isBluetoothAvailable() || _startSco)
						{
							enableBluetooth(0);
						}
						_BlueToothConnectStatus = false;
						_BlueToothInuseStatus = false;

						type = Type_BlueToothDisconnect;
						MediaLogger.info(logTag, "BroadcastReceiver OS 3.0 BlueTooth is disconnected");
					}
				}
				catch (Exception e)
				{
					return;
				}
			}
			else if(action.equals(Action_Active_Device_Changed))
			{
				MediaLogger.info(logTag, "onReceive Action_Active_Device_Changed");
                int apiLevel = getApiLevel();
				// Below API 26 the broadcast is ignored.
				if (apiLevel < android.os.Build.VERSION_CODES.O)
				{
					MediaLogger.info(logTag, "Action_Active_Device_Changed Android 9 以下版本，不需要关注");
					return;
				}
				// A non-null device means a headset became active; the route thread then picks SCO
				// or A2DP depending on whether playback is active.
				BluetoothDevice bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				if (bluetoothDevice != null)
				{

					_BlueToothConnectStatus = true;
					enableBluetooth(0);
					new BlueToothRouteThread().start();
					MediaLogger.info(logTag, "BroadcastReceiver OS 9.0 BlueTooth is connected");
				}
				else
				{
					if (1 == isBluetoothAvailable() || _startSco)
					{
						enableBluetooth(0);
					}
					_BlueToothConnectStatus = false;
					_BlueToothInuseStatus = false;
					type = Type_BlueToothDisconnect;
					MediaLogger.info(logTag, "BroadcastReceiver OS 9.0 BlueTooth is disconnected");
				}
			}
			else if (action.equals(Intent.ACTION_HEADSET_PLUG))
			{
				MediaLogger.info(logTag, "onReceive Intent.ACTION_HEADSET_PLUG");
				try
				{
					// The "state" extra is 1 when plugged.
					int iPlugState = intent.getIntExtra("state", 0);
					if (iPlugState == 1)
					{
						// Marks a plug-in as seen so the next unplug is handled. The sticky plug
						// broadcast delivered on registration with a headset absent is ignored
						// until then.
						notifyFlag = 1;
						MediaLogger.info(logTag, "headset in!!!");
						if(!checkDeviceModeInCommunication())
						{
							if (_isPlaying && _isRecording)
							{
								_audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
								MediaLogger.info(logTag, "BroadcastReceiver set mode in communication!!!");
							}
						}
						if (_isPlaying)
						{
							if (1 == isBluetoothAvailable())
							{
								enableBluetooth(0);
							}
						}
						_audioManager.setSpeakerphoneOn(false);
						_HeadSetConnectStatus = true;
						type = Type_HeadSetPlugIn;
						MediaLogger.info(logTag, "BroadcastReceiver headset plugged in!");
					}
					else
					{
						// Unplug broadcasts before any plug-in are dropped without a notification.
						if (notifyFlag == 0)
						{
							return;
						}
						// With a Bluetooth headset still connected, SCO is restarted after 500 ms
						// so audio moves from the wired headset to Bluetooth.
						if (_BlueToothConnectStatus)
						{
							try
							{
								Thread.sleep(500);
							}
							catch (InterruptedException e)
							{
								DoLog(e.getMessage());
							}
							enableBluetooth(1);
						}
						_HeadSetConnectStatus = false;
						type = Type_HeadSetPlugOut;
						MediaLogger.info(logTag, "BroadcastReceiver headset plugged out!");
					}
				}
				catch (Exception e)
				{
					return;
				}
			}
			MediaLogger.info(logTag, "onReceive updateRouteStatusNow _JavaInitialized="+_JavaInitialized+",type="+type);
			// Before getCpuAbi has run no notification is sent; only a plug-in refreshes
			// _RouteStatusNow so later comparisons start from the right route.
			if(_JavaInitialized){
				updateRouteStatusNow(type);
			}else{
				if(type ==  Type_HeadSetPlugIn) {
					_RouteStatusNow = GetJavaRouteStatus();
				}
			}
        }
    };

    /**
     * Accepts names made of "cpu" and one digit, so cpu3 counts but cpufreq and cpuidle do not.
     */
    private class CpuDirFilter implements FileFilter
    {
        @Override
        public boolean accept(File pathname)
        {
            if (Pattern.matches("cpu[0-9]", pathname.getName()))
            {
                return true;
            }
            return false;
        }
    }

    /**
     * Returns the number of matching entries, or 1 if the listing is null or throws.
     */
    public final int GetCpuNumCores()
    {
        try
        {
            // Get directory containing CPU info
            File dir = new File(fileName);
            // Filter to only list the devices we care about
            File[] files = dir.listFiles(new CpuDirFilter());
            int printCpuNum = 1;
            if (files != null)
            {
                DoLog("CPU Count: " + files.length);

                printCpuNum = files.length;
            }
            return printCpuNum;
        }
        catch (Exception e)
        {
            DoLogErr("CPU Count: Failed.");         
            return 1;
        }
    }

	/**
	 * Waits until t ends or the time runs out, even if the waiting thread is interrupted. An
	 * interrupt shortens only the remaining wait, and the flag is set again afterward so callers
	 * still see it. Returns whether t has finished.
	 */
	public static boolean forceJoin(Thread t, long timeoutInMillis) {
		long deadline = SystemClock.elapsedRealtime() + timeoutInMillis;
		long remaining = timeoutInMillis;
		boolean interrupted = false;
		while (remaining > 0) {
			try {
				t.join(remaining);
			} catch (InterruptedException e) {
				// keep waiting for the remaining time, restore the interrupt flag afterwards
				interrupted = true;
				remaining = deadline - SystemClock.elapsedRealtime();
				continue;
			}
			break;
		}
		if (interrupted) {
			Thread.currentThread().interrupt();
		}
		return !t.isAlive();
	}

	public void setVision(String manufacturer, String device, int apiLevel, String model, String hardware) {
		JniAudioDeviceImpl jniAudioDeviceImpl = getAudioJniImpl();
		jniAudioDeviceImpl.setVision(manufacturer, device, apiLevel, model, hardware);
	}
	
	public void notifyPlayStateInfo(int state, int value) {
		getAudioJniImpl().notifyPlayStateInfo(state, value);
	}
	
	public void setDirectPlayBufferAddress(ByteBuffer byteBuffer) {
		getAudioJniImpl().setDirectPlayBufferAddress(byteBuffer);
	}

    public final void DoLogErr(String info)
    {
        MediaLogger.error(logTag, info);
    }

    public final void DoLog(String info)
    {
        MediaLogger.debug(logTag, info);
    }

    /**
     * jniType selects the implementation on every call, so changing it with setJniType switches
     * later calls to the other cached instance.
     */
    public static JniAudioDeviceImpl getAudioJniImpl() {
        JniAudioDeviceImpl jniImp;
        if(jniType == 0)
        {
            if (arrImpl[0] == null)
            {
                arrImpl[0] = new JniAudioDeviceRtcImpl();
            }
            jniImp = arrImpl[0];
        }
        else
        {
            if (arrImpl[1] == null)
            {
                arrImpl[1] = new JniAudioDeviceMeetingImpl();
            }
            jniImp = arrImpl[1];
        }

        return jniImp;
    }

	/**
	 * 1 turns STB mode on and any other value turns it off; in STB mode
	 * checkDeviceModeInCommunication makes the mode-setting code skip setMode.
	 */
	public void setAudioSTBMode(int openFlag)
	{
		if (openFlag == 1)
		{
			mStbOtherFlag = true;
		}
		else
		{
			mStbOtherFlag = false;
		}
	}

	/**
	 * Sends an input selection parameter: _ResetCardID (100) sends -1 and any other value is sent
	 * as given. _audioManager is used without being fetched, so it must already exist.
	 */
	public void setInputDev(int singalCnt)
	{
		String settingStr;
		if (singalCnt == _ResetCardID)
		{
			settingStr = "audio.usb.input.setting=-1";
		}
		else
		{
			settingStr =  "audio.usb.input.setting=" + singalCnt;
		}
		DoLog("===>setInputDev :"+ settingStr); 
		_audioManager.setParameters(settingStr);
	}
	
	public void setSTBDev(int singal)
	{
		JniAudioDeviceImpl jniAudioDeviceImpl = getAudioJniImpl();
		jniAudioDeviceImpl.setSTBDev(singal);
	}
	
	/**
	 * Parses a reply of the form "a;b": for "2;5" it returns 2 and passes 5 to setSTBDev. A reply
	 * without ';' or with bad numbers gives -1; a missing AudioManager returns 1.
	 */
	public int getHDMIcard()
	{
		int ret = -1;
		
		getAudioManager();
		
		if (_audioManager == null)
		{
			return 1;
		}
		
		String HDMIcard = _audioManager.getParameters("STB_AUDIO_HDMI");
		
		DoLog("===>getParameters :"+ HDMIcard); 
		if (HDMIcard.contains(";"))
		{
			String [] hdmi = (HDMIcard.toString()).split(";");
			try
			{
				ret = Integer.parseInt(hdmi[0]);
				setSTBDev(Integer.parseInt(hdmi[1]));
			} 
			catch (Exception e)
			{
				DoLogErr("===>HDMIcard IS error in parseInt!!!!!!!!!!!! ");
				ret = -1;
			}
		}
		else
		{
			DoLogErr("===>HDMIcard IS error; not contain ;!!!!!!!!!!!! ");
			ret = -1;
		}

		return ret;
	}

	/**
	 * Passes this device's manufacturer, device, API level, model and hardware to native.
	 */
	public final void checkVision()
	{
		int apiLevel =getApiLevel();
		setVision(Build.MANUFACTURER,Build.DEVICE,apiLevel,Build.MODEL,Build.HARDWARE);
	}

	/**
	 * Mode 1 sends direct-mode=1 and any other value direct-mode=0; nothing is sent without an
	 * AudioManager or with route management disabled.
	 */
	public void setAudioDirectModeOn(int mode)
	{
		getAudioManager();
		if (_audioManager == null)
		{
			return;
		}
		MediaLogger.info(logTag, "setAudioDirectModeOn mode:"+mode+", mEnableAudioRouteManager:"+mEnableAudioRouteManager);
		if (!mEnableAudioRouteManager)
		{
			return;
		}
		
		if (mode == 1)
		{
			_audioManager.setParameters("direct-mode=1");
		}
		else
		{
			_audioManager.setParameters("direct-mode=0");
		}
	}
	
	/**
	 * Attaches gain control, noise suppression and echo cancellation to the given audio session
	 * when the platform offers them, and enables each one that starts disabled. FreeAudioEffect
	 * releases them.
	 */
	public final void setAudioEffect(int setAudioID)
	{
		DoLog("setAudioEffect agc:"+AutomaticGainControl.isAvailable()+
			" ns:"+NoiseSuppressor.isAvailable()+
			" aec:"+AcousticEchoCanceler.isAvailable());

		if (AutomaticGainControl.isAvailable())
		{
			agc = AutomaticGainControl.create(setAudioID);
			if (agc != null)
			{
				MediaLogger.debug(logTag,"AGC is " + (agc.getEnabled() ? "enabled" : "disabled"));
				if (!agc.getEnabled())
				{
					agc.setEnabled(true);
					MediaLogger.debug(logTag,"check AGC is " + (agc.getEnabled() ? "enabled" : "disabled"));
				}
			}
		}
		if (NoiseSuppressor.isAvailable())
		{
			suppressor = NoiseSuppressor.create(setAudioID);
			if (suppressor != null)
			{
				MediaLogger.debug(logTag,"NS is " + (suppressor.getEnabled() ? "enabled" : "disabled"));
				if (!suppressor.getEnabled())
				{
					suppressor.setEnabled(true);
					MediaLogger.debug(logTag,"check NS is " + (suppressor.getEnabled() ? "enabled" : "disabled"));
				}
			}
		}
		if (AcousticEchoCanceler.isAvailable())
		{
			aec = AcousticEchoCanceler.create(setAudioID);
			if (aec != null)
			{
				MediaLogger.debug(logTag,"AEC is " + (aec.getEnabled() ? "enabled" : "disabled"));
				if (!aec.getEnabled())
				{
					aec.setEnabled(true);
					MediaLogger.debug(logTag,"check AEC is " + (aec.getEnabled() ? "enabled" : "disabled"));
				}
			}
		}
	}
	
	public final void FreeAudioEffect()
	{
		DoLog("FreeAudioEffect");
		if (suppressor != null)
		{
			suppressor.release();
			suppressor = null;
		}
		if (agc != null)
		{
			agc.release();
			agc = null;
		}
		if (aec != null)
		{
			aec.release();
			aec = null;
		}
	}
	
	
	/**
	 * Non-null only between a low-latency StartPlayback and the next StopPlayback, which is what
	 * lets StartPlayback return -8 on a second start.
	 */
	public AudioTrackThread audioThread = null;
	
	/**
	 * Calls of adjustBufferSize between lowering steps; with 1, lowering is tried after every
	 * write.
	 */
	public static final int ADJUST_BUF_SIZE_TICK_UNTIL = 1;
	public static final int PLAY_ELAPSED_LOG_THRESHOLD = 100;
	/**
	 * State codes for notifyPlayStateInfo; the calls above pass the same numbers as literals, for
	 * example 5 with each new buffer size.
	 */
	public static final int TYPE_NOTIFY_STATE_TRACK_LOW_LATENCY = 1;
	public static final int TYPE_NOTIFY_STATE_UNDER_COUNT_OVER = 2;
	public static final int TYPE_NOTIFY_STATE_PLAY_ERR = 3;
	public static final int TYPE_NOTIFY_STATE_NOT_PLAYING = 4;
	public static final int TYPE_NOTIFY_STATE_CHANGE_PLAY_BUF = 5;
	public static final int TYPE_NOTIFY_STATE_END_PLAY = 6;
}
