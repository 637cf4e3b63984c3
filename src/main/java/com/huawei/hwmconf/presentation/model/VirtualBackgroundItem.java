package com.huawei.hwmconf.presentation.model;

import android.graphics.Bitmap;

import com.huawei.hwmconf.presentation.audit.AuditState;

import java.util.ArrayList;
import java.util.List;

import unnamed.TextPair;

/**
 * One entry of the virtual background list: its type (VirtualBackgroundType), shown name, the
 * image's name in the cloud, the image file, an id, and for a user's own picture its uuid and
 * the state of its content audit.
 */
public class VirtualBackgroundItem {
    public int type;
    public String name;
    public String cloudImageName;
    public String path;
    public int id = -1;
    public String uuid;
    public String fileId;
    public int auditState = AuditState.READY.getValue();
    public long lastAuditTime;
    /**
     * Decoded picture kept while the list is shown; not stored with the item.
     */
    public transient Bitmap backgroundBitmap;

    public VirtualBackgroundItem() {
    }

    public VirtualBackgroundItem(int type, String name, String path, int id) {
        this(type, name, null, path, id);
    }

    public VirtualBackgroundItem(int type, String name, String cloudImageName, String path, int id) {
        this.type = type;
        this.name = name;
        this.cloudImageName = cloudImageName;
        this.path = path;
        this.id = id;
    }

    /**
     * The pictures an SDK user configured (name, path), as UISDK backgrounds; pairs without a
     * path are left out.
     */
    public static List<VirtualBackgroundItem> convert(List<TextPair> pairs) {
        List<VirtualBackgroundItem> items = new ArrayList<>();
        if (pairs == null) {
            return items;
        }
        for (TextPair pair : pairs) {
            if (pair == null || pair.getSecond() == null) {
                continue;
            }
            items.add(new VirtualBackgroundItem(VirtualBackgroundType.BACKGROUND_UISDK_CUSTOMIZE.getType(),
                    pair.getFirst(), pair.getSecond(), -1));
        }
        return items;
    }

    public boolean isUserCustomize() {
        return type == VirtualBackgroundType.BACKGROUND_USER_CUSTOMIZE.getType();
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getCloudImageName() {
        return cloudImageName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public int getAuditState() {
        return auditState;
    }

    public AuditState getAuditStateEnum() {
        return AuditState.enumOf(auditState);
    }

    public void setAuditState(int auditState) {
        this.auditState = auditState;
    }

    public void setAuditState(AuditState auditState) {
        this.auditState = auditState.getValue();
    }

    public long getLastAuditTime() {
        return lastAuditTime;
    }

    public void setLastAuditTime(long lastAuditTime) {
        this.lastAuditTime = lastAuditTime;
    }

    public Bitmap getBackgroundBitmap() {
        return backgroundBitmap;
    }

    public void setBackgroundBitmap(Bitmap backgroundBitmap) {
        this.backgroundBitmap = backgroundBitmap;
    }
}
