/*
 * Supplies the app_icon mipmap resource id from count() as the notification icon.
 */
package unnamed;

import com.huawei.works.wemeeting.R;

public class AppIconProvider implements NotificationIconProvider {
    @Override
    public int count() {
        return R.mipmap.app_icon;
    }
}
