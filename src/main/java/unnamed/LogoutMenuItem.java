package unnamed;

import com.huawei.hwmsdk.R;

/**
 * The toolbar's More button, last in every toolbar list; its tap opens the more menu.
 */
public class LogoutMenuItem implements ConfMenuItem {

    @Override
    public int getId() {
        return R.id.hwmconf_inmeeting_more_btn;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_more;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_more;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_more;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_more;
    }
}
