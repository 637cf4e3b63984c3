package app.core.conf.presentation.presenter;

import app.core.conf.presentation.view.InviteMaxHubView;
import app.core.conf.ui.model.PairConfInfo;
import app.core.log.ConfLogger;
import core.base.conf.view.util.ConfTimeUtil;

import com.huawei.hwmconf.presentation.view.component.InviteMaxHub;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.jni.IHwmPrivateConfMgr;
import com.huawei.hwmsdk.model.result.ConfListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of InviteMaxHubActivity, the page of a phone paired with a MaxHub: lists the user's
 * meetings, opens one's details or joins it on the paired device, and ends the pairing.
 */
public class InviteMaxHubPresenter implements InviteMaxHub.MaxHubListener {
    public static final String TAG = InviteMaxHubPresenter.class.getSimpleName();

    public InviteMaxHubView view;

    public InviteMaxHubPresenter(InviteMaxHubView view) {
        this.view = view;
    }

    /**
     * Reloads the meeting list each time the page shows.
     */
    public void resume() {
        if (view == null) {
            return;
        }
        List<ConfListItem> confList = NativeSDK.getConfMgrApi().getConfListInfo();
        view.updateMaxHubList(confList == null ? new ArrayList<>() : new ArrayList<Object>(confList));
    }

    @Override
    public void onItemSelected(ConfListItem item) {
        if (view != null && item != null) {
            view.goConfDetail(item.getConfId(), false);
        }
    }

    @Override
    public void onItemJoin(ConfListItem item) {
        if (view != null && item != null) {
            view.goJoinPairConf(new PairConfInfo(item.getConfId(), item.getConfSubject(), item.getScheduserName(),
                ConfTimeUtil.formatStartTime(item.getStartTime())));
        }
    }

    /**
     * Ends the pairing with the MaxHub.
     */
    public void leavePairConf() {
        int result = IHwmPrivateConfMgr.getInstance().endQrCodePair();
        ConfLogger.info(TAG, "endQrCodePair result: " + result);
    }

    public void destroy() {
        view = null;
    }
}
