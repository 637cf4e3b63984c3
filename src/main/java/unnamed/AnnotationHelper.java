/*
 * Gives calling code one object for annotation and screen-sharing state in a conference. Most
 * methods forward to the strategy returned by DataConfStrategyProvider.getStrategy(), fetched anew
 * on each call, so each answer comes from whichever strategy is current at that moment; the rest
 * read DataConfManager, AuxManager, the native share API or the login switch config. The class has
 * no fields, so instances are interchangeable and keep nothing between calls. A second set of
 * methods with alternate names only forwards to the primary ones, so behavior changes belong in
 * the primary methods.
 */
package unnamed;

import com.huawei.hwmconf.sdk.model.dataconf.entity.AnnotationToolType;
import com.huawei.hwmconf.sdk.model.dataconf.entity.ClearAnnoType;
import com.huawei.hwmconf.sdk.model.dataconf.entity.DataConfType;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.callback.simple.PrivateDataConfNotifyCallback;
import com.huawei.hwmsdk.common.AuxManager;
import com.huawei.hwmsdk.common.AuxSharer;
import com.huawei.hwmsdk.common.DataConfManager;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.DefaultViewShareOrderType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.ShareType;
import com.huawei.hwmsdk.enums.ShareWatchingStatus;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

import java.util.List;

public class AnnotationHelper {

    /**
     * Logs the instance's default identity string on creation, which lets log readers tell
     * separate helper instances apart.
     */
    public AnnotationHelper() {
        HCLog.i("IPrivateDataConf", " enter IPrivateDataConf " + this);
    }

    /**
     * Adds the same callback to both the data conference and the aux conference managers, so it
     * hears notifications from either one; pair every call with unregisterPrivateListener, which
     * removes it from both.
     */
    public void registerPrivateListener(PrivateDataConfNotifyCallback callback) {
        DataConfManager.getIns().addPrivateListener(callback);
        AuxManager.getIns().addPrivateListener(callback);
    }

    public void unregisterPrivateListener(PrivateDataConfNotifyCallback callback) {
        DataConfManager.getIns().removePrivateListener(callback);
        AuxManager.getIns().removePrivateListener(callback);
    }

    /**
     * Each strategy call in this class re-fetches the strategy, so two successive calls can reach
     * different strategies if the provider switches between them.
     */
    public boolean canAnnotate() {
        return DataConfStrategyProvider.getStrategy().canDoAnnotation();
    }

    public SDKERR selectTool(AnnotationToolType annotationToolType) {
        return DataConfStrategyProvider.getStrategy().setAnnotationTool(annotationToolType);
    }

    public SDKERR startAnnotation() {
        return DataConfStrategyProvider.getStrategy().startAnnotation();
    }

    public SDKERR stopAnnotation() {
        return DataConfStrategyProvider.getStrategy().stopAnnotation();
    }

    public SDKERR setToolColor(int color) {
        return DataConfStrategyProvider.getStrategy().setToolColor(color);
    }

    public SDKERR setToolWidth(int width) {
        return DataConfStrategyProvider.getStrategy().switchPage(width);
    }

    public boolean isViewShared() {
        return DataConfStrategyProvider.getStrategy().isViewShared();
    }

    public boolean isLocalWatching() {
        return DataConfStrategyProvider.getStrategy().isLocalWatching();
    }

    public boolean isAnnotationStarted() {
        return DataConfStrategyProvider.getStrategy().isAnnotationEnabled();
    }

    public boolean isAnnotationActive() {
        return DataConfStrategyProvider.getStrategy().isAnnotationActive();
    }

    /**
     * True only when AuxManager reports the AUX conference type; any other reported type gives
     * false.
     */
    public boolean isAuxDataConf() {
        return AuxManager.getIns().getDataConfType() == DataConfType.AUX;
    }

    public ShareType getShareType() {
        return DataConfStrategyProvider.getStrategy().getShareType();
    }

    public ShareWatchingStatus getWatchingStatus() {
        return DataConfStrategyProvider.getStrategy().getWatchingStatus();
    }

    public DefaultViewShareOrderType getDefaultViewShareOrder() {
        return DataConfStrategyProvider.getStrategy().getViewShareOrder();
    }

    public void queryAnnotationState(SdkCallback<Integer> callback) {
        DataConfStrategyProvider.getStrategy().requestViewerCount(callback);
    }

    public SDKERR clearAnnotation(ClearAnnoType clearAnnoType) {
        return DataConfStrategyProvider.getStrategy().clearAnnotation(clearAnnoType);
    }

    public List<AuxSharer> getAuxSharerList() {
        return DataConfStrategyProvider.getStrategy().getAuxSharers();
    }

    public AuxSharer getAuxSharer() {
        return DataConfStrategyProvider.getStrategy().getCurrentAuxSharer();
    }

    public void switchSharer(AuxSharer auxSharer) {
        DataConfStrategyProvider.getStrategy().removeAuxSharer(auxSharer);
    }


    /**
     * False when there is no sharing user info, when the local user is the sharer, or when the
     * sharer lacks the requested-annotation capability; all three checks must pass for true.
     */
    public boolean isRemoteAnnotationAllowed() {
        AttendeeInfo sharingUserInfo = NativeSDK.getConfShareApi().getSharingUserInfo();
        return sharingUserInfo != null && !sharingUserInfo.getIsSelf() && sharingUserInfo.getHasRequestAnnotationCapability();
    }

    public boolean isAnnotatorNameHidden() {
        // Hidden only when the disableShowAnnotatorName switch equals exactly 1; 0 or any other
        // value leaves names shown.
        return UsgLoginConfigCache.getInstance(AppContextHolder.getContext()).getSwitchConfig().getDisableShowAnnotatorName() == 1;
    }

    /**
     * The methods from here to setAuxSharer only call the primary methods above under another
     * name, so both names always give the same result.
     */
    public void addPrivateDataConfNotifyCallback(PrivateDataConfNotifyCallback callback) {
        registerPrivateListener(callback);
    }

    public void removePrivateDataConfNotifyCallback(PrivateDataConfNotifyCallback callback) {
        unregisterPrivateListener(callback);
    }

    public boolean isCanDoAnnotation() {
        return canAnnotate();
    }

    public SDKERR setAnnotationToolType(AnnotationToolType annotationToolType) {
        return selectTool(annotationToolType);
    }

    public SDKERR setAnnotationToolColor(int color) {
        return setToolColor(color);
    }

    public DefaultViewShareOrderType getDefaultViewShareOrderType() {
        return getDefaultViewShareOrder();
    }

    public List<AuxSharer> getAuxSharers() {
        return getAuxSharerList();
    }

    public void setAuxSharer(AuxSharer auxSharer) {
        switchSharer(auxSharer);
    }

    /**
     * True while a presentation is shared in the aux conference; a data conference has no aux
     * sharers, so it is false there.
     */
    public boolean hasAuxData() {
        // Calls isEmpty on the returned list directly, so this expects the strategy to return a
        // list rather than null.
        return !getAuxSharerList().isEmpty();
    }

    public boolean isSharing() {
        return DataConfStrategyProvider.getStrategy().isSharing();
    }

    public boolean isDataConfJoined() {
        return DataConfManager.getIns().isDataConfJoined();
    }

    public boolean isDataConfConnected() {
        return DataConfManager.getIns().isDataConfJoined();
    }

    public boolean isDataConfReconnecting() {
        return DataConfManager.getIns().isDisconnected();
    }

    /**
     * Sharing is possible once the data conference has loaded its sharing component.
     */
    public boolean isShareEnabled() {
        return DataConfManager.getIns().isAsComponentLoaded();
    }

    public boolean isMultiSharingEnabled() {
        return AuxManager.getIns().isEnableMultiSharing();
    }

    /**
     * Another user can be invited to share without a confirmation while nothing is shared in the
     * data conference.
     */
    public boolean canInviteDirectly() {
        // Simply the negation of isSharing, so it follows the strategy's sharing state at the
        // moment of the call.
        return !isSharing();
    }

    /**
     * A new sharer can take over without stopping the current share only with multi-sharing on.
     */
    public boolean canSwitchShareDirectly() {
        return isMultiSharingEnabled();
    }

    /**
     * Reads the same AuxManager flag as isMultiSharingEnabled, so the two always agree;
     * getSupportMultiSharing reads a separate flag.
     */
    public boolean getEnableMultiSharing() {
        return AuxManager.getIns().isEnableMultiSharing();
    }

    public boolean getSupportMultiSharing() {
        return AuxManager.getIns().isSupportMultiSharing();
    }

    /**
     * Public cloud unless the enterprise service registry is set up, the same test the contact
     * and invite actions use for "cloudType=public".
     */
    public boolean isPublicCloud() {
        // Reads the registry's initialized flag on every call, so the answer can change once the
        // registry finishes initializing.
        return !ServiceRegistry.getInstance().isInitialized();
    }

    /**
     * The aux data conference stops a share with its own switch-role event; the older data
     * conference knows only the plain stop.
     */
    public boolean isSwitchRoleStopSupported() {
        // Equal to isAuxDataConf, so it changes whenever AuxManager reports a different conference
        // type.
        return isAuxDataConf();
    }
}
