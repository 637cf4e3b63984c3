/*
 * Maps each custom-text scene to a built-in string resource and reads that string through the
 * application context; formatText simply returns this default text.
 */
package unnamed;

import com.huawei.hwmconf.sdk.model.conf.entity.HWMUiCustomTextScene;
import com.huawei.hwmsdk.R;

/**
 * The app's own text for each custom-text scene, used when no custom provider is set or the custom
 * one gives no text.
 */
public class DefaultTextProvider implements CustomTextFormatter {

    public String getDefaultText(HWMUiCustomTextScene scene) {
        // A null scene, or one with no built-in string, gives an empty string rather than null.
        if (scene == null) {
            return "";
        }
        int resId;
        switch (scene) {
            // Both cloud-record-finished scenes, in the meeting or outside it, share one tip
            // string.
            case CLOUD_RECORD_FINISHED_ALERT_TEXT_SCENE:
            case CLOUD_RECORD_FINISHED_ALERT_TEXT_IN_MEETING_SCENE:
                resId = R.string.hwmconf_cloud_record_finished_tip;
                break;
            case LEAVE_OR_END_CONF_POPUP_WINDOW_TEXT_SCENE:
                resId = R.string.hwmconf_leave_or_end_conf_tip;
                break;
            case CLOUD_RECORD_MENU_TITLE_TEXT_SCENE:
                resId = R.string.hwmconf_cloud_record;
                break;
            case MAIN_WINDOW_CLOUD_RECORD_DES_TEXT_SCENE:
                resId = R.string.hwmconf_cloud_record_desc;
                break;
            default:
                return "";
        }
        // AppContextHolder must already hold an application context when this runs.
        return AppContextHolder.getAppContext().getString(resId);
    }

    @Override
    public String formatText(HWMUiCustomTextScene scene) {
        return getDefaultText(scene);
    }
}
