/*
 * Receives conference-manager notifications from the native layer as JSON strings, turns each into
 * SDK result types, and passes the outcome to every registered IHwmPrivateConfMgrNotifyCallback.
 * Each notify method works in two stages. First, holding the instance lock, it parses jsonInfo on
 * the calling thread into locals. Then it copies those into final variables and posts a Runnable
 * to MainThreadExecutor, which does the delivery later. A JSONException is logged and carried into
 * the Runnable as a flag, and that flag drops the notification; a missing nested object also drops
 * it in the methods that deserialize one. Two notifications drive SDK helpers before listeners
 * run: anonymous logout calls ConfChatHelper.logout, and share-conference parameters call
 * DataConfHelper.joinDataConf.
 */
package com.huawei.hwmsdk.callback;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.common.ConfChatHelper;
import com.huawei.hwmsdk.common.DataConfHelper;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateConfMgrNotifyCallback;
import com.huawei.hwmsdk.model.result.AbnormalLeaveMeetingInfo;
import com.huawei.hwmsdk.model.result.JoinShareConfParamInfo;
import com.huawei.hwmsdk.model.result.P2PConfRecordInfo;
import com.huawei.hwmsdk.model.result.PairEventInfo;
import com.huawei.hwmsdk.model.result.PairReqInfo;
import com.huawei.hwmsdk.model.result.PairUniversalInfo;
import com.huawei.hwmsdk.model.result.UploadKeyLogInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JsonUtils;
import unnamed.MainThreadExecutor;

/**
 * JNI面向APP侧的回调方法
 */
public class IPrivateConfMgrNotifyCallback extends BaseCallback {
    /**
     * 单个通知代理,多个APP如果同时实现该通知所有APP都需要收到
     */
    public List<IHwmPrivateConfMgrNotifyCallback> callbacks;

    /**
     * Stores the caller's list reference itself, not a copy. Each delivery Runnable reads
     * callbacks when it runs, not when the notification arrives, so listeners added to or removed
     * from that list in between are taken into account.
     */
    public IPrivateConfMgrNotifyCallback(final List<IHwmPrivateConfMgrNotifyCallback> iHwmPrivateConfMgrNotifyCallback) {
        super("IHwmPrivateConfMgrNotifyCallback");
        callbacks = iHwmPrivateConfMgrNotifyCallback;
    }

    /**
     * 登出当前账号，通知登出结果
     *
     * @param jsonInfo 登出结果，json串
     */
    public synchronized void onAnonyJoinConfLogoutNotify(String jsonInfo) {
        // result and reasonDesc stay null if parsing throws; the Runnable never reads them in that
        // case because it returns on the exception flag first.
        SDKERR result = null;
        String reasonDesc = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(jsonInfo);
            // optInt yields 0 when "result" is absent or not numeric, so a payload without the key
            // is mapped exactly like an explicit 0.
            result = SDKERR.enumOf(jsonObject.optInt("result"));
            reasonDesc = jsonObject.optString("reasonDesc");
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        // The locals are re-bound to finals because the anonymous Runnable can only capture
        // effectively final values; parsing happens now, delivery later.
        final boolean hasJsonExceptionSys = hasJsonException;
        final SDKERR resultSys = result;
        final String reasonDescSys = reasonDesc;
        // The synchronized lock covers only parsing and posting; listeners run inside the posted
        // Runnable, outside this lock, so a slow listener does not hold up parsing of the next
        // native notification.
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // Chat logout runs before the exception check, so it happens even when the payload
                // could not be parsed and no listener is told.
                ConfChatHelper.logout();
                if (hasJsonExceptionSys) {
                    HCLog.e("SDK", "hasJsonException");
                    return;
                }
                // With an empty callbacks list nothing is delivered, but the chat logout above has
                // still run.
                for (IHwmPrivateConfMgrNotifyCallback callback : callbacks) {
                    callback.onAnonyJoinConfLogoutNotify(resultSys, reasonDescSys);
                }
            }
        });
    }

    /**
     * Same parse-then-post flow as the logout notification, adding the siteInfo string; it has no
     * helper side effect, and a parse failure delivers nothing.
     */
    public synchronized void onSiteInfoNotify(String jsonInfo) {
        SDKERR result = null;
        String reasonDesc = null;
        String siteInfo = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(jsonInfo);
            result = SDKERR.enumOf(jsonObject.optInt("result"));
            reasonDesc = jsonObject.optString("reasonDesc");
            siteInfo = jsonObject.optString("siteInfo");
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean hasJsonExceptionSys = hasJsonException;
        final SDKERR resultSys = result;
        final String reasonDescSys = reasonDesc;
        final String siteInfoSys = siteInfo;
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (hasJsonExceptionSys) {
                    HCLog.e("SDK", "hasJsonException");
                    return;
                }
                for (IHwmPrivateConfMgrNotifyCallback callback : callbacks) {
                    callback.onSiteInfoNotify(resultSys, reasonDescSys, siteInfoSys);
                }
            }
        });
    }

    /**
     * Delivers only when the nested recordInfo object is present; if it is absent, the
     * already-parsed result and reasonDesc are discarded as well, and only a log line remains.
     */
    public synchronized void onP2PConfRecordNotify(String jsonInfo) {
        P2PConfRecordInfo recordInfo = null;
        SDKERR result = null;
        String reasonDesc = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(jsonInfo);
            result = SDKERR.enumOf(jsonObject.optInt("result"));
            reasonDesc = jsonObject.optString("reasonDesc");
            JSONObject recordInfoOptObj =
                    jsonObject.optJSONObject("recordInfo");
            if (recordInfoOptObj != null) {
                // optJSONObject is called again for the same key, so the object serialized here is
                // the one just null-checked; its text is handed to JsonUtils for mapping onto
                // P2PConfRecordInfo.
                recordInfo = JsonUtils.fromJson(jsonObject.optJSONObject(
                        "recordInfo").toString(), P2PConfRecordInfo.class);
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final P2PConfRecordInfo recordInfoSys = recordInfo;
        final boolean hasJsonExceptionSys = hasJsonException;
        final SDKERR resultSys = result;
        final String reasonDescSys = reasonDesc;
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (hasJsonExceptionSys) {
                    HCLog.e("SDK", "hasJsonException");
                    return;
                }
                // Checked after the exception flag, so the logged cause is either a parse failure
                // or a missing object, never both.
                if (recordInfoSys == null) {
                    HCLog.e("SDK", "recordInfo is null ");
                    return;
                }
                for (IHwmPrivateConfMgrNotifyCallback callback : callbacks) {
                    callback.onP2PConfRecordNotify(resultSys, reasonDescSys, recordInfoSys);
                }
            }
        });
    }

    /**
     * Carries no result code: the whole payload is the nested abnormalLeaveMeetingInfo object, and
     * either a parse error or its absence suppresses delivery.
     */
    public synchronized void onAbnormalLeaveMeetingNotify(String jsonInfo) {
        AbnormalLeaveMeetingInfo abnormalLeaveMeetingInfo = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(jsonInfo);
            JSONObject infoOptObj =
                    jsonObject.optJSONObject("abnormalLeaveMeetingInfo");
            if (infoOptObj != null) {
                abnormalLeaveMeetingInfo = JsonUtils.fromJson(jsonObject.optJSONObject
                        ("abnormalLeaveMeetingInfo").toString(), AbnormalLeaveMeetingInfo.class);
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final AbnormalLeaveMeetingInfo infoSys = abnormalLeaveMeetingInfo;
        final boolean hasJsonExceptionSys = hasJsonException;
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (hasJsonExceptionSys) {
                    HCLog.e("SDK", "hasJsonException");
                    return;
                }
                if (infoSys == null) {
                    HCLog.e("SDK", "abnormalLeaveMeetingInfo is null ");
                    return;
                }
                for (IHwmPrivateConfMgrNotifyCallback callback : callbacks) {
                    callback.onAbnormalLeaveMeetingNotify(infoSys);
                }
            }
        });
    }

    /**
     * mediaTransMode starts at 0 and stays 0 on a parse error, but the exception flag, not the
     * value, decides whether listeners are called.
     */
    public synchronized void onMediaTransModeNotify(String jsonInfo) {
        int mediaTransMode = 0;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(jsonInfo);
            // A missing or non-numeric key gives 0, which listeners cannot tell apart from a real
            // mode 0.
            mediaTransMode = jsonObject.optInt("mediaTransMode");
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final int modeSys = mediaTransMode;
        final boolean hasJsonExceptionSys = hasJsonException;
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (hasJsonExceptionSys) {
                    HCLog.e("SDK", "hasJsonException");
                    return;
                }
                for (IHwmPrivateConfMgrNotifyCallback callback : callbacks) {
                    callback.onMediaTransModeNotify(modeSys);
                }
            }
        });
    }

    /**
     * Parses the joinShareConfParamInfo object, joins the data conference with it, and only then
     * informs listeners.
     */
    public synchronized void onJoinShareConfParamNotify(String jsonInfo) {
        JoinShareConfParamInfo confParamInfo = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(jsonInfo);
            JSONObject infoOptObj =
                    jsonObject.optJSONObject("joinShareConfParamInfo");
            if (infoOptObj != null) {
                confParamInfo = JsonUtils.fromJson(jsonObject.optJSONObject
                        ("joinShareConfParamInfo").toString(), JoinShareConfParamInfo.class);
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final JoinShareConfParamInfo confParamSys = confParamInfo;
        final boolean hasJsonExceptionSys = hasJsonException;
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (hasJsonExceptionSys) {
                    HCLog.e("SDK", "hasJsonException");
                    return;
                }
                if (confParamSys == null) {
                    HCLog.e("SDK", "joinShareConfParamInfo is null ");
                    return;
                }
                // The data conference join starts once per notification, before the listener loop,
                // so it runs even when callbacks is empty, and every listener is called after
                // joinDataConf has returned.
                DataConfHelper.joinDataConf(confParamSys);
                for (IHwmPrivateConfMgrNotifyCallback callback : callbacks) {
                    callback.onJoinShareConfParamNotify(confParamSys);
                }
            }
        });
    }

    /**
     * The lookup key is keyLogInfo, which differs from the method and type names; a payload keyed
     * as uploadKeyLogInfo would be treated as missing and dropped.
     */
    public synchronized void onUploadKeyLogNotify(String jsonInfo) {
        UploadKeyLogInfo uploadKeyLogInfo = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(jsonInfo);
            JSONObject infoOptObj =
                    jsonObject.optJSONObject("keyLogInfo");
            if (infoOptObj != null) {
                uploadKeyLogInfo = JsonUtils.fromJson(jsonObject.optJSONObject
                        ("keyLogInfo").toString(), UploadKeyLogInfo.class);
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final UploadKeyLogInfo infoSys = uploadKeyLogInfo;
        final boolean hasJsonExceptionSys = hasJsonException;
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (hasJsonExceptionSys) {
                    HCLog.e("SDK", "hasJsonException");
                    return;
                }
                if (infoSys == null) {
                    HCLog.e("SDK", "keyLogInfo is null ");
                    return;
                }
                for (IHwmPrivateConfMgrNotifyCallback callback : callbacks) {
                    callback.onUploadKeyLogNotify(infoSys);
                }
            }
        });
    }

    /**
     * Each of the three pair notifications has the same shape: a single nested object under
     * pairReqInfo, pairUniversalInfo or pairEventInfo, mapped by JsonUtils and passed on its own
     * to each listener.
     */
    public synchronized void onPairRequestNotify(String jsonInfo) {
        PairReqInfo pairReqInfo = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(jsonInfo);
            JSONObject infoOptObj = jsonObject.optJSONObject("pairReqInfo");
            if (infoOptObj != null) {
                pairReqInfo = JsonUtils.fromJson(jsonObject.optJSONObject(
                        "pairReqInfo").toString(), PairReqInfo.class);
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final PairReqInfo infoSys = pairReqInfo;
        final boolean hasJsonExceptionSys = hasJsonException;
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (hasJsonExceptionSys) {
                    HCLog.e("SDK", "hasJsonException");
                    return;
                }
                if (infoSys == null) {
                    HCLog.e("SDK", "pairReqInfo is null ");
                    return;
                }
                for (IHwmPrivateConfMgrNotifyCallback callback : callbacks) {
                    callback.onPairRequestNotify(infoSys);
                }
            }
        });
    }

    /**
     * Same flow as the pair request notification, keyed by pairUniversalInfo and mapped onto
     * PairUniversalInfo.
     */
    public synchronized void onPairUniversalInfoNotify(String jsonInfo) {
        PairUniversalInfo pairUniversalInfo = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(jsonInfo);
            JSONObject infoOptObj = jsonObject.optJSONObject("pairUniversalInfo");
            if (infoOptObj != null) {
                pairUniversalInfo = JsonUtils.fromJson(jsonObject.optJSONObject(
                        "pairUniversalInfo").toString(), PairUniversalInfo.class);
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final PairUniversalInfo infoSys = pairUniversalInfo;
        final boolean hasJsonExceptionSys = hasJsonException;
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (hasJsonExceptionSys) {
                    HCLog.e("SDK", "hasJsonException");
                    return;
                }
                if (infoSys == null) {
                    HCLog.e("SDK", "pairUniversalInfo is null ");
                    return;
                }
                for (IHwmPrivateConfMgrNotifyCallback callback : callbacks) {
                    callback.onPairUniversalInfoNotify(infoSys);
                }
            }
        });
    }

    /**
     * Same flow again for pairEventInfo, which is delivered through onPairedOrCanceledNotify.
     */
    public synchronized void onPairedOrCanceledNotify(String jsonInfo) {
        PairEventInfo pairEventInfo = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(jsonInfo);
            JSONObject infoOptObj = jsonObject.optJSONObject("pairEventInfo");
            if (infoOptObj != null) {
                pairEventInfo = JsonUtils.fromJson(jsonObject.optJSONObject(
                        "pairEventInfo").toString(), PairEventInfo.class);
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final PairEventInfo infoSys = pairEventInfo;
        final boolean hasJsonExceptionSys = hasJsonException;
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (hasJsonExceptionSys) {
                    HCLog.e("SDK", "hasJsonException");
                    return;
                }
                if (infoSys == null) {
                    HCLog.e("SDK", "pairEventInfo is null ");
                    return;
                }
                for (IHwmPrivateConfMgrNotifyCallback callback : callbacks) {
                    // Listeners are called in list order, and an exception thrown by one leaves
                    // the loop, so listeners after it miss that notification.
                    callback.onPairedOrCanceledNotify(infoSys);
                }
            }
        });
    }
}
