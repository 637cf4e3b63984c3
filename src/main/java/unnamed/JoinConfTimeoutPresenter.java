/*
 * Records a user-track event when creating or joining a conference ends with SDK_CONFCTRL_TIMEOUT
 * and the network changed in between. prepare arms the presenter and takes a snapshot of the
 * current network type. While armed, the network listener marks any connect or disconnect, and a
 * connected notification disarms it. On a conference end, whether from the SDK callback or
 * onConfEnded, handleConfEnded checks for a change, reports it, then resets state. The constructor
 * registers both callbacks, and getInstance returns the instance held by SingletonHolder.
 */
package unnamed;

import com.huawei.hwmconf.sdk.constant.FunctionInterruptUTConstant;
import com.huawei.hwmfoundation.constant.UTConstants;
import android.text.TextUtils;

import com.huawei.hwmfoundation.constant.UTConstants.EventIdEnum;
import com.huawei.hwmfoundation.utils.network.NetworkChangeReceiver;
import com.huawei.hwmfoundation.utils.network.NetworkType;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.callback.simple.ConfMgrNotifyCallback;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.param.UtilSpecialParam;
import com.huawei.hwmsdk.model.result.ConfConnectedInfo;
import com.huawei.hwmsdk.model.result.ConfEndInfo;

import org.json.JSONObject;

public class JoinConfTimeoutPresenter {
    private static final String TAG = "JoinConfTimeoutUtPresenter";

    public static final SDKERR TIMEOUT_ERROR = SDKERR.SDK_CONFCTRL_TIMEOUT;

    /**
     * Volatile because prepare writes these fields while the network and SDK callbacks read and
     * write them.
     */
    public volatile boolean prepared;
    public volatile boolean isNetworkChanged;
    public volatile NetworkType startNetworkType;
    public volatile NetworkType endNetworkType;

    public final NetworkListener networkListener = new NetworkListener() {
        @Override
        public void onNetworkConnected(NetworkType networkType) {
            HCLog.i(TAG, " onNetworkConnected ");
            // Events before prepare, or after a reset, are ignored, so only changes during one
            // armed attempt count.
            if (prepared) {
                isNetworkChanged = true;
            }
        }

        @Override
        public void onNetworkDisconnected() {
            HCLog.i(TAG, " onNetworkDisconnected ");
            if (prepared) {
                isNetworkChanged = true;
            }
        }
    };

    public final ConfMgrNotifyCallback confNotifyCallback = new ConfMgrNotifyCallback() {
        @Override
        public void onConfConnectedNotify(ConfConnectedInfo confConnectedInfo) {
            // A successful connection disarms the presenter, so a later end for this conference is
            // not checked.
            if (prepared) {
                HCLog.i(TAG, " onConfConnectedNotify after ready ");
                resetState();
            }
        }

        @Override
        public void onConfEndedNotify(SDKERR sdkerr, String s, ConfEndInfo confEndInfo) {
            // SDK-driven ends are reported with type 0. With a null ConfEndInfo nothing is checked
            // and state is not reset.
            if (confEndInfo != null) {
                handleConfEnded(0, sdkerr, confEndInfo.getConfId());
            }
        }
    };

    public final void handleConfEnded(int type, SDKERR sdkerr, String confId) {
        if (prepared && sdkerr == TIMEOUT_ERROR) {
            endNetworkType = NetworkUtils.getNetworkType(AppContextHolder.getContext());
            HCLog.i(TAG, " onConfConnectedNotify after ready isNetworkChanged : " + isNetworkChanged +
                    " , startNetworkType : " + startNetworkType + " , endNetworkType : " + endNetworkType);
            // Either signal is enough: a listener event while armed, or a type captured at prepare
            // that differs from the current one, even if no event arrived.
            if (isNetworkChanged || startNetworkType != endNetworkType) {
                UtilSpecialParam utilSpecialParam = new UtilSpecialParam();
                utilSpecialParam.setEventId(UTConstants.EventIdEnum.UI.getEventId());
                utilSpecialParam.setArg1("ut_event_common_join_conf");
                try {
                    // An empty confId is worded as a create attempt and a non-empty one as a join.
                    // onConfEnded turns a null confId into an empty one first.
                    String errorMsg = "Network changed when " + (TextUtils.isEmpty(confId) ? "creating" :
                            "joining") + " conference, from " + startNetworkType + " to " + endNetworkType;
                    JSONObject argsObj = new JSONObject().put("confId", confId).put("type", type)
                            .put("errorCode", FunctionInterruptUTConstant.FunctionInterruptErrorCode.JOIN_CONF_TIME_OUT_WITH_NETWORK_STATUS_CHANGED)
                            .put("errorMsg", errorMsg);
                    utilSpecialParam.setArgs(argsObj.toString());
                    HCLog.i(TAG, " execute args : " + utilSpecialParam.getArgs());
                    PrivateSdkApi.getUtilsApi().addUserTrack(utilSpecialParam);
                } catch (Exception e) {
                    HCLog.e(TAG, " onConfEndedNotify error " + e);
                }
            }
        }
        // Runs on every call, whether or not anything was reported, so each conference end disarms
        // the presenter until the next prepare.
        resetState();
    }

    public JoinConfTimeoutPresenter() {
        NativeSDK.getConfMgrApi().addConfMgrNotifyCallback(confNotifyCallback);
        NetworkChangeReceiver.addListener(networkListener);
    }

    public void prepare() {
        HCLog.i(TAG, " prepare ");
        // Clears leftovers from an earlier attempt before arming, so a stale change flag or
        // network type can't leak into this one.
        resetState();
        prepared = true;
        startNetworkType = NetworkUtils.getNetworkType(AppContextHolder.getContext());
    }

    public final void resetState() {
        HCLog.i(TAG, " reset ");
        prepared = false;
        isNetworkChanged = false;
        startNetworkType = null;
        endNetworkType = null;
    }

    public void onConfEnded(int type, SDKERR sdkerr, String confId) {
        // Normalizes null to empty so the create/join wording in handleConfEnded tests a single
        // value.
        confId = TextUtils.isEmpty(confId) ? "" : confId;
        handleConfEnded(type, sdkerr, confId);
    }

    public static class SingletonHolder {
        public static final JoinConfTimeoutPresenter INSTANCE = new JoinConfTimeoutPresenter();

        public static JoinConfTimeoutPresenter getInstance() {
            return INSTANCE;
        }
    }

    public static JoinConfTimeoutPresenter getInstance() {
        return SingletonHolder.getInstance();
    }
}
