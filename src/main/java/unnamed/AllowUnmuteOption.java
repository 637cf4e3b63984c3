/*
 * Describes one participant menu entry whose text switches between the allow-unmute string when
 * unchecked and the not-allow string when checked. getImage returns 0 instead of a drawable
 * resource id.
 */
package unnamed;

import com.huawei.hwmsdk.R;

@Deprecated
public class AllowUnmuteOption implements ConfMenuItem {
    @Override
    public int getTextRes() {
        return R.string.hwmconf_allow_unmute_fixed;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_allow_unmute_fixed;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_not_allow_unmute;
    }

    @Override
    public int getImage() {
        return 0;
    }

    @Override
    public int getId() {
        return R.id.hwmconf_participant_allow_unmute_self;
    }
}
