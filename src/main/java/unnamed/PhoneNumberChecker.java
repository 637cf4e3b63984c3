package unnamed;

import android.content.Context;
import android.text.BidiFormatter;
import android.text.TextUtils;

import java.util.Locale;

/**
 * A mobile number for display: kept left-to-right in right-to-left layouts, and with its
 * middle digits hidden when asked.
 */
public class PhoneNumberChecker {
    private PhoneNumberChecker() {
    }

    /**
     * With maskMiddle, all but the first three and the last four digits show as '*'
     * ("13812345678" gives "138****5678"); a number of seven digits or fewer is shown as it is.
     */
    public static String formatMobile(Context context, String mobile, boolean maskMiddle) {
        if (TextUtils.isEmpty(mobile)) {
            return "";
        }
        String shown = mobile;
        if (maskMiddle && mobile.length() > 7) {
            StringBuilder sb = new StringBuilder(mobile.substring(0, 3));
            for (int i = 3; i < mobile.length() - 4; i++) {
                sb.append('*');
            }
            shown = sb.append(mobile.substring(mobile.length() - 4)).toString();
        }
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        return BidiFormatter.getInstance(locale).unicodeWrap(shown);
    }
}
