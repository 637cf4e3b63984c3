package unnamed;

import android.content.res.Configuration;

/**
 * 配置更新的工具类
 */
public final class ConfigurationUtil {
    /**
     * 设置配置的颜色模式
     *
     * @param configuration 配置文件
     * @param colorMode     模式
     */
    public static void setColorMode(Configuration configuration, int colorMode) {
        // Changes only this Configuration object. The caller has to apply it for the mode to take
        // effect.
        configuration.colorMode = colorMode;
    }
}
