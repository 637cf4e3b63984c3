package com.huawei.cloudservice.mediasdk.capability.entry;

import android.text.TextUtils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.ArrayList;

/**
 * Mixing settings for a transcoded live output: the users placed in the mix plus public audio and
 * video output fields, with their defaults set here.
 */
public class HwLiveTranscoding {

    private ArrayList<HWTranscodingUser> transcodingUsers = new ArrayList<>();

    /**
     * Returns -2 when user is null or its userId is empty, and 0 on success. Duplicates are not
     * filtered, so the same user can appear twice in the list.
     */
    public int hwAddUser(HWTranscodingUser user) {
        if (user == null || TextUtils.isEmpty(user.userId)) {
            return -2;
        }
        transcodingUsers.add(user);
        return 0;
    }

    /**
     * Replaces the whole list, and null just clears it. Entries are copied into the internal list,
     * but the user objects stay shared. Unlike hwAddUser, null entries and empty userIds are not
     * rejected.
     */
    public void hwSetUsers(ArrayList<HWTranscodingUser> user) {
        transcodingUsers.clear();
        if (user != null) {
            transcodingUsers.addAll(user);
        }
    }

    public int hwGetUserCount() {
        return transcodingUsers.size();
    }

    /**
     * Returns the internal list itself, not a copy. Adding or removing through it changes this
     * object's users and skips the userId check in hwAddUser.
     */
    public final ArrayList<HWTranscodingUser> hwGetUsers() {
        return transcodingUsers;
    }

    public static final String STREAM_ID_PUSH = "1000";
    public static final String STREAM_ID_RECORD = "1001";

    @Deprecated
    public boolean shareAudio = false;

    /**
     * <p>Bitrate of the output audio. The default value is 128. The value range is (0,128].</p>
     * <p>混合音频码率。默认为128，取值范围为（0,128]</p>
     */
    public int audioBitrate = 128;

    /**
     * <p>Channels of the output audio. The default value is 1.</p>
     * <p>混合音频声道数， 默认为1</p>
     **/
    @Deprecated
    public int audioChannels = 1;


    /**
     * The field default is 48000, while AudioSampleRateType.valueOf maps unknown rates to 44100.
     */
    public AudioSampleRateType audioSampleRate = AudioSampleRateType.TYPE_48000;

    /**
     * <p>
     * The audio codec type.
     * </p>
     * <p>
     * 混合音频编码格式。默认为HE-AAC。
     * </p>
     */
    public String audioCodecProfileType = "HE-AAC";

    /**
     * <p>
     * The list of audio IDs.
     * </p>
     * <p>
     * 混音用户或者通道的streamId列表，用英文逗号分隔
     * </p>
     */
    @Deprecated
    public ArrayList<String> audioCombinedIds = new ArrayList<String>();

    /**
     * <p>
     * Audio mixing mode, 0: move, 1: adaptive
     * </p>
     * <p>
     * 混音模式
     * </p>
     */
    public int audioMixMode = 1;
    /**
     * <p>
     * Default setting: SpeakerViewLayout, the default value is 4
     * </p>
     * <p>
     * 默认设置：演讲者视图布局中的视图数，默认值为4
     * </p>
     */

    public int speakerViewLocation = 4;

    /**
     * <p>
     * Bitrate of the video resolution, unit: Kbit/S
     * </p>
     * <p>
     * 视频分辨率的比特率，单位：千比特/秒
     * </p>
     */
    public int videoBitrate = 400;

    /**
     * Defaults to HIGH, whose profile number is 100.
     */
    public HwLiveTranscoding.VideoCodecProfileType videoCodecProfile = HwLiveTranscoding.VideoCodecProfileType.HIGH;

    /**
     * <p>
     * Frame interval [1,255], the recommended value is 2*framerate, unit: s
     * </p>
     * <p>
     * 视频分辨率的帧间隔，建议值为2×帧率，单位：秒/帧
     * </p>
     */
    public int videoGop = 30;


    /**
     * <p>
     * 视频帧数/秒
     * </p>
     */
    public int videoFrameRate = 15;
    /**
     * <p>
     * video resolution width, unit: px
     * </p>
     * <p>
     * 视频分辨率宽，单位：px
     * </p>
     */
    public int width = 360;
    /**
     * <p>
     * video resolution height, unit: px
     * </p>
     * <p>
     * 视频分辨率高，单位：px
     * </p>
     */
    public int height = 640;
    /**
     * <p>
     * Background color of the resolution, the color format is RGB, for example, 0x00ff12
     * </p>
     * <p>
     * 分辨率的背景色，颜色格式为RGB，例如：0x00ff12
     * </p>
     */
    public int color = 0;
    /**
     * <p>
     * Default setting: 1
     * </p>
     * <p>
     * 演讲者图层
     * </p>
     */
    public int template = 1;


    /**
     * <p>
     * 转码视频水印
     * </p>
     **/
    public HwImage watermark = new HwImage();


    /**
     * <p>
     * 转码视频直播背景图
     * </p>
     **/
    public HwImage backgroundImage = new HwImage();

    public boolean enableDataStream = false;

    /**
     * <p>
     * whether to enable low latency
     * </p>
     * <p>
     * 是否开启低延时
     * </p>
     */
    public boolean lowLatency = false;

    /**
     * <p>
     * Custom Extended Fields
     * </p>
     * <p>
     * 用户自定义扩展字段
     * </p>
     */
    public String metadata = "";

    /**
     * <p>
     * 当内部配置被改变时，重新推流
     * </p>
     */
    public boolean isStopStream = false;


    /**
     * Placement of one stream in the mix. userId must be non-empty to pass hwAddUser. alpha starts
     * at 1 and the other numeric fields start at 0.
     */
    public static class HWTranscodingUser {
        /*
         *  上传转码的流ID
         */
        public String userId;
        /**
         * 音视频mediasdk内部UID
         */
        public int mediaUid;
        /**
         * 渲染模式， 0,1,2,3  0:hidden, 1:尽量填满显示， 2:完全适应显示窗口，3:与WEB保持一致
         */
        public int renderMode;
        /**
         * 混流图层位置
         */
        public int zOrder;
        /**
         * 混流宽
         */
        public int width;
        /**
         * 混流高
         */
        public int height;
        /**
         * 子混流背景图颜色
         */
        public int subBackgroundColor;
        /**
         * 音频转码音道开关
         */
        public int audioChannel;
        /**
         * 预留字段
         */
        public String content = "";
        /**
         * 是否是分享流
         */
        public boolean isScreenShare = false;
        /*
         * 音视频混流坐标X
         */
        public int x;
        /*
         * 音视频混流坐标Y
         */
        public int y;
        /*
         * 音视频混流透明度
         */
        public float alpha = 1.f;
    }


    /**
     * Each constant carries its rate in Hz, read back through getValue.
     */
    public enum AudioSampleRateType {
        TYPE_32000(32000),
        TYPE_44100(44100),
        TYPE_48000(48000);

        /**
         * Only 32000 and 48000 map to their own constants. 44100 and any other rate, such as 16000
         * or 0, give TYPE_44100.
         */
        public static AudioSampleRateType valueOf(int rate) {
            switch (rate) {
                case 32000:
                    return TYPE_32000;
                case 48000:
                    return TYPE_48000;
                case 44100:
                default:
                    return TYPE_44100;
            }
        }

        /**
         * A null type throws NullPointerException.
         */
        static public int getValue(AudioSampleRateType type) {
            return type.value;
        }

        private AudioSampleRateType(int value) {
            this.value = value;
        }

        private int value;
    }


    /**
     * The numbers are the H.264 profile_idc values for Baseline, Main and High.
     */
    public enum VideoCodecProfileType {
        /**
         * <p>
         * base level
         * </p>
         * <p>
         * 基础级
         * </p>
         */
        BASELINE(66),
        /**
         * <p>
         * Main level
         * </p>
         * <p>
         * 主级别
         * </p>
         */
        MAIN(77),
        /**
         * <p>
         * high level
         * </p>
         * <p>
         * 高级别
         * </p>
         */
        HIGH(100);

        /**
         * 77 and 100 map to MAIN and HIGH, while 66 and any other number give BASELINE. So
         * valueOf(getValue(x)) returns x for all three constants.
         */
        static public VideoCodecProfileType valueOf(int rate) {
            switch (rate) {
                case 77:
                    return MAIN;
                case 100:
                    return HIGH;
                case 66:
                default:
                    return BASELINE;
            }
        }

        private VideoCodecProfileType(int value) {
            this.value = value;
        }

        static public int getValue(HwLiveTranscoding.VideoCodecProfileType type) {
            return type.value;
        }

        private int value;
    }

    /**
     * <p>
     * The video codec type.
     * </p>
     * <p>
     * 视频编码类型
     * </p>
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.METHOD})
    public @interface VideoCodecProfileStringType {
        /**
         * <p>
         * base level
         * </p>
         * <p>
         * 基础级
         * </p>
         */
        String TYPE_BASELINE = "baseline";
        /**
         * <p>
         * Main level
         * </p>
         * <p>
         * 主级别
         * </p>
         */
        String TYPE_MAIN = "main";
        /**
         * <p>
         * high level
         * </p>
         * <p>
         * 高级别
         * </p>
         */
        String TYPE_HIGH = "high";
    }

    /**
     * <p>
     * The transcoding stream type.
     * </p>
     * <p>
     * 转码流类型
     * </p>
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.METHOD})
    public @interface StreamType {
        /**
         * <p>
         * Camera video
         * </p>
         * <p>
         * 相机视频
         * </p>
         */
        String STREAM_TYPE_CAMERA = "main";

        /**
         * <p>
         * 桌面视频
         * </p>
         */
        String STREAM_TYPE_DESKTOP = "desktop";
    }
}
