/*
 * Declares conference-management operations as native methods reached through one eagerly created
 * shared instance. These cover joining by several routes, booking, history queries, pairing and
 * verification codes. Each method hands its arguments unchanged to native code and returns the
 * native int or String as is. Java keeps no state between calls and checks no argument, so null
 * objects, empty strings and out-of-range numbers reach native code exactly as given.
 */
package com.huawei.hwmsdk.jni;

import com.huawei.hwmsdk.enums.AutoRegisterMode;
import com.huawei.hwmsdk.enums.CallPairReasonType;
import com.huawei.hwmsdk.enums.NonceType;
import com.huawei.hwmsdk.enums.PairRoleType;
import com.huawei.hwmsdk.model.param.BookConfParam;
import com.huawei.hwmsdk.model.param.ConfJoinByLinkParam;
import com.huawei.hwmsdk.model.param.ConfJoinByRandomParam;
import com.huawei.hwmsdk.model.param.JoinConfParam;
import com.huawei.hwmsdk.model.param.NonceJoinConfParam;
import com.huawei.hwmsdk.model.param.StartPairParam;
import com.huawei.hwmsdk.model.result.CallPairAcceptInfo;

public class IHwmPrivateConfMgr {

    public static final IHwmPrivateConfMgr INSTANCE = new IHwmPrivateConfMgr();

    public static IHwmPrivateConfMgr getInstance() {
        return INSTANCE;
    }

    /**
     * The long is an opaque native handle that is passed through untouched, and this class keeps
     * no copy of it.
     */
    public native int setPrivateConfMgrNotifyCallback(long callback);

    public native int setPrivateConfMgrResultCallback(long callback);

    public native int joinConfDirect(JoinConfParam joinParam);

    public native int queryHistoryConfAttendee(String confID);

    /**
     * Unlike most methods here, this one returns a String produced by native code rather than an
     * int status, and this class does not parse it.
     */
    public native String getConfBaseInfo(String confID);

    public native int joinConfByRandom(ConfJoinByRandomParam param);

    public native int queryBasicConfInfo(String confid, String password);

    public native int startQrCodePair(StartPairParam param);

    public native int startQrCodePairForce(StartPairParam param);

    public native int endQrCodePair();

    /**
     * The pair id crosses as a 64-bit long and the second value as a plain int, and neither is
     * validated before the native call.
     */
    public native int pairSendJoinconfInfo(long pair_id, int ret);

    public native int queryNonceByType(NonceType type);

    public native int joinConfByNonce(NonceJoinConfParam param);

    /**
     * Both bounds are longs passed through unchanged, and Java does not check that start_time
     * precedes end_time or that either is positive.
     */
    public native int queryLocalHistoryConflist(long start_time, long end_time);

    public native int queryHistoryConflist(long start_time, long end_time);

    public native int joinConfByLink(ConfJoinByLinkParam param);

    public native int checkNeedSliderAuth(String server_url, String conf_id);

    public native int refreshSlider();

    public native int joinConfByVerifyCode(String verifyCode, AutoRegisterMode mode);

    public native int requestVerifycode(int role, int ismobilecountry);

    public native int bookCtdConf(BookConfParam param);

    public native int cancelPair(long pair_id, CallPairReasonType reason);

    /**
     * An enum and two raw ints go through in order, and the port and time values get no range
     * check on the Java side.
     */
    public native int initPairServer(PairRoleType roleType, int pairPort, int tcpBindTime);

    public native int uninitPairServer();

    public native int getConfPairState();

    public native int setUploadKeyLog(boolean upload);

    public native int acceptPairRequest(CallPairAcceptInfo pairInfo);

    public native int joinPairConf(String meetingNumber);
}
