/*
 * Declares callbacks for local and remote whiteboard creation or destruction and for annotation
 * updates and removal.
 */
package unnamed;

import com.huawei.cloudservice.mediasdk.capability.whiteboard.bean.AnnoUpdateInfo;

public interface WhiteboardAnnoCallback {
    void onLocalWhiteboardCreated();

    void onAnnoRemoved(String payload);

    void onAnnoUpdated(int i, AnnoUpdateInfo annoUpdateInfo);

    void onLocalWhiteboardDestroyed();

    void onWhiteboardDestroyed();
}
