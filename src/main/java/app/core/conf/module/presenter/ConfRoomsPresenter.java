package app.core.conf.module.presenter;

import android.text.TextUtils;
import android.view.View;

import app.core.conf.module.view.ConfRoomView;
import app.core.log.ConfLogger;

import com.huawei.hwmconf.presentation.view.component.ConfPwdSetting;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.common.SdkCallbackWithTwoSuccessData;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.param.ConfCommonParam;
import com.huawei.hwmsdk.model.result.VmrInfo;
import com.huawei.hwmsdk.model.result.VmrInfoList;

import java.util.ArrayList;
import java.util.List;

/**
 * What the create and book screens share beyond the options: the meeting ID (a new one, the
 * personal ID or one of the company's meeting rooms) and the guest password.
 */
public abstract class ConfRoomsPresenter<V extends ConfRoomView> extends ConfOptionsPresenter<V>
    implements ConfPwdSetting.PwdSettingListener {
    public VmrInfo personalVmr;
    public final List<VmrInfo> cloudVmrs = new ArrayList<>();
    public int selectedVmrIndex;
    public boolean usePersonalId;
    public boolean useVmrResource;
    public boolean isOpenPwd = true;
    public String guestPwd = "";

    protected ConfRoomsPresenter(V view) {
        super(view);
    }

    /**
     * Shows the chosen company room on the page.
     */
    public abstract void showSelectedVmr();

    /**
     * Checks the personal-ID switch on the page.
     */
    public abstract void setFixedConfIdChecked(boolean isChecked);

    /**
     * Back from the password page to the screen's main page.
     */
    public abstract void backToMainPage();

    /**
     * The company's meeting rooms that are enabled.
     */
    public static List<VmrInfo> enabledVmrs(VmrInfoList vmrInfoList) {
        List<VmrInfo> vmrs = new ArrayList<>();
        if (vmrInfoList != null && vmrInfoList.getVmrs() != null) {
            for (VmrInfo vmr : vmrInfoList.getVmrs()) {
                if (vmr != null && vmr.getIsEnable()) {
                    vmrs.add(vmr);
                }
            }
        }
        return vmrs;
    }

    /**
     * Hides the meeting-ID areas until the user's meeting rooms have loaded.
     */
    public void loadRooms() {
        view.setPersonalConfIdAreaVisibility(View.GONE);
        view.setUseVmrResourceAreaVisibility(View.GONE);
        view.setUseVmrIdAreaVisibility(View.GONE);
        NativeSDK.getConfMgrApi().queryVmrInfo(new SdkCallbackWithTwoSuccessData<VmrInfo, VmrInfoList>() {
            @Override
            public void onSuccess(VmrInfo vmrInfo, VmrInfoList vmrInfoList) {
                handleVmrInfo(vmrInfo, vmrInfoList);
            }

            @Override
            public void onFailed(SDKERR sdkerr) {
                ConfLogger.error(getClass().getSimpleName(), "queryVmrInfo failed: " + sdkerr);
            }
        });
    }

    /**
     * The personal meeting ID and the company's rooms the user may use.
     */
    public void handleVmrInfo(VmrInfo vmrInfo, VmrInfoList vmrInfoList) {
        if (view == null) {
            return;
        }
        personalVmr = vmrInfo;
        if (vmrInfo != null && !TextUtils.isEmpty(vmrInfo.getConfId())) {
            view.setPersonalConfId(vmrInfo.getConfId());
            view.setPersonalConfIdAreaVisibility(View.VISIBLE);
        }
        cloudVmrs.clear();
        cloudVmrs.addAll(enabledVmrs(vmrInfoList));
        view.setUseVmrResourceAreaVisibility(cloudVmrs.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public VmrInfo getSelectedVmr() {
        return selectedVmrIndex >= 0 && selectedVmrIndex < cloudVmrs.size() ? cloudVmrs.get(selectedVmrIndex) : null;
    }

    /**
     * The meeting room (personal or the company's) whose ID the meeting takes, if any.
     */
    public VmrInfo getMeetingVmr() {
        return usePersonalId ? personalVmr : (useVmrResource ? getSelectedVmr() : null);
    }

    /**
     * What the request carries, with the guest password and the meeting room.
     */
    public ConfCommonParam roomParam(String subject) {
        ConfCommonParam commonParam = commonParam(subject);
        commonParam.setIsGuestJoinConfWithoutPwd(!isOpenPwd).setGuestPwd(isOpenPwd ? guestPwd : "");
        VmrInfo vmr = getMeetingVmr();
        if (vmr != null) {
            commonParam.setVmrFlag(true).setVmrId(vmr.getVmrId());
        }
        return commonParam;
    }

    public void setUseVmrResource(boolean enable) {
        useVmrResource = enable && !cloudVmrs.isEmpty();
        if (useVmrResource) {
            usePersonalId = false;
            setFixedConfIdChecked(false);
            showSelectedVmr();
        }
        view.setUseVmrResourceSwitchChecked(useVmrResource);
        view.setUseVmrIdAreaVisibility(useVmrResource ? View.VISIBLE : View.GONE);
    }

    public void setUseVmrId(boolean enable) {
        setUseVmrResource(enable);
        view.setUseVmrIdSwitchChecked(useVmrResource);
    }

    public void setUsePersonalId(boolean enable) {
        usePersonalId = enable && personalVmr != null;
        if (usePersonalId) {
            useVmrResource = false;
            view.setUseVmrResourceSwitchChecked(false);
            view.setUseVmrIdAreaVisibility(View.GONE);
            view.setConfVmrPwd(personalVmr.getGuestPwd());
        }
        setFixedConfIdChecked(usePersonalId);
    }

    @Override
    public void onPwdChanged(String pwd) {
        guestPwd = pwd == null ? "" : pwd;
    }

    @Override
    public void onConfirm(String pwd, boolean isOpenPwd) {
        this.guestPwd = pwd == null ? "" : pwd;
        this.isOpenPwd = isOpenPwd;
        view.setGuestPwd(guestPwd);
        view.setConfPwdSwitchChecked(isOpenPwd);
        backToMainPage();
    }

    @Override
    public void onOpenPwdChanged(boolean isOpenPwd) {
        view.setIsOpenPwdState(isOpenPwd);
        view.setInputPwdAreaVisibility(isOpenPwd ? View.VISIBLE : View.GONE);
    }
}
