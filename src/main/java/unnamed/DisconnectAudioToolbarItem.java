/*
 * Toolbar menu item for disconnecting audio that returns the connect-audio drawable. The checked,
 * unchecked and default text all return the same string resource, so the label does not change
 * with state.
 */
package unnamed;

import com.huawei.hwmsdk.R;

public class DisconnectAudioToolbarItem implements ConfMenuItem {
    @Override
    public int getImage() {
        return R.drawable.hwmconf_toolbar_btn_connect_audio;
    }

    @Override
    public int getId() {
        return R.id.hwmconf_inmeeting_disconnect_audio;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_conf_disconnect_audio;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_conf_disconnect_audio;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_conf_disconnect_audio;
    }
}
