/*
 * Holds three on/off flags for sharing, video and audio. The fields are public, so the getters and
 * setters are only one way to read and write them, and the no-argument constructor leaves all
 * three false.
 */
package unnamed;

public class ConfMediaState {

    //分享
    public boolean shareEnabled;
    //视频
    public boolean videoEnabled;
    //音频
    public boolean audioEnabled;

    public ConfMediaState() {
    }

    /**
     * Sets all three flags at once, in the order share, video, audio.
     */
    public ConfMediaState(boolean shareEnabled, boolean videoEnabled, boolean audioEnabled) {
        this.shareEnabled = shareEnabled;
        this.videoEnabled = videoEnabled;
        this.audioEnabled = audioEnabled;
    }

    public boolean getShareEnabled() {
        return shareEnabled;
    }

    public boolean getVideoEnabled() {
        return videoEnabled;
    }

    public boolean getAudioEnabled() {
        return audioEnabled;
    }

    public void setShareEnabled(boolean shareEnabled) {
        this.shareEnabled = shareEnabled;
    }

    public void setVideoEnabled(boolean videoEnabled) {
        this.videoEnabled = videoEnabled;
    }


    public void setAudioEnabled(boolean audioEnabled) {
        this.audioEnabled = audioEnabled;
    }

}
