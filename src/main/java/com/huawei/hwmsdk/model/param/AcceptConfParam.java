/*
 * Adds a conference handle, a video flag and a ProjectionRole to ExternBaseJoinConfParam as public
 * fields; each setter stores its argument unchecked and returns this, so values can be set in one
 * chained expression.
 */
package com.huawei.hwmsdk.model.param;

import com.huawei.hwmsdk.enums.ProjectionRole;

public class AcceptConfParam extends ExternBaseJoinConfParam {
    public int confHandle;

    public boolean isVideo;

    /**
     * Null until setProjectionRole is called, and that setter also accepts null.
     */
    public ProjectionRole projectionRole;

    public int getConfHandle() {
        return confHandle;
    }

    public boolean getIsVideo() {
        return isVideo;
    }

    public ProjectionRole getProjectionRole() {
        return projectionRole;
    }

    public AcceptConfParam setConfHandle(int confHandle) {
        this.confHandle = confHandle;
        return this;
    }

    public AcceptConfParam setIsVideo(boolean isVideo) {
        this.isVideo = isVideo;
        return this;
    }

    public AcceptConfParam setProjectionRole(ProjectionRole projectionRole) {
        this.projectionRole = projectionRole;
        return this;
    }
}
