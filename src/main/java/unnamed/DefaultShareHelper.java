package unnamed;

import com.huawei.hwmconf.sdk.model.conf.entity.HWMUiCustomImageScene;

/**
 * The image hook ConfUI uses while the integrator has set none: every scene keeps its built-in
 * image.
 */
public class DefaultShareHelper implements ShareHelper {
    @Override
    public CustomImageInfo getCustomImage(HWMUiCustomImageScene scene) {
        // Resource id 0 and size 0 mean "keep the layout's own image and size".
        return new CustomImageInfo(0, 0, 0);
    }
}
