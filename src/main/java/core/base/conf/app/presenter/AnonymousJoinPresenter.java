package core.base.conf.app.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.huawei.hwmconf.presentation.view.JoinConfInputLayout;
import com.huawei.hwmconf.presentation.view.component.ConfAnonymousJoin;
import com.huawei.hwmconf.sdk.dao.model.ConfInfoDaoModel;
import com.huawei.hwmconf.sdk.dao.model.ConfListDaoModel;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.common.SdkCallbackWithErrorData;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.param.AnonymousJoinConfParam;
import com.huawei.hwmsdk.model.result.JoinConfFailedInfo;
import com.huawei.hwmsdk.model.result.JoinConfResultInfo;

import core.base.conf.app.view.AnonymousJoinView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.ActivityTracker;
import unnamed.AnonymousJoinConfInfoEvent;
import unnamed.AppContextHolder;
import unnamed.BizApiRegistry;
import unnamed.ConfJoinHelper;
import unnamed.ConfRouter;
import unnamed.EditDialog;
import unnamed.JoinConfHelper;
import unnamed.NickNameUtil;
import unnamed.PermissionUtil;
import unnamed.SysConfigDaoImpl;
import unnamed.ToastBuilder;
import unnamed.ConfUI;

/**
 * Presenter of the join page for users who are not signed in (AnonymousJoinConfActivity): the
 * meeting ID with its history, the nickname with the anonymous nickname history, the camera and
 * microphone switches, and the anonymous join through the conference SDK. A meeting that asks for
 * phone verification sends the user to the verification pages, with the meeting ID and the
 * switches in a sticky AnonymousJoinConfInfoEvent.
 */
public class AnonymousJoinPresenter implements ConfAnonymousJoin.JoinConfListener,
        JoinConfInputLayout.ConfInputListener {
    public static final String TAG = AnonymousJoinPresenter.class.getSimpleName();

    public AnonymousJoinView view;

    public String confId = "";

    public String nickname = "";

    public boolean isCameraOn = false;

    public boolean isMicOn = true;

    public EditText confIdEdit;

    public EditText nickNameEdit;

    public Dialog dialog;

    public final CompositeDisposable disposables = new CompositeDisposable();

    public AnonymousJoinPresenter(AnonymousJoinView view) {
        this.view = view;
    }

    /**
     * A meeting ID in the intent (extra "confId", e.g. back from phone verification) fills the ID
     * field; the nickname, the histories and the stored switches are loaded.
     */
    public void handleIntent(Intent intent) {
        if (view == null) {
            return;
        }
        String intentConfId = intent == null ? null : intent.getStringExtra("confId");
        if (!TextUtils.isEmpty(intentConfId)) {
            view.setConfId(intentConfId);
        }
        // Joining by scanning a code is not offered on this page.
        view.setScanBtnVisibility(View.GONE);
        loadNickName();
        loadSwitches();
        loadConfHistory();
        onViewReady();
    }

    /**
     * Join is enabled only with both a meeting ID and a nickname.
     */
    public void onViewReady() {
        if (view != null) {
            view.setJoinConfBtnEnable(!TextUtils.isEmpty(confId) && !TextUtils.isEmpty(nickname.trim()));
        }
    }

    public void onResume() {
        loadConfHistory();
    }

    public void onPause() {
        if (view != null) {
            view.dismissConfHistoryPopup();
            view.dismissNickNamePopup();
        }
    }

    public void onStop() {
        if (view != null) {
            view.hideKeyboard();
        }
    }

    public void onDestroy() {
        disposables.dispose();
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        confIdEdit = null;
        nickNameEdit = null;
        view = null;
    }

    public final void loadNickName() {
        disposables.add(SysConfigDaoImpl.getInstance(AppContextHolder.getApplication()).getNickName()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(name -> {
                    if (view != null && !TextUtils.isEmpty(name)) {
                        view.setConfNickName(name);
                    }
                }, throwable -> HCLog.error(TAG, "load nickname failed: " + throwable)));
        List<String> names = NickNameUtil.getAnonymousNickNameList();
        if (view != null && names != null) {
            List<String> nickNames = new ArrayList<>(names);
            // An empty entry ends the list; it is shown as the clear-history row.
            if (!nickNames.isEmpty()) {
                nickNames.add("");
            }
            view.setNickNameList(nickNames);
            view.setConfNickNameBtnVisibility(names.isEmpty() ? View.GONE : View.VISIBLE);
        }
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
     * Anonymous joins keep their history in the system store (ConfMgrObserver.saveConfHistory
     * writes it).
     */
    public final void loadConfHistory() {
        disposables.add(SysConfigDaoImpl.getInstance(AppContextHolder.getApplication()).queryConfList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showConfHistory,
                        throwable -> HCLog.error(TAG, "query conf history failed: " + throwable)));
    }

    public final void showConfHistory(ConfListDaoModel confList) {
        List<ConfInfoDaoModel> history = new ArrayList<>();
        if (confList != null && confList.getConfInfoDaoModels() != null
                && !confList.getConfInfoDaoModels().isEmpty()) {
            history.addAll(confList.getConfInfoDaoModels());
            history.add(new ConfInfoDaoModel("", ""));
        }
        if (view != null) {
            view.setConfHistoryList(history);
            view.setConfHistoryBtnVisibility(
                    history.isEmpty() || !TextUtils.isEmpty(confId) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onJoinConfId(String confIdText) {
        String id = confIdText == null ? "" : confIdText.replace(" ", "");
        String name = nickname.trim();
        if (view == null || TextUtils.isEmpty(id)) {
            return;
        }
        view.hideKeyboard();
        if (TextUtils.isEmpty(name)) {
            ToastBuilder.getInstance().setContext(AppContextHolder.getApplication())
                    .setText(AppContextHolder.getAppContext().getString(R.string.hwmconf_nick_name_cannot_be_empty))
                    .setOffset(2000).show();
            return;
        }
        confId = id;
        NickNameUtil.saveNickNameRecordAnonymous(name);
        disposables.add(SysConfigDaoImpl.getInstance(AppContextHolder.getApplication()).saveNickName(name)
                .subscribe(result -> HCLog.info(TAG, "saveNickName: " + result),
                        throwable -> HCLog.error(TAG, "saveNickName failed: " + throwable)));
        joinConf("");
    }

    /**
     * Mic and camera are on only when the switch and the permission both allow it; the speaker is
     * always on. Whether the meeting may ask for SMS verification follows the auto-register
     * setting.
     */
    public final void joinConf(String password) {
        HCLog.info(TAG, " anonymous join conf ");
        if (view != null) {
            view.showLoading();
            view.setJoinConfBtnEnable(false);
        }
        AnonymousJoinConfParam param = new AnonymousJoinConfParam();
        param.setConfId(confId);
        param.setNickname(nickname.trim());
        param.setConfPassword(password);
        param.setIsNeedSmsVerify(ConfUI.getAutoRegisterProvider().isAutoRegisterEnabled());
        param.setIsCamOn(isCameraOn && PermissionUtil.isCameraGranted());
        param.setIsMicOn(isMicOn && PermissionUtil.hasPermission("AUDIO_PERMISSION"));
        param.setIsSpkOn(true);
        NativeSDK.getConfMgrApi().joinConfAnonymouslyById(param,
                new SdkCallbackWithErrorData<JoinConfResultInfo, JoinConfFailedInfo>() {
                    @Override
                    public void onSuccess(JoinConfResultInfo joinConfResultInfo) {
                        HCLog.info(TAG, " joinConfAnonymouslyById onSuccess ");
                        if (view != null) {
                            view.hideLoading();
                            view.setJoinConfBtnEnable(true);
                            view.closePage();
                        }
                        ConfRouter.joinAnonymously(joinConfResultInfo);
                    }

                    @Override
                    public void onFailed(SDKERR sdkerr, JoinConfFailedInfo joinConfFailedInfo) {
                        HCLog.info(TAG, " joinConfAnonymouslyById onFailed: " + sdkerr);
                        handleJoinFailed(sdkerr, joinConfFailedInfo, password);
                    }
                });
    }

    /**
     * Phone verification: the ID and the switches go with a sticky event to the verification
     * pages. A password is asked for (again, with a tip, after a wrong one). A meeting for
     * signed-in users offers to sign in. Every other error shows its message.
     */
    public final void handleJoinFailed(SDKERR sdkerr, JoinConfFailedInfo data, String triedPassword) {
        if (view == null) {
            return;
        }
        view.hideLoading();
        view.setJoinConfBtnEnable(true);
        if (sdkerr == SDKERR.CMS_AUTH_INVALID_UUID) {
            EventBus.getDefault().postSticky(new AnonymousJoinConfInfoEvent(confId, isCameraOn, isMicOn));
            view.goRoutePhoneVerificationActivity(true);
        } else if (sdkerr == SDKERR.CMS_CONF_AUTHEN_NEED_PASSWORD
                || (sdkerr == SDKERR.CMS_CONF_NOT_FOUND_OR_AUTH_FAILED && !TextUtils.isEmpty(triedPassword))) {
            Activity activity = ActivityTracker.getInstance().getTopActivity();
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
        } else if (sdkerr == SDKERR.CMS_CONF_NOT_ALLOW_ANONYMOUS) {
            view.showConfirmDialog(null,
                    AppContextHolder.getAppContext().getString(R.string.hwmconf_anonymous_need_login_join),
                    (dialog, button, which) -> dialog.dismiss(),
                    (dialog, button, which) -> {
                        dialog.dismiss();
                        if (view != null) {
                            view.goRouteLoginActivity();
                        }
                    });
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
    public void onCameraSwitchChanged(boolean isOn) {
        isCameraOn = isOn;
        disposables.add(BizApiRegistry.getConfSysDao().setIsTurnOnCamera(isOn ? "1" : "0")
                .subscribe(result -> HCLog.info(TAG, "save camera switch: " + result),
                        throwable -> HCLog.error(TAG, "save camera switch failed: " + throwable)));
    }

    @Override
    public void onMicSwitchChanged(boolean isOn) {
        isMicOn = isOn;
        disposables.add(BizApiRegistry.getConfSysDao().setIsTurnOnMic(isOn ? "1" : "0")
                .subscribe(result -> HCLog.info(TAG, "save mic switch: " + result),
                        throwable -> HCLog.error(TAG, "save mic switch failed: " + throwable)));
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
        onViewReady();
    }

    /**
     * The empty entry at the end of the history is the clear-history row: after a confirmation the
     * stored meeting history is deleted.
     */
    @Override
    public void onConfItemEmpty() {
        if (confIdEdit != null) {
            confIdEdit.setText("");
        }
        if (view != null) {
            view.showConfirmDialog(null,
                    AppContextHolder.getAppContext().getString(R.string.hwmconf_joinconf_clear_history),
                    (dialog, button, which) -> dialog.dismiss(),
                    (dialog, button, which) -> {
                        dialog.dismiss();
                        clearConfHistory();
                    });
        }
    }

    public final void clearConfHistory() {
        disposables.add(SysConfigDaoImpl.getInstance(AppContextHolder.getApplication()).deleteConfList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> showConfHistory(null),
                        throwable -> HCLog.error(TAG, "clear conf history failed: " + throwable)));
    }

    @Override
    public void onNickNameTextChanged(EditText nickNameEdit) {
        this.nickNameEdit = nickNameEdit;
        nickname = nickNameEdit.getText().toString();
        onViewReady();
    }

    @Override
    public void onNickNameCleared() {
        if (nickNameEdit != null) {
            nickNameEdit.setText("");
        }
    }

    /**
     * The empty entry at the end of the nickname list clears the stored anonymous nicknames.
     */
    @Override
    public void onNickNameItemEmpty() {
        if (nickNameEdit != null) {
            nickNameEdit.setText("");
        }
        if (view != null) {
            view.showConfirmDialog(null,
                    AppContextHolder.getAppContext().getString(R.string.hwmconf_joinconf_clear_nickname),
                    (dialog, button, which) -> dialog.dismiss(),
                    (dialog, button, which) -> {
                        dialog.dismiss();
                        clearNickNames();
                    });
        }
    }

    public final void clearNickNames() {
        List<String> names = NickNameUtil.getAnonymousNickNameList();
        if (names != null) {
            for (String name : new ArrayList<>(names)) {
                NickNameUtil.deleteNickNameRecord(name, true);
            }
        }
        if (view != null) {
            view.setNickNameList(new ArrayList<>());
            view.setConfNickNameBtnVisibility(View.GONE);
        }
    }
}
