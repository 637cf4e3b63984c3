package unnamed;

import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;

/**
 * Forwards its captured arguments to the listener's item-selected handler.
 */
public class PopWindowActionTask extends ArgsFunction {
    public PopWindowActionTask(Object[] arg) {
        super(arg);
    }

    /**
     * Expects the captured arguments in this order: listener, selected item, an int-convertible
     * value and a cs3. Always returns null.
     */
    @Override
    public Object invoke(Object[] arg) {
        Object[] args = this.arg;
        PreemptShareTypeListener.handleItemSelected(((PreemptShareTypeListener) args[0]),
                ((PopWindowItem) args[1]), ValueConverter.toInt(args[2]), ((cs3) args[3]));
        return null;
    }
}
