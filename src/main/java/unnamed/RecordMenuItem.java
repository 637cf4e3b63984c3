/*
 * Menu entry for starting a recording that returns fixed resource ids: a view id, a drawable, and
 * one string used for the name and both check states.
 */
package unnamed;

import com.huawei.hwmsdk.R;

/**
 * 录制菜单项
 */
public class RecordMenuItem implements ConfMenuItem {
    /**
     * 获取录制菜单id
     *
     * @return 录制菜单id
     */
    @Override
    public int getId() {
        return R.id.hwmconf_inmeeting_recording_start;
    }

    /**
     * 获取录制菜单图标id
     *
     * @return 录制菜单图标id
     */
    @Override
    public int getImage() {
        return R.drawable.hwmconf_record_function;
    }

    /**
     * 获取录制菜单名称
     *
     * @return 录制菜单名称
     */
    @Override
    public int getTextRes() {
        return R.string.hwmconf_record_menu_item;
    }

    /**
     * 获取录制菜单未选中文字
     *
     * @return 录制菜单未选中文字
     */
    @Override
    public int getUnCheckedText() {
        // Same string as getTextRes and getCheckedText, so the label does not change with the
        // checked state.
        return R.string.hwmconf_record_menu_item;
    }

    /**
     * 获取录制菜单选中文字
     *
     * @return 录制菜单选中文字
     */
    @Override
    public int getCheckedText() {
        return R.string.hwmconf_record_menu_item;
    }
}
