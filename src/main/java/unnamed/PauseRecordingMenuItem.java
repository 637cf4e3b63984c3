/*
 * Menu item that supplies only the pause-recording text resource; id, image and the checked and
 * unchecked texts are all 0.
 */
package unnamed;

import com.huawei.hwmsdk.R;

public class PauseRecordingMenuItem implements ConfMenuItem {
    @Override
    public int getCheckedText() {
        return 0;
    }

    @Override
    public int getId() {
        return 0;
    }

    @Override
    public int getImage() {
        return 0;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_pause_recording;
    }

    @Override
    public int getUnCheckedText() {
        return 0;
    }
}
