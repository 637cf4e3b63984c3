/*
 * Chat input bar for a conference: an edit box plus a send button that checks the typed text and
 * hands it to ImChatManager as a group or private message. A text watcher enables or disables send
 * and keeps savedText as a draft. Chat-permission and role callbacks from the native conference
 * API arrive only while the view is attached; they disable the box and stash the draft, or restore
 * it. The send button and the Enter key both lead to onSendButtonClick, then sendMessage, then
 * clearInput, which notifies InputListener and InputStateListener. The fromChatFragment flag picks
 * between a private target and everyone.
 */
package com.huawei.hwmchat.view.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hwmchat.util.PrivateChatManager;
import com.huawei.hwmconf.sdk.constant.FunctionInterruptUTConstant;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.enums.ChatPermission;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.model.result.ConfMessageInfo;
import com.huawei.hwmsdk.model.result.MessageOptions;
import com.huawei.hwmsdk.model.result.PrivateUserInfo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContextHolder;
import unnamed.UiHook;
import unnamed.AttendeeIdentity;
import unnamed.AttendeeTypeChecker;
import unnamed.ChatInputSendInvoker;
import unnamed.ChatMessageExtInfo;
import unnamed.ConfRoleUtil;
import unnamed.ImChatManager;
import org.aspectj.lang.JoinPoint;
import unnamed.MainThreadExecutor;
import unnamed.SelectionActionModeCallback;
import unnamed.ThreadManager;
import unnamed.ToastBuilder;
import unnamed.UsgConfigImpl;
import unnamed.WindowUtil;
import org.aspectj.runtime.reflect.Factory;

public class ChatInputAndSendView extends LinearLayout implements View.OnClickListener {
    /**
     * Static join point for the execution of onClick, built once in the static block and passed to
     * UiHook on every click.
     */
    public static JoinPoint.StaticPart onClickJoinPoint;

    static {
        initAspectJoinPoints();
    }

    public static final String TAG = ChatInputAndSendView.class.getSimpleName();

    public SpanPasteEditText inputEditText;

    public TextView sendTextView;

    public LinearLayout inputContainer;

    public View privateLayout;

    public InputListener inputListener;

    public InputStateListener stateListener;

    /**
     * When true, messages go to the private chat target held by PrivateChatManager, the private
     * layout is hidden, and permission refreshes are skipped.
     */
    public boolean fromChatFragment;

    /**
     * Draft text, overwritten by the text watcher on every change and used to refill the box when
     * chat is enabled again.
     */
    public String savedText = "";

    /**
     * 会议状态变化：聊天权限变化与自身角色变化
     */
    public final ConfStateNotifyCallback confStateCallback = new ConfStateNotifyCallback() {

        // Any permission change re-checks whether everyone may chat; see refreshEditStatus.
        @Override
        public void onChatPermissionChanged(ChatPermission chatPermission) {
            HCLog.info(TAG, " onChatPermissionChanged chatPermission: " + chatPermission.getDescription());
            refreshEditStatus();
        }

        @Override
        public void onSelfRoleChanged(ConfRole confRole) {
            handleSelfRoleChanged(confRole);
        }
    };
    /**
     * Upper bound on message length; it is 3000 until the configured IM text limit arrives, and it
     * is kept when that limit is 0.
     */
    public int maxWordCount = 3000;
    /**
     * Time in ms of the last accepted send; 0 means no send yet, so the first send is never
     * throttled.
     */
    public long lastSendTime = 0L;
    /**
     * When true, a successful send also hides the keyboard and the input container.
     */
    public boolean hideOnSend = true;

    /**
     * Runs 200 ms after focusInput and shows the container only if the view is still attached and
     * visible, so a view detached or hidden in the meantime stays as it is.
     */
    private void showIfAttached() {
        if (this.isAttachedToWindow() && this.getVisibility() == VISIBLE) {
            this.setInputAndSendViewContainerVisibility(VISIBLE);
        }
    }

    public interface InputListener {
        void onTextSaved(String text);
    }

    public interface InputStateListener {
        void onCleared();
    }

    public ChatInputAndSendView(Context context) {
        super(context);
        initView(context);
    }

    public ChatInputAndSendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ChatInputAndSendView(Context context, AttributeSet attrs,
                                int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Builds the static join point for the onClick(View v) signature that onClick hands to UiHook.
     */
    public static void initAspectJoinPoints() {
        Factory aspectFactory = new Factory("ChatInputAndSendView.java", ChatInputAndSendView.class);
        onClickJoinPoint = aspectFactory.makeSJP("method-execution", aspectFactory.makeMethodSig("1", "onClick", "com.huawei.hwmchat.view.widget.ChatInputAndSendView", "android.view.View", "v", "", "void"), 257);
    }

    /**
     * 初始化视图，获取视图组件引用
     *
     * @param context context
     */
    public final void initView(Context context) {
        // The layout is inflated with attachToRoot false, so this addView call is what attaches
        // it.
        addView(LayoutInflater.from(context).inflate(R.layout.hwmconf_chat_input_layout, this, false));

        inputContainer = this.findViewById(R.id.chat_input_container);
        privateLayout = this.findViewById(R.id.chat_bottom_private_layout);

        // Container clicks reach onClick, but handleClick acts only on the send button's id, so
        // these clicks just pass through UiHook.
        inputContainer.setOnClickListener(this);

        initListeners();
    }

    /**
     * 初始化监听器
     */
    public final void initListeners() {
        sendTextView = findViewById(R.id.hwmconf_confmsg_message_send);
        sendTextView.setOnClickListener(this);

        inputEditText = findViewById(R.id.et_txt_input);
        inputEditText.setOnClickListener(this);
        inputEditText.setOnKeyClickListener(new SpanPasteEditText.OnKeyClickListener() {
            @Override
            public void onKeyClick() {
                // 点击键盘的回车时，发送消息
                onSendButtonClick();
            }
        });
        inputEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The Next action is consumed: the keyboard is hidden and focus dropped instead of
                // moving to another field. Any other action falls through to default handling.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
                    inputEditText.clearFocus();
                    return true;
                }
                return false;
            }
        });
        // Fetches the configured message length limit and applies it on the main thread to both
        // the paste cap in SpanPasteEditText and a LengthFilter on the box.
        UsgConfigImpl.getInstance(AppContextHolder.getApplication())
            .getImTextLimit()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<Integer>() {
                @Override
                public void accept(Integer maxLength) {
                    if (inputEditText == null) {
                        return;
                    }
                    HCLog.info(TAG, " maxWordCount is " + maxLength);
                    // A limit of 0 keeps the current value: 0 leaves 3000, while 500 makes it 500.
                    maxWordCount = maxLength != 0 ? maxLength : maxWordCount;
                    inputEditText.setMaxMessageLength(maxWordCount);
                    // setFilters replaces any filters already set on the box.
                    inputEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxWordCount)});
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable ignored) {
                    // Errors are only logged, and the previous limit stays in force.
                    HCLog.error(TAG, " ChatPresenter on error ");
                }
            });
        inputEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = editable.toString();
                int textLength;
                // Whitespace-only text counts as empty: "  " gives 0 and "hi " gives 3.
                textLength = TextUtils.isEmpty(text.trim()) ? 0 : text.length();
                // Passes true for blank text, which disables the send button; see setSendEnabled.
                setSendEnabled(textLength <= 0);
                // Every change overwrites the draft, including the clearing done by clearInput and
                // setEditTextStatus.
                savedText = editable.toString();
            }
        });
        inputEditText.setCustomSelectionActionModeCallback(new SelectionActionModeCallback());
    }

    public void setFromChatFragment(boolean value) {
        fromChatFragment = value;
        if (privateLayout != null) {
            // The private-chat layout shows only outside the chat fragment.
            privateLayout.setVisibility(value ? GONE : VISIBLE);
        }
    }

    public void setInputAndSendViewContainerVisibility(int visibility) {
        if (inputContainer != null) {
            inputContainer.setVisibility(visibility);
        }
    }

    public void setText(String text) {
        if (inputEditText != null) {
            inputEditText.setText(text);
            // Moves the cursor to the end; a null text skips the move.
            if (text != null) {
                LayoutUtil.setEditTextSelection(inputEditText, text.length());
            }
        }
    }

    public final void handleSelfRoleChanged(ConfRole confRole) {
        HCLog.info(TAG, " handleSelfRoleChanged confRole: " + confRole);
        refreshEditStatus();
    }

    public final void refreshEditStatus() {
        // In the chat fragment the box is left as it is, whatever the everyone-chat permission.
        if (fromChatFragment) {
            return;
        }
        setEditTextStatus(!PrivateChatManager.isNoChatPermissionToEveryone());
    }

    /**
     * 设置输入框状态
     *
     * @param isInputEnable true 可输入
     */
    private void setEditTextStatus(boolean isInputEnable) {
        if (inputEditText == null || sendTextView == null) {
            HCLog.error(TAG, " setEditTextStatus mInputEt or mSendTxtBtn is null ");
            return;
        }
        if (isInputEnable) {
            // setText fires the text watcher, which recomputes the send button state from the
            // restored draft.
            inputEditText.setText(savedText);
            inputEditText.requestFocus();
            LayoutUtil.setEditTextSelection(inputEditText, savedText != null ? savedText.length() : 0);
            inputEditText.setHint(AppContextHolder.getContext().getString(R.string.hwmconf_chat_input_msg));
            inputEditText.setEnabled(true);
        } else {
            // The draft is read before clearing and written back after, because setText("") fires
            // the watcher, which would otherwise leave savedText empty.
            String draft = inputEditText.getText().toString();
            inputEditText.setText("");
            savedText = draft;
            // The box is disabled and shows the chairman-only hint; the stashed draft comes back
            // when input is enabled again.
            inputEditText.setHint(AppContextHolder.getContext().getString(R.string.hwmconf_chat_only_chairman_can_send_msg));
            inputEditText.setEnabled(false);
            sendTextView.setEnabled(false);
        }
    }

    public void saveAndHide() {
        if(inputEditText != null) {
            String text = inputEditText.getText().toString();
            if (inputListener != null) {
                // The listener gets the current text even when it is empty; the container is
                // hidden only when the edit box exists.
                inputListener.onTextSaved(text);
            }
            setInputAndSendViewContainerVisibility(View.GONE);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Added here and removed in onDetachedFromWindow, so permission and role callbacks reach
        // this view only while it is attached.
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(confStateCallback);
    }

    // 点击事件的实际处理逻辑，由切面回调执行
    public static final void handleClick(final ChatInputAndSendView view, View v, JoinPoint arg1) {
        if (v == null) {
            HCLog.error(TAG, "view is null");
            return;
        }
        if (v.getId() == R.id.hwmconf_confmsg_message_send) {
            view.onSendButtonClick();
        }
    }

    @Override
    public void onClick(final View v) {
        try {
            UiHook aspectManager = UiHook.getInstance();
            // Packs this view, the clicked view and a join point built from onClickJoinPoint as
            // the arguments of ChatInputSendInvoker, whose closure UiHook runs through
            // invokeWithLog.
            Object[] costPointParam = new Object[] {this, v, Factory.makeJP(onClickJoinPoint, this, this, v)};
            aspectManager.invokeWithLog(new ChatInputSendInvoker(costPointParam).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the hook is rethrown unchanged, checked ones included, since
            // onClick cannot declare them.
            throw sneakyThrow(throwable);
        }
    }

    // 不经包装地重新抛出异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original exception is thrown as is; the
        // return type only lets callers write throw.
        throw (T) thrown;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // 配置变化时，键盘消失，输入框消失
        WindowUtil.hideKeyboard(inputEditText);
        // Hides the container as well, so after a configuration change such as rotation the bar
        // stays closed until shown again.
        this.setInputAndSendViewContainerVisibility(GONE);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NativeSDK.getConfStateApi().removeConfStateNotifyCallback(confStateCallback);
    }

    /**
     * 发送聊天信息
     */
    public final void onSendButtonClick() {
        HCLog.info(TAG, "userClick send btn");
        // Reports the failure and stops if the edit box is missing.
        if (inputEditText == null) {
            HCLog.error(TAG, " onSendBtnClick inputEt is null ");
            ThreadManager.getLogReporter().report("func_interrupt_join_conf_ctrl",
                FunctionInterruptUTConstant.FunctionInterruptErrorCode.SEND_MSG_VIEW_INVALID.getErrorCode(),
                "onSendBtnClick inputEt is null");
            return;
        }

        // 发送消息的接收者为占位与会者时，需提示用户
        AttendeeIdentity privateChatTarget = PrivateChatManager.INSTANCE.getPrivateChatTarget();
        // Only sends from the chat fragment are checked for a placeholder target; a send to
        // everyone skips this check.
        if (fromChatFragment && AttendeeTypeChecker.isPlaceholderAttendee(privateChatTarget)) {
            String text = AppContextHolder.getContext().getString(R.string.hwmconf_private_chat_fail_toast);
            ToastBuilder.getInstance().setContext(getContext()).setText(text).show();
            ThreadManager.getLogReporter().report("func_interrupt_join_conf_ctrl",
                FunctionInterruptUTConstant.FunctionInterruptErrorCode.SEND_MSG_SENDER_INVALID.getErrorCode(),
                FunctionInterruptUTConstant.FunctionInterruptErrorCode.SEND_MSG_SENDER_INVALID.getErrorDesc());
            return;
        }
        sendMessage(inputEditText.getText().toString());
    }

    public void sendMessage(String text) {
        // Null, empty or whitespace-only text is reported and dropped without touching
        // lastSendTime.
        if (text == null || TextUtils.isEmpty(text.trim())) {
            ThreadManager.getLogReporter().report("func_interrupt_join_conf_ctrl",
                FunctionInterruptUTConstant.FunctionInterruptErrorCode.SEND_MSG_EMPTY.getErrorCode(),
                FunctionInterruptUTConstant.FunctionInterruptErrorCode.SEND_MSG_EMPTY.getErrorDesc());
            return;
        }
        long curTime = System.currentTimeMillis();
        // Sends less than 250 ms apart are dropped: with last 1000, a send at 1200 is rejected and
        // one at 1300 passes. If the clock reads at or before lastSendTime, the check is skipped
        // and the send goes on.
        if (curTime > lastSendTime && curTime - lastSendTime < 250L) {
            HCLog.warn(TAG, " processMessageToSend send msg too frequently ");
            ThreadManager.getLogReporter().report("func_interrupt_join_conf_ctrl",
                FunctionInterruptUTConstant.FunctionInterruptErrorCode.SEND_MSG_TOO_FREQUENTLY.getErrorCode(),
                FunctionInterruptUTConstant.FunctionInterruptErrorCode.SEND_MSG_TOO_FREQUENTLY.getErrorDesc());
            return;
        }

        PrivateChatManager privateChatManager = PrivateChatManager.INSTANCE;
        // Defaults to everyone; only the chat fragment sends to the chosen private target.
        AttendeeIdentity privateTarget = privateChatManager.getEveryone();
        if (fromChatFragment) {
            privateTarget = privateChatManager.getPrivateChatTarget();
        }
        boolean isValidityTargetInPermission = privateChatManager.isValidityTargetInPermission(
            privateTarget);
        if (!isValidityTargetInPermission) {
            HCLog.error(TAG, "private chat is not validity ");
            ThreadManager.getLogReporter().report("func_interrupt_join_conf_ctrl",
                FunctionInterruptUTConstant.FunctionInterruptErrorCode.SEND_MSG_TARGET_INVALID.getErrorCode(),
                FunctionInterruptUTConstant.FunctionInterruptErrorCode.SEND_MSG_TARGET_INVALID.getErrorDesc());
            return;
        }

        String privateUserUUID = privateTarget.getUserUuid();

        // A message is private only for an ordinary attendee chosen in the chat fragment; other
        // targets keep default options.
        boolean isPrivate = AttendeeTypeChecker.isOrdinaryAttendee(privateTarget) && fromChatFragment;
        // A private message needs the target's uuid, and an empty one stops the send.
        if (isPrivate && TextUtils.isEmpty(privateUserUUID)) {
            HCLog.error(TAG, "private chat uuid is empty!");
            ThreadManager.getLogReporter().report("func_interrupt_join_conf_ctrl",
                FunctionInterruptUTConstant.FunctionInterruptErrorCode.SEND_MSG_KEY_INFO_INVALID.getErrorCode(),
                "private chat uuid is empty!");
            return;
        }
        ChatMessageExtInfo msgExtInfo = new ChatMessageExtInfo();
        MessageOptions options = new MessageOptions();
        if (isPrivate) {
            List<PrivateUserInfo> privateUserInfos = new ArrayList<>();
            PrivateUserInfo privateUserInfo = new PrivateUserInfo()
                .setPriviteUserUuid(privateTarget.getUserUuid())
                .setUserAgent(privateTarget.getUserAgent());
            privateUserInfos.add(privateUserInfo);
            // Exactly one private recipient, with the size field set to match the one-element
            // list.
            options.setIsPrivate(true).setPrivateUserInfos(privateUserInfos).setPrivateUserInfoSize(1);
            msgExtInfo.setDeviceType(privateTarget.getClientDeviceType());
        }
        // The throttle time is recorded only after every check has passed, so rejected sends don't
        // delay the next one.
        lastSendTime = curTime;
        // A waiting-room chat goes to the IM channel name. Everything else goes to the
        // conference group id.
        String userGroupId = ConfRoleUtil.isChatBlockedInWaitingRoom(privateTarget) ? ImChatManager.getInstance().getChannelName() : ImChatManager.getInstance().getConfGroupId();
        ConfMessageInfo confMsg = new ConfMessageInfo().setContent(text).setChannelId(userGroupId).setOptions(options);
        msgExtInfo.setMsgInfo(confMsg);
        // clearInput runs right after the hand-off to ImChatManager.
        ImChatManager.getInstance().sendMessage(msgExtInfo, privateTarget);
        clearInput();
    }

    /**
     * 清空输入框中信息，隐藏输入框与发送按钮
     */
    public final void clearInput() {
        if (inputEditText != null) {
            // Clearing fires the watcher, which disables send and empties savedText.
            inputEditText.setText("");
            if (hideOnSend) {
                WindowUtil.hideKeyboard(inputEditText);
                this.setInputAndSendViewContainerVisibility(GONE);
            }
        }

        if (inputListener != null) {
            // Listeners are notified even when the edit box is null.
            inputListener.onTextSaved("");
        }

        if (stateListener != null) {
            stateListener.onCleared();
        }
    }

    public void showWithText(String text) {
        this.focusInput();
        this.setText(text);
    }

    public void focusInput() {
        if (inputEditText != null) {
            inputEditText.requestFocus();
            inputEditText.setCursorVisible(true);
            WindowUtil.showKeyboard(getContext());
        }
        // The container is shown 200 ms later through showIfAttached, after focus and the keyboard
        // request.
        MainThreadExecutor.getInstance().postDelayed(this::showIfAttached, 200L);
    }

    public void onUnmute() {
        HCLog.info(TAG, "unMute");

        // 更新聊天功能状态
        refreshEditStatus();
    }

    /**
     * 设置发送按钮状态
     *
     * @param isEnable true 表示输入为空，发送按钮不可用
     */
    public final void setSendEnabled(boolean isEnable) {
        if (sendTextView != null) {
            sendTextView.setEnabled(!isEnable);
        }
    }

    public void setChatInputAndSendViewListener(InputListener listener) {
        inputListener = listener;
    }

    public void setChatInputAndSendViewStateListener(InputStateListener listener) {
        stateListener = listener;
    }

    /**
     * Set false to keep the keyboard and container up after each send.
     */
    public void setHideInputSendViewOnSend(boolean hide) {
        hideOnSend = hide;
    }
}
