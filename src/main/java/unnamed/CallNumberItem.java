package unnamed;

import com.huawei.hwmconf.presentation.model.NumberHideType;

/**
 * One number offered in the "call another number" popup: the number dialled, its type, and how
 * much of it the popup may show.
 */
public class CallNumberItem {
    private final String number;
    private final int type;
    private final NumberHideType hideType;
    private final boolean isSelf;

    public CallNumberItem(String number, int type, NumberHideType hideType, boolean isSelf) {
        this.number = number;
        this.type = type;
        this.hideType = hideType;
        this.isSelf = isSelf;
    }

    public String getNumber() {
        return number;
    }

    public int getType() {
        return type;
    }

    /**
     * The popup text. One's own number is always shown in full; otherwise HIDE_MIDDLE masks the
     * middle digits and HIDE_ALL shows only asterisks.
     */
    public String getDisplayText() {
        if (isSelf || hideType == NumberHideType.SHOW_ALL) {
            return PhoneNumberChecker.formatMobile(AppContextHolder.getAppContext(), number, false);
        }
        if (hideType == NumberHideType.HIDE_ALL) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < (number == null ? 0 : number.length()); i++) {
                sb.append('*');
            }
            return sb.toString();
        }
        return PhoneNumberChecker.formatMobile(AppContextHolder.getAppContext(), number, true);
    }
}
