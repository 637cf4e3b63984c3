package com.huawei.allplatform;

/**
 * Holds only nested enums. HRTCVideoFrameFormat is the only one with explicit numbers; every other
 * enum's ordinal() follows declaration order, so inserting, removing or reordering a constant
 * shifts the ordinal of every constant after it.
 */
public class HRTCEnums {
    public enum  HRTCAreaCode {
        HRTC_AREA_CODE_GLOB, // global
        HRTC_AREA_CODE_CN,   // mainland China
        HRTC_AREA_CODE_NA,   // North America
        HRTC_AREA_CODE_SA,   // South America
        HRTC_AREA_CODE_EU,   // Europe
        HRTC_AREA_CODE_SEA,  // South East Asia
        HRTC_AREA_CODE_AF,   // Africa
        HRTC_AREA_CODE_AS,   // Asia
    }

    /**
     * NONE at ordinal 0 is the only entry that does not report a failure. UNKNOWN is last at 13,
     * so any reason added before it moves it.
     */
    public enum HRTCAudioFileReason {
        /* The call is normal, the SDK does not report an error if it encounters any of the following:
         Requires more media data
         Speed increased/decreased/resumed
         Return 0 when volume is set outside valid range
         Playback stopped
         */
        HRTC_AUDIO_FILE_REASON_NONE,
        /* Invalid file URL */
        HRTC_AUDIO_FILE_REASON_URL_NOT_FOUND,
        /* Unsupported encoding format */
        HRTC_AUDIO_FILE_REASON_CODEC_NOT_SUPPORTED,
        /* Invalid parameters */
        HRTC_AUDIO_FILE_REASON_INVALID_ARGUMENTS,
        /* Worker thread insufficient */
        HRTC_AUDIO_FILE_REASON_SRC_BUFFER_UNDERFLOW,
        /* Indicates internal errors or errors in startAudioSource call */
        HRTC_AUDIO_FILE_REASON_INTERNAL,
        /* Indicates invalid status, such as startAudioSource is already executing, or executing other audio file commands */
        HRTC_AUDIO_FILE_REASON_INVALID_STATE,
        /* Insufficient resources for file decoding */
        HRTC_AUDIO_FILE_REASON_NO_RESOURCE,
        /* Object not initialized */
        HRTC_AUDIO_FILE_REASON_OBJ_NOT_INITIALIZED,
        /* Invalid connection state */
        HRTC_AUDIO_FILE_REASON_INVALID_CONNECTION_STATE,
        /* Stream type is unknown */
        HRTC_AUDIO_FILE_REASON_UNKNOWN_STREAM_TYPE,
        /* Rendering failed */
        HRTC_AUDIO_FILE_REASON_VIDEO_RENDER_FAILED,
        /* Invalid media source URL address */
        HRTC_AUDIO_FILE_REASON_INVALID_MEDIA_SOURCE,
        /* Unknown error */
        HRTC_AUDIO_FILE_REASON_UNKNOWN,
    }

    /**
     * The states are not listed in lifecycle order: OPEN_COMPLETED (0) comes before OPENING (1).
     * Ordinals do not measure progress, so compare states by identity. POSITION_UPDATE sits among
     * the states although it reports a playback position.
     */
    public enum HRTCAudioFileState {
        /**
         * Open audio file completed.
         */
        HRTC_AUDIO_FILE_OPEN_COMPLETED,
        /**
         * Opening audio file.
         */
        HRTC_AUDIO_FILE_OPENING,
        /**
         * Stop audio file completed.
         */
        HRTC_AUDIO_FILE_IDLE,
        /**
         * Playing audio file.
         */
        HRTC_AUDIO_FILE_PLAYING,
        /**
         * Audio file finished playing.
         */
        HRTC_AUDIO_FILE_PLAY_COMPLETED,
        /**
         * Paused playing audio file.
         */
        HRTC_AUDIO_FILE_PAUSED,
        /**
         * Prepare to play.
         */
        HRTC_AUDIO_FILE_STOPPED,
        /**
         * playErrorOccurred.
         */
        HRTC_AUDIO_FILE_FAILED,
        /**
         * Playback position update.
         */
        HRTC_AUDIO_FILE_POSITION_UPDATE,
        /**
         * Unknown state
         */
        HRTC_AUDIO_FILE_STATE_UNKNOWN
    }

    /**
     * With a single constant, its ordinal is always 0 and values() has length 1.
     */
    public enum HRTCAudioFrameType {
        HRTC_AUDIO_FRAME_TYPE_PCM16, // This is the only number that you can use. It represents PCM 16-bit samples.
    }

    /**
     * These are four distinct routes with no fallback entry, so a switch over them needs its own
     * default branch.
     */
    public enum HRTCAudioRoute {
        HRTC_AUDIO_ROUTE_SPEAKER,
        HRTC_AUDIO_ROUTE_RECEIVER,
        HRTC_AUDIO_ROUTE_HEADSET,
        HRTC_AUDIO_ROUTE_BLUETOOTH,
    }

    /**
     * The names partly echo HRTCLeaveReason, but the positions differ. KICKED_OFF is ordinal 17
     * here and 5 there, and LEAVE_ROOM is 8 here while USER_LEAVE_ROOM is 0 there. Convert between
     * the two by name, not by ordinal.
     */
    public enum  HRTCConnChangeReason {
        HRTC_CONN_CHANGED_CONNECTING,
        HRTC_CONN_CHANGED_JOIN_SUCCESS,
        HRTC_CONN_CHANGED_RECONNECTING,
        HRTC_CONN_CHANGED_RECONNECT_SUCCESS,
        HRTC_CONN_CHANGED_JOIN_FAILED,
        HRTC_CONN_CHANGED_RECONNCET_FAILED,
        HRTC_CONN_CHANGED_INTERRUPTED,
        HRTC_CONN_CHANGED_KEEP_ALIVE_TIMEOUT,
        HRTC_CONN_CHANGED_LEAVE_ROOM,
        HRTC_CONN_CHANGED_JOIN_ROOM_SERVER_ERROR,
        HRTC_CONN_CHANGED_SFU_BREAKDOWN,
        HRTC_CONN_CHANGED_JOIN_ROOM_AUTH_FAILED,
        HRTC_CONN_CHANGED_JOIN_ROOM_AUTH_RETRY,
        HRTC_CONN_CHANGED_JOIN_ROOM_AUTH_CLOCK_SYNC,
        HRTC_CONN_CHANGED_JOIN_ROOM_URL_NOT_RIGHT,
        HRTC_CONN_CHANGED_JOIN_ROOM_SERVICE_UNREACHABLE,
        HRTC_CONN_CHANGED_INTERNAL_ERROR,
        HRTC_CONN_CHANGED_KICKED_OFF,
        HRTC_CONN_CHANGED_SIGNATURE_EXPIRED,
        HRTC_CONN_CHANGED_USER_REMOVED,
        HRTC_CONN_CHANGED_ROOM_DISMISSED,
        HRTC_CONN_CHANGED_REGION_NOT_COVERED,
    }

    /**
     * FAILED is the only state the comment marks as unrecoverable, while RECONNETING still leads
     * back to CONNECTED. Keep the misspelled name as it is, because code refers to it by that
     * exact name.
     */
    public enum  HRTCConnStateTypes {
        HRTC_CONN_DISCONNECTED,                   // Disconnected state
        HRTC_CONN_CONNECTING,                     // Connecting in progress
        HRTC_CONN_CONNECTED,                      // Connected successfully
        HRTC_CONN_RECONNETING,                    // Reconnecting in progress
        HRTC_CONN_FAILED,                         // Connection fails, cannot be restored.
    }

    /**
     * Only some names match HRTCConnChangeReason, and nothing here lines up with its ordinals.
     * SERVICE_UNREACHABLE is 3 here and 15 there.
     */
    public enum HRTCLeaveReason {
        HRTC_LEAVE_REASON_USER_LEAVE_ROOM,
        HRTC_LEAVE_REASON_SERVER_ERROR,
        HRTC_LEAVE_REASON_BREAKDOWN,
        HRTC_LEAVE_REASON_SERVICE_UNREACHABLE,
        HRTC_LEAVE_REASON_INTERNAL_ERROR,
        HRTC_LEAVE_REASON_KICKED_OFF,
        HRTC_LEAVE_REASON_SIGNATURE_EXPIRED,
        HRTC_LEAVE_REASON_RECONNECT_FAILED,
        HRTC_LEAVE_REASON_NETWOKT_TEST,
        HRTC_LEAVE_REASON_USER_REMOVED,
        HRTC_LEAVE_REASON_ROOM_DISMISSED,
        HRTC_LEAVE_REASON_REGION_NOT_COVERED,
    }

    /**
     * 本地音频流状态
     */
    public enum HRTCLocalAudioStreamState {
        /**
         * 录制停止
         */
        HRTC_LOCAL_AUDIO_STATE_STOPPED,
        /**
         * 录制成功
         */
        HRTC_LOCAL_AUDIO_STATE_RECORDING,
        /**
         * 录制失败，需要调用者重新调用enableLocalAudio开启音频采集
         */
        HRTC_LOCAL_AUDIO_STATE_FAILED,
    }

    /**
     * 本地音频流状态变更原因
     */
    public enum HRTCLocalAudioStreamStateReason {

        /**
         * 录制成功
         */
        HRTC_LOCAL_AUDIO_REASON_ERROR_OK,
        /**
         * 录制失败
         */
        HRTC_LOCAL_AUDIO_REASON_ERROR_FAILURE,
        /**
         * 录制失败
         */
        HRTC_LOCAL_AUDIO_REASON_ERROR_RECORD_FAILURE,
        /**
         * 关闭录制失败
         */
        HRTC_LOCAL_AUDIO_REASON_ERROR_STOP_FAILURE,
        /**
         * 录制权限被拒绝
         */
        HRTC_LOCAL_AUDIO_REASON_ERROR_ACCESS_DENIED,
        /**
         * 录制设备被占用
         */
        HRTC_LOCAL_AUDIO_REASON_ERROR_ON_EXCLUSIVE_MODE,
        /**
         * 录制端点创建失败
         */
        HRTC_LOCAL_AUDIO_REASON_ERROR_ENDPOINT_CREATE_FAILED,
        /**
         * 录制设备invalid参数
         */
        HRTC_LOCAL_AUDIO_REASON_ERROR_MMSYSERR_INVALPARAM,
        /**
         * 录制没有可用的Driver
         */
        HRTC_LOCAL_AUDIO_REASON_ERROR_MMSYSERR_NODRIVER,
        /**
         * Windows后台服务没有运行
         */
        HRTC_LOCAL_AUDIO_REASON_ERROR_AUDIO_SERVER_NOT_RUNNING,
        /**
         * 录制设备不存在
         */
        HRTC_LOCAL_AUDIO_REASON_ERROR_NO_DEVICE,
        /**
         * 录制设备重启失败,需要重启APP
         */
        HRTC_LOCAL_AUDIO_REASON_ERROR_RESTART_FAILED,
    }

    /**
     * 本地视频流状态
     */
    public enum HRTCLocalVideoStreamState {
        /**
         * 采集停止
         */
        HRTC_LOCAL_VIDEO_STATE_STOPPED,
        /**
         * 采集成功
         */
        HRTC_LOCAL_VIDEO_STATE_CAPTURING,
        /**
         * 采集失败，需要调用者重新调用enableLocalVideo开启视频采集
         */
        HRTC_LOCAL_VIDEO_STATE_FAILED,
    }

    /**
     * 本地视频流状态变更原因
     */
    public enum HRTCLocalVideoStreamStateReason {
        /**
         * 采集成功
         */
        HRTC_LOCAL_VIDEO_REASON_ERROR_OK,
        /**
         * 采集失败
         */
        HRTC_LOCAL_VIDEO_REASON_ERROR_FAILURE,
        /**
         * 采集失败
         */
        HRTC_LOCAL_VIDEO_REASON_ERROR_CAPTURE_FAILURE,
        /**
         * 关闭采集失败
         */
        HRTC_LOCAL_VIDEO_REASON_ERROR_STOP_FAILURE,
        /**
         * 采集摄像头被禁用
         */
        HRTC_LOCAL_VIDEO_REASON_ERROR_CAPTURE_DEVICE_NO_PERMISSION,
        /**
         * 采集摄像头被占用
         */
        HRTC_LOCAL_VIDEO_REASON_ERROR_CAPTURE_DEVICE_BUSY,
        /**
         * APP处于非前台状态
         */
        HRTC_LOCAL_VIDEO_REASON_ERROR_CAPTURE_APP_IN_BACKGROUND,
        /**
         * 打开摄像头失败
         */
        HRTC_LOCAL_VIDEO_REASON_ERROR_CAPTURE_OPEN_CAMERA_FAILED,
        /**
         * 同时有多个前台APP
         */
        HRTC_LOCAL_VIDEO_REASON_ERROR_CAPTURE_MULTIPLE_FOREGROUND_APP,
        /**
         * 采集摄像头连接断开
         */
        HRTC_LOCAL_VIDEO_REASON_ERROR_CAPTURE_DEVICE_DISCONNECTED,
    }

    /**
     * The ordinals pair with HRTCMediaConnStateTypes: 0 is connected in both, and 1 is the failure
     * in both.
     */
    public enum HRTCMediaConnChangeReason {
        HRTC_MEDIA_CONN_CHANGED_CONNECTED,
        HRTC_MEDIA_CONN_CHANGED_NAT_FAILED,
    }

    /**
     * Keep this order matched with HRTCMediaConnChangeReason so that the connected and failed
     * entries keep the same positions in both.
     */
    public enum HRTCMediaConnStateTypes {
        HRTC_MEDIA_CONN_CONNECTED,
        HRTC_MEDIA_CONN_FAILED // The NAT test result can quickly obtain the failure result, and the SDG and MRS cannot be restored.
    }

    // Media type
    public enum HRTCMediaType {
        /**
         * AUDIO is 0 and VIDEO is 1, and the order carries no priority.
         */
        HRTC_MEDIA_TYPE_AUDIO, // audio
        HRTC_MEDIA_TYPE_VIDEO, // video
    }

    // Network quality level.
    public enum HRTCNetworkQualityLevel {
        /**
         * Apart from UNKNOWN at ordinal 0, the loss bounds rise with the ordinal, from EXCELLENT
         * (1) to VBAD (5). For example, 3% loss is above GOOD's 1% bound and below POOR's 4%, so
         * it rates POOR (ordinal 3). Any "worse than" test by ordinal must handle UNKNOWN
         * separately, because 0 is not the best level.
         */
        HRTC_NETWORK_QUALITY_UNKNOWN,      // Uncategorized.
        HRTC_NETWORK_QUALITY_EXCELLENT,    // Indicates that the network is excellent. The packet loss is 0.
        HRTC_NETWORK_QUALITY_GOOD,         // The network is stable. The packet loss ratio is less than 1%.
        HRTC_NETWORK_QUALITY_POOR,         // The network signal is poor. The packet loss ratio is less than 4%.
        HRTC_NETWORK_QUALITY_BAD,          // The mobile phone network signal is weak. The packet loss ratio is less than 8%.
        HRTC_NETWORK_QUALITY_VBAD,         // The mobile phone network signal is in poor condition and the session is difficult. The packet loss ratio is less than 12%
    }

    public enum HRTCNetworkTestState {
        HRTC_NETWORK_TEST_OK,             // NAT test completed and NAT test passed
        HRTC_NETWORK_TEST_FAIL,           // NAT test failure.
    }

    public enum HRTCOrientationMode {
        HRTC_ORIENTATION_MODE_PORTRAIT, // In portrait mode, the width of the encoded video is smaller than the height.
        HRTC_ORIENTATION_MODE_LANDSCAPE, // In landscape mode, the width of the encoded video is greater than the height.
        HRTC_ORIENTATION_MODE_SENSOR_LANDSCAPE, // In the sensor orientation landscape video, the encoded video orientation varies with the device orientation.
        HRTC_ORIENTATION_MODE_SENSOR, // In sensor orientation mode, the encoded video orientation varies with the device orientation.
        HRTC_ORIENTATION_MODE_ADAPTIVE, // The layout follows the device orientation as reported by the sensor.
        HRTC_ORIENTATION_MODE_EXTERN, // The orientation is set from outside, not from the sensor.
        HRTC_ORIENTATION_MODE_PORTRAIT_FIXED // The layout stays in portrait whatever the device orientation.
    }

    /**
     * Audio scene of a shared system-audio stream: DEFAULT records at 16 kHz, MUSIC at 48 kHz.
     */
    public enum HRTCAudioSceneType {
        HRTC_AUDIO_SCENE_DEFAULT,
        HRTC_AUDIO_SCENE_MUSIC
    }

    /**
     * Audio output device; the ordinal is what route listeners receive, in the order of the
     * audio router's output codes 0 to 3, then a wired headset with a microphone.
     */
    public enum HRTCDeviceType {
        HRTC_DEVICE_TYPE_SPEAKER,
        HRTC_DEVICE_TYPE_OUTPUT_EARPIECE,
        HRTC_DEVICE_TYPE_NO_MIC,
        HRTC_DEVICE_TYPE_BLUETOOTH,
        HRTC_DEVICE_TYPE_WITH_MIC
    }

    /**
     * Remote audio subscription mode
     */
    public enum HRTCRemoteAudioMode {
        /**
         * Default mode: Subscribe to the top N remote streams with the highest energy among all remote audio streams.
         */
        RTC_REMOTE_AUDIO_TOPN_OF_ALL,
        /**
         * Subscribe to the remote audio stream of the specified user.
         */
        RTC_REMOTE_AUDIO_SUBSCRIBED,

        /**
         * Subscribe to the first three remote audio streams based on the index
         * value from the remote accessible user. That is, the upper SDK selects
         * three remote audio streams and decodes and plays them. When one of them
         * is departed, the next animation is played at the earliest time. The new
         * remote audio stream complements the place of the departed one. By default,
         * a maximum of three remote audio streams can be decoded and played. The upper
         * SDK selects the first three remote audio streams based on the sequence of these
         * remote audio streams on user, adds these remote audio streams to the play list,
         * and is presented on the screen.
         */
        RTC_REMOTE_AUDIO_TOP_THREE,
    }

    /**
     * The status of the remote audio stream
     */
    public enum HRTCRemoteAudioStreamState {
        /**
         * The remote audio stream is stopped.
         */
        HRTC_REMOTE_AUDIO_STATE_STOPPED,
        /**
         * Recipients of remote audio flows start receiving audio flows.
         */
        HRTC_REMOTE_AUDIO_STATE_STARTING
    }

    /**
     * The reason why the remote audio stream status changes
     */
    public enum  HRTCRemoteAudioStreamStateReason {
        /**
         * Remote audio stream is offline.
         */
        HRTC_REMOTE_AUDIO_REASON_REMOTE_OFFLINE,
        /**
         * The remote audio stream is muted.
         */
        HRTC_REMOTE_AUDIO_REASON_REMOTE_MUTED,
        /**
         * The remote audio stream is unmuted.
         */
        HRTC_REMOTE_AUDIO_REASON_REMOTE_UNMUTED,
    }

    /**
     * The status of the remote video stream
     */
    public enum HRTCRemoteVideoStreamState {
        /** Remote video stream is stopped. */
        HRTC_REMOTE_VIDEO_STATE_STOPPED,
        /** The remote video stream starts receiving video streams. */
        HRTC_REMOTE_VIDEO_STATE_STARTING,
    }

    /**
     * The reason why the remote video stream status changes
     */
    public enum  HRTCRemoteVideoStreamStateReason {
        /**
         * Remote video stream is offline.
         */
        HRTC_REMOTE_VIDEO_REASON_REMOTE_OFFLINE,
        /**
         * The remote video stream is muted.
         */
        HRTC_REMOTE_VIDEO_REASON_REMOTE_MUTED,
        /**
         * The remote video stream is unmuted.
         */
        HRTC_REMOTE_VIDEO_REASON_REMOTE_UNMUTED,
        /**
         * The local user stops receiving the remote video stream.
         */
        HRTC_REMOTE_VIDEO_REASON_LOCAL_MUTED,
        /**
         * The local user resumes receiving the remote video stream.
         */
        HRTC_REMOTE_VIDEO_REASON_LOCAL_UNMUTED,
    }

    /**
     * Degrees are ordinal times 90: TYPE_0 is 0, and TYPE_180 is ordinal 2, so 2 × 90 = 180. That
     * only holds while the four entries stay in this order.
     */
    public enum HRTCRotationType {
        HRTC_ROTATION_TYPE_0 , // No rotation.
        HRTC_ROTATION_TYPE_90, // Rotate 90 degrees clockwise.
        HRTC_ROTATION_TYPE_180,// Rotate 180 degrees clockwise.
        HRTC_ROTATION_TYPE_270,// Rotate 270 degrees clockwise.
    }

    public enum  HRTCSpeakerModel {
        HRTC_SPEAKER_MODE_EARPIECE,        // earpiece mode
        HRTC_SPEAKER_MODE_SPEAKER,         // Speaker mode
    }

    /**
     * The stated resolutions rise with declaration order, LD (0) at 360P up to FHD (3) at 1080P,
     * so ordinal() or compareTo ranks these four by size.
     */
    public enum HRTCStreamType {
        HRTC_STREAM_TYPE_LD,  // The resolution is 360P.
        HRTC_STREAM_TYPE_SD,  // The resolution is 540P.
        HRTC_STREAM_TYPE_HD,  // The resolution is 720P.
        HRTC_STREAM_TYPE_FHD, // The resolution is 1080P.
        HRTC_STREAM_TYPE_THD,
    }

    /**
     * Video image display settings
     */
    public enum HRTCVideoDisplayMode {
        /**
         * <pre>
         * Take the longer side as the baseline and display the image in equal proportions without stretching or cutting.
         * This mode suits scenarios where both the resolution and size of render display window are changing.
         * </pre>
         */
        HRTC_VIDEO_DISPLAY_MODE_FIT,
        /**
         * <pre>
         * When the input video resolution is different from the display window resolution, the short side of the input video
         * remains unchanged, and the input video is zoomed horizontally or vertically in equal proportions to fill the
         * display window.
         * </pre>
         */
        HRTC_VIDEO_DISPLAY_MODE_HIDDEN,
        /**
         * In this mode, the image is widened or extended, or the long side is cut to fill the window.
         */
        HRTC_VIDEO_DISPLAY_MODE_FILL,
        /**
         * <pre>
         * The image is adapted while keeping the same aspect ratio of the image as much as possible.
         * When the aspect ratio of the image is greater than the aspect ratio of the window, the image is adapted
         * to the width of the window. When the aspect ratio of the image is smaller than the aspect ratio of the window,
         * the image is adapted to the height of the window.
         * </pre>
         */
        HRTC_VIDEO_DISPLAY_MODE_ADAPT,
    }

    /**
     * video encode resolution mode
     */
    public enum HRTCVideoEncodeResolutionMode {
        // Default video encoding resolution
        HRTC_VIDEO_ENCODE_RESOLUTION_MODE_NONE,
        // On the premise of maintaining the ratio of video encoding resolution, set the resolution capability
        HRTC_VIDEO_ENCODE_RESOLUTION_MODE_CONST_RATIO,
    }

    /**
     * Each format carries its own numeric code, and the codes are not consecutive: YUV420P is 0
     * but RGBA is 3 while its ordinal() is 1. Pass getNumVal(), not ordinal(), wherever a format
     * code is expected.
     */
    public enum HRTCVideoFrameFormat {
        // YUV 420 format
        HRTC_VIDEO_FRAME_FORMAT_YUV420P(0),

        // RGBA format
        HRTC_VIDEO_FRAME_FORMAT_RGBA(3);

        /**
         * Stores the per-constant code, which is separate from ordinal().
         */
        private int numVal;

        /**
         * Runs once per constant when the enum class loads, so each constant keeps the code
         * written beside it.
         */
        HRTCVideoFrameFormat(int numVal) {
            this.numVal = numVal;
        }

        /**
         * Returns the code from the constructor, not the position. For RGBA this gives 3, where
         * ordinal() would give 1.
         */
        public int getNumVal() {
            return numVal;
        }

    }

    public enum HRTCVideoImageBufferType {
        /** The video frame is in the byte array format. */
        HRTC_VIDEO_IMAGE_BUFFER_BYTE_ARRAY,

        /** The video frame is in the texture format. */
        HRTC_VIDEO_IMAGE_BUFFER_TEXTURE,
    }

    public enum HRTCVideoMirrorType {
        /** In the auto mode, the front camera video is mirrored by default, and the rear camera video is not mirrored. */
        HRTC_VIDEO_MIRROR_TYPE_AUTO,
        /** The video stream is mirrored. */
        HRTC_VIDEO_MIRROR_TYPE_ENABLE,
        /** The video stream is not mirrored. */
        HRTC_VIDEO_MIRROR_TYPE_DISABLE,
    }

    /**
     * video stream type
     */
    public enum  HRTCVideoStreamType {
        /**
         * video stream type.big
         */
        HRTC_VIDEO_STREAM_TYPE_BIG,
        /**
         * video stream type.small
         */
        HRTC_VIDEO_STREAM_TYPE_SMALL,
    }
}
