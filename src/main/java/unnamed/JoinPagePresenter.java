package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.huawei.hwmconf.presentation.view.JoinConfInputLayout;
import com.huawei.hwmconf.sdk.dao.model.ConfInfoDaoModel;
import com.huawei.hwmconf.sdk.dao.model.ConfListDaoModel;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.JoinConfFailedInfo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

/**
 * What the join pages (by ID, and without an account) share: the meeting ID and nickname as typed,
 * the camera and microphone switches with their stored defaults, the meeting history, the password
 * prompt and the join errors both handle alike. Each page joins through its own SDK call.
 */
public abstract class JoinPagePresenter<V extends JoinPageView> implements JoinConfInputLayout.ConfInputListener {
    private final String tag = getClass().getSimpleName();

    public V view;

    public String confId = "";

    public String nickname = "";

    public boolean isCameraOn = false;

    public boolean isMicOn = true;

    /**
     * The input fields as their text-change callbacks hand them over; the clear buttons of the
     * layout empty them through these.
     */
    public EditText confIdEdit;

    public EditText nickNameEdit;

    public Dialog dialog;

    public final CompositeDisposable disposables = new CompositeDisposable();

    protected JoinPagePresenter(V view) {
        this.view = view;
    }

    /**
     * Joins the meeting in confId as nickname, with the password ("" for none).
     */
    public abstract void joinConf(String password);

    /**
     * The store that keeps this page's meeting history.
     */
    protected abstract Observable<ConfListDaoModel> queryConfList();

    protected abstract Observable<Boolean> deleteConfList();

    protected abstract void setConfHistoryList(List<ConfInfoDaoModel> history);

    public void destroy() {
        disposables.dispose();
        dismissDialog();
        confIdEdit = null;
        nickNameEdit = null;
        view = null;
    }

    public final void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Join is enabled only with both a meeting ID and a nickname.
     */
    public final void updateJoinBtn() {
        if (view != null) {
            view.setJoinConfBtnEnable(!TextUtils.isEmpty(confId) && !TextUtils.isEmpty(nickname.trim()));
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
                }, throwable -> HCLog.error(tag, "load camera switch failed: " + throwable)));
        disposables.add(BizApiRegistry.getConfSysDao().isTurnOnMic()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isOpen -> {
                    isMicOn = isOpen;
                    if (view != null) {
                        view.setMicSwitchChecked(isOpen);
                    }
                }, throwable -> HCLog.error(tag, "load mic switch failed: " + throwable)));
    }

    public void onCameraSwitchChanged(boolean isOn) {
        isCameraOn = isOn;
        disposables.add(BizApiRegistry.getConfSysDao().setIsTurnOnCamera(isOn ? "1" : "0")
                .subscribe(result -> HCLog.info(tag, "save camera switch: " + result),
                        throwable -> HCLog.error(tag, "save camera switch failed: " + throwable)));
    }

    public void onMicSwitchChanged(boolean isOn) {
        isMicOn = isOn;
        disposables.add(BizApiRegistry.getConfSysDao().setIsTurnOnMic(isOn ? "1" : "0")
                .subscribe(result -> HCLog.info(tag, "save mic switch: " + result),
                        throwable -> HCLog.error(tag, "save mic switch failed: " + throwable)));
    }

    public final void loadConfHistory() {
        disposables.add(queryConfList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showConfHistory,
                        throwable -> HCLog.error(tag, "query conf history failed: " + throwable)));
    }

    /**
     * The history as the input layout shows it: the stored meetings, then one empty entry that the
     * list shows as its clear-history row.
     */
    public final void showConfHistory(ConfListDaoModel confList) {
        List<ConfInfoDaoModel> history = new ArrayList<>();
        if (confList != null && confList.getConfInfoDaoModels() != null
                && !confList.getConfInfoDaoModels().isEmpty()) {
            history.addAll(confList.getConfInfoDaoModels());
            history.add(new ConfInfoDaoModel("", ""));
        }
        if (view != null) {
            setConfHistoryList(history);
            view.setConfHistoryBtnVisibility(
                    history.isEmpty() || !TextUtils.isEmpty(confId) ? View.GONE : View.VISIBLE);
        }
    }

    public final void clearConfHistory() {
        disposables.add(deleteConfList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> showConfHistory(null),
                        throwable -> HCLog.error(tag, "clear conf history failed: " + throwable)));
    }

    /**
     * An empty nickname is refused with a tip.
     */
    public final boolean checkNickName(String name) {
        if (!TextUtils.isEmpty(name)) {
            return true;
        }
        ToastBuilder.getInstance().setContext(AppContextHolder.getApplication())
                .setText(AppContextHolder.getAppContext().getString(R.string.hwmconf_nick_name_cannot_be_empty))
                .setOffset(2000).show();
        return false;
    }

    /**
     * A meeting that needs a password asks for it; a wrong one asks again with a tip. A meeting
     * already joined elsewhere offers to leave that one; every other error shows its message.
     */
    public final void handleJoinFailed(SDKERR sdkerr, JoinConfFailedInfo data, String triedPassword) {
        if (sdkerr == SDKERR.CMS_CONF_AUTHEN_NEED_PASSWORD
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

    @Override
    public void onNickNameTextChanged(EditText nickNameEdit) {
        this.nickNameEdit = nickNameEdit;
        nickname = nickNameEdit.getText().toString();
        updateJoinBtn();
    }

    @Override
    public void onNickNameCleared() {
        if (nickNameEdit != null) {
            nickNameEdit.setText("");
        }
    }

    /**
     * A copy of a nickname history for its list: an empty entry ends a list that is not empty; it
     * is shown as the clear-history row.
     */
    public static List<String> withClearRow(List<String> names) {
        List<String> list = new ArrayList<>(names);
        if (!list.isEmpty()) {
            list.add("");
        }
        return list;
    }

    /**
     * Deletes the stored nicknames of signed-in or of anonymous joins.
     */
    public final void deleteNickNames(boolean isAnonymous) {
        List<String> names = isAnonymous ? NickNameUtil.getAnonymousNickNameList() : NickNameUtil.getNickNameList();
        if (names != null) {
            for (String name : new ArrayList<>(names)) {
                NickNameUtil.deleteNickNameRecord(name, isAnonymous);
            }
        }
    }
}
