/*
 * Holds the settings for pushing a live stream to a CDN: a stream id plus separate audio and video
 * option objects, where the video options carry a canvas and a list of per-user layout boxes.
 * Every class here is a plain mutable holder whose defaults are set by field initialisers, so a
 * caller can create an option object, change only the fields it needs and attach it through the
 * outer setters. Nothing here validates values, and the int fields tied to the nested annotation
 * types take the constants those types declare.
 */
package com.huawei.cloudservice.mediasdk.capability.entry;

import java.util.List;

public class LiveCdnViewParam {
    /**
     * Not set by the constructor, so it stays null until setStreamId is called.
     */
    private String streamId;

    /**
     * Null until setAudioOption is called; the outer object does not create default audio or video
     * options, so readers of either getter must handle null.
     */
    private MsAudioOption audioOption;

    private MsVideoOption videoOption;

    /**
     * Audio encoding settings, defaulting to a 48000 sample rate, bitrate 128, profile HE-AAC and
     * the merge mix mode.
     */
    public static class MsAudioOption {
        private int sampleRate = 48000;

        private int bitrate = 128;

        private String codecProfile = "HE-AAC";

        /**
         * Defaults to MERGE_MODE (1); setAudioMixMode is marked for SINGLE_MODE, MERGE_MODE or
         * TOPN, but the annotation itself checks nothing at compile or run time.
         */
        private int audioMixMode = AudioMixMode.MERGE_MODE;

        public int getAudioMixMode() {
            return audioMixMode;
        }

        public int getBitrate() {
            return bitrate;
        }

        public String getCodecProfile() {
            return codecProfile;
        }

        public int getSampleRate() {
            return sampleRate;
        }

        public void setAudioMixMode(@AudioMixMode int audioMixMode) {
            this.audioMixMode = audioMixMode;
        }

        public void setBitrate(int bitrate) {
            this.bitrate = bitrate;
        }

        public void setCodecProfile(String codecProfile) {
            this.codecProfile = codecProfile;
        }

        public void setSampleRate(int sampleRate) {
            this.sampleRate = sampleRate;
        }
    }

    /**
     * Video encoding and layout settings, defaulting to frame rate 20, bitrate 1440, profile high,
     * LIVE_TEMPLATE_CUSTOM (99) and the speaker view at LOCATION_RIGHT_BOTTOM (4).
     */
    public static class MsVideoOption {
        private int frameRate = 20;

        private int bitrate = 1440;

        /**
         * Has no default, so it stays null unless setSeiExtraInfo is called.
         */
        private String seiExtraInfo;

        private String codecProfile = "high";

        private int liveTemplate = LiveCdnTemplate.LIVE_TEMPLATE_CUSTOM;

        private int speakerViewLocation = SpeakerViewLocation.LOCATION_RIGHT_BOTTOM;

        /**
         * The canvas and the users list both start null; each MsTranscodingUser entry describes
         * where one picture sits on this canvas.
         */
        private MsCanvas canvas;

        private List<MsTranscodingUser> users;

        public int getBitrate() {
            return bitrate;
        }

        public MsCanvas getCanvas() {
            return canvas;
        }

        public String getCodecProfile() {
            return codecProfile;
        }

        public int getFrameRate() {
            return frameRate;
        }

        public int getLiveTemplate() {
            return liveTemplate;
        }

        public String getSeiExtraInfo() {
            return seiExtraInfo;
        }

        public int getSpeakerViewLocation() {
            return speakerViewLocation;
        }

        /**
         * Returns the stored list itself, so changes the caller makes to it show in this option
         * object.
         */
        public List<MsTranscodingUser> getUsers() {
            return users;
        }

        public void setBitrate(int bitrate) {
            this.bitrate = bitrate;
        }

        public void setCanvas(MsCanvas canvas) {
            this.canvas = canvas;
        }

        public void setCodecProfile(String codecProfile) {
            this.codecProfile = codecProfile;
        }

        public void setFrameRate(int frameRate) {
            this.frameRate = frameRate;
        }

        public void setLiveTemplate(@LiveCdnTemplate int liveTemplate) {
            this.liveTemplate = liveTemplate;
        }

        public void setSeiExtraInfo(String seiExtraInfo) {
            this.seiExtraInfo = seiExtraInfo;
        }

        public void setSpeakerViewLocation(@SpeakerViewLocation int speakerViewLocation) {
            this.speakerViewLocation = speakerViewLocation;
        }

        /**
         * Keeps the reference passed in without copying it; null is accepted and stored.
         */
        public void setUsers(List<MsTranscodingUser> users) {
            this.users = users;
        }
    }

    /**
     * Size and colour of the output picture; all three fields default to 0 because they have no
     * initialisers.
     */
    public static class MsCanvas {
        private int height;

        private int width;

        private int color;

        public int getColor() {
            return color;
        }

        public int getHeight() {
            return height;
        }

        public int getWidth() {
            return width;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }

    /**
     * Placement of one user's picture on the canvas: a box at x and y with width and height,
     * stacked by zOrder, with alpha, background and render mode. The defaults are a 200 by 300 box
     * at 0,0, zOrder 0, alpha 100, background colour 0 and RENDER_MODE_FIT (2).
     */
    public static class MsTranscodingUser {
        /**
         * Has no default and stays null until setCombineId is called.
         */
        private String combineId;

        private boolean isScreenShare = false;

        private int height = 300;

        private int width = 200;

        private int x = 0;

        private int y = 0;

        private int zOrder = 0;

        private int backgroundColor = 0;

        private String backgroundImage;

        private int renderMode = RenderModeType.RENDER_MODE_FIT;

        private int alpha = 100;

        public int getAlpha() {
            return alpha;
        }

        public int getBackgroundColor() {
            return backgroundColor;
        }

        public String getBackgroundImage() {
            return backgroundImage;
        }

        public String getCombineId() {
            return combineId;
        }

        public int getHeight() {
            return height;
        }

        public int getRenderMode() {
            return renderMode;
        }

        public int getWidth() {
            return width;
        }

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }

        public int getZOrder() {
            return zOrder;
        }

        public boolean isScreenShare() {
            return isScreenShare;
        }

        public void setAlpha(int alpha) {
            this.alpha = alpha;
        }

        public void setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public void setBackgroundImage(String backgroundImage) {
            this.backgroundImage = backgroundImage;
        }

        public void setCombineId(String combineId) {
            this.combineId = combineId;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        /**
         * Unlike the other constant-backed setters this parameter carries no annotation, though
         * the field default is a RenderModeType constant.
         */
        public void setRenderMode(int renderMode) {
            this.renderMode = renderMode;
        }

        /**
         * The setter drops the is prefix while the getter is isScreenShare, which follows the
         * usual bean naming for a boolean property.
         */
        public void setScreenShare(boolean screenShare) {
            isScreenShare = screenShare;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public void setX(int x) {
            this.x = x;
        }

        public void setY(int y) {
            this.y = y;
        }

        public void setZOrder(int zOrder) {
            this.zOrder = zOrder;
        }
    }

    /**
     * Leaves the stream id and both option objects null.
     */
    public LiveCdnViewParam() {
    }

    public MsAudioOption getAudioOption() {
        return audioOption;
    }

    public String getStreamId() {
        return streamId;
    }

    public LiveCdnViewParam.MsVideoOption getVideoOption() {
        return videoOption;
    }

    public void setAudioOption(MsAudioOption audioOption) {
        this.audioOption = audioOption;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public void setVideoOption(LiveCdnViewParam.MsVideoOption videoOption) {
        this.videoOption = videoOption;
    }

    /**
     * Fields in an annotation type are implicitly public static final, so these serve as named int
     * constants; the annotation only marks parameters and does not restrict their values.
     */
    public @interface AudioMixMode {
        int SINGLE_MODE = 0;

        int MERGE_MODE = 1;

        int TOPN = 2;
    }

    public @interface SpeakerViewLocation {
        int NOT_DISPLAY = 0;

        int LOCATION_LEFT_TOP = 1;

        int LOCATION_RIGHT_TOP = 2;

        int LOCATION_LEFT_BOTTOM = 3;

        int LOCATION_RIGHT_BOTTOM = 4;
    }

    /**
     * LIVE_TEMPLATE_CUSTOM (99) is the default used by MsVideoOption, and LIVE_TEMPLATE_UNKNOWN is
     * the only negative value.
     */
    public @interface LiveCdnTemplate {
        int LIVE_TEMPLATE_SUSPEND = 0;

        int LIVE_TEMPLATE_UNKNOWN = -1;

        int LIVE_TEMPLATE_DIVIDE = 1;

        int LIVE_TEMPLATE_SHARE = 2;

        int LIVE_TEMPLATE_SPEAKER = 3;

        int LIVE_TEMPLATE_LIST = 4;

        int LIVE_TEMPLATE_CUSTOM = 99;

        int LIVE_TEMPLATE_COUNT = 100;
    }

    /**
     * The values are 1, 2 and 4 rather than consecutive; MsTranscodingUser defaults to
     * RENDER_MODE_FIT.
     */
    public @interface RenderModeType {
        int RENDER_MODE_HIDDEN = 1;

        int RENDER_MODE_FIT = 2;

        int RENDER_MODE_FILL = 4;
    }
}
