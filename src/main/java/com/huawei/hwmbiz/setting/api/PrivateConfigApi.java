/*
 * Most settings pair a reader with a writer whose Observable emits a Boolean. Several choices
 * exist twice, once for booking and once for creating a conference: resource type, fixed-id use
 * and the selected VMR id. Some reads have no writer here: the PreVersion checks, the mic and
 * camera reads, isAutoCollectLog, canAutoCollectLog and ifShowAutoStartTip.
 */
package com.huawei.hwmbiz.setting.api;

import com.huawei.hwmfoundation.hook.api.ClearableApi;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import org.json.JSONArray;

/**
 * The user's private settings (meeting resources, ring and vibrate, notifications, media options,
 * auto start ...). Every call but hasSmsPermissionSync answers through an Observable; onClear
 * comes with ClearableApi.
 */
public interface PrivateConfigApi extends ClearableApi {
    Observable<Integer> getConfResourceTypeBookConf();

    Observable<Boolean> setConfResourceTypeBookConf(int type);

    Observable<Integer> getConfResourceTypeCreateConf();

    Observable<Boolean> setConfResourceTypeCreateConf(int type);

    /**
     * The six PreVersion checks are read-only; nothing in this interface writes them.
     */
    Observable<Boolean> isUseVmrFixedIdBookConfPreVersion();

    Observable<Boolean> isUseVmrFixedIdCreateConfPreVersion();

    Observable<Boolean> isUseVmrResourceBookConfPreVersion();

    Observable<Boolean> isUseVmrResourceCreateConfPreVersion();

    Observable<Boolean> isUsePersonalIdBookConfPreVersion();

    Observable<Boolean> isUsePersonalIdCreateConfPreVersion();

    Observable<Boolean> isUseFixedIdBookConf();

    Observable<Boolean> setUseFixedIdBookConf(boolean useFixedIdBookConf);

    Observable<Boolean> isUseFixedIdCreateConf();

    Observable<Boolean> setUseFixedIdCreateConf(boolean useFixedIdCreateConf);

    Observable<String> getSelectedVmrIdBookConf();

    Observable<Boolean> setSelectedVmrIdBookConf(String vmrIdBookConf);

    Observable<String> getSelectedVmrIdCreateConf();

    Observable<Boolean> setSelectedVmrIdCreateConf(String vmrIdCreateConf);

    /**
     * Emits an Integer, not a Boolean, as getIsTurnOnCamera does.
     */
    Observable<Integer> getIsTurnOnMic();

    Observable<Integer> getIsTurnOnCamera();

    Observable<String> getVmrConfigBarCloseTime();

    Observable<Boolean> setVmrConfigBarCloseTime(String time);

    Observable<Boolean> isHowlAutoMute();

    Observable<Boolean> setHowlAutoMute(boolean autoMute);

    Observable<Boolean> isCallCommingRing();

    Observable<Boolean> setCallCommingRing(boolean isRing);

    Observable<Boolean> isOpenShock();

    Observable<Boolean> setOpenShock(boolean isShock);

    /**
     * Sets vibrate and ring in one call, the pair that setOpenShock and setCallCommingRing set one
     * at a time.
     */
    Observable<Boolean> setCallComingVibrateAndRing(boolean isShock, boolean isRing);

    Observable<Boolean> hasRecordPermission();

    /**
     * Takes a boxed Boolean, so null is allowed by type, unlike the setters that take a primitive.
     */
    Observable<Boolean> setRecordPermission(Boolean hasRecordPermission);

    /**
     * The return type is a boxed Boolean, so a caller testing it directly should allow for null.
     */
    Boolean hasSmsPermissionSync();

    Observable<Boolean> hasSmsPermission();

    Observable<Boolean> setSmsPermission(Boolean hasSmsPermission);

    Observable<Boolean> isMailNotify();

    Observable<Boolean> setMailNotify(boolean isMailNotify);

    Observable<Boolean> isSMSNotify();

    Observable<Boolean> setSMSNotify(boolean isSMSNotify);

    /**
     * Writes settings from a JSONArray in one call, unlike the single-value setters.
     */
    Observable<Boolean> setConfigArray(JSONArray configData);

    Observable<Boolean> hasServerCollectedLog();

    Observable<Boolean> setHasServerCollectedLog(boolean hasServerCollectedLog);

    Observable<Boolean> isAutoCollectLog();

    Observable<Boolean> canAutoCollectLog();

    Observable<Boolean> isShowShareAlarmDialog();

    Observable<Boolean> setShowShareAlarmDialog(boolean isShowShareAlarmDialog);

    Observable<Boolean> isEmailCalendar();

    Observable<Boolean> setEmailCalendar(boolean isEmailCalendar);

    Observable<Boolean> isReceiveNewMessageRemind();

    Observable<Boolean> setReceiveNewMessageRemind(boolean isReceiveNewMessageRemind);

    Observable<Boolean> isEnablePush();

    Observable<Boolean> setEnablePush(boolean enable);

    Observable<Boolean> isEnableBrighten();

    Observable<Boolean> setEnableBrighten(boolean enable);

    Observable<Boolean> isEnableConfNSS();

    Observable<Boolean> setEnableConfNSS(boolean enable);

    Observable<Integer> getPictureRatio();

    /**
     * Emits an Integer while setOpenNoiseReduction takes a boolean; isHighResolution and
     * setHighResolution differ in the same way.
     */
    Observable<Integer> isOpenNoiseReduction();

    Observable<Boolean> setOpenNoiseReduction(boolean isOpenNoiseReduction);

    Observable<Boolean> isOpenBeauty();

    Observable<Boolean> setOpenBeauty(boolean isOpenBeauty);

    /**
     * Takes a boxed Integer, the same type getPictureRatio emits.
     */
    Observable<Boolean> setPictureRatio(Integer type);

    Observable<Boolean> setHighResolution(boolean isOpenHighResolution);

    Observable<Integer> isHighResolution();

    Observable<Boolean> isAutoAccept();

    Observable<Boolean> setAutoAccept(boolean isAutoAccept);

    /**
     * The callback numbers as a list of strings; setCallbackNumberList writes such a list back.
     */
    Observable<List<String>> getCallbackNumberList();

    Observable<Boolean> setCallbackNumberList(List<String> callNumberList);

    Observable<Boolean> isAutoConnectAudio();

    Observable<Boolean> setAutoConnectAudio(boolean isAutoConnectAudio);

    /**
     * Takes no argument, so the stored value is chosen by the implementation, not the caller;
     * PublicConfigApi declares the same pair.
     */
    Observable<Boolean> setLastTimeShowDeprecatedHint();

    Observable<String> getLastTimeShowDeprecatedHint();

    Observable<Boolean> deletePrivateConfig();

    /**
     * The boolean tells whether auto start has been set; ifHasSetAutoStart is the matching read.
     */
    Observable<Boolean> setAutoStart(boolean hasSet);

    /**
     * The skip count as an int, written through setAutoStartSkipTimes.
     */
    Observable<Integer> getAutoStartSkipTimes();

    Observable<Boolean> setAutoStartSkipTimes(int times);

    Observable<Boolean> ifHasSetAutoStart();

    Observable<Boolean> ifShowAutoStartTip();
}
