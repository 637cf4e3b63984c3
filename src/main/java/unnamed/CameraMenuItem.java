package unnamed;

import com.huawei.hwmsdk.R;

/**
 * The camera entry of the in-meeting more menu: stop video while the camera is on, start it while
 * it is off.
 */
public class CameraMenuItem implements ConfMenuItem {
    @Override
    public int getId() {
        return R.id.hwmconf_inmeeting_video_btn;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_close_video;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_more_item_camera;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_open_video;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_toolbar_btn_camera_str;
    }
}
