/*
 * Keeps the paired meeting that initData reads from the intent, and asks PrivateSdkApi to join it
 * when the page's join listener fires. initData must run before onJoin, otherwise onJoin finds no
 * meeting ID, logs and returns. A successful join and the back key both close the page through
 * finishJoinPairConf. destroy drops the view, so a join callback that arrives later changes no
 * screen. pause, resume and stop only log.
 */
package app.core.conf.presentation.presenter;

import android.content.Intent;
import android.text.TextUtils;

import app.core.conf.module.presenter.ConfPagePresenter;
import app.core.conf.presentation.view.JoinPairConfView;
import app.core.conf.ui.model.PairConfInfo;
import app.core.log.ConfLogger;

import com.huawei.hwmconf.presentation.view.component.PairConfJoin;

import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.SDKERR;

import unnamed.PrivateSdkApi;

/**
 * Presenter of JoinPairConfActivity: shows the paired device's meeting that the joinpairconf
 * route carries (confId, subject, chairman, startTime) and joins it through the engine's paired join.
 */
public class JoinPairConfPresenter implements PairConfJoin.PairJoinListener {
    public static final String TAG = JoinPairConfPresenter.class.getSimpleName();

    public JoinPairConfView view;
    public PairConfInfo pairConfInfo;

    public JoinPairConfPresenter(JoinPairConfView view) {
        this.view = view;
    }

    /**
     * The route's query, or extras of the same names.
     */
    public void initData(Intent intent) {
        if (intent == null) {
            return;
        }
        // Each of the four values goes through getParam, so a missing key becomes "" rather than
        // null.
        pairConfInfo = new PairConfInfo(getParam(intent, "confId"), getParam(intent, "subject"),
            getParam(intent, "chairman"), getParam(intent, "startTime"));
        if (view != null) {
            view.showPairConfInfo(pairConfInfo);
        }
    }

    /**
     * Delegates the route-or-extra lookup to ConfPagePresenter.getParam and maps its null result
     * to "".
     */
    public static String getParam(Intent intent, String key) {
        String value = ConfPagePresenter.getParam(intent, key);
        return value == null ? "" : value;
    }

    @Override
    public void onJoin() {
        // pairConfInfo stays null when initData got a null intent or was never called. An empty
        // confId means the route carried no ID.
        if (pairConfInfo == null || TextUtils.isEmpty(pairConfInfo.getConfId())) {
            ConfLogger.error(TAG, "onJoin no conference id");
            return;
        }
        PrivateSdkApi.getConfMgrApi().joinPairConf(pairConfInfo.getConfId(), new SdkCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                ConfLogger.info(TAG, "joinPairConf success");
                // The view is null here once destroy has run before the join finished.
                if (view != null) {
                    view.finishJoinPairConf();
                }
            }

            @Override
            public void onFailed(SDKERR error) {
                // A failed join is only logged. The page stays open and the user can press join
                // again.
                ConfLogger.error(TAG, "joinPairConf failed: " + error);
            }
        });
    }

    public void handleBackPressed() {
        if (view != null) {
            view.finishJoinPairConf();
        }
    }

    public void pause() {
        ConfLogger.info(TAG, "pause");
    }

    public void resume() {
        ConfLogger.info(TAG, "resume");
    }

    public void stop() {
        ConfLogger.info(TAG, "stop");
    }

    public void destroy() {
        // Dropping the view is what makes the null checks in the callbacks skip the screen after
        // the page is gone.
        view = null;
    }
}
