package app.core.conf.presentation.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import app.core.conf.presentation.view.JoinConfView;

import com.huawei.hwmconf.presentation.view.component.ConfAdvancedSetting;
import com.huawei.hwmconf.presentation.view.component.ConfJoin;
import com.huawei.hwmconf.sdk.dao.model.ConfInfoDaoModel;
import com.huawei.hwmconf.sdk.dao.model.ConfListDaoModel;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.common.SdkCallbackWithErrorData;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.param.JoinConfByIdParam;
import com.huawei.hwmsdk.model.result.JoinConfFailedInfo;
import com.huawei.hwmsdk.model.result.JoinConfResultInfo;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityTracker;
import unnamed.AppContextHolder;
import unnamed.ConfRouter;
import unnamed.ConfUI;
import unnamed.ConfUserDaoImpl;
import unnamed.JoinPagePresenter;
import unnamed.NickNameUtil;
import unnamed.PermissionUtil;

/**
 * Presenter of the join-by-ID page (JoinConfActivity): the meeting ID with its history, the
 * nickname with its history, the camera and microphone switches of the page and their stored
 * defaults (advanced settings), and the join itself through the conference SDK.
 */
public class JoinConfPresenter extends JoinPagePresenter<JoinConfView> implements ConfJoin.ConfJoinListener,
        ConfAdvancedSetting.ConfAdvancedSettingListener {
    public static final String TAG = JoinConfPresenter.class.getSimpleName();

    public boolean advancedSettingShown = false;

    public JoinConfPresenter(JoinConfView view) {
        super(view);
    }

    /**
     * A meeting ID in the intent (extra "confId") is joined with as soon as the page has a
     * nickname; the stored switches and the histories load on resume.
     */
    public void initData(Intent intent) {
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("confId"))) {
            confId = intent.getStringExtra("confId");
        }
        updateJoinBtn();
    }

    public void resume() {
        loadSwitches();
        loadConfHistory();
        loadNickNames();
    }

    public void pause() {
        if (view != null) {
            view.clearInputFocus();
        }
    }

    /**
     * Loads still running when the page stops are dropped; resume starts them again.
     */
    public void stop() {
        disposables.clear();
    }

    /**
     * Back from the advanced settings returns to the join page; back from the join page closes it.
     */
    public void handleBackPressed() {
        if (view == null) {
            return;
        }
        if (advancedSettingShown) {
            showAdvancedSetting(false);
        } else {
            view.finishJoinConf();
        }
    }

    public final void showAdvancedSetting(boolean show) {
        advancedSettingShown = show;
        view.clearInputFocus();
        view.setJoinConfPageVisibility(show ? View.GONE : View.VISIBLE);
        view.setAdvancedSettingVisibility(show ? View.VISIBLE : View.GONE);
        // Joining offers only the local settings (camera and microphone on entry).
        view.setLocalSettingVisibility(show ? View.VISIBLE : View.GONE);
        view.setConfSettingVisibility(View.GONE);
    }

    /**
     * ID joins keep their history in the user store (ConfMgrObserver.saveConfHistory writes it).
     */
    @Override
    protected Observable<ConfListDaoModel> queryConfList() {
        return ConfUserDaoImpl.getInstance(AppContextHolder.getApplication()).queryConfList();
    }

    @Override
    protected Observable<Boolean> deleteConfList() {
        return ConfUserDaoImpl.getInstance(AppContextHolder.getApplication()).deleteConfList();
    }

    @Override
    protected void setConfHistoryList(List<ConfInfoDaoModel> history) {
        view.updateConfHistoryList(history);
    }

    /**
     * The nickname field starts with the last name used; the list offers the others.
     */
    public final void loadNickNames() {
        List<String> names = NickNameUtil.getNickNameList();
        if (view == null || names == null) {
            return;
        }
        if (TextUtils.isEmpty(nickname) && !names.isEmpty()) {
            view.setConfNickName(names.get(0));
        }
        view.updateConfIdList(withClearRow(names));
    }

    @Override
    public void onAdvancedSettings() {
        if (view != null) {
            showAdvancedSetting(true);
        }
    }

    @Override
    public void onCameraChecked(boolean checked) {
        isCameraOn = checked;
    }

    @Override
    public void onMicChecked(boolean checked) {
        isMicOn = checked;
    }

    @Override
    public void onJoinConference(String confIdText, String nickName) {
        String id = confIdText == null ? "" : confIdText.replace(" ", "");
        String name = nickName == null ? "" : nickName.trim();
        if (TextUtils.isEmpty(id) || view == null) {
            return;
        }
        if (!checkNickName(name)) {
            return;
        }
        confId = id;
        nickname = name;
        NickNameUtil.saveNickNameRecord(name);
        joinConf("");
    }

    /**
     * Mic and camera are on only when the switch and the permission both allow it; the speaker is
     * always on.
     */
    @Override
    public final void joinConf(String password) {
        HCLog.info(TAG, " joinConfById ");
        if (view != null) {
            view.clearInputFocus();
            view.setJoinConfBtnEnable(false);
        }
        JoinConfByIdParam param = new JoinConfByIdParam();
        param.setConfPassword(password).setConfId(confId).setNickname(nickname)
                .setIsMicOn(isMicOn && PermissionUtil.hasPermission("AUDIO_PERMISSION"))
                .setIsSpkOn(true)
                .setIsCamOn(isCameraOn && PermissionUtil.isCameraGranted());
        NativeSDK.getConfMgrApi().joinConfById(param,
                new SdkCallbackWithErrorData<JoinConfResultInfo, JoinConfFailedInfo>() {
                    @Override
                    public void onSuccess(JoinConfResultInfo joinConfResultInfo) {
                        HCLog.info(TAG, " joinConfById onSuccess ");
                        if (view != null) {
                            view.setJoinConfBtnEnable(true);
                            view.finishJoinConf();
                        }
                        ConfRouter.joinById(joinConfResultInfo);
                    }

                    @Override
                    public void onFailed(SDKERR sdkerr, JoinConfFailedInfo joinConfFailedInfo) {
                        HCLog.info(TAG, " joinConfById onFailed: " + sdkerr);
                        if (view != null) {
                            view.setJoinConfBtnEnable(true);
                        }
                        handleJoinFailed(sdkerr, joinConfFailedInfo, password);
                    }
                });
    }

    /**
     * The empty entry at the end of the history is the clear-history row: after a confirmation the
     * stored meeting history is deleted.
     */
    @Override
    public void onConfItemEmpty() {
        showClearConfirm(AppContextHolder.getAppContext().getString(R.string.hwmconf_joinconf_clear_history), () -> {
            if (confIdEdit != null) {
                confIdEdit.setText("");
            }
            clearConfHistory();
        });
    }

    @Override
    public void onNickNameTextChanged(EditText nickNameEdit) {
        super.onNickNameTextChanged(nickNameEdit);
        if (view != null) {
            view.setClearConfNickNameBtnVisibility(
                    TextUtils.isEmpty(nickname) || !nickNameEdit.hasFocus() ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * The empty entry at the end of the nickname list clears the stored nicknames.
     */
    @Override
    public void onNickNameItemEmpty() {
        showClearConfirm(AppContextHolder.getAppContext().getString(R.string.hwmconf_joinconf_clear_nickname), () -> {
            if (nickNameEdit != null) {
                nickNameEdit.setText("");
            }
            clearNickNames();
        });
    }

    public final void clearNickNames() {
        deleteNickNames(false);
        if (view != null) {
            view.updateConfIdList(new ArrayList<>());
        }
    }

    public final void showClearConfirm(String message, Runnable onConfirm) {
        Activity activity = ActivityTracker.getInstance().getTopActivity();
        if (activity == null) {
            return;
        }
        dismissDialog();
        dialog = ConfUI.getDialogFactory().createConfirmDialog(null, message,
                AppContextHolder.getAppContext().getString(R.string.hwmconf_dialog_cancle_btn_str),
                (dialog, button, which) -> dialog.dismiss(),
                AppContextHolder.getAppContext().getString(R.string.hwmconf_dialog_confirm_btn_str),
                (dialog, button, which) -> {
                    dialog.dismiss();
                    onConfirm.run();
                }, activity);
    }

    @Override
    public void onCameraSwitchChanged(boolean isChecked) {
        if (view != null) {
            view.setCameraSwitchChecked(isChecked);
        }
        super.onCameraSwitchChanged(isChecked);
    }

    @Override
    public void onMicSwitchChanged(boolean isChecked) {
        if (view != null) {
            view.setMicSwitchChecked(isChecked);
        }
        super.onMicSwitchChanged(isChecked);
    }

    /*
     * The settings below belong to booking a meeting; the join page hides them
     * (setConfSettingVisibility(GONE)), so their events only get logged.
     */
    @Override
    public void onTimeZoneClick() {
        HCLog.info(TAG, "time zone is not offered when joining");
    }

    @Override
    public void onPreMindDaysClick() {
        HCLog.info(TAG, "reminder is not offered when joining");
    }

    @Override
    public void onRecordSwitchChanged(boolean isChecked) {
        HCLog.info(TAG, "record is not offered when joining");
    }

    @Override
    public void onSmsSwitchChanged(boolean isChecked) {
        HCLog.info(TAG, "sms notice is not offered when joining");
    }

    @Override
    public void onMailSwitchChanged(boolean isChecked) {
        HCLog.info(TAG, "mail notice is not offered when joining");
    }

    @Override
    public void onJoinBeforeHostSwitchChanged(boolean isChecked) {
        HCLog.info(TAG, "join before host is not offered when joining");
    }

    @Override
    public void onJoinBeforeHostHelpClick() {
        HCLog.info(TAG, "join before host is not offered when joining");
    }

    @Override
    public void onJoinBeforeHostTimeClick() {
        HCLog.info(TAG, "join before host is not offered when joining");
    }

    @Override
    public void onEmailCalendarSwitchChanged(boolean isChecked) {
        HCLog.info(TAG, "calendar mail is not offered when joining");
    }
}
