package unnamed;

import android.content.Context;

/**
 * One target of the share sheet (SMS, copy link, QR code ...): its view id, icon and title, and
 * what a tap on it does.
 */
public interface ShareItem {
    int getItemId();

    int getIconRes();

    int getTitleRes();

    void share(Context context);
}
