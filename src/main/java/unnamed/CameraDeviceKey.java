/*
 * Key for a camera device: two keys are equal only when their camera indices match and both hold
 * the same non-null device id. The front-facing type takes no part in equality.
 */
package unnamed;

import com.huawei.media.mcuvideo.VideoCaptureDeviceInfo$FrontFacingCameraType;

import java.util.Objects;

public class CameraDeviceKey {
    public String deviceId;
    public VideoCaptureDeviceInfo$FrontFacingCameraType frontFacingType = VideoCaptureDeviceInfo$FrontFacingCameraType.None;
    public int cameraIndex = 0;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) { return true; }
        if (obj == null || getClass() != obj.getClass()) { return false; }
        CameraDeviceKey cameraDeviceKey = (CameraDeviceKey) obj;
        return cameraIndex == cameraDeviceKey.cameraIndex && deviceId != null && deviceId.equals(cameraDeviceKey.deviceId);
    }

    @Override
    public int hashCode() {
        // Hashing only the index keeps equal keys in the same bucket, because equal keys always
        // share an index.
        return Objects.hash(cameraIndex);
    }
}
