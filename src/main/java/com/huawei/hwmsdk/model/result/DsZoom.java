/*
 * Groups the settings of one zoom request: a ComponentIID, a document id, a factor, a zoom type,
 * and redraw and sync flags. All fields are public and are set by chaining setters that store
 * values unchanged.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.ComponentIID;

public class DsZoom {

    /**
     * ciid is the only object-typed field and starts null; the int fields start at 0 and both
     * flags start false.
     */
    public ComponentIID ciid;

    public int docId;

    public int factor;

    public boolean redraw;

    public boolean sync;

    public int zoomType;

    public DsZoom() {
    }

    public ComponentIID getCiid() {
        return this.ciid;
    }

    public int getDocId() {
        return this.docId;
    }

    public int getFactor() {
        return this.factor;
    }

    public boolean getRedraw() {
        return this.redraw;
    }

    public boolean getSync() {
        return this.sync;
    }

    public int getZoomType() {
        return this.zoomType;
    }

    public DsZoom setCiid(ComponentIID ciid) {
        this.ciid = ciid;
        return this;
    }

    public DsZoom setDocId(int docId) {
        this.docId = docId;
        return this;
    }

    /**
     * setFactor accepts any int, including 0 or negatives, with no clamping or range check.
     */
    public DsZoom setFactor(int factor) {
        this.factor = factor;
        return this;
    }

    public DsZoom setRedraw(boolean redraw) {
        this.redraw = redraw;
        return this;
    }

    public DsZoom setSync(boolean sync) {
        this.sync = sync;
        return this;
    }

    public DsZoom setZoomType(int zoomType) {
        this.zoomType = zoomType;
        return this;
    }
}
