package unnamed;

import android.text.TextUtils;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.VirtualBackgroundMode;
import com.huawei.hwmsdk.jni.IHwmPrivateDeviceMgr;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The on-device virtual background of VirtualBackgroundManager: it hands the param's mode, and for
 * image mode the image file's bytes, to the device manager for the local camera, and remembers
 * whether a background is on. The param's enable flag is the cloud side's and is not read here.
 */
public class CloudBackgroundApiImpl implements StateListener {
    private static final String TAG = "CloudBackgroundApiImpl";

    /**
     * The local camera's video index.
     */
    private static final int LOCAL_VIDEO_INDEX = 0;

    public boolean active = false;

    @Override
    public void setViewEventListener(VirtualBackgroundParam param) {
        if (param == null || param.getMode() == null) {
            HCLog.warning(TAG, " setVirtualBackground param is null!");
            return;
        }
        VirtualBackgroundMode mode = param.getMode();
        byte[] data = new byte[0];
        if (mode == VirtualBackgroundMode.VIRTUAL_BACKGROUND_MODE_IMAGE) {
            data = readImage(param.getImagePath());
            // An image that cannot be read leaves the background as it is.
            if (data == null) {
                return;
            }
        }
        apply(mode, data);
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public void release() {
        HCLog.info(TAG, " release local virtual background.");
        apply(VirtualBackgroundMode.VIRTUAL_BACKGROUND_MODE_CLOSE, new byte[0]);
    }

    private void apply(VirtualBackgroundMode mode, byte[] data) {
        SDKERR result = SDKERR.enumOf(IHwmPrivateDeviceMgr.getInstance()
                .setVirtualBackgroundMemory(mode, data, data.length, LOCAL_VIDEO_INDEX));
        HCLog.info(TAG, " setVirtualBackgroundMemory mode:" + mode + " result:" + result);
        if (result == SDKERR.SDKERR_SUCCESS) {
            active = mode != VirtualBackgroundMode.VIRTUAL_BACKGROUND_MODE_CLOSE;
        }
    }

    private static byte[] readImage(String imagePath) {
        if (TextUtils.isEmpty(imagePath)) {
            HCLog.warning(TAG, " image mode without an image path");
            return null;
        }
        try {
            return Files.readAllBytes(Paths.get(imagePath));
        } catch (IOException e) {
            HCLog.error(TAG, " read virtual background image failed: " + e.getMessage());
            return null;
        }
    }
}
