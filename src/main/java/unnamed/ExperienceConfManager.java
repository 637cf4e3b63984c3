/*
 * Singleton that keeps two experience-video URLs, one for simplified Chinese and one for other
 * locales, and returns the one matching the selected app locale. On construction and on refresh it
 * loads both from the local database config, then overrides them from the cached remote
 * configuration if present. With no cached configuration it subscribes to the cache on a worker
 * scheduler and applies the configuration when it arrives. Only a change to the Chinese URL on
 * that asynchronous path posts an ExperienceVideoUrlState event.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;
import com.huawei.cloudlink.db.DBConfig;
import com.huawei.hwmbiz.login.model.config.Configuration;
import com.huawei.hwmbiz.util.DomainUtil;
import com.huawei.hwmlogger.HCLog;

import java.util.Locale;
import java.util.Objects;

public class ExperienceConfManager {
    public static final String TAG = "ExperienceConfVideoManager";

    public String cnUrl;

    public String enUrl;

    /**
     * The holder class defers creation to the first getInstance call, and JVM class initialization
     * makes that creation happen once.
     */
    public static class SingletonHolder {
        public static final ExperienceConfManager INSTANCE = new ExperienceConfManager();

        public static ExperienceConfManager getInstance() {
            return INSTANCE;
        }
    }

    public ExperienceConfManager() {
        initUrls();
    }

    public static ExperienceConfManager getInstance() {
        return SingletonHolder.getInstance();
    }


    public void refresh() {
        initUrls();
    }

    /**
     * Called by the subscription set up in fetchUrlsRemote; a missing configuration or address
     * config is logged and ignored.
     */
    private void onConfigurationReceived(Configuration configuration) throws Throwable {
        if (configuration == null || configuration.getAddressConfig() == null) {
            HCLog.info(TAG, "configuration null or AddressConfig null");
            return;
        }
        applyUrls(configuration, true);
    }

    public String getExperienceUrl() {
        String language = LanguageUtil.getSelectedLocale(AppContextHolder.getContext()).toString();

        // Compared by locale string, e.g. zh_CN selects cnUrl while zh_TW or en_US selects enUrl.
        boolean isChinese = language.equals(Locale.SIMPLIFIED_CHINESE.toString());
        return isChinese ? cnUrl : enUrl;
    }

    /**
     * Database values are loaded first, so getExperienceUrl has values while the remote
     * configuration is still pending.
     */
    public final void initUrls() {
        loadUrlsFromDb();
        fetchUrlsRemote();
    }

    public final void loadUrlsFromDb() {
        cnUrl = DBConfig.Default.getConfig().getExperienceUrlCn();
        enUrl = DBConfig.Default.getConfig().getExperienceUrlEn();
    }

    public final void fetchUrlsRemote() {
        Configuration configuration = UsgConfigCache.getInstance(AppContextHolder.getApplication()).getConfig();

        if (configuration != null && configuration.getAddressConfig() != null) {
            applyUrls(configuration, false);
        } else {
            // no cached configuration yet: load it on a worker thread and apply it when it arrives
            UsgConfigCache.getInstance(AppContextHolder.getApplication()).asObservable()
                .subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                .subscribe(this::onConfigurationReceived,
                    error -> HCLog.error(TAG, error.toString()));
        }
    }

    /**
     * A null remote URL keeps the current value; a non-null one replaces it after
     * DomainUtil.replaceDomain.
     */
    public final void applyUrls(Configuration configuration, boolean isExternalUpdate) {
        if (configuration.getAddressConfig().getExperienceConfVideoUrlCN() != null) {
            String localCn = cnUrl;
            cnUrl = DomainUtil.replaceDomain(configuration.getAddressConfig().getExperienceConfVideoUrlCN());
            // Only external updates whose Chinese URL differs from the previous one post the
            // event, e.g. an unchanged URL posts nothing.
            if (isExternalUpdate && !Objects.equals(localCn, cnUrl)) {
                EventBus.getDefault().post(new ExperienceVideoUrlState());
            }
        }

        // The English URL is replaced without posting any event.
        if (configuration.getAddressConfig().getExperienceConfVideoUrlEN() != null) {
            enUrl = DomainUtil.replaceDomain(configuration.getAddressConfig().getExperienceConfVideoUrlEN());
        }
    }
}
