/*
 * Serializable holder of service addresses and help URLs. Most getters substitute a fallback when
 * the stored field is null: some return a constant from UsgDefaultConstant, others return the
 * empty string, and a few return the raw field. Only null triggers a fallback, so an empty string
 * stored through a setter is returned unchanged. Because every field is public, code that reads a
 * field directly gets null where the getter would give the fallback.
 */
package com.huawei.hwmbiz.login.model.config;

import com.huawei.hwmbiz.login.UsgDefaultConstant;

import java.io.Serializable;

public class AddressConfig implements Serializable {
    /**
     * Changing this value makes instances serialized under the old value fail to deserialize with
     * InvalidClassException.
     */
    public static final long serialVersionUID = 6541197676845637878L;

    public String feedbackToOpsAddress;

    public String priceAddressCN;

    public String internetAddress;

    public String ideahubActivationAddressCN;

    public String confNssAddress;

    /**
     * This class has no setter for this field, so it can only be assigned through the public
     * field.
     */
    public String activationApplyAddr;

    public String upgradeFlexusAddressCN;

    public String smartRoomsActivationAddressCN;

    public String castHelpUrl;

    public String ideahubActivationAddressINT;

    public String middleAddress;

    public String thirdPartySDK;

    public String smartRoomsActivationAddressINT;

    public String controllerHelpUrlCN;

    public String controllerHelpUrlEN;

    public String mobileExperienceMeetingUrlEN;

    public String otherLanguagesHelpUrl;

    public String vmrUserManualAddressCN;

    public String upgradeFlexusAddressEN;

    public String mobileExperienceMeetingUrlCN;

    public String priceAddressEN;

    public String vmrUserManualAddressEN;

    public String thirdPartyDataShare;

    public String personalDataShare;

    /**
     * Its getter has no fallback and may return null.
     */
    public String   smartCustomerServiceUrlCN;

    public String chineseHelpUrl;

    /**
     * 英文智能客服地址
     */
    public String   smartCustomerServiceUrlEN;

    /**
     * Both ad image URL getters fall back to the empty string.
     */
    public String freeAccountAdImageUrlCN;

    public String freeAccountAdImageUrlEN;

    /**
     * Falls back to the shared cast-help constant when no value was stored.
     */
    public String getCastHelpUrl() {
        if(castHelpUrl == null) {
            return UsgDefaultConstant.CAST_HELP_URL;
        }
        return castHelpUrl;
    }

    public void setCastHelpUrl(String castHelpUrl) {
        this.castHelpUrl = castHelpUrl;
    }

    /**
     * Falls back to the empty string rather than to a constant.
     */
    public String getChineseHelpUrl() {
        if(chineseHelpUrl == null) {
            return "";
        }
        return chineseHelpUrl;
    }

    public void setChineseHelpUrl(String chineseHelpUrl) {
        this.chineseHelpUrl = chineseHelpUrl;
    }

    public void setConfNssAddress(String confNssAddress) {
        this.confNssAddress = confNssAddress;
    }

    /**
     * Returns the UsgDefaultConstant default while the field is null.
     */
    public String getConfNssAddress() {
        if(confNssAddress == null) {
            return UsgDefaultConstant.CONF_NSS_ADDRESS;
        }
        return confNssAddress;
    }

    /**
     * Has no fallback, and neither does the English counterpart, so both may return null and
     * callers must check.
     */
    public String getControllerHelpUrlCN() {
        return controllerHelpUrlCN;
    }

    public void setControllerHelpUrlCN(String controllerHelpUrlCN) {
        this.controllerHelpUrlCN = controllerHelpUrlCN;
    }

    public String getControllerHelpUrlEN() {
        return controllerHelpUrlEN;
    }

    public void setControllerHelpUrlEN(String controllerHelpUrlEN) {
        this.controllerHelpUrlEN = controllerHelpUrlEN;
    }

    /**
     * The getter name differs from the field it reads. It returns mobileExperienceMeetingUrlCN,
     * which setMobileExperienceMeetingUrlCN stores, and falls back to the Chinese video constant.
     */
    public String getExperienceConfVideoUrlCN() {
        if(mobileExperienceMeetingUrlCN == null) {
            return UsgDefaultConstant.EXPERIENCE_CONF_VIDEO_URL_CN;
        }
        return mobileExperienceMeetingUrlCN;
    }

    public void setMobileExperienceMeetingUrlCN(String mobileExperienceMeetingUrlCN) {
        this.mobileExperienceMeetingUrlCN = mobileExperienceMeetingUrlCN;
    }

    /**
     * Same pattern as the Chinese variant: it reads mobileExperienceMeetingUrlEN and otherwise
     * returns the English video constant.
     */
    public String getExperienceConfVideoUrlEN() {
        if(mobileExperienceMeetingUrlEN == null) {
            return UsgDefaultConstant.EXPERIENCE_CONF_VIDEO_URL_EN;
        }
        return mobileExperienceMeetingUrlEN;
    }

    public void setMobileExperienceMeetingUrlEN(String mobileExperienceMeetingUrlEN) {
        this.mobileExperienceMeetingUrlEN = mobileExperienceMeetingUrlEN;
    }

    public String getFreeAccountAdImageUrlCN() {
        if(freeAccountAdImageUrlCN == null) {
            return "";
        }
        return freeAccountAdImageUrlCN;
    }

    /**
     * Returns this so calls can be chained, for example
     * config.setFreeAccountAdImageUrlCN(a).setFreeAccountAdImageUrlEN(b); most other setters
     * return void.
     */
    public AddressConfig setFreeAccountAdImageUrlCN(String freeAccountAdImageUrlCN) {
        this.freeAccountAdImageUrlCN = freeAccountAdImageUrlCN;
        return this;
    }

    public String getFreeAccountAdImageUrlEN() {
        if(freeAccountAdImageUrlEN == null) {
            return "";
        }
        return freeAccountAdImageUrlEN;
    }

    public AddressConfig setFreeAccountAdImageUrlEN(String freeAccountAdImageUrlEN) {
        this.freeAccountAdImageUrlEN = freeAccountAdImageUrlEN;
        return this;
    }

    /**
     * The CN and INT variants each have their own default constant. Which variant to use is left
     * to the caller.
     */
    public String getIdeahubActivationAddressCN() {
        if(ideahubActivationAddressCN == null) {
            return UsgDefaultConstant.IDEAHUB_ACTIVATION_ADDRESS_CN;
        }
        return ideahubActivationAddressCN;
    }

    public void setIdeahubActivationAddressCN(String ideahubActivationAddressCN) {
        this.ideahubActivationAddressCN = ideahubActivationAddressCN;
    }

    public String getIdeahubActivationAddressINT() {
        if(ideahubActivationAddressINT == null) {
            return UsgDefaultConstant.IDEAHUB_ACTIVATION_ADDRESS_INT;
        }
        return ideahubActivationAddressINT;
    }

    public void setIdeahubActivationAddressINT(String ideahubActivationAddressINT) {
        this.ideahubActivationAddressINT = ideahubActivationAddressINT;
    }

    /**
     * Falls back to the empty string, as do the middle address and other-languages help URL
     * getters below.
     */
    public String getInternetAddress() {
        if(internetAddress == null) {
            return "";
        }
        return internetAddress;
    }

    public void setInternetAddress(String internetAddress) {
        this.internetAddress = internetAddress;
    }

    public String getMiddleAddress() {
        if(middleAddress == null) {
            return "";
        }
        return middleAddress;
    }

    public void setMiddleAddress(String middleAddress) {
        this.middleAddress = middleAddress;
    }

    public String getOtherLanguagesHelpUrl() {
        if(otherLanguagesHelpUrl == null) {
            return "";
        }
        return otherLanguagesHelpUrl;
    }

    public void setOtherLanguagesHelpUrl(String otherLanguagesHelpUrl) {
        this.otherLanguagesHelpUrl = otherLanguagesHelpUrl;
    }

    /**
     * Falls back to a constant, as does the third-party data share getter.
     */
    public String getPersonalDataShare() {
        if(personalDataShare == null) {
            return UsgDefaultConstant.PERSONAL_DATA_SHARE;
        }
        return personalDataShare;
    }

    public void setPersonalDataShare(String personalDataShare) {
        this.personalDataShare = personalDataShare;
    }

    /**
     * The CN and EN price getters each default to their own constant when unset.
     */
    public String getPriceAddressCN() {
        if(priceAddressCN == null) {
            return UsgDefaultConstant.PRICE_ADDRESS_CN;
        }
        return priceAddressCN;
    }

    public void setPriceAddressCN(String priceAddressCN) {
        this.priceAddressCN = priceAddressCN;
    }

    public String getPriceAddressEN() {
        if(priceAddressEN == null) {
            return UsgDefaultConstant.PRICE_ADDRESS_EN;
        }
        return priceAddressEN;
    }

    public void setPriceAddressEN(String priceAddressEN) {
        this.priceAddressEN = priceAddressEN;
    }

    /**
     * Unlike most getters here, these two return the raw field and may return null.
     */
    public String getSmartCustomerServiceUrlCN() {
        return smartCustomerServiceUrlCN;
    }

    public void setSmartCustomerServiceUrlCN(String smartCustomerServiceUrlCN) {
        this.smartCustomerServiceUrlCN = smartCustomerServiceUrlCN;
    }

    public String getSmartCustomerServiceUrlEN() {
        return smartCustomerServiceUrlEN;
    }

    public void setSmartCustomerServiceUrlEN(String smartCustomerServiceUrlEN) {
        this.smartCustomerServiceUrlEN = smartCustomerServiceUrlEN;
    }

    /**
     * The CN and INT variants default to separate constants when unset.
     */
    public String getSmartRoomsActivationAddressCN() {
        if(smartRoomsActivationAddressCN == null) {
            return UsgDefaultConstant.SMART_ROOMS_ACTIVATION_ADDRESS_CN;
        }
        return smartRoomsActivationAddressCN;
    }

    public void setSmartRoomsActivationAddressCN(String smartRoomsActivationAddressCN) {
        this.smartRoomsActivationAddressCN = smartRoomsActivationAddressCN;
    }

    public String getSmartRoomsActivationAddressINT() {
        if(smartRoomsActivationAddressINT == null) {
            return UsgDefaultConstant.SMART_ROOMS_ACTIVATION_ADDRESS_INT;
        }
        return smartRoomsActivationAddressINT;
    }

    public void setSmartRoomsActivationAddressINT(String smartRoomsActivationAddressINT) {
        this.smartRoomsActivationAddressINT = smartRoomsActivationAddressINT;
    }

    public String getThirdPartyDataShare() {
        if(thirdPartyDataShare == null) {
            return UsgDefaultConstant.THIRD_PARTY_DATA_SHARE;
        }
        return thirdPartyDataShare;
    }

    public void setThirdPartyDataShare(String thirdPartyDataShare) {
        this.thirdPartyDataShare = thirdPartyDataShare;
    }

    /**
     * Returns the third-party SDK constant while nothing has been stored.
     */
    public String getThirdPartySDK() {
        if(thirdPartySDK == null) {
            return UsgDefaultConstant.THIRD_PARTY_SDK;
        }
        return thirdPartySDK;
    }

    public void setThirdPartySDK(String thirdPartySDK) {
        this.thirdPartySDK = thirdPartySDK;
    }

    /**
     * The CN and EN variants each default to their own constant.
     */
    public String getUpgradeFlexusAddressCN() {
        if(upgradeFlexusAddressCN == null) {
            return UsgDefaultConstant.UPGRADE_FLEXUS_ADDRESS_CN;
        }
        return upgradeFlexusAddressCN;
    }

    public void setUpgradeFlexusAddressCN(String upgradeFlexusAddressCN) {
        this.upgradeFlexusAddressCN = upgradeFlexusAddressCN;
    }

    public String getUpgradeFlexusAddressEN() {
        if(upgradeFlexusAddressEN == null) {
            return UsgDefaultConstant.UPGRADE_FLEXUS_ADDRESS_EN;
        }
        return upgradeFlexusAddressEN;
    }

    public void setUpgradeFlexusAddressEN(String upgradeFlexusAddressEN) {
        this.upgradeFlexusAddressEN = upgradeFlexusAddressEN;
    }

    /**
     * The user manual getters, CN and EN, fall back to separate constants.
     */
    public String getVmrUserManualAddressCN() {
        if(vmrUserManualAddressCN == null){
            return UsgDefaultConstant.VMR_USER_MANUAL_ADDRESS_CN;
        }
        return vmrUserManualAddressCN;
    }

    public void setVmrUserManualAddressCN(String vmrUserManualAddressCN) {
        this.vmrUserManualAddressCN = vmrUserManualAddressCN;
    }

    public String getVmrUserManualAddressEN() {
        if(vmrUserManualAddressEN == null){
            return UsgDefaultConstant.VMR_USER_MANUAL_ADDRESS_EN;
        }
        return vmrUserManualAddressEN;
    }

    public void setVmrUserManualAddressEN(String vmrUserManualAddressEN) {
        this.vmrUserManualAddressEN = vmrUserManualAddressEN;
    }

    /**
     * Falls back to the empty string, as does the feedback address getter below.
     */
    public String getActivationApplyAddr() {
        if(activationApplyAddr == null){
            return "";
        }
        return activationApplyAddr;
    }

    public String getFeedbackToOpsAddress() {
        if(feedbackToOpsAddress == null){
            return "";
        }
        return feedbackToOpsAddress;
    }

    public void setFeedbackToOpsAddress(String feedbackToOpsAddress) {
        this.feedbackToOpsAddress = feedbackToOpsAddress;
    }
}
