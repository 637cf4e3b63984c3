package unnamed;

import com.huawei.hwmsdk.R;

/**
 * 会中离开按钮
 */
public class LogoutMenuItem implements MenuItem2 {

    @Override
    public int getId() {
        return R.id.hwmconf_inmeeting_leave_btn;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_toolbar_btn_leave;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_toolbar_btn_leave_str;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_toolbar_btn_leave_str;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_toolbar_btn_leave_str;
    }
}
