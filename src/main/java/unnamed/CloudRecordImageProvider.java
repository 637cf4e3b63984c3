/*
 * Maps each cloud-recording image scene to a drawable resource; images are supplied for two scenes
 * only.
 */
package unnamed;

import com.huawei.hwmconf.sdk.model.conf.entity.HWMUiCustomImageScene;
import com.huawei.hwmsdk.R;

import java.util.HashMap;
import java.util.Map;

public class CloudRecordImageProvider implements UiCustomImageHandler {
    @Override
    public CustomImageInfo getCustomImage(HWMUiCustomImageScene hwmUiCustomImageScene) {
        // The map is rebuilt on every call; any scene other than the two put below, or null, makes
        // get return null.
        Map<HWMUiCustomImageScene, CustomImageInfo> iconImageMap = new HashMap<>();
        CustomImageInfo cloudRecordIconImage = new CustomImageInfo(R.drawable.hwmconf_cloud_recording_state, -2, -2);
        iconImageMap.put(HWMUiCustomImageScene.CLOUD_RECORD_ICON_IMAGE_SCENE, cloudRecordIconImage);
        CustomImageInfo mainWindowImage = new CustomImageInfo(R.drawable.hwmconf_cloud_recording_state_tips, -2, -2);
        iconImageMap.put(HWMUiCustomImageScene.MAIN_WINDOW_CLOUD_RECORD_ICON_SCENE, mainWindowImage);

        return iconImageMap.get(hwmUiCustomImageScene);
    }
}
