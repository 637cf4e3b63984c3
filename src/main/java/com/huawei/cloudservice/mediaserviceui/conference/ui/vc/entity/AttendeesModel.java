/*
 * Keeps the attendees of a view in display order, with a map from combined id for fast lookup.
 * Every add and remove goes through the private helpers or removeAttendee, which keep the map and
 * list in step and refresh size from the list. An optional cap, maxSize, drives eviction in the
 * add methods that take a flag or a position. updateEntity swaps in a fresh entity at the same
 * index, so display order survives data updates.
 */
package com.huawei.cloudservice.mediaserviceui.conference.ui.vc.entity;

import android.text.TextUtils;

import com.huawei.cloudservice.mediasdk.capability.entry.HwVideoCanvas;
import com.huawei.cloudservice.mediasdk.common.Logger;
import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public class AttendeesModel {
    private static final String TAG = "AttendeesModel";
    private final Map<String, AttendeeEntity> mEntityMap = new ConcurrentHashMap<>();
    private final List<AttendeeEntity> mEntityList = Collections.synchronizedList(new ArrayList<>());
    /**
     * Cached copy of mEntityList.size(), refreshed after every change; isFull and the insertion
     * indices rely on it.
     */
    private int size;
    private int maxSize = Integer.MAX_VALUE;  // 默认没有最大值限制

    /**
     * Uses the non-evicting mode: if the model is full, the attendee is silently dropped.
     */
    public void addAttendee(String entityId, HwVideoCanvas entity) {
        addAttendee(entityId, entity, false);
    }

    /**
     * Empties both containers; maxSize is kept.
     */
    public void clear() {
        mEntityMap.clear();
        mEntityList.clear();
        size = 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AttendeesModel that = (AttendeesModel) o;
        // List equality uses AttendeeEntity.equals element by element, so the same attendees in a
        // different order are not equal.
        return Objects.equals(mEntityMap, that.mEntityMap) && Objects.equals(mEntityList, that.mEntityList);
    }

    /**
     * Returns null instead of throwing for any index outside the list.
     */
    public AttendeeEntity getAttendeeEntityWithPosition(int position) {
        if (position < 0 || position >= mEntityList.size()) {
            return null;
        }
        return mEntityList.get(position);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mEntityMap, mEntityList);
    }

    /**
     * Finds the entity through the map, then its list position by equals, which gives the first
     * equal element. Returns -1 for an unknown id.
     */
    public int indexOf(String combinedId) {
        AttendeeEntity entity = getAttendeeEntity(combinedId);
        int getPosition = -1;
        if (entity != null) {
            getPosition = mEntityList.indexOf(entity);
        }
        return getPosition;
    }

    /**
     * Returns the index the entry held, or -1 if the id is absent. For example, removing B from
     * [A,B,C] returns 1 and leaves [A,C].
     */
    public int removeAttendee(String entityId) {
        int delPosition = indexOf(entityId);
        if (delPosition < 0) {
            return -1;
        }
        mEntityMap.remove(entityId);
        mEntityList.remove(delPosition);
        size = mEntityList.size();
        return delPosition;
    }

    /**
     * Uses |= rather than ||, so every user is processed; the result is true if at least one
     * entity was replaced. A null list returns false.
     */
    public boolean updateEntities(List<ConfUserInfo> userData) {
        boolean result = false;
        if (userData != null) {
            for (ConfUserInfo user : userData) {
                result |= updateEntity(user);
            }
        }
        return result;
    }

    /**
     * Only updates ids that are already present. The entity is replaced with a fresh one at the
     * same index, keeping the old canvas and share-view and max-volume flags.
     */
    public boolean updateEntity(ConfUserInfo userData) {
        int updatePosition;
        if (userData == null) {
            return false;
        }
        String entityId = userData.getCombinedId();
        AttendeeEntity entity = getAttendeeEntity(entityId);
        if (entity == null) {
            return false;
        }
        // Removing and reinserting at the returned index keeps the order; for example, B in
        // [A,B,C] is rebuilt and put back at index 1.
        updatePosition = removeAttendee(entityId);
        if (updatePosition < 0) {
            return false;
        }
        // The constructor first loads the manager's record; update(userData) then overrides it
        // with the record passed in.
        AttendeeEntity attendeeEntity = new AttendeeEntity(entityId, entity.getVideoCanvas());
        attendeeEntity.setShareView(entity.isShareView());
        attendeeEntity.setMaxVolume(entity.isMaxVolume());
        attendeeEntity.update(userData);
        addAttendee(updatePosition, attendeeEntity);
        return true;
    }

    // 为 true 时插入到第二个位置，已满时移除最后一个；返回被移除的 id
    public String addAttendee(String entityId, HwVideoCanvas entity, boolean isFull) {
        // An empty id or a null canvas is only logged; the entity is still created and may be
        // added.
        if (TextUtils.isEmpty(entityId)) {
            Logger.e(TAG, "combinedId is empty");
        }
        if (entity == null) {
            Logger.e(TAG, "videoCanvas is null");
        }
        String removeId = null;
        AttendeeEntity attendeeEntity = new AttendeeEntity(entityId, entity);
        // This is the parameter, not isFull(). An existing id is first removed so it moves to
        // index 1. Otherwise, when full, the last entry is evicted and its id returned. With
        // maxSize 3 and [A,B,C], adding D gives [A,D,B] and returns "C".
        if (isFull) {
            if (this.contains(entityId)) {
                removeAttendee(entityId);
            } else if (isFull()) {
                AttendeeEntity removeEntity = mEntityList.get(size - 1);
                if (removeEntity != null) {
                    removeId = removeEntity.getCombinedId();
                    removeAttendee(removeEntity.getCombinedId());
                }
            }
            // An empty list cannot take index 1, so the first entry is appended at index 0.
            if (size > 0) {
                addAttendee(1, attendeeEntity);
            } else {
                addAttendee(attendeeEntity);
            }

        } else if (!isFull()) {
            addAttendee(attendeeEntity);
        }
        return removeId;
    }

    /**
     * An id already present is left alone and null is returned. When full, the position is clamped
     * to the last index and that entry is evicted. With maxSize 3 and [A,B,C], position 5 clamps
     * to 2, C is removed, and D is appended, giving [A,B,D] and returning "C".
     */
    public String addAttendee(String entityId, HwVideoCanvas entity, int position) {
        if (TextUtils.isEmpty(entityId)) {
            Logger.e(TAG, "combinedId is empty");
        }
        if (entity == null) {
            Logger.e(TAG, "videoCanvas is null");
        }
        String removeId = null;
        if (!contains(entityId)) {
            AttendeeEntity attendeeEntity = new AttendeeEntity(entityId, entity);
            if (isFull()) {
                position = position < size ? position : size - 1;
                AttendeeEntity removeEntity = mEntityList.get(position);
                if (removeEntity != null) {
                    removeId = removeEntity.getCombinedId();
                    removeAttendee(removeEntity.getCombinedId());
                }
            }
            // A position at or past the end appends instead of inserting.
            if (size > position) {
                addAttendee(position, attendeeEntity);
            } else {
                addAttendee(attendeeEntity);
            }
        }
        return removeId;
    }

    /**
     * Null is ignored. The map entry for the id is replaced by the new entity.
     */
    private void addAttendee(AttendeeEntity entity) {
        if (entity != null) {
            mEntityMap.put(entity.getCombinedId(), entity);
            mEntityList.add(entity);
            size = mEntityList.size();
        }
    }

    /**
     * Inserting shifts later entries one place toward the end.
     */
    private void addAttendee(int index, AttendeeEntity entity) {
        if (entity != null) {
            mEntityMap.put(entity.getCombinedId(), entity);
            mEntityList.add(index, entity);
            size = mEntityList.size();
        }
    }

    public boolean contains(String combinedId) {
        return mEntityMap.containsKey(combinedId);
    }

    public AttendeeEntity getAttendeeEntity(String entityId) {
        return mEntityMap.get(entityId);
    }

    /**
     * Returns the live synchronized list. Changes made through it bypass the map and size, and
     * iterating over it needs a lock on the list.
     */
    public List<AttendeeEntity> getEntityList() {
        return mEntityList;
    }

    public int getSize() {
        return size;
    }

    /**
     * A maxSize of 0 or less makes the model always full.
     */
    public boolean isFull() {
        return size >= maxSize;
    }

    /**
     * Lowering the cap does not trim existing entries; it only blocks or forces evictions on later
     * adds.
     */
    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }
}
