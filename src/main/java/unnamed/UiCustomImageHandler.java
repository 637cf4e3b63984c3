package unnamed;

import com.huawei.hwmconf.sdk.model.conf.entity.HWMUiCustomImageScene;

/**
 * The host's source of custom images for the meeting UI, one per scene.
 */
public interface UiCustomImageHandler {
    CustomImageInfo getCustomImage(HWMUiCustomImageScene scene);
}
