package unnamed;

import com.huawei.hwmsdk.R;

/**
 * Menu entry that starts annotating the shared screen. Its label does not change with state.
 */
public class AnnotationMenuItem implements ConfMenuItem {
    @Override
    public int getId() {
        return R.id.hwmconf_screen_annotate;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_screen_annotate;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_screen_annotate;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_screen_annotate;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_screen_annotate;
    }
}
