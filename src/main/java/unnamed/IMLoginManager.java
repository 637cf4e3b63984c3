/*
 * Links conference state to a chat login client. One eagerly built singleton registers for
 * conference-state notifications in its constructor, tracks the meeting's chat group id and
 * forwards login details to a ChatLoginLogic. That client reports back through imNotifyListener,
 * which handles vote notifications itself and passes login, message and relogin events to every
 * registered IHwmPrivateConfChatNotifyCallback. A group-id change from onMeetingInfoChanged
 * restarts the login, while resetGroupId and disconnect clear state. Listeners join with
 * addCallback and leave with removeCallback.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;
import android.text.TextUtils;

import com.huawei.hwmconf.sdk.model.conf.entity.VoteState;
import com.huawei.hwmconf.sdk.model.im.ConfChatContext;
import com.huawei.hwmconf.sdk.model.im.model.IMVoteInfo;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.enums.LoginState;
import com.huawei.hwmsdk.jni.callback.IHwmConfStateNotifyCallback;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateConfChatNotifyCallback;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;
import com.huawei.hwmsdk.model.result.LoginPrivateStateInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;
import com.huawei.hwmsdk.model.result.SelfNameChangedInfo;
import com.huawei.hwmsdk.model.result.SensitiveWordList;
import com.huawei.imsdk.ImClient;
import com.huawei.imsdk.msg.appnotify.AppNotify;
import com.huawei.imsdk.msg.data.ChatInfo;
import com.huawei.imsdk.msg.data.DeviceInfo;
import com.huawei.imsdk.msg.rtm.QueryChannelRtmMessageAck;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * im login mng
 */
public class IMLoginManager {
    public static final String TAG = "IMLoginManager";
    /**
     * Created eagerly at class load, so constructing it registers confStateCallback with NativeSDK
     * before any caller reaches getInstance.
     */
    public static IMLoginManager instance = new IMLoginManager();

    /**
     * Field initializers run before this body, so confStateCallback is already non-null when it is
     * registered here.
     */
    public IMLoginManager() {
        // 注册会议状态变化回调
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(confStateCallback);
    }

    /**
     * Chat group id of the current meeting; the empty string means none is known, which hasGroupId
     * reports as false.
     */
    public String groupId = "";

    /**
     * Copy-on-write, so the listener loops iterate a snapshot while callbacks are added or removed
     * on other threads.
     */
    public CopyOnWriteArrayList<IHwmPrivateConfChatNotifyCallback> callbacks =
            new CopyOnWriteArrayList<>();

    public IHwmConfStateNotifyCallback confStateCallback = new ConfStateNotifyCallback() {
        @Override
        public void onSelfNameChanged(SelfNameChangedInfo selfNameChangedInfo) {
            // 显名变化时，更新IM SDK显名
            if (imClient != null && null != selfNameChangedInfo) {
                // Pushes the new display name to the chat client as its login extra; a null info
                // or client is ignored.
                imClient.setLoginExtra(selfNameChangedInfo.getName());
            }
        }

        @Override
        public void onMeetingInfoChanged(MeetingInfo meetingInfo) {
            // 会议信息变化时，如果groupid不一致，更新groupid重登
            if (null != meetingInfo) {
                // When TupConfig.canUseCamera() returns false, group-id tracking is skipped and
                // the stored id stays unchanged.
                if (!TupConfig.canUseCamera()) {
                    HCLog.i(TAG, " processConfImGroupIdChanged no need conf chat ");
                    return;
                }
                // Only a change triggers work. With a stored "" and a meeting id "g1", the field
                // becomes "g1" and a relogin is restarted unless ImClient reports login status 6;
                // an equal id does nothing.
                String groupId = ConfChatContext.getMeetingGroupId(meetingInfo);
                // 当前groupid和会议信息变化里面的groupid 不一致时，更新groupid 并重新连接IM sdk
                if (!IMLoginManager.this.groupId.equals(groupId)) {
                    HCLog.i(TAG, "group id changed");
                    IMLoginManager.this.groupId = groupId;
                    // IM 登录状态不为 6 时，重新登录会议聊天sdk
                    if (ImClient.getInstance().getLoginStatus() != 6) {
                        if (imClient != null) {
                            imClient.restartReLogin();
                        }
                    }
                }
            }
        }

        @Override
        public void onSensitiveWordChanged(SensitiveWordList sensitiveWord) {
            HCLog.i(TAG, " onSensitiveWordChanged ");
            // Only the first entry of the list supplies the sensitive words; a null or empty list
            // clears them with an empty string.
            SensitiveWordFilter.getInstance().setSensitiveWords(sensitiveWord.getSensitiveWordList() != null &&
                    sensitiveWord.getSensitiveWordList().size() > 0 ?
                    sensitiveWord.getSensitiveWordList().get(0).getSensitiveWords() : "");
        }
    };

    /**
     * Receives chat-client events. Each fan-out wraps every callback in its own try/catch, so one
     * RuntimeException is logged and does not stop the others.
     */
    public ChatMessageListener imNotifyListener = new ChatMessageListener() {
        @Override
        public void onAppNotify(AppNotify appNotify) {
            if (appNotify == null) {
                HCLog.e(TAG, "appNotify is null");
                return;
            }
            HCLog.i(TAG, "receive im notify module:" + appNotify.notifyModule);
            // Only vote notifications are handled; other modules are just logged.
            if ("cloudlink-vote".equals(appNotify.notifyModule)) {
                String data = appNotify.notifyData;
                if (TextUtils.isEmpty(data)) {
                    HCLog.e(TAG, "notify data is empty");
                    return;
                }

                IMVoteInfo voteInfo = JsonUtils.fromJson(data, IMVoteInfo.class);
                if (voteInfo == null) {
                    HCLog.e(TAG, "voteInfo is null");
                    return;
                }

                // A vote state is posted on EventBus only if it is all digits, e.g. "2" becomes
                // VoteState.valueOf(2). A non-numeric state is still passed to updateVoteState
                // below.
                if (!TextUtils.isEmpty(voteInfo.getVoteState()) &&
                        TextUtils.isDigitsOnly(voteInfo.getVoteState())) {
                    int stateValue = StringUtil.parseIntDefaultZero(voteInfo.getVoteState());
                    EventBus.getDefault().post(new VoteStateHolder(VoteState.valueOf(stateValue)));
                }

                ConfBaseInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
                // The VMR conference id is used when it is non-empty; otherwise the plain
                // conference id is used.
                String confId = TextUtils.isEmpty(meetingInfo.getVmrConfId()) ?
                        meetingInfo.getConfId() : meetingInfo.getVmrConfId();
                ThreadManager.getInstance().updateVoteState(groupId, confId, voteInfo.getVoteState());
            }
        }

        // Tells the chat client about the failure, then reports it to every callback through
        // notifyLoginError; onFailure follows the same path.
        @Override
        public void onLoginError(int loginError, String loginDesc) {
            if (imClient != null) {
                imClient.onLoginError(loginError, loginDesc);
            }
            notifyLoginError(loginError, loginDesc);
        }

        // Cancels any pending login in the client before telling callbacks of success.
        @Override
        public void onLoginSuccess() {
            if (imClient != null) {
                imClient.cancelPendingLogin();
            }
            if (callbacks != null) {
                for (IHwmPrivateConfChatNotifyCallback callback : callbacks) {
                    try {
                        callback.onLoginSuccess();
                    } catch (RuntimeException e) {
                        HCLog.e(TAG, e.toString());
                    }
                }
            }
        }

        @Override
        public void onFailure(int loginError, String loginDesc) {
            if (imClient != null) {
                imClient.onLoginError(loginError, loginDesc);
            }
            notifyLoginError(loginError, loginDesc);
        }

        @Override
        public void onReceiveTextMessage(ChatInfo chatInfo) {
            if (callbacks != null) {
                for (IHwmPrivateConfChatNotifyCallback callback : callbacks) {
                    try {
                        callback.onReceiveTextMessage(chatInfo);
                    } catch (RuntimeException e) {
                        HCLog.e(TAG, e.toString());
                    }
                }
            }
        }

        @Override
        public void onQueryRtmMessageFailed(int code, String reason) {
            if (callbacks != null) {
                for (IHwmPrivateConfChatNotifyCallback callback : callbacks) {
                    try {
                        callback.onQueryRtmMessageFailed(code, reason);
                    } catch (RuntimeException e) {
                        HCLog.e(TAG, e.toString());
                    }
                }
            }
        }

        @Override
        public void onReceiveRtmMessage(QueryChannelRtmMessageAck rtmAck) {
            if (callbacks != null) {
                for (IHwmPrivateConfChatNotifyCallback callback : callbacks) {
                    try {
                        callback.onReceiveRtmMessage(rtmAck);
                    } catch (RuntimeException e) {
                        HCLog.e(TAG, e.toString());
                    }
                }
            }
        }

        // Clears the client's pending relogin, then passes the value l through to each callback.
        @Override
        public void onReLoginSuccess(long l) {
            if (imClient != null) {
                imClient.cancelPendingRelogin();
            }
            if (callbacks != null) {
                for (IHwmPrivateConfChatNotifyCallback callback : callbacks) {
                    try {
                        callback.onReLoginSuccess(l);
                    } catch (RuntimeException e) {
                        HCLog.e(TAG, e.toString());
                    }
                }
            }
        }

        // Device changes are received but ignored.
        @Override
        public void onDeviceChanged(DeviceInfo deviceInfo, long serial, int dataLocation) {

        }
    };

    /**
     * Must stay declared after imNotifyListener, whose value it receives at construction.
     */
    public ChatLoginLogic imClient = new ChatLoginLogic(imNotifyListener);

    /**
     * 获取单实例
     *
     * @return IMLoginManager 单实例
     */
    public static IMLoginManager getInstance() {
        return instance;
    }

    /**
     * After a reset, the next meeting info with any non-empty group id counts as a change and,
     * subject to the camera check, reaches the relogin path.
     */
    public void resetGroupId() {
        groupId = "";
    }

    /**
     * Synchronized so the contains check and the add act as one step. Null and already-registered
     * callbacks are ignored, so each listener appears once.
     */
    public synchronized void addCallback(IHwmPrivateConfChatNotifyCallback callback) {
        if (callback == null) {
            return;
        }
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    /**
     * Removing an unregistered callback leaves the list unchanged.
     */
    public synchronized void removeCallback(IHwmPrivateConfChatNotifyCallback callback) {
        callbacks.remove(callback);
    }

    public boolean hasGroupId() {
        return !TextUtils.isEmpty(groupId);
    }

    // 会中登录状态发生改变，将状态分发给会议聊天
    public void onLoginStateChanged(LoginPrivateStateInfo loginStateInfo) {
        // Null info is logged and dropped.
        if (loginStateInfo == null) {
            HCLog.e(TAG, "loginStateInfo is null");
            return;
        }
        // States for not logged in or logging out are not forwarded. Any other state passes the
        // token, uuid, MAA URI and gray-user flag to the client.
        LoginState loginState = loginStateInfo.getLoginState();
        // 未登录或正在登出，不传数据给底层
        if (loginState == LoginState.LOGIN_STATUS_UN_LOGIN
                || loginState == LoginState.LOGIN_STATUS_LOGOUTING) {
            return;
        }
        if (imClient != null) {
            imClient.onLoginInfoChanged(new LoginInfo(loginStateInfo.getAccessToken(),
                    loginStateInfo.getUuid(), loginStateInfo.getMaaUri(), loginStateInfo.getIsGrayUser()));
        }
    }

    /**
     * 退出登录，断开底层的imclient
     */
    public void disconnect() {
        // Clears the client's login; the stored group id and callbacks are left as they are.
        if (imClient != null) {
            imClient.clearLogin();
        }
    }

    //回调上层登录失败
    public final void notifyLoginError(int loginError, String loginDesc) {
        // Shared by onLoginError and onFailure, so both report errors to every callback in the
        // same way.
        if (callbacks != null) {
            for (IHwmPrivateConfChatNotifyCallback callback : callbacks) {
                try {
                    callback.onLoginError(loginError, loginDesc);
                } catch (RuntimeException e) {
                    HCLog.e(TAG, e.toString());
                }
            }
        }
    }
}
