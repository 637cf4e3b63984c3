/*
 * Callback that receives a conference user's info together with the video canvas bound for that
 * user.
 */
package unnamed;

import com.huawei.cloudservice.mediasdk.capability.entry.HwVideoCanvas;
import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;

public interface VideoCanvasCallback {
    void onCanvasBound(ConfUserInfo confUserInfo, HwVideoCanvas hwVideoCanvas);
}
