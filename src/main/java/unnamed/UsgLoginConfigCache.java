/*
 * Caches the USG login switch configuration in a CachedDataSource. When nothing has been set,
 * loading yields a default configuration built here. setUSGConfig pushes a value into the data
 * source and also keeps it in cachedConfig, so a later createSource reload returns that value
 * instead of defaults. getSwitchConfig falls back to fresh defaults while no data is held.
 */
package unnamed;

import android.app.Application;

import com.huawei.hwmbiz.login.model.config.UsgLoginConfiguration;
import com.huawei.hwmbiz.login.model.config.UsgLoginSwitchConfig;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.rxjava3.core.Observable;

/**
 * usg登录配置数据
 *
 */
public class UsgLoginConfigCache extends CachedDataSource<UsgLoginConfiguration> {
    public static final String TAG = "USGLoginConfigCache";

    public UsgLoginConfiguration cachedConfig;

    /**
     * The application argument is not used by this constructor.
     */
    public UsgLoginConfigCache(Application app) {
        super("loadUSGConfigCache");
    }

    /**
     * 单例模式
     *
     * @param app Application
     * @return UsgLoginConfigCache 返回USG配置缓存对象
     */
    public static synchronized UsgLoginConfigCache getInstance(Application app) {
        return ApiInstanceCache.getInstance().getService(UsgLoginConfigCache.class, app);
    }

    @Override
    public Observable<UsgLoginConfiguration> createSource() {
        HCLog.info(TAG, "force load usg config");
        // Defaults are built only once and then reused, so repeated loads emit the same instance.
        if (cachedConfig == null) {
            cachedConfig = createDefaultConfiguration();
        }
        return Observable.just(cachedConfig);
    }

    /**
     * 创建带有默认值的配置
     *
     * @return UsgLoginConfiguration 返回默认的USG配置
     */
    public UsgLoginConfiguration createDefaultConfiguration() {
        UsgLoginConfiguration config = new UsgLoginConfiguration();
        config.setSwitchConfig(createDefaultSwitchConfig());
        return config;
    }

    /**
     * 创建带有默认值的USG开关配置
     *
     * @return UsgLoginSwitchConfig 返回默认的USG开关配置
     */
    public UsgLoginSwitchConfig createDefaultSwitchConfig() {
        UsgLoginSwitchConfig switchConfig = new UsgLoginSwitchConfig();
        switchConfig.setCertRevoked(0);
        switchConfig.setDisable360Vrbk(0);
        switchConfig.setDisableHMEVrbk(0);
        switchConfig.setDisableLocalVo(0);
        switchConfig.setEnableServerMultiPicV2(0);
        // setEnableMmrInterpret is the only switch defaulted to 1. Every other switch starts at 0.
        switchConfig.setEnableMmrInterpret(1);
        switchConfig.setDisableShowAnnotatorName(0);
        return switchConfig;
    }

    /**
     * 获取USG开关配置项
     *
     * @return UsgLoginSwitchConfig 返回USG配置项对象
     */
    public UsgLoginSwitchConfig getSwitchConfig() {
        UsgLoginConfiguration cachedConfig = getData();
        // Without data, each call returns a new default object, so changes made to it are not
        // kept.
        return cachedConfig != null ? cachedConfig.getSwitchConfig() : createDefaultSwitchConfig();
    }

    /**
     * set usg config
     *
     * @param config 设置USG配置文件对象
     */
    public void setUSGConfig(UsgLoginConfiguration config) {
        HCLog.info(TAG, "set USG config");
        setData(config);
        cachedConfig = config;
    }

    /**
     * A change of data triggers no side effects here. The value is only held.
     */
    @Override
    public void onDataChanging(UsgLoginConfiguration newValue) {

    }
}
