package core.base.conf.app.presenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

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
import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.AnonymousJoinConfInfoEvent;
import unnamed.AppContextHolder;
import unnamed.ConfRouter;
import unnamed.JoinPagePresenter;
import unnamed.NickNameUtil;
import unnamed.PermissionUtil;
import unnamed.SysConfigDaoImpl;
import unnamed.ConfUI;

/**
 * Presenter of the join page for users who are not signed in (AnonymousJoinConfActivity): the
 * meeting ID with its history, the nickname with the anonymous nickname history, the camera and
 * microphone switches, and the anonymous join through the conference SDK. A meeting that asks for
 * phone verification sends the user to the verification pages, with the meeting ID and the
 * switches in a sticky AnonymousJoinConfInfoEvent.
 */
public class AnonymousJoinPresenter extends JoinPagePresenter<AnonymousJoinView>
        implements ConfAnonymousJoin.JoinConfListener {
    public static final String TAG = AnonymousJoinPresenter.class.getSimpleName();

    public AnonymousJoinPresenter(AnonymousJoinView view) {
        super(view);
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
        updateJoinBtn();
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
        destroy();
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
            view.setNickNameList(withClearRow(names));
            view.setConfNickNameBtnVisibility(names.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Anonymous joins keep their history in the system store (ConfMgrObserver.saveConfHistory
     * writes it).
     */
    @Override
    protected Observable<ConfListDaoModel> queryConfList() {
        return SysConfigDaoImpl.getInstance(AppContextHolder.getApplication()).queryConfList();
    }

    @Override
    protected Observable<Boolean> deleteConfList() {
        return SysConfigDaoImpl.getInstance(AppContextHolder.getApplication()).deleteConfList();
    }

    @Override
    protected void setConfHistoryList(List<ConfInfoDaoModel> history) {
        view.setConfHistoryList(history);
    }

    @Override
    public void onJoinConfId(String confIdText) {
        String id = confIdText == null ? "" : confIdText.replace(" ", "");
        String name = nickname.trim();
        if (view == null || TextUtils.isEmpty(id)) {
            return;
        }
        view.hideKeyboard();
        if (!checkNickName(name)) {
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
    @Override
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
                        handleAnonymousJoinFailed(sdkerr, joinConfFailedInfo, password);
                    }
                });
    }

    /**
     * Phone verification: the ID and the switches go with a sticky event to the verification
     * pages. A meeting for signed-in users offers to sign in. Other errors as on every join page
     * (password prompt, conflict, message).
     */
    public final void handleAnonymousJoinFailed(SDKERR sdkerr, JoinConfFailedInfo data, String triedPassword) {
        if (view == null) {
            return;
        }
        view.hideLoading();
        view.setJoinConfBtnEnable(true);
        if (sdkerr == SDKERR.CMS_AUTH_INVALID_UUID) {
            EventBus.getDefault().postSticky(new AnonymousJoinConfInfoEvent(confId, isCameraOn, isMicOn));
            view.goRoutePhoneVerificationActivity(true);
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
        } else {
            handleJoinFailed(sdkerr, data, triedPassword);
        }
    }

    /**
     * The empty entry at the end of the history is the clear-history row: after a confirmation the
     * stored meeting history is deleted.
     */
    @Override
    public void onConfItemEmpty() {
        if (view != null) {
            view.showConfirmDialog(null,
                    AppContextHolder.getAppContext().getString(R.string.hwmconf_joinconf_clear_history),
                    (dialog, button, which) -> dialog.dismiss(),
                    (dialog, button, which) -> {
                        dialog.dismiss();
                        if (confIdEdit != null) {
                            confIdEdit.setText("");
                        }
                        clearConfHistory();
                    });
        }
    }

    /**
     * The empty entry at the end of the nickname list clears the stored anonymous nicknames.
     */
    @Override
    public void onNickNameItemEmpty() {
        if (view != null) {
            view.showConfirmDialog(null,
                    AppContextHolder.getAppContext().getString(R.string.hwmconf_joinconf_clear_nickname),
                    (dialog, button, which) -> dialog.dismiss(),
                    (dialog, button, which) -> {
                        dialog.dismiss();
                        if (nickNameEdit != null) {
                            nickNameEdit.setText("");
                        }
                        clearNickNames();
                    });
        }
    }

    public final void clearNickNames() {
        deleteNickNames(true);
        if (view != null) {
            view.setNickNameList(new ArrayList<>());
            view.setConfNickNameBtnVisibility(View.GONE);
        }
    }
}
