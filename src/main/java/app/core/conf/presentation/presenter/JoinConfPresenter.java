package app.core.conf.presentation.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.core.conf.presentation.view.JoinConfView;

import com.huawei.hwmconf.presentation.view.JoinConfInputLayout;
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

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityTracker;
import unnamed.AppContextHolder;
import unnamed.BizApiRegistry;
import unnamed.ConfJoinHelper;
import unnamed.ConfRouter;
import unnamed.ConfUI;
import unnamed.ConfUserDaoImpl;
import unnamed.EditDialog;
import unnamed.JoinConfHelper;
import unnamed.NickNameUtil;
import unnamed.PermissionUtil;
import unnamed.ToastBuilder;

/**
 * Presenter of the join-by-ID page (JoinConfActivity): the meeting ID with its history, the
 * nickname with its history, the camera and microphone switches of the page and their stored
 * defaults (advanced settings), and the join itself through the conference SDK.
 */
public class JoinConfPresenter implements ConfJoin.ConfJoinListener, JoinConfInputLayout.ConfInputListener,
        ConfAdvancedSetting.ConfAdvancedSettingListener {
    public static final String TAG = JoinConfPresenter.class.getSimpleName();

    public JoinConfView view;

    public boolean isCameraOn = false;

    public boolean isMicOn = true;

    public String confId = "";

    public String nickname = "";

    /**
     * The history as the input layout shows it: the stored meetings, then one empty entry that
     * the list shows as its clear-history row.
     */
    public List<ConfInfoDaoModel> confHistory = new ArrayList<>();

    public boolean advancedSettingShown = false;

    /**
     * The input fields as their text-change callbacks hand them over; the clear buttons of the
     * layout empty them through these.
     */
    public EditText confIdEdit;

    public EditText nickNameEdit;

    public Dialog dialog;

    public final CompositeDisposable disposables = new CompositeDisposable();

    public JoinConfPresenter(JoinConfView view) {
        this.view = view;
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

    public void destroy() {
        disposables.dispose();
        dismissDialog();
        confIdEdit = null;
        nickNameEdit = null;
        view = null;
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

    public final void loadSwitches() {
        disposables.add(BizApiRegistry.getConfSysDao().isTurnOnCamera()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isOpen -> {
                    isCameraOn = isOpen;
                    if (view != null) {
                        view.setCameraSwitchChecked(isOpen);
                    }
                }, throwable -> HCLog.error(TAG, "load camera switch failed: " + throwable)));
        disposables.add(BizApiRegistry.getConfSysDao().isTurnOnMic()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isOpen -> {
                    isMicOn = isOpen;
                    if (view != null) {
                        view.setMicSwitchChecked(isOpen);
                    }
                }, throwable -> HCLog.error(TAG, "load mic switch failed: " + throwable)));
    }

    /**
     * ID joins keep their history in the user store (ConfMgrObserver.saveConfHistory writes it).
     */
    public final void loadConfHistory() {
        disposables.add(ConfUserDaoImpl.getInstance(AppContextHolder.getApplication()).queryConfList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showConfHistory,
                        throwable -> HCLog.error(TAG, "query conf history failed: " + throwable)));
    }

    public final void showConfHistory(ConfListDaoModel confList) {
        confHistory = new ArrayList<>();
        if (confList != null && confList.getConfInfoDaoModels() != null
                && !confList.getConfInfoDaoModels().isEmpty()) {
            confHistory.addAll(confList.getConfInfoDaoModels());
            confHistory.add(new ConfInfoDaoModel("", ""));
        }
        if (view != null) {
            view.updateConfHistoryList(confHistory);
            view.setConfHistoryBtnVisibility(
                    confHistory.isEmpty() || !TextUtils.isEmpty(confId) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * The nickname field starts with the last name used; the list offers the others.
     */
    public final void loadNickNames() {
        List<String> names = NickNameUtil.getNickNameList();
        if (view == null || names == null) {
            return;
        }
        List<String> nickNames = new ArrayList<>(names);
        if (TextUtils.isEmpty(nickname) && !nickNames.isEmpty()) {
            view.setConfNickName(nickNames.get(0));
        }
        // An empty entry ends the list; it is shown as the clear-history row.
        if (!nickNames.isEmpty()) {
            nickNames.add("");
        }
        view.updateConfIdList(nickNames);
    }

    public final void updateJoinBtn() {
        if (view != null) {
            view.setJoinConfBtnEnable(!TextUtils.isEmpty(confId) && !TextUtils.isEmpty(nickname.trim()));
        }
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
        if (TextUtils.isEmpty(name)) {
            ToastBuilder.getInstance().setContext(AppContextHolder.getApplication())
                    .setText(AppContextHolder.getAppContext().getString(R.string.hwmconf_nick_name_cannot_be_empty))
                    .setOffset(2000).show();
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
                        handleJoinConfFailed(sdkerr, joinConfFailedInfo, password);
                    }
                });
    }

    /**
     * A meeting that needs a password asks for it; a wrong one asks again with a tip. A meeting
     * already joined elsewhere offers to leave that one; every other error shows its message.
     */
    public final void handleJoinConfFailed(SDKERR sdkerr, JoinConfFailedInfo data, String triedPassword) {
        if (view != null) {
            view.setJoinConfBtnEnable(true);
        }
        Activity activity = ActivityTracker.getInstance().getTopActivity();
        if (sdkerr == SDKERR.CMS_CONF_AUTHEN_NEED_PASSWORD
                || (sdkerr == SDKERR.CMS_CONF_NOT_FOUND_OR_AUTH_FAILED && !TextUtils.isEmpty(triedPassword))) {
            if (activity == null) {
                return;
            }
            String tip = TextUtils.isEmpty(triedPassword) ? ""
                    : AppContextHolder.getAppContext().getString(R.string.hwmconf_id_psd_not_exist);
            ConfJoinHelper.showJoinPwdDialog(activity,
                    AppContextHolder.getAppContext().getString(R.string.hwmconf_join_input_pwd_title),
                    AppContextHolder.getAppContext().getString(R.string.hwmconf_join_input_pwd_hint), tip,
                    (dialog, button, which) -> dialog.dismiss(),
                    (dialog, button, which) -> onPasswordEntered(dialog));
        } else if (sdkerr == SDKERR.CMS_ONLINE_CONF_IN_COMMUNAL) {
            JoinConfHelper.handleJoinFailedConflict(data);
        } else {
            JoinConfHelper.showJoinFailureTip(sdkerr);
        }
    }

    private void onPasswordEntered(Dialog dialog) {
        String password = ((EditDialog) dialog).getInputText();
        dialog.dismiss();
        joinConf(password == null ? "" : password);
    }

    @Override
    public void onConfIdCleared() {
        if (confIdEdit != null) {
            confIdEdit.setText("");
        }
    }

    @Override
    public void onConfIdTextChanged(EditText confIdEdit) {
        this.confIdEdit = confIdEdit;
        confId = confIdEdit.getText().toString().replace(" ", "");
        updateJoinBtn();
    }

    /**
     * The empty entry at the end of the history is the clear-history row: after a confirmation the
     * stored meeting history is deleted.
     */
    @Override
    public void onConfItemEmpty() {
        showClearConfirm(AppContextHolder.getAppContext().getString(R.string.hwmconf_joinconf_clear_history),
                this::clearConfHistory);
    }

    public final void clearConfHistory() {
        if (confIdEdit != null) {
            confIdEdit.setText("");
        }
        disposables.add(ConfUserDaoImpl.getInstance(AppContextHolder.getApplication()).deleteConfList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> showConfHistory(null),
                        throwable -> HCLog.error(TAG, "clear conf history failed: " + throwable)));
    }

    @Override
    public void onNickNameTextChanged(EditText nickNameEdit) {
        this.nickNameEdit = nickNameEdit;
        nickname = nickNameEdit.getText().toString();
        if (view != null) {
            view.setClearConfNickNameBtnVisibility(
                    TextUtils.isEmpty(nickname) || !nickNameEdit.hasFocus() ? View.GONE : View.VISIBLE);
        }
        updateJoinBtn();
    }

    @Override
    public void onNickNameCleared() {
        if (nickNameEdit != null) {
            nickNameEdit.setText("");
        }
    }

    /**
     * The empty entry at the end of the nickname list clears the stored nicknames.
     */
    @Override
    public void onNickNameItemEmpty() {
        if (nickNameEdit != null) {
            nickNameEdit.setText("");
        }
        showClearConfirm(AppContextHolder.getAppContext().getString(R.string.hwmconf_joinconf_clear_nickname),
                this::clearNickNames);
    }

    public final void clearNickNames() {
        List<String> names = NickNameUtil.getNickNameList();
        if (names != null) {
            for (String name : new ArrayList<>(names)) {
                NickNameUtil.deleteNickNameRecord(name, false);
            }
        }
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

    public final void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void onCameraSwitchChanged(boolean isChecked) {
        isCameraOn = isChecked;
        if (view != null) {
            view.setCameraSwitchChecked(isChecked);
        }
        disposables.add(BizApiRegistry.getConfSysDao().setIsTurnOnCamera(isChecked ? "1" : "0")
                .subscribe(result -> HCLog.info(TAG, "save camera switch: " + result),
                        throwable -> HCLog.error(TAG, "save camera switch failed: " + throwable)));
    }

    @Override
    public void onMicSwitchChanged(boolean isChecked) {
        isMicOn = isChecked;
        if (view != null) {
            view.setMicSwitchChecked(isChecked);
        }
        disposables.add(BizApiRegistry.getConfSysDao().setIsTurnOnMic(isChecked ? "1" : "0")
                .subscribe(result -> HCLog.info(TAG, "save mic switch: " + result),
                        throwable -> HCLog.error(TAG, "save mic switch failed: " + throwable)));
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
