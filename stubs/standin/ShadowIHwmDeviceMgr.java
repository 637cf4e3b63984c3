package standin;

import com.huawei.hwmsdk.jni.IHwmDeviceMgr;
import com.huawei.hwmsdk.enums.SpecialDeviceBusinessType;
import com.huawei.hwmsdk.enums.CameraMirrorType;
import com.huawei.hwmsdk.enums.CameraPosition;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The engine's stand-in for IHwmDeviceMgr's natives (README: Stand-ins). Natives without an implementation here
 * accept the call and report nothing (0, false
 * or null); a getter with nothing to report answers an empty JSON object.
 */
@Implements(IHwmDeviceMgr.class)
public class ShadowIHwmDeviceMgr {
    @Implementation
    protected int setConfDeviceNotifyCallback(long notifyCallback) {
        Engine.keep(notifyCallback);
        return 0;
    }

    @Implementation
    protected int setConfDeviceResultCallback(long resultCallback) {
        Engine.keep(resultCallback);
        return 0;
    }

    /** The phone's cameras, as the engine lists the devices it finds. */
    @Implementation
    protected String getCameraDevices() {
        StringBuilder cameras = new StringBuilder();
        for (int i = 0; i < android.hardware.Camera.getNumberOfCameras(); i++) {
            cameras.append(i == 0 ? "" : ",").append("{\"index\":").append(i).append('}');
        }
        return "{\"result\":[" + cameras + "]}";
    }

    @Implementation
    protected String getSpecialDeviceCpuLevel(SpecialDeviceBusinessType type) {
        return "{}";
    }

    @Implementation
    protected int setCameraMirrorType(CameraPosition cameraPosition, CameraMirrorType cameraMirrorType) {
        Engine.cameraMirror.put(cameraPosition, cameraMirrorType);
        return 0;
    }

    // The local devices

    @Implementation
    protected int muteMicrophone(boolean mute) {
        Engine.micOn = !mute;
        return 0;
    }

    @Implementation
    protected boolean getMicState() {
        return Engine.micOn;
    }

    @Implementation
    protected int openCamera(boolean open) {
        Engine.cameraOn = open;
        return 0;
    }

    @Implementation
    protected int muteSpeaker(boolean mute) {
        Engine.speakerOn = !mute;
        return 0;
    }

    @Implementation
    protected boolean getSpeakState() {
        return Engine.speakerOn;
    }

    /** DeviceStatus: 1 on, 2 off. */
    @Implementation
    protected int getCameraState() {
        return Engine.cameraOn ? 1 : 2;
    }

    @Implementation
    protected int switchCamera() {
        Engine.cameraSwitches++;
        if (android.hardware.Camera.getNumberOfCameras() > 1) {
            Engine.backCamera = !Engine.backCamera;
        }
        return 0;
    }

    /** CameraPosition: 0 the front camera, 1 the back one (which the app's CameraPosition does not list). */
    @Implementation
    protected int getUsingCameraPosition() {
        return Engine.backCamera ? 1 : 0;
    }

    // Meeting settings: beauty

    @Implementation
    protected int enableBeauty(boolean enable) {
        Engine.settings.put("beauty", enable);
        return 0;
    }

    /** Whistle (howling) detection, the settings page's switch: kept. */
    @Implementation
    protected int enableHowlingDetection(boolean enable) {
        Engine.settings.put("howlingDetection", enable);
        return 0;
    }
}
