/*
 * Reads the system-wide animator duration scale from global settings, returning 1.0 when the
 * setting is missing or unreadable.
 */
package unnamed;

import android.content.ContentResolver;
import android.provider.Settings;

public class AnimatorScaleReader {

    /**
     * 读取系统动画时长缩放因子
     *
     * @param resolver resolver
     * @return 默认值1
     */
    public float getAnimatorDurationScale(ContentResolver resolver) {
        return Settings.Global.getFloat(resolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1.0f);
    }

}
