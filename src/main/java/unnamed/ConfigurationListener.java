package unnamed;

import android.content.res.Configuration;

/**
 * 需要监听{@link android.content.res.Configuration}变化的类需要实现此接口.
 */
public interface ConfigurationListener {
    /**
     * Lifecycle hooks that every implementer must provide alongside configuration changes.
     */
    void onPrepare();

    void onStart();

    void onStop();

    void onRelease();

    void onDestroy();

    /**
     * 配置属性变更时会被调用
     *
     * @param newConfig 新的配置文件 {@link Configuration}
     */
    void onConfigurationChanged(Configuration newConfig);
}
