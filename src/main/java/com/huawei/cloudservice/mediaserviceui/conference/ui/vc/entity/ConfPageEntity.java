/*
 * Wraps an attendees model for one conference page: a fixed random id, a page type that caps how
 * many attendees the model holds, and an optional refresh callback that is told when attendees
 * change. Add, remove and update calls go to the model, and the "View" and "notify" variants then
 * refresh the callback. A refresh that is requested off the main thread is posted through UiExec,
 * so the callback only runs on the main thread. The type and the callback both set the model's
 * maximum size, so whichever is set last decides it. Equality and hashing depend only on the
 * model.
 */
package com.huawei.cloudservice.mediaserviceui.conference.ui.vc.entity;

import android.os.Looper;
import android.view.SurfaceView;

import com.huawei.cloudservice.mediasdk.capability.entry.HwVideoCanvas;
import com.huawei.cloudservice.mediasdk.common.Logger;
import com.huawei.cloudservice.mediasdk.common.util.UiExec;
import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.RefreshCallback;

/**
 * the entity of conference page
 */
public class ConfPageEntity {
    public static final int ENTITY_TYPE_SIMPLE = 0;
    public static final int ENTITY_TYPE_MULTI = -1;
    public static final int ENTITY_TYPE_AUDIO = 3;
    public static final int ENTITY_TYPE_SHARE = 1;
    public static final int ENTITY_TYPE_ONLY_AUDIO = 2;
    public static final int ENTITY_TYPE_ONLY_AUDIENCE = 4;
    public static final int ENTITY_TYPE_P2P = 5;
    private static final String TAG = "ConfPageEntity";
    /**
     * Holds every attendee of this page; all list, lookup and size methods read from it.
     */
    private final AttendeesModel mAttendeesModel;
    /**
     * The refresh target for this page; it may be null, in which case notifications do nothing.
     */
    private RefreshCallback mAttendeeListView;
    /**
     * Starts at -1, the same value as ENTITY_TYPE_MULTI, but the model's size cap is only set once
     * setEntityType or setAttendeeView runs.
     */
    private int entityType = -1;
    private long mEntityId;

    public ConfPageEntity() {
        mAttendeesModel = new AttendeesModel();
        generateId();
    }

    /**
     * Draws the page id from a SHA1PRNG SecureRandom; if that algorithm is missing, the error is
     * logged and mEntityId keeps its field default of zero.
     */
    private void generateId() {
        try {
            SecureRandom secureRandom = SecureRandom.getInstance("SHA1PRNG");
            mEntityId = secureRandom.nextLong();
        } catch (NoSuchAlgorithmException e) {
            Logger.e(TAG, "generate id failed, no such algorithm");
        }
    }

    /**
     * addAttendeeView
     *
     * @param combinedId combinedId
     * @param videoCanvas video Canvas
     */
    public void addAttendeeView(String combinedId, HwVideoCanvas videoCanvas) {
        // Refreshes the view after every add, with no check of whether the model actually changed.
        addAttendee(combinedId, videoCanvas);
        notifyAttendeeListView();
    }

    /**
     * addAttendee
     *
     * @param combinedId combinedId
     * @param videoCanvas video Canvas
     */
    public void addAttendee(String combinedId, HwVideoCanvas videoCanvas) {
        mAttendeesModel.addAttendee(combinedId, videoCanvas);
    }

    /**
     * addAttendeeView
     *
     * @param combinedId combinedId
     * @param videoCanvas videoCanvas
     * @param updateConfUi update conf ui flag
     * @return result from the attendees model
     */
    public String addAttendeeView(String combinedId, HwVideoCanvas videoCanvas,
        boolean updateConfUi) {
        String id = addAttendee(combinedId, videoCanvas, updateConfUi);
        notifyAttendeeListView();
        return id;
    }

    public boolean updateAttendees(List<ConfUserInfo> attendees) {
        Logger.i(TAG, "update attendees");
        return mAttendeesModel.updateEntities(attendees);
    }

    public boolean updateAttendees(ConfUserInfo attendee) {
        return mAttendeesModel.updateEntity(attendee);
    }

    /**
     * removeAttendeeView
     *
     * @param combinedId remove attendee
     * @return true when attendee is removed
     */
    public boolean removeAttendeeView(String combinedId) {
        // The model reports a negative position when nothing was removed. This method only removes
        // and does not notify the view.
        int position = removeAttendee(combinedId);
        return position >= 0;
    }

    /**
     * removeAttendee
     *
     * @param combinedId remove attendee
     * @return position when attendee is removed
     */
    public int removeAttendee(String combinedId) {
        return mAttendeesModel.removeAttendee(combinedId);
    }

    /**
     * notify the attendee list view to refresh, on the main thread
     */
    public void notifyAttendeeListView() {
        // With no view attached, changes still reach the model but nothing is redrawn.
        if (mAttendeeListView != null) {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                // The field is read again inside the posted task because it may be replaced or set
                // to null before the task runs.
                UiExec.submit(() -> {
                    RefreshCallback listView = mAttendeeListView;
                    if (listView != null) {
                        listView.onRefresh();
                    }
                });
            } else {
                mAttendeeListView.onRefresh();
            }
        }
    }

    public boolean notifyAttendeeListView(List<ConfUserInfo> attendees) {
        // Redraws only when the model reports a change, so an unchanged attendee list causes no
        // refresh.
        boolean isChanged = updateAttendees(attendees);
        Logger.i(TAG, "notify attendee view:%s", isChanged);
        if (isChanged) {
            notifyAttendeeListView();
        }
        return isChanged;
    }

    public void notifyAttendeeListView(ConfUserInfo attendee) {
        boolean isChanged = updateAttendees(attendee);
        Logger.i(TAG, "notifyAttendeeListView:%s", isChanged);
        if (isChanged) {
            notifyAttendeeListView();
        }
    }

    /**
     * addAttendee
     *
     * @param attendeeKey attendeeKey
     * @param videoCanvas videoCanvas
     * @param updateConfUi update conf ui flag
     * @return result from the attendees model
     */
    public String addAttendee(String attendeeKey, HwVideoCanvas videoCanvas,
        boolean updateConfUi) {
        return mAttendeesModel.addAttendee(attendeeKey, videoCanvas, updateConfUi);
    }

    /**
     * addAttendee
     *
     * @param attendeeKey attendeeKey
     * @param videoCanvas videoCanvas
     * @param index index
     * @return result from the attendees model
     */
    public String addAttendee(String attendeeKey, HwVideoCanvas videoCanvas, int index) {
        return mAttendeesModel.addAttendee(attendeeKey, videoCanvas, index);
    }

    public void clear() {
        mAttendeesModel.clear();
    }

    public boolean contains(String combinedId) {
        return mAttendeesModel.contains(combinedId);
    }

    /**
     * getCombinedIds
     *
     * @return list of combined ids of the attendees
     */

    public List<String> getCombinedIds() {
        // Keeps the model's order, so index i of the result matches position i of
        // getAttendeeCombinedId.
        List<AttendeeEntity> attendeeEntities = mAttendeesModel.getEntityList();
        List<String> combinedIds = new ArrayList<>();
        for (AttendeeEntity attendeeEntity : attendeeEntities) {
            combinedIds.add(attendeeEntity.getCombinedId());
        }
        return combinedIds;
    }

    public RefreshCallback getAttendeeListView() {
        return mAttendeeListView;
    }

    /**
     * getAttendeeView
     *
     * @param position attendee index
     * @return view of specific attendee
     */
    public SurfaceView getAttendeeView(int position) {
        // Returns null when the position has no entity or the entity has no canvas.
        AttendeeEntity attendeeEntity = mAttendeesModel.getAttendeeEntityWithPosition(position);
        HwVideoCanvas videoCanvas = null;
        if (attendeeEntity != null) {
            videoCanvas = attendeeEntity.getVideoCanvas();
        }
        return videoCanvas != null ? videoCanvas.getView() : null;
    }

    /**
     * getAttendeeCombinedId
     *
     * @param position position
     * @return attendee combined id
     */
    public String getAttendeeCombinedId(int position) {
        AttendeeEntity attendeeEntity = mAttendeesModel.getAttendeeEntityWithPosition(position);
        return attendeeEntity != null ? attendeeEntity.getCombinedId() : null;
    }

    public Long getEntityId() {
        // Boxed from the primitive field, so the result is never null.
        return mEntityId;
    }

    public List<AttendeeEntity> getEntityList() {
        return mAttendeesModel.getEntityList();
    }

    public HwVideoCanvas getHwVideoCanvas(int position) {
        AttendeeEntity attendeeEntity = mAttendeesModel.getAttendeeEntityWithPosition(position);
        return attendeeEntity != null ? attendeeEntity.getVideoCanvas() : null;
    }

    public int getSize() {
        return mAttendeesModel.getSize();
    }

    /**
     * setAttendeeView
     *
     * @param position attendee position
     * @param videoCanvas view of attendee to be set
     */
    public void setAttendeeView(int position, HwVideoCanvas videoCanvas) {
        // Does not notify the list view; a caller that needs a redraw must call
        // notifyAttendeeListView itself.
        AttendeeEntity attendeeEntity = mAttendeesModel.getAttendeeEntityWithPosition(position);
        if (attendeeEntity != null) {
            attendeeEntity.setVideoCanvas(videoCanvas);
        }
    }

    public void setAttendeeView(RefreshCallback listView) {
        mAttendeeListView = listView;
        if (mAttendeeListView != null) {
            // The view's item count becomes the cap, overwriting any cap set by setEntityType.
            mAttendeesModel.setMaxSize(mAttendeeListView.getItemCount());
        }
    }

    public int getEntityType() {
        return entityType;
    }

    /**
     * setEntityType
     *
     * @param entityType entity type
     */
    public void setEntityType(int entityType) {
        this.entityType = entityType;
        // Caps per type: SIMPLE 2, MULTI 4, SHARE 1, ONLY_AUDIENCE 1, P2P 2. AUDIO and ONLY_AUDIO
        // match no branch, so they leave the previous cap in place.
        if (entityType == ENTITY_TYPE_SIMPLE) {
            mAttendeesModel.setMaxSize(2);
        } else if (entityType == ENTITY_TYPE_MULTI) {
            mAttendeesModel.setMaxSize(4);
        } else if (entityType == ENTITY_TYPE_SHARE) {
            mAttendeesModel.setMaxSize(1);
        } else if (entityType == ENTITY_TYPE_ONLY_AUDIENCE) {
            mAttendeesModel.setMaxSize(1);
        } else if (entityType == ENTITY_TYPE_P2P) {
            mAttendeesModel.setMaxSize(2);
        }
    }

    @Override
    public int hashCode() {
        // Built from the model alone, which matches equals; the entity id, type and view are left
        // out.
        return Objects.hash(mAttendeesModel);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null) {
            return false;
        }

        if (getClass() != obj.getClass()) {
            return false;
        }

        ConfPageEntity tmp = (ConfPageEntity) obj;
        // Two pages with equal models are equal even when their random ids differ.
        return Objects.equals(mAttendeesModel, tmp.mAttendeesModel);
    }
}
