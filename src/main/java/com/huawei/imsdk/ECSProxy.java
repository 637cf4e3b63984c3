/*
 * Bridges the SDK and a native connection layer through an integer handle, which every native call
 * receives. Outgoing requests go through sendMessage, which stores the caller's AckCallback in
 * callbackMap under the decimal text of the returned message id. The public final on* methods are
 * entry points for connection and message events. They look up and remove that callback, then
 * report success or failure, and ackListener maps response ids to client message ids. Every read
 * or change of callbackMap happens under lock, and a callback is removed before it is invoked, so
 * it fires at most once. The expected order is init, setAckListener, startProxy, sendMessage as
 * needed, then stopProxy or unInit.
 */
package com.huawei.imsdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.hwmsdk.R;
import com.huawei.imsdk.log.Logger;
import com.huawei.imsdk.msg.BaseAckMsg;
import com.huawei.imsdk.msg.BaseMsg;
import com.huawei.imsdk.msg.chat.GroupChatAck;

import java.util.HashMap;

import unnamed.AckCallback;
import unnamed.CommonUtils;
import unnamed.ImEventListener;
import unnamed.ImThreadManager;

/**
 * I-M-SDK与ECS代理类，负责I-M-SDK与ECS的交互
 */
public class ECSProxy {
    /**
     * Minimum request timeout in milliseconds; sendMessage raises any smaller value to this.
     */
    public static final int MIM_NBR_TIMEOUT = 1000;

    /**
     * Pending ack callbacks keyed by String.valueOf(msgId), for example "42"; read and written
     * only while holding lock.
     */
    public final HashMap<String, AckCallback> callbackMap = new HashMap<String, AckCallback>();

    public final Object lock = new Object();

    public int handle = -1;

    /**
     * This initializer calls createHandle while the object is being constructed, so handle is
     * normally valid before init runs. TAG is the handle written as decimal text and is used as
     * the log tag.
     */
    public String TAG = String.valueOf(handle = createHandle());

    public Context mContext;

    public ImEventListener hwMListener;

    public AckListener ackListener;

    /**
     * Does nothing for a null or empty path; otherwise it creates the log file if it is missing
     * before configuring Logger.
     */
    public static void initLogger(int logLevel, String logPath) {
        if (TextUtils.isEmpty(logPath)) {
            return;
        }

        if (!CommonUtils.fileExists(logPath)) {
            CommonUtils.ensureFileExists(logPath);
        }
        Logger.initLogger(logLevel, logPath);
    }

    /**
     * Returns false for a null context or when no non-negative handle can be obtained. After
     * unInit, handle is -1 again, so this call creates a fresh handle and updates TAG.
     */
    public boolean init(Context context, int logLevel, String logDir) {
        if (null == context) {
            Logger.infoWithTag(TAG, "context is null");
            return false;
        }
        mContext = context;

        initLogger(logLevel, logDir);

        //如果handle为负数，那么从底层获取
        if (handle < 0) {
            Logger.infoWithTagSecond(TAG, "handle need create");
            handle = createHandle();
            if (handle < 0) {
                Logger.infoWithTag(TAG, "create handle failed");
                return false;
            } else {
                TAG = String.valueOf(handle);
            }
        }
        Logger.infoWithTagSecond(TAG, "handle is created:" + handle);
        return true;
    }

    public final void onConnectError(int errorCode, String desc) {
        Logger.infoWithTag(TAG, "TLS Connect error");
        if (hwMListener != null) {
            hwMListener.onError(errorCode, desc);
        }
    }

    public final void onConnectSuccess() {
        Logger.infoWithTagSecond(TAG, "TLS Connect success");
        if (hwMListener != null) {
            hwMListener.onConnected();
        }
    }

    /**
     * Reports code 9998 when isNetworkAvailable is true and 9999 when it is false.
     */
    public final void onConnectTimeout(boolean isNetworkAvailable) {
        Logger.infoWithTag(TAG, "TLS Connect timeout");
        if (hwMListener != null) {
            if (isNetworkAvailable) {
                hwMListener.onError(9998, "connect time out");
            } else {
                hwMListener.onError(9999, "connect time out");
            }
        }
    }

    public final void onError(long msgId, int cmdCode, int errorCode, String desc) {
        Logger.infoWithTag(TAG, "receive error msg: code=" + errorCode + ",desc=" + desc);
        synchronized (lock) {
            String msgId_string = String.valueOf(msgId);
            // Removing the callback here means a later ack or timeout for the same id finds
            // nothing and reports nothing.
            AckCallback callback = callbackMap.remove(msgId_string);
            if (null != callback) {
                callback.onFailure(msgId_string, errorCode, desc);
            }
        }
    }

    public final void onMsgTimeout(long msgId, int cmdCode, boolean isNetworkAvailable) {
        Logger.infoWithTag(TAG, "onMsgTimeout");
        synchronized (lock) {
            String msgId_string = String.valueOf(msgId);

            AckCallback callback = callbackMap.remove(msgId_string);
            if (null != callback) {
                // Prefers the client message id known to ackListener. For example, msgId 42 with
                // no mapping is reported as "42".
                String realClientMsgId = ackListener.getClientMsgId(String.valueOf(msgId));

                // A true flag yields 9998, and false yields 9999 "request timeout", with the
                // message id chosen as above.
                if (isNetworkAvailable) {   // 网络失败
                    if (realClientMsgId != null) {
                        callback.onFailure(realClientMsgId, 9998, "network is disconnect,cancel all request for reconnect");
                    } else {
                        callback.onFailure(msgId_string, 9998, "request cancel");
                    }
                } else {    // 网络正常，未能完成交互的，抛超时异常
                    if(realClientMsgId != null) {
                        callback.onFailure(realClientMsgId, 9999, "request timeout");
                    } else {
                        callback.onFailure(msgId_string, 9999, "request timeout");
                    }
                }
            }
        }
    }

    /**
     * Ignores empty bodies and does nothing without an ackListener. Only decoded messages that are
     * BaseAckMsg are matched to pending callbacks here, and they are handled asynchronously on a
     * worker task.
     */
    public final void onReceiveMsg(final long msgId, final int cmdCode, String msgbody, long serverTime) {
        Logger.infoWithTagSecond(TAG, "receive serverTime:" + serverTime);

        if (TextUtils.isEmpty(msgbody)) {
            return;
        }

        if (null == ackListener) {
            Logger.infoWithTag(TAG, "not find decodeListener,return,cmdcode:" + cmdCode);
            return;
        }

        Logger.debugWithTag(TAG, "decodeReceiveMsg");

        final BaseMsg baseMsg = ackListener.decodeMessage(cmdCode, msgbody, serverTime);
        if (baseMsg == null) {
            Logger.infoWithTagSecond(TAG, "baseMsg is null return ");
            return;
        }

        if (baseMsg instanceof BaseAckMsg) {
            Logger.debugWithTag(TAG, "receive Message is type BaseAckMsg");
            final BaseAckMsg ackMsg = (BaseAckMsg) baseMsg;

            Runnable processTask = new Runnable() {
                @Override
                public void run() {
                    // Runs later on another thread, so ackListener is checked again: unInit may
                    // have cleared it in the meantime.
                    synchronized (lock) {
                        if (null == ackListener) {
                            Logger.infoWithTag(TAG, "not find decodeListener,return,cmdcode:" + cmdCode);
                            return;
                        }
                        /**
                         * 如果找到已经收到应答的callback,就直接回报给应用
                         */
                        String msgKey = String.valueOf(msgId);
                        AckCallback callback = callbackMap.remove(msgKey);

                        String realClientMsgId = ackListener.getClientMsgId(msgKey);

                        if (null != callback) {
                            if (ackMsg.result == 0) {   // 发送成功
                                // A successful GroupChatAck is reported under the ack's own
                                // clientMsgId, and the pair of request id and server messageId is
                                // then recorded. Other successful acks are reported under the
                                // numeric request id.
                                if (ackMsg instanceof GroupChatAck) {
                                    callback.onSuccess(((GroupChatAck) ackMsg).clientMsgId, ackMsg);
                                    ackListener.recordMessageId(msgKey, ((GroupChatAck) ackMsg).messageId);
                                } else {
                                    callback.onSuccess(msgKey, ackMsg);
                                }
                            } else {
                                if (ackMsg instanceof GroupChatAck) {

                                    String useClientMsgId;
                                    // An empty clientMsgId in a failed group-chat ack falls back
                                    // to the id from ackListener, which may be null.
                                    if (((GroupChatAck) ackMsg).clientMsgId.length() > 0) {
                                        useClientMsgId = ((GroupChatAck) ackMsg).clientMsgId;
                                    } else {
                                        useClientMsgId = realClientMsgId;
                                    }
                                    callback.onFailure(useClientMsgId, ackMsg.result, ackMsg.resultDesc);
                                } else {
                                    callback.onFailure(msgKey, ackMsg.result, ackMsg.resultDesc);
                                }
                            }
                        }
                    }
                }
            };

            // these ack codes are handled on the message task queue
            if(ackMsg.getMsgCode() == 0x1203
                    || ackMsg.getMsgCode() == 0x1501
                    || ackMsg.getMsgCode() == 0x1204
                    || ackMsg.getMsgCode() == 0x3062
                    || ackMsg.getMsgCode() == 0x3007
                    || ackMsg.getMsgCode() == 0x120b
            ){

                // The listed ack codes go to the message task queue, and every other ack goes to
                // the fixed task queue.
                ImThreadManager.getInstance().postMessageTask(processTask);
            } else {
                ImThreadManager.getInstance().postFixedTask(processTask);
            }
        }
    }

    public void reconnectProxy(ImEventListener imListener) {
        synchronized (lock) {
            // Copies the map and clears the original under the lock, so every pending request is
            // failed once with 9998 and nothing old stays pending across the reconnect.
            HashMap<String, AckCallback> map = new HashMap<String, AckCallback>(callbackMap);
            callbackMap.clear();

            for (String key : map.keySet()) {
                AckCallback callback = map.get(key);
                if (null != callback) {
                    String realClientMsgId = ackListener.getClientMsgId(key);
                    if (realClientMsgId != null) {
                        callback.onFailure(realClientMsgId, 9998,
                                "network is disconnect,cancel all request for reconnect");
                    } else {
                        callback.onFailure(key, 9998, "network is disconnect,cancel all request for reconnect");
                    }
                }
            }
        }

        // A null listener keeps the current one; the native reconnect runs outside the lock.
        if (imListener != null) {
            hwMListener = imListener;
        }

        reconnect(handle);
    }

    public long sendMessage(String message, int cmdCode, long timeout, AckCallback callBack) {
        // For example, a timeout of 500 is sent as 1000.
        if (timeout < MIM_NBR_TIMEOUT) {
            Log.e(TAG, "timeout is give too small,set default 1000ms");
            timeout = MIM_NBR_TIMEOUT;
        }

        // Only a positive msgId gets a stored callback. A zero or negative result is still
        // returned, so the caller must check it.
        long msgId = sendMsgWithCallBack(handle, message, cmdCode, timeout);
        /**
         * 保存应答的回调
         */
        if (msgId > 0 && callBack != null) {
            // no callback is kept for command 4354
            if (cmdCode != 4354) {
                synchronized (lock) {
                    String msgId_string = String.valueOf(msgId);
                    // put replaces any earlier callback stored under the same id.
                    callbackMap.remove(msgId_string);

                    callbackMap.put(msgId_string, callBack);
                }
            }
        }

        return msgId;
    }

    /**
     * Fails at once if the handle is negative or the context is null. The metaInfo sent to the
     * native start is read from a raw resource.
     */
    public boolean startProxy(Context context, String tlsServerIP, String tlsAppId, String tlsSdkVersion, String hmsToken, long hmsSendTime, ImEventListener imListener) {
        boolean succeed = true;
        if (handle < 0) {
            Logger.infoWithTag(TAG, "handle is error,please init first");
            return false;
        }

        if (context == null) {
            Logger.infoWithTag(TAG, "startProxy error, ctx is null");
            return false;
        }

        hwMListener = imListener;

        String metaInfo = CommonUtils.readStreamToString(context.getResources().openRawResource(R.raw.__metainfo));

        // When the native start fails, the caller gets false and also receives onError(1000) about
        // 50 ms later from a posted task.
        if (!start(handle, tlsServerIP, tlsAppId, tlsSdkVersion, metaInfo, hmsToken, hmsSendTime)) {
            succeed = false;

            ImThreadManager.getInstance().postFixedTask(new Runnable() {
                @Override
                public void run() {
                    // short pause before the failure is reported
                    try {
                        Thread.sleep(50);
                    } catch (Exception e) {

                    }

                    if (hwMListener != null) {
                        hwMListener.onError(1000, "start connect failed");
                    }
                }
            });
        }
        return succeed;
    }

    /**
     * Fails every pending request with 9998 "stop connect" under the lock, then stops the native
     * connection.
     */
    public void stopProxy() {

        synchronized (lock) {
            HashMap<String, AckCallback> map = new HashMap<String, AckCallback>(callbackMap);
            callbackMap.clear();

            for (String key : map.keySet()) {
                AckCallback callback = map.get(key);
                if (null != callback) {
                    String realClientMsgId = ackListener.getClientMsgId(key);
                    if (realClientMsgId != null) {
                        callback.onFailure(realClientMsgId, 9998, "stop connect,cancel all request");
                    } else {
                        callback.onFailure(key, 9998, "stop connect,cancel all request");
                    }
                }
            }
        }

        stop(handle);
    }

    /**
     * After this call the handle is -1 and ackListener is null. init must run again, and
     * setAckListener must be called again, before startProxy can succeed.
     */
    public void unInit() {
        stopProxy();

        ackListener = null;
        mContext = null;
        if (handle >= 0) {
            destoryHandle(handle);
        }
        /**
         * 重置handle编号
         */
        handle = -1;
    }

    public boolean isProxyConnected() {
        return isConnected(handle);
    }

    public void setNotifyCallback(int type) {
        setNotifyMsgCallback(handle, type);
    }

    public void setAckListener(AckListener listener) {
        ackListener = listener;
    }

    /**
     * Native entry points; all except init and createHandle act on the handle passed in.
     */
    private native boolean init();

    private native int createHandle();

    private native void destoryHandle(int handle);

    private native boolean start(int handle, String TLSServerIP, String TLSAppId, String tlsSdkVersion, String metaInfo, String hmsToken, long hmsSendTime);

    private native void stop(int handle);

    private native void reconnect(int handle);

    private native long sendMsgWithCallBack(int handle, String message, int cmdCode, long timeout);

    private native void setNotifyMsgCallback(int handle, int timeout);

    private native boolean isConnected(int handle);

    public ImEventListener getHwMListener() {
        return hwMListener;
    }

    /**
     * Supplied by the SDK layer: decodes message bodies, maps a response message id to its client
     * message id (null when unknown), and records the server message id for a request id.
     */
    public interface AckListener {
        public BaseMsg decodeMessage(int cmdCode, String encodeMsg, long serverTime);
        public String getClientMsgId(String resMsgId);
        public void recordMessageId(String cltMsgId, long messageId);
    }
}
