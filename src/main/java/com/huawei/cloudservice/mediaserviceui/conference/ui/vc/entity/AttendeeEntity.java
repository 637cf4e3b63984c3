/*
 * Holds one meeting attendee's display state: the combined id, a video canvas, and flags and
 * volume taken from ConfUserInfo. The constructor fills the state at once from
 * ConferenceDataManager's current record for the id. update refreshes it from a user record, and
 * updateState copies from another entity with the same id. The share-view and max-volume flags
 * never come from user info; callers set them directly.
 */
package com.huawei.cloudservice.mediaserviceui.conference.ui.vc.entity;

import android.text.TextUtils;

import com.huawei.cloudservice.mediasdk.capability.entry.HwVideoCanvas;
import com.huawei.cloudservice.mediasdk.common.Logger;
import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;

import java.util.Objects;

import unnamed.ConferenceDataManager;

// 入会人员信息的实体类
public class AttendeeEntity {
    public static final String TAG = "AttendeeEntity";
    private String combinedId;
    private String name;
    private HwVideoCanvas videoCanvas;
    private boolean enableCamera;
    private boolean enableMic;
    private boolean isRaised;
    private int volume;
    private boolean fallbackToAudioOnly;
    private boolean isShareView;
    private boolean isMaxVolume;

    /**
     * If the data manager has no record for the id, update returns early, so the name stays null,
     * the flags stay false and the volume stays 0.
     */
    public AttendeeEntity(String combinedId, HwVideoCanvas videoCanvas) {
        this.combinedId = combinedId;
        this.videoCanvas = videoCanvas;
        this.update(ConferenceDataManager.getInstance().getConfUserInfo(combinedId));
    }

    /**
     * The constructor re-reads the data manager, and the setters then overwrite that with this
     * entity's values, so the copy matches this entity rather than the latest record. isMaxVolume
     * is not carried over, so the copy starts with it false.
     */
    public AttendeeEntity copy() {
        AttendeeEntity entity = new AttendeeEntity(this.getCombinedId(), this.getVideoCanvas());
        entity.setName(getName());
        entity.setEnableCamera(isEnableCamera());
        entity.setEnableMic(isEnableMic());
        entity.setRaised(isRaised());
        entity.setVolume(getVolume());
        entity.setFallbackToAudioOnly(isFallbackToAudioOnly());
        entity.setShareView(isShareView());
        return entity;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AttendeeEntity entity = (AttendeeEntity) o;
        // Compares every state field except isMaxVolume, so two entities that differ only in that
        // flag are equal. This matters for list lookups in AttendeesModel.
        return enableCamera == entity.enableCamera && enableMic == entity.enableMic && isRaised == entity.isRaised && volume == entity.volume && fallbackToAudioOnly == entity.fallbackToAudioOnly && Objects.equals(combinedId, entity.combinedId) && Objects.equals(name, entity.name) && Objects.equals(videoCanvas, entity.videoCanvas) && isShareView == entity.isShareView;
    }

    @Override
    public int hashCode() {
        return Objects.hash(combinedId, name, enableCamera, enableMic, isRaised, videoCanvas, volume, fallbackToAudioOnly, isShareView);
    }

    /**
     * A null record changes nothing. The id, canvas, share-view and max-volume values are left as
     * they were.
     */
    public void update(ConfUserInfo userData) {
        if (userData == null) {
            return;
        }
        this.setName(userData.getDisplayName());
        this.setEnableCamera(userData.isEnableCamera());
        this.setEnableMic(userData.isEnableMic());
        this.setRaised(userData.isRaiseHanded());
        this.setFallbackToAudioOnly(userData.isFallbackOrRecover());
        this.setVolume(userData.getCurVolume());
    }

    /**
     * Passing the same instance is a no-op. A null entity or one with a different id only logs a
     * warning. Otherwise the same six fields as update are copied.
     */
    public void updateState(AttendeeEntity entity) {
        if (this == entity) {
            return;
        }
        if (entity == null || !TextUtils.equals(this.combinedId, entity.getCombinedId())) {
            Logger.w(TAG, "updateState failed");
            return;
        }
        setName(entity.getName());
        setEnableCamera(entity.isEnableCamera());
        setEnableMic(entity.isEnableMic());
        setRaised(entity.isRaised());
        setFallbackToAudioOnly(entity.isFallbackToAudioOnly());
        setVolume(entity.getVolume());
    }

    public String getCombinedId() {
        return combinedId;
    }

    public String getName() {
        return name;
    }

    public HwVideoCanvas getVideoCanvas() {
        return videoCanvas;
    }

    public int getVolume() {
        return volume;
    }

    public boolean isEnableCamera() {
        return enableCamera;
    }

    public boolean isEnableMic() {
        return enableMic;
    }

    public boolean isFallbackToAudioOnly() {
        return fallbackToAudioOnly;
    }

    public boolean isMaxVolume() {
        return isMaxVolume;
    }

    public boolean isRaised() {
        return isRaised;
    }

    public boolean isShareView() {
        return isShareView;
    }

    public void setCombinedId(String combinedId) {
        this.combinedId = combinedId;
    }

    public void setEnableCamera(boolean enableCamera) {
        this.enableCamera = enableCamera;
    }

    public void setEnableMic(boolean enableMic) {
        this.enableMic = enableMic;
    }

    public void setFallbackToAudioOnly(boolean fallbackToAudioOnly) {
        this.fallbackToAudioOnly = fallbackToAudioOnly;
    }

    public void setMaxVolume(boolean isMaxVolume) {
        this.isMaxVolume = isMaxVolume;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRaised(boolean isRaised) {
        this.isRaised = isRaised;
    }

    public void setShareView(boolean isShareView) {
        this.isShareView = isShareView;
    }

    public void setVideoCanvas(HwVideoCanvas videoCanvas) {
        this.videoCanvas = videoCanvas;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }
}
