/*
 * Declares read access to values from a usage configuration: help and service addresses,
 * free-account advertising images and text, numeric limits and feature switches. Almost every
 * getter returns an RxJava Observable, so the value arrives when a caller subscribes; the two
 * controller help URL getters instead return a String at once. A Configuration can be handed in
 * through dealWithUsgConfig, which emits a Boolean outcome, or through setUSGConfig, which returns
 * nothing.
 */
package com.huawei.hwmbiz.setting.api;

import android.content.Context;

import com.huawei.hwmbiz.activation.ActivationDeviceType;
import com.huawei.hwmbiz.login.model.config.Configuration;
import com.huawei.hwmfoundation.hook.api.UnClearableApi;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface UsgConfigApi extends UnClearableApi
{
    /**
     * Marked deprecated, like the camera and microphone allowance getters further down; each still
     * delivers its value through an Observable.
     */
    @Deprecated
    Observable<Boolean> getCameraSwitch();

    @Deprecated
    Observable<Boolean> getMicSwitch();

    Observable<Integer> getConfListDayRange();

    Observable<Boolean> isUploadConfKeyLog();

    Observable<String> getChineseHelpUrl();

    Observable<String> getOtherLanguageHelpUrl();

    Observable<String> getPersonalDataShareUrl();

    Observable<String> getThirdPartySDKShareUrl();

    Observable<String> getThirdPartyDataShareUrl();

    /**
     * This getter, the price address getter and the user manual address getter take a Context, so
     * callers need one at hand.
     */
    Observable<String> getUpgradeFlexusAddress(Context context);

    Observable<String> getPriceAddress(Context context);

    /**
     * Takes a currency flag, while the CN and EN variants below take no argument.
     */
    Observable<String> getFreeAccountAdImageUrl(boolean isCurrencyCN);

    Observable<String> getFreeAccountAdImageUrlCN();

    Observable<String> getFreeAccountAdImageUrlEN();

    Observable<List<String>> getEnterpriseManagementItems();

    Observable<List<String>> getFreeEnterpriseUpgradeAdItems();

    Observable<List<String>> getImprovedMeetingExperienceItems();

    Observable<String> getFreeEnterpriseConfResources();

    Observable<String> getFreePersonConfResources();

    Observable<String> getFreeEnterpriseSingleConfDuration();

    Observable<String> getFreePersonSingleConfDuration();

    Observable<Integer> getInactiveConfMaxDuration();

    Observable<Integer> getInactiveWebinarMaximumAttendees();

    Observable<Integer> getInactiveWebinarMaximumAudiences();

    Observable<Integer> getImTextLimit();
    /**
     * Switches are exposed as Integer values, not as Boolean like isUploadConfKeyLog.
     */
    Observable<Integer> getActivationSwitch();

    Observable<Integer> getAutoUpgradeSwitch();

    Observable<String> getConfNssAddress();

    Observable<String> getVmrUserManualAddress(Context context);

    Observable<String> getSmartCustomerServiceAddress();

    Observable<String> getInternetServer();

    Observable<String> getCastHelpDetailUrl();

    Observable<Boolean> dealWithUsgConfig(Configuration configuration);

    Observable<String> getActivationApplyAddr();

    String getControllerHelpUrlCN();

    String getControllerHelpUrlEN();

    Observable<String> getActivationAddress(ActivationDeviceType deviceType);

    Observable<List<String>> getOutgoingShowNumberList();

    @Deprecated
    Observable<Integer> getIsCameraAllowed();

    @Deprecated
    Observable<Integer> getIsMicrophoneAllowed();

    Observable<Integer> isLockShareAllowed();

    Observable<String> getOpsAddress();

    Observable<String> getMiddleServer();

    Observable<Integer> getCloudLiveSwitch();

    void setUSGConfig(Configuration configuration);

    void resumeDownloadVirtualBackground(boolean isRestoreAdv);

    Observable<Integer> getNoiseReductionSwitch();

}
