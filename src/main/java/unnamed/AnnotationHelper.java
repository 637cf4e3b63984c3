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
import com.huawei.hwmsdk.model.result.AttendeeInfo;

import java.util.List;

/**
 * Each call asks DataConfStrategyProvider for the strategy at call time, so it follows the current
 * data conference strategy. No strategy is cached here.
 */
public class AnnotationHelper {

    public AnnotationHelper() {
        HCLog.c("IPrivateDataConf", " enter IPrivateDataConf " + this);
    }

    /**
     * The same callback is added to both DataConfManager and AuxManager, so it hears from both.
     * unregisterPrivateListener must remove it from both to match.
     */
    public void registerPrivateListener(PrivateDataConfNotifyCallback callback) {
        DataConfManager.getIns().addPrivateListener(callback);
        AuxManager.getIns().addPrivateListener(callback);
    }

    public void unregisterPrivateListener(PrivateDataConfNotifyCallback callback) {
        DataConfManager.getIns().removePrivateListener(callback);
        AuxManager.getIns().removePrivateListener(callback);
    }

    public boolean canAnnotate() {
        return DataConfStrategyProvider.getStrategy().canDoAnnotation();
    }

    public SDKERR selectTool(AnnotationToolType annotationToolType) {
        return DataConfStrategyProvider.getStrategy().selectTool(annotationToolType);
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
        return DataConfStrategyProvider.getStrategy().setToolWidth(width);
    }

    public boolean isToolSelected() {
        return DataConfStrategyProvider.getStrategy().isToolSelected();
    }

    public boolean isAnnotationPaused() {
        return DataConfStrategyProvider.getStrategy().isAnnotationPaused();
    }

    public boolean isAnnotationStarted() {
        return DataConfStrategyProvider.getStrategy().isAnnotationStarted();
    }

    public boolean isAnnotationActive() {
        return DataConfStrategyProvider.getStrategy().isAnnotationActive();
    }

    /**
     * Reads the conference type from AuxManager directly instead of going through the strategy.
     */
    public boolean isAuxDataConf() {
        return AuxManager.getIns().getDataConfType() == DataConfType.AUX;
    }

    public ShareType getShareType() {
        return DataConfStrategyProvider.getStrategy().getShareType();
    }

    public DefaultViewShareOrderType getDefaultViewShareOrder() {
        return DataConfStrategyProvider.getStrategy().getDefaultViewShareOrder();
    }

    public void queryAnnotationState(SdkCallback<Integer> callback) {
        DataConfStrategyProvider.getStrategy().queryAnnotationState(callback);
    }

    public SDKERR clearAnnotation(ClearAnnoType clearAnnoType) {
        return DataConfStrategyProvider.getStrategy().clearAnnotation(clearAnnoType);
    }

    public List<AuxSharer> getAuxSharerList() {
        return DataConfStrategyProvider.getStrategy().getAuxSharerList();
    }

    public AuxSharer getAuxSharer() {
        return DataConfStrategyProvider.getStrategy().getAuxSharer();
    }

    public void switchSharer(AuxSharer auxSharer) {
        DataConfStrategyProvider.getStrategy().switchSharer(auxSharer);
    }


    /**
     * True only when another user is sharing and that sharer reports the annotation request
     * capability. With no sharer (null) the result is false.
     */
    public boolean isRemoteAnnotationAllowed() {
        AttendeeInfo sharingUserInfo = NativeSDK.getConfShareApi().getSharingUserInfo();
        return sharingUserInfo != null && !sharingUserInfo.getIsSelf() && sharingUserInfo.getHasRequestAnnotationCapability();
    }

    /**
     * The setting is stored as an int. Only the value 1 hides annotator names; any other value
     * shows them.
     */
    public boolean isAnnotatorNameHidden() {
        return ConfSettingsManager.getInstance(AppContextProvider.getInstance().getContext()).getConfSettings().getDisableShowAnnotatorName() == 1;
    }
}
