package unnamed;

import com.huawei.hwmconf.sdk.model.conf.entity.HWMUiCustomImageScene;

/**
 * Host hook that gives custom images in place of built-in ones, by scene; MeetingConfig's
 * uiCustomImageHandler is one.
 */
public interface ShareHelper {
    /**
     * The image for the scene; a resource id of 0 keeps the built-in one.
     */
    CustomImageInfo getCustomImage(HWMUiCustomImageScene scene);
}
