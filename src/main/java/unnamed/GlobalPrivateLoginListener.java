/*
 * Reacts to configuration notifications from the native SDK. Each JSON payload is parsed, and its
 * "configuration" part is handed to a config singleton whose result arrives through a
 * subscription. On success the code then applies certificate-revocation and interpretation
 * capability settings, or posts a change event. A summary of each config section is logged after
 * that. Corporate config, corporate auditing and server domain strategy changes are stored or
 * persisted where needed and broadcast as sticky EventBus events.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;
import android.app.Application;
import android.text.TextUtils;

import com.huawei.hwmbiz.login.model.config.Configuration;
import com.huawei.hwmbiz.login.model.config.UsgLoginConfiguration;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.callback.simple.PrivateLoginNotifyCallback;
import com.huawei.hwmsdk.model.param.CorpConfigParam;
import com.huawei.hwmsdk.model.result.ServerDomainStrategy;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class GlobalPrivateLoginListener extends PrivateLoginNotifyCallback {

    private static final String TAG = "GlobalPrivateLoginListener";

    public final AtomicBoolean updating = new AtomicBoolean(false);

    public boolean pendingConfigUpdate = false;

    public Application application;

    public GlobalPrivateLoginListener(Application application) {
        this.application = application;
    }

    /**
     * Success callback of the usg subscription; the Boolean result is not inspected, and both
     * updates read the switch config from UsgLoginConfigCache.
     */
    private void onConfigDealt(Boolean dealt) throws Throwable {
        HCLog.info(TAG, "onAppConfigChanged dealWithUsgConfig success and notify config change");
        updateHttpCertRevokedCheck();
        updateClientCapability();
    }

    /**
     * Does nothing when ConfUI has no capability object. Otherwise each interpretation switch
     * counts as on only when its config value is exactly 1, so 0 or 2 both mean off. The updated
     * object is then passed to the native conference manager.
     */
    public final void updateClientCapability() {
        HCLog.info(TAG, "enter updateClientCapability");
        if (ConfUI.getSupportCapability() != null) {
            boolean isEnableMmrInterpret = UsgLoginConfigCache.getInstance(AppContextHolder.getApplication()).getSwitchConfig().getEnableMmrInterpret() == 1;
            HCLog.info(TAG, "setEnableMmrInterpret: " + isEnableMmrInterpret);
            ConfUI.getSupportCapability().setIsSupportMmrInterpret(isEnableMmrInterpret);
            boolean isEnableAudienceInterpret = UsgLoginConfigCache.getInstance(AppContextHolder.getApplication()).getSwitchConfig().getEnableAudienceInterpret() == 1;
            HCLog.info(TAG, "setEnableAudienceInterpret: " + isEnableAudienceInterpret);
            ConfUI.getSupportCapability().setIsSupportAudienceInterpret(isEnableAudienceInterpret);
            NativeSDK.getConfMgrApi().setClientCapability(ConfUI.getSupportCapability());
        }
    }


    /**
     * Changes rootJson in place: each of the two experience-meeting URLs is cut just before its
     * first "Signature", e.g. "a?x=1&Signature=zz" becomes "a?x=1&". The logged addressConfig
     * therefore leaves that tail out.
     */
    public final void appendAddressConfig(StringBuilder sbd, JSONObject rootJson) throws JSONException {
        JSONObject addrConfigJson = rootJson.getJSONObject("addressConfig");
        if (addrConfigJson.has("mobileExperienceMeetingUrlEN")) {
            String httpUrl = (String) addrConfigJson.get("mobileExperienceMeetingUrlEN");
            if (httpUrl.contains("Signature")) {
                addrConfigJson.put("mobileExperienceMeetingUrlEN", httpUrl.substring(0, httpUrl.indexOf("Signature")));
            }
        }
        if (addrConfigJson.has("mobileExperienceMeetingUrlCN")) {
            String httpUrl = (String) addrConfigJson.get("mobileExperienceMeetingUrlCN");
            if (httpUrl.contains("Signature")) {
                addrConfigJson.put("mobileExperienceMeetingUrlCN", httpUrl.substring(0, httpUrl.indexOf("Signature")));
            }
        }
        sbd.append("addressConfig: ").append(rootJson.getJSONObject("addressConfig")).append(System.getProperty("line.separator"));
    }

    /**
     * Builds a log text that starts with a line separator and adds one line per section under
     * "configuration", in a fixed order: switch, address, biz, dynamicRes, error. errorConfig is
     * read as an array and the other sections as objects.
     */
    public final void printConfig(JSONObject jroot, String source) {
        try {
            StringBuilder sbd = new StringBuilder(System.getProperty("line.separator"));
            JSONObject configJson = jroot.getJSONObject("configuration");
            if (configJson.has("switchConfig")) {
                sbd.append("switchConfig: ").append(configJson.getJSONObject("switchConfig")).append(System.getProperty("line.separator"));
            }
            if (configJson.has("addressConfig")) {
                appendAddressConfig(sbd, configJson);
            }
            if (configJson.has("bizConfig")) {
                sbd.append("bizConfig: ").append(configJson.getJSONObject("bizConfig")).append(System.getProperty("line.separator"));
            }
            if (configJson.has("dynamicResConfig")) {
                sbd.append("dynamicResConfig: ").append(configJson.getJSONObject("dynamicResConfig")).append(System.getProperty("line.separator"));
            }
            if (configJson.has("errorConfig")) {
                sbd.append("errorConfig: ").append(configJson.getJSONArray("errorConfig")).append(System.getProperty("line.separator"));
            }
            HCLog.info(TAG, source + " config: " + sbd);

        } catch (JSONException e) {
            // A missing "configuration" key or a section of the wrong type drops the whole
            // summary, and only this error line is logged.
            HCLog.error(TAG, "printConfig failed. JSONException");
        }
    }

    /**
     * Revocation checks are ignored unless certRevoked is exactly 1; 0 or 2 both set ignored to
     * true.
     */
    public final void updateHttpCertRevokedCheck() {
        int certRevoked = UsgLoginConfigCache.getInstance(AppContextHolder.getApplication()).getSwitchConfig().getCertRevoked();
        HCLog.info(TAG, " updateHttpCertRevokedCheck isCertRevoked : " + certRevoked);
        HttpSender.setCertRevokedCheckIgnored(certRevoked != 1);
    }

    @Override
    public void onAppConfigChanged(String jsonConfig) {
        HCLog.info(TAG, "onAppCfgChange from usg");
        // Null or empty payloads are dropped silently.
        if (TextUtils.isEmpty(jsonConfig)) {
            return;
        }
        try {
            JSONObject jroot = new JSONObject(jsonConfig);
            //对获取到的config配置进行处理
            UsgLoginConfiguration config = JsonUtils.fromJson(jroot.optString("configuration"), UsgLoginConfiguration.class);
            UsgLoginConfigImpl.getInstance(application).dealWithUsgConfig(config)
                    .subscribe(dealt -> onConfigDealt(dealt),
                            err -> HCLog.error(TAG, "onConfigChange error=" + err.toString()));
            // Runs after the configuration string was already parsed, which matters because
            // printConfig trims the signature parts of jroot in place.
            printConfig(jroot, "usg");
        } catch (JSONException e) {
            HCLog.error("SDK", " error: JSONException");
        }
    }

    @Override
    public void onConfigInfoChanged(String strParam) {
        HCLog.info(TAG, " onConfigInfoChanged from obs");
        if (TextUtils.isEmpty(strParam)) {
            return;
        }
        try {
            JSONObject jroot = new JSONObject(strParam);
            Configuration config = JsonUtils.fromJson(jroot.optString("configuration"), Configuration.class);
            // On success a sticky ConfigChangeEvent is posted, so subscribers that register later
            // still receive the latest one.
            UsgConfigImpl.getInstance(application).dealWithUsgConfig(config).subscribe(dealt -> {
                EventBus.getDefault().postSticky(new ConfigChangeEvent());
                HCLog.info(TAG, "onConfigInfoChanged dealWithUsgConfig success and notify config change");
            }, err -> HCLog.error(TAG, "onConfigChange error=" + err.toString()));
            // The device-level log and the howling model init run right after subscribing,
            // whatever the outcome of the config update.
            HCLog.info(TAG, "After config update, judge device level: " + NativeSDK.getDeviceMgrApi().getCpuLevel());
            DynamicModelManager.getInstance().initHowlingModel();
            printConfig(jroot, "obs");
        } catch (JSONException e) {
            HCLog.error("SDK", " error: JSONException");
        }
    }

    @Override
    public void onCorpConfigInfoChanged(CorpConfigParam param) {
        // A null parameter is logged and nothing is stored or posted.
        if (param == null) {
            HCLog.error(TAG, " onCorpConfigInfoChanged var1 is null.");
            return;
        }

        // Stored before any event is posted, so the held copy is already current when the three
        // sticky events go out.
        CorpConfigHolder.store(param);
        HCLog.info(TAG, " onCorpConfigInfoChanged getHasRecordPerm: " + param.getHasRecordPerm() + "; enableAr:" + param.getEnableArAssist());
        EventBus.getDefault().postSticky(new ToggleState(param.getHasRecordPerm()));
        HCLog.info(TAG, " onCorpConfigInfoChanged getM_isSendSMS: " + param.getIsSMSEnable());
        EventBus.getDefault().postSticky(new SmsEnableEvent(param.getIsSMSEnable()));
        HCLog.info(TAG, " onCorpConfigInfoChanged " + param.getEnableAiConfRecord());
        EventBus.getDefault().postSticky(new AiConfRecordEvent(param.getEnableAiConfRecord()));
        HCLog.info(TAG, " onCorpConfigInfoChanged pstnNumber: " + StringUtil.maskByLength((param.getPstnNumber())));
    }

    @Override
    public void onJoinCorpAuditing() {
        HCLog.info(TAG, "onJoinCorpAuditing");
        // Sticky, so a screen that registers later still learns that joining is under audit.
        EventBus.getDefault().postSticky(new JoinCorpAuditingEvent(true));
    }

    @Override
    public void onServerDomainNameStrategyChanged(ServerDomainStrategy serverDomainStrategy) {
        // All three values must be present; getMode().getValue() is used below, and a partial
        // strategy is neither persisted nor broadcast.
        if (serverDomainStrategy == null
                || serverDomainStrategy.getStrategy() == null
                || serverDomainStrategy.getMode() == null) {
            HCLog.info(TAG, "onServerDomainNameStrategyChanged, key info is null.");
            return;
        }

        HCLog.info(TAG, "onServerDomainNameStrategyChanged ServerDomainStrategyMode: "
                + serverDomainStrategy.getMode()
                + " ServerDomainStrategy: "
                + serverDomainStrategy.getStrategy());


        // The mode value is persisted under "mjet_preferences" before ExperienceConfManager
        // refreshes and before the strategy is broadcast.
        PreferenceUtil.put("mjet_preferences",
                "serverDomainMode",
                serverDomainStrategy.getMode().getValue(),
                application);
        ExperienceConfManager.getInstance().refresh();
        EventBus.getDefault().postSticky(new DomainStrategyHolder(serverDomainStrategy));
    }
}
