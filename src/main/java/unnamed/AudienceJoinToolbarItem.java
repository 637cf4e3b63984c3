/*
 * Supplies fixed resources for a conference menu item. The same string serves as its text, checked
 * text and unchecked text, so the label stays the same in both states. One drawable and one menu
 * id complete the item.
 */
package unnamed;

import com.huawei.hwmsdk.R;

/**
 *观众是否可以加入直播间
 */
public class AudienceJoinToolbarItem implements ConfMenuItem {

    @Override
    public int getTextRes() {
        return R.string.hwmconf_webinar_allow_audience_join_btn;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_toolbar_btn_not_allow_audience_join;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_webinar_allow_audience_join_btn;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_webinar_allow_audience_join_btn;
    }

    @Override
    public int getId() {
        return R.id.hwmconf_menu_audience_join;
    }
}
