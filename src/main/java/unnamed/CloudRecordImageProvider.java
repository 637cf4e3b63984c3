package unnamed;

import com.huawei.hwmconf.sdk.model.conf.entity.HWMUiCustomImageScene;
import com.huawei.hwmsdk.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps the two cloud-recording scenes to their drawables.
 */
public class CloudRecordImageProvider implements ImageSceneProvider {
    @Override
    public CustomImage getImage(HWMUiCustomImageScene hwmUiCustomImageScene) {
        // Both images are rebuilt on every call and only the one for the requested scene is
        // returned. Any other scene, or null, yields null.
        Map<HWMUiCustomImageScene, CustomImage> iconImageMap = new HashMap<>();
        CustomImage cloudRecordIconImage = new CustomImage();

        cloudRecordIconImage.setDrawableRes(R.drawable.hwmconf_cloud_recording_state)
            .setWidth(-2).setHeight(-2);
        iconImageMap.put(HWMUiCustomImageScene.CLOUD_RECORD_ICON_IMAGE_SCENE, cloudRecordIconImage);
        CustomImage mainWindowImage = new CustomImage();

        mainWindowImage.setDrawableRes(R.drawable.hwmconf_cloud_recording_state_tips)
            .setWidth(-2).setHeight(-2);
        iconImageMap.put(HWMUiCustomImageScene.MAIN_WINDOW_CLOUD_RECORD_ICON_SCENE, mainWindowImage);

        return iconImageMap.get(hwmUiCustomImageScene);
    }
}
