/*
 * Holds the USG configuration in a CachedDataSource and supplies built-in defaults when none is
 * set. createSource gives the data source the configuration last stored by setUSGConfig or, when
 * there is none, a default built from the address, business, switch and dynamic resource
 * factories. getBizConfig and getSwitchConfig read the cached data and fall back to new defaults
 * when it is null. setUSGConfig stores a configuration in both the data source and the config
 * field, then posts an update event on the default EventBus. Instances are obtained through
 * ApiInstanceCache.
 */
package unnamed;

import android.app.Application;

import com.huawei.hwmbiz.login.UsgDefaultConstant;
import com.huawei.hwmbiz.login.model.config.AddressConfig;
import com.huawei.hwmbiz.login.model.config.BizConfig;
import com.huawei.hwmbiz.login.model.config.Conf;
import com.huawei.hwmbiz.login.model.config.Configuration;
import com.huawei.hwmbiz.login.model.config.DynamicResConfig;
import com.huawei.hwmbiz.login.model.config.FreeAccountAd;
import com.huawei.hwmbiz.login.model.config.Im;
import com.huawei.hwmbiz.login.model.config.SwitchConfig;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.rxjava3.core.Observable;
import org.greenrobot.eventbus.EventBus;

public class UsgConfigCache extends CachedDataSource<Configuration> {
    public static final String TAG = "USGConfigCache";

    /**
     * Once createSource fills it with a default it is kept, so later loads emit that same object
     * until setUSGConfig replaces it.
     */
    public Configuration config;

    public UsgConfigCache(Application application) {
        super("loadUSGConfigCache");
    }

    /**
     * Synchronized on the class, so concurrent first calls reach ApiInstanceCache one at a time.
     */
    public static synchronized UsgConfigCache getInstance(Application context) {
        return ApiInstanceCache.getInstance().getService(UsgConfigCache.class, context);
    }

    @Override
    public void onDataChanging(Configuration config) {
        // do nothing
    }

    @Override
    public Observable<Configuration> createSource() {
        HCLog.info(TAG, "force load usg config");
        // Passing null to setUSGConfig resets this field, so the next load builds a new default.
        if (config == null) {
            config = createDefaultConfiguration();
        }
        // Emits a single configuration and completes.
        return Observable.just(config);
    }

    
    /**
     * The dynamic resource part is left as a bare new object, while the address, business and
     * switch parts get explicit values.
     */
    public Configuration createDefaultConfiguration() {
        Configuration config = new Configuration();
        config.setAddressConfig(createAddressConfig());
        config.setBizConfig(createBizConfig());
        config.setDynamicResConfig(createDynamicResConfig());
        config.setSwitchConfig(createSwitchConfig());
        return config;
    }

    /**
     * Unlike getBizConfig and getSwitchConfig this has no fallback and returns whatever getData
     * gives.
     */
    public Configuration getConfig() {
        return getData();
    }

    public AddressConfig createAddressConfig() {
        AddressConfig addressConfig = new AddressConfig();
        // Empty strings mark addresses with no built-in value; the others come from
        // UsgDefaultConstant.
        addressConfig.setFeedbackToOpsAddress("");
        addressConfig.setChineseHelpUrl("");
        addressConfig.setOtherLanguagesHelpUrl("");
        addressConfig.setCastHelpUrl(UsgDefaultConstant.CAST_HELP_URL);
        addressConfig.setIdeahubActivationAddressCN(UsgDefaultConstant.IDEAHUB_ACTIVATION_ADDRESS_CN);
        addressConfig.setIdeahubActivationAddressINT(UsgDefaultConstant.IDEAHUB_ACTIVATION_ADDRESS_INT);
        addressConfig.setPriceAddressCN(UsgDefaultConstant.PRICE_ADDRESS_CN);
        addressConfig.setPriceAddressEN(UsgDefaultConstant.PRICE_ADDRESS_EN);
        addressConfig.setSmartRoomsActivationAddressCN(UsgDefaultConstant.SMART_ROOMS_ACTIVATION_ADDRESS_CN);
        addressConfig.setSmartRoomsActivationAddressINT(UsgDefaultConstant.SMART_ROOMS_ACTIVATION_ADDRESS_INT);
        addressConfig.setInternetAddress("");
        addressConfig.setMiddleAddress("");
        addressConfig.setThirdPartyDataShare(UsgDefaultConstant.THIRD_PARTY_DATA_SHARE);
        addressConfig.setThirdPartySDK(UsgDefaultConstant.THIRD_PARTY_SDK);
        addressConfig.setPersonalDataShare(UsgDefaultConstant.PERSONAL_DATA_SHARE);
        addressConfig.setConfNssAddress(UsgDefaultConstant.CONF_NSS_ADDRESS);
        addressConfig.setFreeAccountAdImageUrlCN("");
        addressConfig.setFreeAccountAdImageUrlEN("");
        return addressConfig;
    }

    public BizConfig createBizConfig() {
        Conf conf = new Conf();
        conf.setOutgoingShowNumber("000-00000005"); // 默认显示数字
        conf.setOutgoingShowNumberCNAndEN("000-00000029"); // 默认显示数字
        conf.setAttendeeNumberLimit(5); // 设置默认最低限度的限制
        conf.setAudienceNumberLimit(10); // 设置默认最低限度限制
        conf.setInactiveConfMaxConfLen(45);
        conf.setUse16VideoPadHardwareWhiteList(UsgDefaultConstant.kirinChipModels);
        conf.setProjectionWhiteList(UsgDefaultConstant.boardModelList);
        conf.setConfListDayRange(30); // 默认查询30天的会议
        conf.setHideNewFuctionTips(UsgDefaultConstant.boardModelExclusions);
        conf.setSmartRooms360PVideoCountLimit(9);
        conf.setSmartRooms360pMaxDecodeFrameRate(15);
        conf.setB3ScreenShareFrameRateFor4K(3);
        conf.setB3ScreenShareFrameRateFor1080P(15);
        conf.setServerCodec("disable");

        Im im = new Im();
        im.setLimitText(3000);

        BizConfig bizConfig = new BizConfig();
        bizConfig.setConf(conf);
        bizConfig.setIm(im);
        // The promotion texts are fixed Chinese and English pairs; the figures inside them are
        // literal text, not read from conf, so the 50 in them stays even though the attendee limit
        // above is 5.
        FreeAccountAd freeAccountAd = new FreeAccountAd();
        freeAccountAd.setChineseFreePersonConfResources("50方云会议室");
        freeAccountAd.setChineseFreeEnterpriseConfResources("50方云会议室");
        freeAccountAd.setEnglishFreePersonConfResources("50 in cloud meeting room");
        freeAccountAd.setEnglishFreeEnterpriseConfResources("50 in cloud meeting room");

        freeAccountAd.setChineseFreePersonSingleConfDuration("限时45分钟");
        freeAccountAd.setEnglishFreePersonSingleConfDuration("45 min");
        freeAccountAd.setChineseFreeEnterpriseSingleConfDuration("限时45分钟");
        freeAccountAd.setEnglishFreeEnterpriseSingleConfDuration("45 min");

        freeAccountAd.setChineseEnterpriseManagementFirstItem("开通企业通讯录");
        freeAccountAd.setEnglishEnterpriseManagementFirstItem("Corporate directory");
        freeAccountAd.setChineseEnterpriseManagementSecondItem("可添加和管理成员");
        freeAccountAd.setEnglishEnterpriseManagementSecondItem("Member management");

        freeAccountAd.setChineseImprovedMeetingExperienceFirstItem("灵活组会，最高可达50名参会者（单次45分钟）");
        freeAccountAd.setEnglishImprovedMeetingExperienceFirstItem("Flexible meetings with up to 50 participants and 45 minutes per meeting");

        freeAccountAd.setChineseImprovedMeetingExperienceSecondItem("多种方式组织会议，轻松又便捷");
        freeAccountAd.setEnglishImprovedMeetingExperienceSecondItem("Plenty of ways to easily organize meetings");

        freeAccountAd.setChineseImprovedMeetingExperienceThirdItem("全方位隐私保护，会议更安全");
        freeAccountAd.setEnglishImprovedMeetingExperienceThirdItem("Comprehensive privacy protection");

        bizConfig.setFreeAccountAd(freeAccountAd);
        return bizConfig;
    }

    public SwitchConfig createSwitchConfig() {
        SwitchConfig config = new SwitchConfig();
        // Switches are int flags; the defaults here are 0 or 1, except the microphone and camera
        // states, which are -1.
        config.setUploadKeyLogSwitch(0);
        config.setIdeahubActivationSwitch(0);
        // 麦克风默认状态
        config.setConfMicrophoneState(-1);
        // 摄像头默认状态
        config.setConfCameraState(-1);
        config.setInviteOpenCamera(0);
        config.setForceCloseCamera(0);
        config.setSharingLocked(0);
        config.setLagDetection(0);
        config.setAutoUpgradeSwitch(1);
        config.setEnableHighResolution(1);
        config.setPictureRatio(1);
        config.setCloseNoiseReductionSwitch(0);
        config.setOrganizationalStructureSwitch(1);
        // 设置是否支持链接入会特性
        config.setEnableLinkJoinConf(1);
        config.setDisableWaitingRoomChat(0);
        config.setComplaintDisable(0);
        // 服务器是否支持多画面
        config.setEnableServerMultiPic(0);
        config.setDisableDualScreen(0);
        config.setDisablePreemptShare(0);
        config.setDisableAutoMute(0);
        config.setEnableCloudVirtualPreview(0);
        return config;
    }

    
    public DynamicResConfig createDynamicResConfig() {
        return new DynamicResConfig();
    }

        /**
         * Each fallback builds a new object, so changes made to it are not kept and not seen by
         * other callers.
         */
        public BizConfig getBizConfig() {
        Configuration config = getData();
        return config != null ? config.getBizConfig() : createBizConfig();
    }

    public SwitchConfig getSwitchConfig() {
        Configuration config = getData();
        return config != null ? config.getSwitchConfig() : createSwitchConfig();
    }

    /**
     * The data source and the field are both set before the event is posted, so subscribers run
     * after the new configuration is stored.
     */
    public void setUSGConfig(Configuration config) {
        HCLog.info(TAG, "set USG config");
        setData(config);
        this.config = config;
        EventBus.getDefault().post(new UsgConfigUpdatedEvent());
    }
}
