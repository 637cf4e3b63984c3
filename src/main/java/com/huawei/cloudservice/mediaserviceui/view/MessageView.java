/*
 * Presents an in-meeting chat panel that logs into an RTM client, then either joins a group
 * channel or talks to one peer, and keeps the on-screen message list in step with live, sent and
 * history messages. Setup starts in addMessage(String, String, boolean), which fetches a token on
 * a background executor, logs in on the main thread and, in group mode, joins the channel, adds a
 * load-more placeholder at index 0, pages history and reads the notice attributes. RTM callbacks
 * post to a main-looper handler before they change messages or views. After a reconnect, history
 * is reloaded while live messages wait in tempMessages. Input, emoji panel, private-target and
 * anonymous controls follow role and webinar state from ConferenceDataManager.
 */
package com.huawei.cloudservice.mediaserviceui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.huawei.cloudservice.mediasdk.common.Logger;
import com.huawei.cloudservice.mediasdk.common.util.DeviceUtil;
import com.huawei.cloudservice.mediasdk.common.util.StringUtils;
import com.huawei.cloudservice.mediasdk.conference.bean.ConferenceInfo;
import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;
import com.huawei.cloudservice.mediaserviceui.conference.bean.BaseResponse;
import com.huawei.cloudservice.mediaserviceui.conference.bean.ChatNotice;
import com.huawei.cloudservice.mediaserviceui.conference.bean.MessageBean;
import com.huawei.cloudservice.mediaserviceui.conference.bean.MessageListBean;
import com.huawei.cloudservice.mediaserviceui.conference.bean.RtmToken;
import com.huawei.cloudservice.mediaserviceui.conference.bean.RtmTokenReq;
import com.huawei.cloudservice.mediaserviceui.conference.bean.RtmUserId;
import com.huawei.cloudservice.mediaserviceui.conference.bean.RtmUserIdReq;
import com.huawei.cloudservice.mediaserviceui.utils.LogUI;
import com.huawei.cloudservice.mediaserviceui.view.emoji.WiseChatEditText;
import com.huawei.cloudservice.mediaserviceui.view.emoji.WiseEmojiView;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.GetHistoryMessageOptions;
import io.agora.rtm.HistoryMessage;
import io.agora.rtm.HistoryMessageInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmChannelAttribute;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmMessage;
import io.agora.rtm.jni.CONNECTION_STATE;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CollectionUtil;
import unnamed.MessageListener;
import unnamed.JsonUtils;
import unnamed.NetworkUtil;
import unnamed.MessageListCache;
import unnamed.EmojiTextUtil;
import unnamed.ToastUtil;
import unnamed.ViewIds;
import unnamed.InMeetingMediator;
import unnamed.PrivateChatView;
import unnamed.StringResourceIds;
import unnamed.ServiceRegistry;
import unnamed.ConferenceJoiner;
import unnamed.ChatManager;
import unnamed.ColorRes;
import unnamed.IncomingMessageListener;
import unnamed.ConferenceDialogManager;
import unnamed.IconListener;
import unnamed.ConfActionDispatcher;
import unnamed.ConferenceDataManager;
import unnamed.DimenRes;
import unnamed.ResourceHelper;
import unnamed.SessionManager;
import unnamed.MessageListAdapter;
import unnamed.LayoutRes;
import unnamed.RecentSearches;
import unnamed.DismissableDialog;
import unnamed.MediaUiScreenUtils;
import unnamed.SimpleTextWatcher;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmClientListener;
import unnamed.EmptyRtmClientListener;
import androidx.core.content.ContextCompat;

/**
 * Implements PrivateChatView on top of a FrameLayout. Each constructor inflates and wires the
 * layout at once, so the view lookups in initViews run before any other method can use them.
 */
public class MessageView extends FrameLayout implements PrivateChatView {
    private static final long ANIM_DURATION_NORMAL = 200L;

    /**
     * LIST_LIMIT and TOO_LONG_CUT cap the list together: once it passes 3000 entries, addMessage
     * drops 50 of the oldest real messages in one step.
     */
    private static final int LIST_LIMIT = 3000;

    private static final int TOO_LONG_CUT = 50;

    private static final String TAG = "MessageView";

    /**
     * Channel attribute keys read by fetchChannelNotice and handleChannelNotice. The notice value
     * is JSON parsed as ChatNotice, and the enable value is "0" to turn chat off.
     */
    private static final String TYPE_NOTICE = "im_notice";

    private static final String TYPE_ENABLE = "im_enable";

    /**
     * Backing list shared with MessageListAdapter. In group mode index 0 holds a load-more
     * placeholder bean with an empty sender, which setLoadMoreState rewrites and after which
     * history pages are inserted. Peer mode never joins a channel, so it gets no placeholder.
     */
    public final List<MessageBean> messages = new ArrayList<>();

    /**
     * Holds messages that arrive while reconnectLoading is true. mergeMessages or
     * flushTempMessages moves them into messages once the reload ends.
     */
    public final List<MessageBean> tempMessages = new ArrayList<>();

    public CheckBox emotionCheckBox;

    public WiseChatEditText editText;

    public RecyclerView recyclerView;

    /**
     * Set by loadChatData for a one-to-one chat. It picks the channel or peer path in login,
     * release and resendMessage.
     */
    public boolean isPeerToPeerMode = false;

    public String userIdOrConfId = "";

    public RtmClient rtmClient;

    public RtmChannel rtmChannel;

    /**
     * Set as soon as login is sent, before the server answers, so a second initialisation call
     * returns early. It is cleared again on login failure or in release.
     */
    public boolean loggedIn = false;

    public final Handler handler = new Handler(Looper.getMainLooper());

    public TextView sendButton;

    /**
     * Height in pixels for the emoji panel. Each time setRecordingState reports a visible
     * keyboard, this is replaced by the keyboard height, so the panel can take the keyboard's
     * place at the same size.
     */
    public int panelHeight = 830;

    public NoticeView noticeView;

    public ChatManager chatManager;

    public boolean keyboardShowing = false;

    public boolean showing = false;

    /**
     * Counts token requests. requestAuthorToken refuses once the count exceeds 3, so starting from
     * 0 four requests go through (0→1, 1→2, 2→3, 3→4). Setting it to 3 allows exactly one more.
     */
    public int authorRetryCount = 0;

    /**
     * Set by release. After that, login, channel join, token requests and queued SendTask runs all
     * stop.
     */
    public boolean released = false;

    /**
     * Whether the server reported more history. It is volatile because the history callback writes
     * it off the main thread.
     */
    public volatile boolean hasHistoryMsg = true;

    public String questionId;

    /**
     * Server update time of the last notice seen. A callback whose notice time differs counts as a
     * new notice and is added to the chat.
     */
    public long noticeUpdateTs;

    /**
     * Blocks overlapping history requests. It is set on the main thread and cleared from the RTM
     * callback thread.
     */
    public volatile boolean isLoadingHistory;

    public LinearLayoutManager layoutManager;

    public SwipeRefreshLayout swipeRefreshLayout;

    public MessageListAdapter adapter;

    public TextView chatStateText;

    public LinearLayout nameContainer;

    public TextView nameText;

    public ImageView arrowImage;

    /**
     * True while history is reloaded after a reconnect. During that time addMessage puts live
     * messages into tempMessages, and onHistoryLoaded merges instead of prepending.
     */
    public boolean reconnectLoading;

    public TextView privateTipsText;

    public InMeetingMediator mediator;

    public ConferenceDataManager dataManager;

    public RelativeLayout titleLayout;

    public RelativeLayout bottomLayout;

    public LinearLayout emotionLayout;

    public String selfUid;

    public TextView titleText;

    public PanelListener panelListener;

    public WiseEmojiView emojiView;

    /**
     * Selected private chat target, or null for everyone. setPrivateInfo sets it, and refreshView
     * resets it whenever it forces the label back.
     */
    public ConfUserInfo curPrivateUser;

    public RelativeLayout panelLayout;

    /**
     * Random value from the token response, sent back in each RtmUserIdReq. It is cleared when a
     * token reply is invalid.
     */
    public String rtmRandom = null;

    /**
     * RTM id of the private target, used by sendPeerMessage. handleRtmUserId fills it, and a
     * failed lookup clears it.
     */
    public String peerRtmUid;

    public ImageView settingImage;

    public RelativeLayout anonymousContainer;

    public TextView anonymousSendButton;

    public TextView anonymousNameText;

    public Switch anonymousSwitch;

    /**
     * Last member count pushed by the channel listener. hide() uses the larger of this and the
     * local participant total.
     */
    public int channelMemberCount;

    public IncomingMessageListener incomingMessageListener;

    public MessageListener chatEventListener;

    /**
     * Picks the short status text from webinar state. The checks run in order and the first match
     * wins; if none match, the text stays as it was.
     */
    public void setMsgState() {
        if (dataManager.isLiveWebinar()) {
            chatStateText.setText(StringResourceIds.free_chat_short_tips);
        } else if (dataManager.isWebinarBroadcasting()) {
            if (dataManager.hasScreenSharingRight()) {
                chatStateText.setText(StringResourceIds.only_public_chat_short_tips);
            } else {
                chatStateText.setText(StringResourceIds.free_chat_short_tips);
            }
        } else if (dataManager.isWebinarShareOnly()) {
            if (dataManager.hasScreenSharingRight()) {
                chatStateText.setText(StringResourceIds.only_msg_host_short);
            } else {
                chatStateText.setText(StringResourceIds.wise_disable_chat);
            }
        } else if (dataManager.isImFullyClosed()) {
            chatStateText.setText(StringResourceIds.wise_disable_chat);
        }
    }

    /**
     * Neither early return touches loggedIn.
     */
    public final void login(String token, String userId) {
        LogUI.logWarning(TAG, "doLogin");
        if (rtmClient == null) {
            LogUI.logDebug(TAG, "doLogin mRtmClient==null");
            return;
        }
        if (released) {
            Logger.e(TAG, "doLogin released");
            return;
        }
        // Set before the async login so that a repeat initialisation through addMessage(String,
        // String, boolean) is ignored while the request is in flight.
        loggedIn = true;

        rtmClient.login(token, userId, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                LogUI.logWarning(TAG, "rtm login success");
                // Only group mode joins a channel. Peer mode sends straight to peerRtmUid through
                // the client.
                if (!isPeerToPeerMode) {
                    handler.post(() -> joinChannel());
                }
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                LogUI.logDebug(TAG, "rtm login failed: " + errorInfo.getErrorCode());
                handler.post(() -> loggedIn = false);
            }
        });
    }

    /**
     * Runs on the main thread one second after a failed id lookup, with leftCount already reduced.
     * Starting from 3, the trace is: request(3) uses one and passes 2, request(2) passes 1,
     * request(1) passes 0, and request(0) stops, so there are three lookups in all. Setting the
     * retry count to 3 allows one token refresh per failure.
     */
    private void onRtmUserIdInvalid(int leftCount) {
        Logger.i(TAG, "getRtmUserId invalid author");

        peerRtmUid = null;
        authorRetryCount = 3;
        requestAuthorToken();
        requestPrivateRtmUserId(leftCount);
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_NULL:
                // A hardware Enter arrives as IME_NULL with a key event. Acting only on ACTION_UP
                // sends once per key press rather than on both down and up.
                if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_UP) {
                    onSendClick(editText);
                    return true;
                }
                break;
            case EditorInfo.IME_ACTION_SEND:
                onSendClick(editText);
                return true;
            default:
                break;
        }
        return false;
    }

    /**
     * Posted by updateSwitchState. It shows the anonymous switch and its own send button in place
     * of the normal one. When anonymous sending is not allowed it turns the switch off, so
     * buildMessageJson uses the real name.
     */
    private void refreshAnonymousVisibility() {
        boolean isAnonymous = isShowAnonymous();
        Logger.i(TAG, "isShowAnonymous is:%s ", Boolean.valueOf(isAnonymous));
        anonymousContainer.setVisibility(isAnonymous ? View.VISIBLE : View.GONE);
        anonymousSendButton.setVisibility(isAnonymous ? View.VISIBLE : View.GONE);
        sendButton.setVisibility(isAnonymous ? View.GONE : View.VISIBLE);
        if (!isAnonymous) {
            anonymousSwitch.setChecked(false);
        }
    }

    /**
     * Runs on the main thread. An empty page only resets the pull state, clears reconnectLoading
     * and shows any held-back messages.
     */
    private void onHistoryLoaded(List<MessageBean> list) {
        // A null adapter or list view is handled like an empty page, and the placeholder still
        // gets its pull text back through setLoadMoreState.
        if (list.isEmpty() || adapter == null || recyclerView == null) {
            flushTempMessages();
            setLoadMoreState(hasHistoryMsg, false);
            return;
        }
        int oldSize = messages.size();
        View findViewById = null;
        int lastPos = -1;
        // Remembers the last visible row and its view, so prepending older rows does not move what
        // is on screen. With only the placeholder present (size 1) there is nothing to keep.
        if (oldSize > 1 && layoutManager != null) {
            lastPos = layoutManager.findLastVisibleItemPosition();
            findViewById = layoutManager.findViewByPosition(lastPos);
        }
        // After a reconnect, the page is merged with buffered live messages instead of being
        // inserted above the current ones.
        if (reconnectLoading) {
            mergeMessages(list);
        } else {
            // Older messages go right after the placeholder at index 0.
            messages.addAll(1, list);
            adapter.notifyDataSetChanged();
            if (oldSize == 1) {
                recyclerView.scrollToPosition(messages.size() - 1);
            } else {
                // Shifts the anchor by the number of inserted rows. For example, last visible row
                // 12 with 10 new rows scrolls to 22, and scrollBy then lines that row's bottom up
                // with the list's bottom again.
                recyclerView.scrollToPosition(lastPos + list.size());
                if (findViewById != null && findViewById.getBottom() != recyclerView.getBottom()) {
                    recyclerView.scrollBy(0, recyclerView.getBottom() - findViewById.getBottom());
                }
            }
        }
        reconnectLoading = false;
        setLoadMoreState(hasHistoryMsg, false);
    }

    /**
     * Moves the reconnect buffer unchanged onto the end of messages, with no dedup or sort. It is
     * used when no merge takes place.
     */
    private void flushTempMessages() {
        reconnectLoading = false;
        if (!tempMessages.isEmpty()) {
            messages.addAll(tempMessages);
            tempMessages.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Returning false lets the list still scroll. Lifting a finger on the list closes the keyboard
     * and any open emoji panel.
     */
    private boolean onListTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            collapsePanels();
        }
        return false;
    }

    public void collapsePanels() {
        if (keyboardShowing) {
            hideKeyboard();
        }
        if (emotionLayout.getVisibility() == View.VISIBLE) {
            hideEmotionPanel(true, ANIM_DURATION_NORMAL);
        }
    }

    private void onRtmTokenInvalid() {
        Logger.i(TAG, "getRtmToken invalid author");
        requestAuthorToken();
    }

    /**
     * Runs on the main thread via updateAttributes; fetchChannelNotice passes isCallback false.
     * Only when it is true can an empty notice clear the detail dialog, or a notice with a new
     * update time be posted into the chat. The im_enable attribute never overrides a host's own
     * enable state, and any value other than "0" counts as enabled.
     */
    private void handleChannelNotice(List<RtmChannelAttribute> attrs, boolean isCallback) {
        long lastTs = noticeUpdateTs;
        boolean isUserHost = dataManager.hasImEnableState();
        boolean enabled = dataManager.isImAllowed();
        String noticeStr = null;
        if (!CollectionUtil.isEmpty(attrs)) {
            for (RtmChannelAttribute attr : attrs) {
                if (TYPE_NOTICE.equals(attr.getKey())) {
                    noticeStr = JsonUtils.fromJson(attr.getValue(), ChatNotice.class).getContent();
                    lastTs = attr.getLastUpdateTs();
                } else if (TYPE_ENABLE.equals(attr.getKey()) && !isUserHost) {
                    enabled = !"0".equals(attr.getValue());
                }
            }
        }

        if (noticeStr != null) {
            // Bare carriage returns become CRLF before display, so "a\rb" becomes "a\r\nb".
            noticeStr = noticeStr.replace("\r", "\r\n");
        }
        updateNoticeView(noticeStr);
        if (isCallback) {
            if (TextUtils.isEmpty(noticeStr)) {
                ConferenceDialogManager.getInstance().showNoticeDetail(null);
            } else if (incomingMessageListener != null && lastTs != noticeUpdateTs) {
                addNoticeMessage(noticeStr);
            }
        }
        // Stored after the comparison above, so the next callback compares against this notice's
        // time. A reply with no notice attribute keeps the old time.
        noticeUpdateTs = lastTs;
        // On every attribute update, even an unchanged one, the enable state goes to both the
        // session sound setting and the chat event listener.
        SessionManager.getInstance().setSoundOn(enabled);
        if (chatEventListener != null) {
            chatEventListener.onEnabledChanged(enabled);
        }
    }

    // Strips the trailing "-suffix" from an RTM user id.
    public final String trimUserIdSuffix(String id) {
        if (TextUtils.isEmpty(id)) {
            return id;
        }

        // Cuts at the last dash only when it is not the first character: "abc-12-x" gives
        // "abc-12", while "-abc" and "abc" come back unchanged.
        int dashIndex = id.lastIndexOf('-');
        return dashIndex > 0 ? id.substring(0, dashIndex) : id;
    }

    public final void initNameViews() {
        settingImage = findViewById(ViewIds.iv_chat_setting);
        settingImage.setOnClickListener(clickListener);
        nameContainer = findViewById(ViewIds.ll_name_container);
        arrowImage = findViewById(ViewIds.iv_message_arrow);
        nameContainer.setOnClickListener(clickListener);
        nameText = findViewById(ViewIds.tv_name);
        privateTipsText = findViewById(ViewIds.tv_private_tips);
        // The private-target selector shows only when a chairman is present. Without
        // screen-sharing right, the label is fixed to everyone and the arrow hidden, which matches
        // refreshView.
        nameContainer.setVisibility(!dataManager.hasChairman() ? View.GONE : View.VISIBLE);
        if (!dataManager.hasScreenSharingRight()) {
            nameText.setText(StringResourceIds.all_people);
            arrowImage.setVisibility(View.GONE);
        }
    }

    public final void initRecyclerView() {
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // No item animator, so inserts and full refreshes redraw without animation.
        recyclerView.setItemAnimator(null);
        // Tapping a message goes to resendMessage, which repeats the send with status updates.
        adapter = new MessageListAdapter(getContext(), messages, new MessageListAdapter.OnMessageClickListener() {
            @Override
            public void onMessageClick(MessageBean bean) {
                resendMessage(bean);
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setOnTouchListener((v, event) -> onListTouch(v, event));
        int[] colors = {ContextCompat.getColor(getContext(), ColorRes.uconferenceui_color_blue),
                ContextCompat.getColor(getContext(), ColorRes.colorAccent)};
        swipeRefreshLayout.setColorSchemeColors(colors);
        // Pulling down requests the next page of older history.
        swipeRefreshLayout.setOnRefreshListener(() -> loadHistoryMessages());
    }

    /**
     * Runs on every animation frame and sets the view's layout height to the current animated int,
     * which is what grows or shrinks the emoji panel.
     */
    public static void setViewHeight(View v, ValueAnimator valueAnimator) {
        int value = (int) valueAnimator.getAnimatedValue();
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        lp.height = value;
        v.setLayoutParams(lp);
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Falls back to the combined id when the display name is empty.
     */
    private String getSelfNickName() {
        String nickName = dataManager.getSelfName();
        if (TextUtils.isEmpty(nickName)) {
            Logger.i(TAG, "getSelfNickName isEmpty");
            nickName = dataManager.getSelfCombinedId();
        }
        return nickName;
    }

    /**
     * Called from show() after a 200 ms delay. It re-opens an open emoji panel with animation, or
     * else focuses the input and scrolls to the newest message.
     */
    private void toggleInput() {
        if (emotionLayout.getVisibility() == View.VISIBLE) {
            showEmotionPanel(true, 300L);
        } else {
            editText.requestFocus();
            scrollToBottom();
        }
    }

    public void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    public void onEmotionClick(View v) {
        LogUI.logError(TAG, "emotionClicked :" + emotionCheckBox.isChecked());
        toggleEmotionPanel();
    }

    /**
     * Three cases. With the keyboard up and the panel closed, the panel opens at once at keyboard
     * height, which also hides the keyboard. With the panel open and no keyboard, the keyboard
     * comes up first and the panel closes 250 ms later. Otherwise the panel slides open over 300
     * ms.
     */
    public final void toggleEmotionPanel() {
        if (keyboardShowing) {
            if (emotionLayout.getVisibility() == View.GONE) {
                showEmotionPanel(false, 0);
            }
        } else if (emotionLayout.getVisibility() == View.VISIBLE) {
            editText.requestFocus();
            showKeyboard();
            emotionLayout.postDelayed(() -> hideEmotionDelayed(), 250L);
        } else {
            showEmotionPanel(true, 300L);
        }
    }

    private void hideEmotionDelayed() {
        hideEmotionPanel(false, ANIM_DURATION_NORMAL);
    }

    /**
     * Reports state 48 to the panel listener before opening. The animated path grows the height
     * from 0 to panelHeight, makes the panel visible at the start and scrolls down 300 ms later.
     * The direct path hides the keyboard and sets the full height in one step.
     */
    public final void showEmotionPanel(boolean animation, long duration) {
        if (panelListener != null) {
            panelListener.onPanelStateChanged(48);
        }
        if (animation) {
            ValueAnimator valueAnimator = ValueAnimator.ofInt(0, panelHeight);
            addHeightAnimation(valueAnimator, emotionLayout);
            valueAnimator.setDuration(duration);
            AnimatorListenerAdapter listenerAdapter = new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    emotionLayout.setVisibility(View.VISIBLE);
                    emotionLayout.postDelayed(() -> scrollToBottom(), 300L);
                }

                @Override
                public void onAnimationEnd(Animator animation) {

                }
            };
            valueAnimator.addListener(listenerAdapter);
            valueAnimator.start();
        } else {
            hideKeyboard();

            ViewGroup.LayoutParams lp = emotionLayout.getLayoutParams();
            lp.height = panelHeight;
            emotionLayout.setLayoutParams(lp);
            emotionLayout.setVisibility(View.VISIBLE);
            scrollToBottom();
        }
    }

    /**
     * The animated path shrinks from panelHeight to 0 and reports state 16 only when the animation
     * ends; the direct path reports it at once. Either way the emoji checkbox is unchecked
     * immediately.
     */
    public final void hideEmotionPanel(boolean animation, long duration) {
        if (animation) {
            ValueAnimator valueAnimator = ValueAnimator.ofInt(panelHeight, 0);
            addHeightAnimation(valueAnimator, emotionLayout);
            valueAnimator.setDuration(duration);
            AnimatorListenerAdapter listenerAdapter = new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    emotionLayout.setVisibility(View.GONE);
                    if (panelListener != null) {
                        panelListener.onPanelStateChanged(16);
                    }
                }
            };
            valueAnimator.addListener(listenerAdapter);
            valueAnimator.start();
        } else {
            if (emotionLayout.getVisibility() == View.VISIBLE) {
                emotionLayout.setVisibility(View.GONE);
            }
            if (panelListener != null) {
                panelListener.onPanelStateChanged(16);
            }
        }
        emotionCheckBox.setChecked(false);
    }

    /**
     * Needs more than one entry, since in group mode index 0 is only the placeholder.
     */
    public final void scrollToBottom() {
        if (messages.size() > 1 && recyclerView != null) {
            recyclerView.scrollToPosition(messages.size() - 1);
        }
    }

    /**
     * Used when the input is tapped with no keyboard showing. It scrolls to the newest message 300
     * ms after reporting state 48.
     */
    public final void animateShowInput() {
        Logger.d(TAG, "animaShowInput");
        if (panelListener != null) {
            panelListener.onPanelStateChanged(48);
        }
        handler.postDelayed(() -> scrollToBottom(), 300L);
    }

    /**
     * A null or empty notice hides the banner.
     */
    public final void updateNoticeView(String content) {
        if (noticeView != null) {
            noticeView.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
            noticeView.setContent(content);
        }
    }

    /**
     * Builds a type-1 bean stamped with the current time and sends it through addMessage like any
     * live message.
     */
    public final void addNoticeMessage(String msg) {
        long currentTime = System.currentTimeMillis();
        MessageBean message = new MessageBean(1, msg);
        message.setTime(currentTime);
        addMessage(message);
    }

    public final void initAnonymousViews() {
        anonymousContainer = findViewById(ViewIds.rl_anonymous_container);
        anonymousNameText = findViewById(ViewIds.tv_anonymous_name);
        anonymousSendButton = findViewById(ViewIds.message_btn_send_2);
        anonymousSwitch = findViewById(ViewIds.wise_anonymous_switch);
        // The visible name follows the switch state at setup and on each toggle.
        anonymousNameText.setVisibility(anonymousSwitch.isChecked() ? View.VISIBLE : View.GONE);
        anonymousSendButton.setOnClickListener(clickListener);
        anonymousSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onAnonymousToggled(buttonView, isChecked));
    }

    public final void initSendButton() {
        // Starts disabled; the text watcher enables it whenever the input is non-empty.
        sendButton.setEnabled(false);
        sendButton.setOnClickListener(clickListener);
    }

    public final void initInputListeners() {
        TextWatcher textWatcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                sendButton.setEnabled(editable.toString().length() > 0);
            }
        };
        editText.addTextChangedListener(textWatcher);
        // Taps on the input go through clickListener, so an open emoji panel can be swapped for
        // the keyboard.
        editText.setOnClickListener(clickListener);
        editText.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
    }

    public final void initEmotionButton() {
        emotionCheckBox.setVisibility(EmojiTextUtil.hasEmojiDrawables() ? View.VISIBLE : View.GONE);
        emotionCheckBox.setOnClickListener(clickListener);
    }

    /**
     * Order matters here. mediator and dataManager are fetched before initNameViews reads them,
     * and the view lookups come before the init helpers attach listeners. The status bar spacer is
     * sized to the system status bar height.
     */
    public final void initViews() {
        View.inflate(getContext(), LayoutRes.uconf_fragment_message, this);
        mediator = InMeetingMediator.getInstance();
        dataManager = ConferenceDataManager.getInstance();
        panelLayout = findViewById(ViewIds.panelLayout);
        recyclerView = findViewById(ViewIds.message_list);
        sendButton = findViewById(ViewIds.message_btn_send);
        editText = findViewById(ViewIds.message_edit_text);
        emotionCheckBox = findViewById(ViewIds.meesage_cb_expression);
        bottomLayout = findViewById(ViewIds.message_bottom);
        titleLayout = findViewById(ViewIds.message_title);
        emotionLayout = findViewById(ViewIds.message_bottom_emotion);
        emojiView = findViewById(ViewIds.message_bottom_emoji);
        findViewById(ViewIds.iv_chat_back).setOnClickListener(clickListener);
        chatStateText = findViewById(ViewIds.tv_chat_state);
        titleText = findViewById(ViewIds.tv_chat_title);
        noticeView = findViewById(ViewIds.wise_notice);
        swipeRefreshLayout = findViewById(ViewIds.wise_swipe_refresh);
        initNameViews();
        initAnonymousViews();
        Space statusBar = findViewById(ViewIds.status_bar_view);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) statusBar.getLayoutParams();
        params.height = DeviceUtil.getStatusBarHeight(getContext());
        statusBar.setLayoutParams(params);
        initInputListeners();
        initSendButton();
        initRecyclerView();
        initEmotionButton();
        emojiView.setOnEmojiClickListener(new IconListener() {
            @Override
            public void onIconLoaded(String value, Drawable drawable) {
                editText.insertEmoji(value, 0);
                RecentSearches.addRecent(value);
                if (emojiView != null) {
                    emojiView.refreshRecentEmojis();
                }
                LogUI.logError(TAG, "selectAvatar:" + value);
            }

            @Override
            public void onClear() {
                EmojiTextUtil.sendBackspace(editText);
            }
        });
        noticeView.setNoticeDetailClickListener(noticeStr -> openNoticeDetail(noticeStr));
    }

    /**
     * needCallback comes from SendTask's resend flag, so a first send leaves the status alone on
     * success. Any failure marks the bean with status 1 and refreshes the list. Error codes 101
     * and 102 also trigger one extra token request on the main thread.
     */
    public final void sendChannelMessage(MessageBean message, boolean needCallback) {
        RtmChannel channel = rtmChannel;
        if (channel == null) {
            LogUI.logDebug(TAG, "sendChannelMessage mRtmChannel null");
            return;
        }

        channel.sendMessage(message.getMessage(),
                chatManager.getSendOptions(), new ResultCallback<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        if (!needCallback) {
                            return;
                        }
                        handler.post(() -> {
                            message.setStatus(0);
                            adapter.notifyDataSetChanged();
                        });
                    }

                    private void handleSendFailure() {
                        authorRetryCount = 3;
                        requestAuthorToken();
                    }

                    @Override
                    public void onFailure(ErrorInfo errorInfo) {
                        LogUI.logDebug(TAG, "sendChannelMessage onFailure: "
                                + errorInfo.getErrorDescription());
                        int errCode = errorInfo.getErrorCode();
                        if (errCode == 101 || errCode == 102) {
                            handler.post(() -> {
                                handleSendFailure();
                            });
                        }
                        handler.post(() -> {
                            message.setStatus(1);
                            adapter.notifyDataSetChanged();
                        });
                    }
                });
    }

    /**
     * Same flow as sendChannelMessage but addressed to peerRtmUid. Here the failure status is
     * written only when needCallback is set, while codes 101 and 102 still trigger one token
     * request.
     */
    public final void sendPeerMessage(MessageBean message, boolean needCallback) {
        RtmClient client = rtmClient;
        if (client == null) {
            LogUI.logDebug(TAG, "sendPeerMessage mRtmClient null");
            return;
        }
        client.sendMessageToPeer(peerRtmUid, message.getMessage(), chatManager.getSendOptions(),
                new ResultCallback<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        if (!needCallback) {
                            return;
                        }
                        handler.post(() -> {
                            message.setStatus(0);
                            adapter.notifyDataSetChanged();
                        });
                    }

                    private void handleSendFailure() {
                        authorRetryCount = 3;
                        requestAuthorToken();
                    }

                    private void handleSendResult(int errCode, boolean needCallback, MessageBean msg) {
                        if (errCode == 101 || errCode == 102) {
                            handler.post(() -> {
                                handleSendFailure();
                            });
                        }
                        if (!needCallback) {
                            return;
                        }
                        msg.setStatus(1);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(ErrorInfo errorInfo) {
                        LogUI.logWarning(TAG, "sendPeerMessage onFailure: " + errorInfo.getErrorDescription());
                        int errCode = errorInfo.getErrorCode();
                        handler.post(() -> {
                            handleSendResult(errCode, needCallback, message);
                        });
                    }
                });
    }

    /**
     * Checks run in order: network first; then an anonymous send to a private target, which is
     * refused with a tip dialog; then a target that still reads "please choose"; then the
     * host-only tip, which presenters and co-hosts skip.
     */
    public void onSendClick(View v) {
        if (!NetworkUtil.hasValidTransport(getContext())) {
            ToastUtil.showToastRes(getContext(), StringResourceIds.conf_no_network_tip);
            return;
        }
        if (anonymousSwitch.isChecked() && curPrivateUser != null) {
            ServiceRegistry.getInstance().getSupportService()
                    .createTipDialog(getContext(), ResourceHelper.getString(StringResourceIds.wise_fob_private_anonymous_tips))
                    .show();
            return;
        }
        if (isPleaseChoose()) {
            ToastUtil.showToastText(getContext(), getContext().getString(StringResourceIds.please_choose_person));
            return;
        }
        // A named target gives true, which updatePrivateStatus treats as a private send routed to
        // the peer.
        boolean needCallback = !isAllPeople();
        String msg = editText.getChatText();
        if (dataManager.isPresentingOrCoHost()) {
            updatePrivateStatus(msg, needCallback);
            return;
        }
        if (needOnlyMsgHostTip()) {
            ToastUtil.showToastResBottom(getContext(), StringResourceIds.only_msg_host_tips);
            return;
        }
        updatePrivateStatus(msg, needCallback);
    }

    /**
     * synchronized so that the check and increment of authorRetryCount happen together. The
     * network call runs on the executor. A bad reply retries through onRtmTokenInvalid one second
     * later, limited by authorRetryCount, while an exception is only logged.
     */
    public final synchronized void requestAuthorToken() {
        if (released) {
            Logger.e(TAG, "author released");
            return;
        }
        if (authorRetryCount > 3) {
            Logger.e(TAG, "author retry count invalid");
            return;
        }
        ++authorRetryCount;
        ConferenceInfo confId = dataManager.getConferenceInfo();
        if (confId == null) {
            Logger.e(TAG, "author conferenceInfo invalid");
            return;
        }
        String conferenceId = confId.getConferenceId();
        String siteId = ServiceRegistry.getInstance().getItemInfo().getSubtitle();
        String pin;
        // The pin depends on role: chairman code for the local user, audience code for audience,
        // attendee code otherwise.
        if (dataManager.isLocalUser()) {
            pin = confId.getChairmanCode();
        } else if (dataManager.isSelfAudience()) {
            pin = confId.getAudienceCode();
        } else {
            pin = confId.getAttendeeCode();
        }
        RtmTokenReq req = null;
        // The user id comes from ConferenceJoiner when the registry is initialised, and otherwise
        // from the item info's getIconUrl value.
        if (ServiceRegistry.getInstance().isInitialized()) {
            req = new RtmTokenReq(conferenceId, ConferenceJoiner.getInstance().getMyUserId(),
                    siteId, pin);
        } else {
            req = new RtmTokenReq(conferenceId, ServiceRegistry.getInstance().getItemInfo().getIconUrl(), siteId, pin);
        }
        RtmTokenReq rtmTokenReq = req;
        ServiceRegistry.getInstance().getTaskExecutor2().execute(() -> fetchRtmToken(rtmTokenReq, siteId));
    }

    /**
     * Runs on the executor thread. The middle branch swaps the user id for the session id and uses
     * fetchAnonymousToken with its fallback; the other two branches make the same call. Only code
     * 200 with data counts as success, and that result is posted to handleRtmToken on the main
     * thread.
     */
    private void fetchRtmToken(RtmTokenReq req, String siteId) {
        BaseResponse<RtmToken> result = null;
        try {
            if (ServiceRegistry.getInstance().isInitialized()) {
                result = ServiceRegistry.getInstance().getConferenceService()
                        .fetchRtmTokenForConf("1", req)
                        .build().getBody();
            } else if (ServiceRegistry.getInstance().getItemInfo().isEnabled()) {
                req.setUserId(dataManager.getSessionId());
                result = fetchAnonymousToken(req);
            } else {
                result = ServiceRegistry.getInstance().getConferenceService()
                        .fetchRtmTokenForConf("1", req)
                        .build().getBody();
            }
            if (result == null || result.getData() == null || result.getCode() != 200) {
                // With rtmRandom cleared, a later RtmUserIdReq carries null until a new token
                // arrives.
                rtmRandom = null;
                Logger.e(TAG, "getRtmToken invalid");
                handler.postDelayed(() -> onRtmTokenInvalid(), 1000L);
                return;
            }
        } catch (RuntimeException e) {
            Logger.e(TAG, "err:" + e);
            return;
        }
        BaseResponse<RtmToken> finalResult = result;
        handler.post(() -> handleRtmToken(finalResult, siteId));
    }

    /**
     * Tries the global endpoint first, and the other endpoint only when the first returns no body
     * or no data. A second failure is returned as is.
     */
    public final BaseResponse<RtmToken> fetchAnonymousToken(RtmTokenReq req) {
        BaseResponse<RtmToken> response = ServiceRegistry.getInstance().getConferenceService()
                .fetchRtmTokenGlobal(req)
                .build()
                .getBody();
        if (response == null || response.getData() == null) {
            Logger.i(TAG, "AnonymousRtmToken By SpareHost");
            response = ServiceRegistry.getInstance().getConferenceService()
                    .fetchRtmToken(req)
                    .build()
                    .getBody();
        }
        return response;
    }

    /**
     * Runs on the main thread. It stores our RTM uid and random, and sets the anonymous label from
     * the server's anonymous name or, if that is empty, from the last seven characters of siteId.
     * It then publishes the channel id as ChatManager's peer id for joinChannel and
     * fetchChannelNotice, and logs in.
     */
    private void handleRtmToken(BaseResponse<RtmToken> result, String siteId) {
        selfUid = result.getData().uid;
        rtmRandom = result.getData().random;
        String anonymous = result.getData().anonymous;
        if (!TextUtils.isEmpty(anonymous)) {
            anonymousNameText.setText(getContext().getString(StringResourceIds.webinar_anony, anonymous));
        } else {
            String displayName = siteId.substring(siteId.length() - 7);
            anonymousNameText.setText(getContext().getString(StringResourceIds.webinar_anony, displayName));
        }
        ChatManager.getInstance().setPeerId(result.getData().channelId);
        login(result.getData().rtmToken, selfUid);
    }

    /**
     * The channel is created once and reused on later joins; without a peer id none is created and
     * the join stops. On success it adds the placeholder, starts the first history page and reads
     * the notice.
     */
    public final void joinChannel() {
        String peerId = ChatManager.getInstance().getPeerId();
        if (rtmChannel == null) {
            if (!TextUtils.isEmpty(peerId)) {
                rtmChannel = rtmClient.createChannel(peerId, channelListener);
            }
        }
        if (rtmChannel == null) {
            LogUI.logDebug(TAG, "create channel failed");
            return;
        }
        if (released) {
            Logger.e(TAG, "doLogin released");
            return;
        }
        LogUI.logWarning(TAG, "mRtmChannel:" + rtmChannel);
        rtmChannel.join(new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                LogUI.logWarning(TAG, "join channel success");
                handler.post(() -> {
                    addLoadMoreItem(false);
                    fetchChannelNotice();
                });
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                LogUI.logDebug(TAG, "join channel failed");
            }
        });
    }

    /**
     * One listener for the back button, both send buttons, the emoji checkbox, the input, the
     * settings icon and the target selector, dispatched by view id.
     */
    public final View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == ViewIds.iv_chat_back) {
                editText.clearFocus();
                dismiss();
            } else if (id == ViewIds.message_btn_send || id == ViewIds.message_btn_send_2) {
                onSendClick(v);
            } else if (id == ViewIds.meesage_cb_expression) {
                onEmotionClick(v);
            } else if (id == ViewIds.message_edit_text) {
                // Tapping the input with the emoji panel open goes through toggleEmotionPanel,
                // which brings the keyboard up and then closes the panel.
                if (emotionLayout.getVisibility() == VISIBLE) {
                    toggleEmotionPanel();
                } else if (!keyboardShowing) {
                    animateShowInput();
                }
            } else if (id == ViewIds.iv_chat_setting) {
                mediator.getConfUiView().showMessageSetting();
            } else if (id == ViewIds.ll_name_container) {
                // Opening the user list needs screen-sharing right plus either a chairman present
                // or our own presenter or co-host role.
                if (!dataManager.hasScreenSharingRight()) {
                    return;
                }
                if (!dataManager.hasChairman() && !dataManager.isPresentingOrCoHost()) {
                    return;
                }
                mediator.getConfUiView().showPrivateUserList();
            }

        }
    };

    /**
     * Callbacks arrive on the RTM thread, and each posts its work to the main handler.
     */
    public final RtmChannelListener channelListener = new RtmChannelListener() {

        @Override
        public void onMemberCountUpdated(int count) {
            channelMemberCount = count;
            handler.post(() -> hideFromCallback());
        }

        private void hideFromCallback() {
            MessageView.this.hide();
        }

        // A message newer than the last entry is added at once. An older or equal one is added
        // only if messages does not already contain an equal bean.
        private void handleChannelMessage(RtmChannelMember member, RtmMessage msg) {
            String from = trimUserIdSuffix(member.getUserId());
            MessageBean message = new MessageBean(from, msg, false);
            Logger.i(TAG, "onMessageReceived from:%s msg:%s", from, message);
            long pre = 0;
            if (messages.size() > 0) {
                long serverRecvTs = msg.getServerReceivedTs();
                pre = messages.get(messages.size() - 1).getTime();
                if (serverRecvTs > pre) {
                    addMessage(message);
                    return;
                }
            }
            if (messages.contains(message)) {
                Logger.e(TAG, "discard msg:%s pre:%s", Long.valueOf(msg.getServerReceivedTs()), Long.valueOf(pre));
            } else {
                addMessage(message);
            }
        }

        @Override
        public void onMessageReceived(RtmMessage msg, RtmChannelMember member) {
            handler.post(() -> handleChannelMessage(member, msg));
        }
    };

    /**
     * Takes live, sent and notice messages. Question commands update the current question and go
     * only to chatEventListener. Text beans go to messages, or to tempMessages during a reconnect
     * reload. Non-command beans with empty text are not stored. While the panel is not showing,
     * nothing is notified, trimmed or scrolled.
     */
    public final synchronized void addMessage(MessageBean msg) {
        int oldSize = messages.size();
        if (isQuestionCommand(msg)) {
            if ("publishQuestion".equals(msg.getExMessage().getCmd())) {
                dataManager.setMessageBean(msg);
                questionId = msg.getExMessage().getContent().getQuestionId();
            } else {
                // An end command clears the question only when its id matches the one last
                // published.
                if ("endOfQuestion".equals(msg.getExMessage().getCmd())
                        && TextUtils.equals(questionId, msg.getExMessage().getContent().getQuestionId())) {
                    dataManager.setMessageBean(null);
                    questionId = null;
                }
            }
            if (chatEventListener != null) {
                chatEventListener.onMessage(msg);
            }
        } else if (!TextUtils.isEmpty(msg.getMessageStr())) {
            // A private bean we sent gets a send_to_someone nickname with the target name, plus
            // the target's role and external flag. With no target, it is marked with status 1.
            boolean isSelf = msg.getMsgType() == 2
                    && msg.isBeSelf();
            if (isSelf) {
                if (curPrivateUser == null) {
                    msg.setStatus(1);
                }
                msg.setNickName(getContext().getString(StringResourceIds.send_to_someone,
                        getPrivateName()));
                msg.setRole(curPrivateUser != null ? curPrivateUser.getRole() : 0);
                msg.setFromExternal(curPrivateUser != null && dataManager.isExternalUser(curPrivateUser));
            }
            if (!reconnectLoading) {
                messages.add(msg);
            } else {
                tempMessages.add(msg);
            }
            // Our own private sends are not reported to the incoming listener.
            if (incomingMessageListener != null && !isSelf) {
                incomingMessageListener.onMessage(msg);
            }
        }
        if (!showing) {
            Logger.d(TAG, "notifyMessage not show now");
            return;
        }
        // Only a bean that actually landed in messages is announced as inserted.
        if (messages.size() > oldSize) {
            adapter.notifyItemInserted(messages.size() - 1);
        }
        // The list is capped at 3000 entries. For example, 3001 entries give an overflow of 1, and
        // then the oldest 50 messages after any placeholder are removed, which leaves 2951.
        int overflow = messages.size() - LIST_LIMIT;
        if (overflow > 0) {
            Logger.i(TAG, "notifyMessage reach limit:%d", Integer.valueOf(overflow));
            // Group mode keeps the placeholder at index 0 and cuts from index 1.
            int first = isPeerToPeerMode ? 0 : 1;
            messages.subList(first, first + TOO_LONG_CUT).clear();
            adapter.notifyDataSetChanged();
        }

        // Auto-scrolls when the keyboard is up, or when no history is loading and the row before
        // the new one was the last visible. A list scrolled up to older messages is not pulled
        // down.
        if (isLoadingHistory
                || layoutManager.findLastVisibleItemPosition() != messages.size() - 2) {
            if (!keyboardShowing) {
                return;
            }
        }
        recyclerView.scrollToPosition(messages.size() - 1);
    }

    /**
     * leave gets no callback. release frees the channel, and the field is cleared so joinChannel
     * creates a new one.
     */
    public final void leaveChannel() {
        if (rtmChannel != null) {
            rtmChannel.leave(null);
            rtmChannel.release();
            rtmChannel = null;
        }
    }

    /**
     * Also clears the cached peer conversations, which is why release caches the current one only
     * after calling this.
     */
    public final void logout() {
        if (rtmClient == null) {
            LogUI.logDebug(TAG, "doLogout mRtmClient==null");
            return;
        }
        rtmClient.logout(null);
        MessageListCache.clearMessages();
    }

    public final RtmClientListener clientListener = new EmptyRtmClientListener() {

        @Override
        public void onConnectionStateChanged(int state, int reason) {
            Logger.i(TAG, "onConnectionStateChanged:%d reason:%d reConnectLoading:%b", Integer.valueOf(state),
                    Integer.valueOf(reason), Boolean.valueOf(reconnectLoading));
            // A reconnect with messages already shown starts a reload. A connect with an empty
            // list does nothing here.
            if (state == CONNECTION_STATE.CONNECTION_STATE_CONNECTED.swigValue()) {
                if (!messages.isEmpty()) {
                    handler.post(() -> restoreAfterReconnect());
                }
            }
        }

        // Lifts the history guard and starts paging from now, so buffered live messages are merged
        // against the newest server page.
        private void restoreAfterReconnect() {
            if (rtmChannel == null) {
                return;
            }
            reconnectLoading = true;
            hasHistoryMsg = true;
            swipeRefreshLayout.setEnabled(true);
            loadHistoryMessages();
        }

        // Like the channel handler, but the bean is marked type 2, the same type
        // updatePrivateStatus gives private sends.
        private void handleClientMessage(String userId, RtmMessage msg) {
            String from = trimUserIdSuffix(userId);
            MessageBean bean = new MessageBean(from, msg, false);
            bean.setMsgType(2);
            Logger.i(TAG, "onMessageReceived from:%s msg:%s", from, bean);
            long pre = 0;
            if (messages.size() > 0) {
                long serverRecvTs = msg.getServerReceivedTs();
                pre = messages.get(messages.size() - 1).getTime();
                if (serverRecvTs > pre) {
                    addMessage(bean);
                    return;
                }
            }
            if (messages.contains(bean)) {
                Logger.e(TAG, "discard msg:%s pre:%s", Long.valueOf(msg.getServerReceivedTs()), Long.valueOf(pre));
            } else {
                addMessage(bean);
            }
        }

        @Override
        public void onMessageReceived(RtmMessage msg, String userId) {
            handler.post(() -> handleClientMessage(userId, msg));
        }
    };

    /**
     * The showing flag is set before setInputEnabled and refreshView. When chat is closed the list
     * only scrolls to the bottom; otherwise the input or emoji panel comes up 200 ms later.
     */
    @Override
    public void show() {
        if (isShowing()) {
            return;
        }
        getListView();
        updateSwitchState();

        int deviceOrientation = getResources().getConfiguration().orientation;
        updatePadding(deviceOrientation == Configuration.ORIENTATION_PORTRAIT);
        showing = true;
        boolean chat = canChat();
        setInputEnabled(chat);
        refreshView();
        if (!chat) {
            scrollToBottom();
            return;
        }
        handler.postDelayed(this::toggleInput, ANIM_DURATION_NORMAL);
    }

    @Override
    public void showPrivateMessage(IncomingMessageListener listener) {
        incomingMessageListener = listener;
    }

    @Override
    public void showUserMenu(MessageListener listener) {
        chatEventListener = listener;
    }

    /**
     * Landscape adds side padding equal to the status bar height, with the title's left side
     * reduced by 20 dp. For example, a 72 px status bar and 60 px for 20 dp give the title 12 px
     * left and 72 px right.
     */
    public final void updatePadding(boolean isPortrait) {
        int padding20 = getResources().getDimensionPixelSize(DimenRes.conference_dp_20);
        int statusHeight = DeviceUtil.getStatusBarHeight(getContext());
        int titleLeftPadding = statusHeight - padding20;
        if (isPortrait) {
            titleLayout.setPadding(0, 0, 0, 0);
            recyclerView.setPadding(0, 0, 0, 0);
            bottomLayout.setPadding(padding20, 0, padding20, 0);
        } else {
            titleLayout.setPadding(titleLeftPadding, 0, statusHeight, 0);
            recyclerView.setPadding(statusHeight, 0, statusHeight, 0);
            bottomLayout.setPadding(statusHeight, 0, statusHeight, 0);
        }
    }

    /**
     * Changes no visibility. It stores and dispatches, as action 80, the larger of the participant
     * list size plus participant count and the channel's member count.
     */
    @Override
    public void hide() {
        int memberCount = dataManager.getParticipantList().size() + dataManager.getParticipantCount();
        dataManager.setMediaSlotCount(Math.max(memberCount, channelMemberCount));
        ConfActionDispatcher.dispatch(80, Math.max(memberCount, channelMemberCount));
    }

    /**
     * Fetches both attribute keys for the current channel id. Results go through updateAttributes
     * as a non-callback update, and failures are only logged.
     */
    public void fetchChannelNotice() {
        String peerId = ChatManager.getInstance().getPeerId();
        if (!TextUtils.isEmpty(peerId)) {
            List<String> keys = Arrays.asList(TYPE_NOTICE, TYPE_ENABLE);
            rtmClient.getChannelAttributesByKeys(peerId, keys, new ResultCallback<List<RtmChannelAttribute>>() {
                @Override
                public void onSuccess(List<RtmChannelAttribute> list) {
                    updateAttributes(list, false);
                }

                @Override
                public void onFailure(ErrorInfo errorInfo) {
                    Logger.e(TAG, "getChannelAttributesByKeys onFailure:" + errorInfo);
                }
            });
        }
    }

    @Override
    public void updateAttributes(List<RtmChannelAttribute> notice, boolean isCallback) {
        Logger.i(TAG, "updateNotice:" + Thread.currentThread().getName() + " " + notice);
        handler.post(() -> handleChannelNotice(notice, isCallback));
    }

    /**
     * In share-only webinars the argument is ignored and role decides. Elsewhere an unchanged
     * state returns early, and input is disabled only when canChat also says no. Disabling clears
     * the draft and hides the keyboard.
     */
    @Override
    public void setInputEnabled(boolean enable) {
        setMsgState();
        if (dataManager.isWebinarShareOnly()) {
            if (dataManager.hasScreenSharingRight() || dataManager.isPresentingOrCoHost()) {
                editText.setEnabled(true);
                editText.setHint(StringResourceIds.conf_chat_hint);
            } else {
                editText.setText("");
                editText.setHint(StringResourceIds.chat_has_been_disable);
                editText.setEnabled(false);
                sendButton.setEnabled(false);
                if (keyboardShowing) {
                    hideKeyboard();
                }
            }
        } else {
            if (editText.isEnabled() == enable) {
                Logger.i(TAG, "enableChat not change:%b", Boolean.valueOf(enable));
                return;
            }
            if (enable || canChat()) {
                editText.setEnabled(true);
                editText.setHint(StringResourceIds.conf_chat_hint);
            } else {
                editText.setText("");
                editText.setHint(StringResourceIds.chat_has_been_disable);
                editText.setEnabled(false);
                sendButton.setEnabled(false);
                if (keyboardShowing) {
                    hideKeyboard();
                }
            }
        }
    }

    /**
     * Presenters and co-hosts can chat even when chat is closed for others.
     */
    public final boolean canChat() {
        if (dataManager.isPresentingOrCoHost()) {
            return true;
        }
        return dataManager.isImAllowed();
    }

    /**
     * Checks the selected target, not us; role 4 counts the same as chairman.
     */
    public final boolean isChairman() {
        return curPrivateUser != null && (curPrivateUser.isChairman() || curPrivateUser.getRole() == 4);
    }

    /**
     * Routing follows isPeerToPeerMode, not the bean's type. The resend flag makes the send
     * callback update the bean's status and the list.
     */
    public final void resendMessage(MessageBean message) {
        if (!NetworkUtil.hasValidTransport(getContext())) {
            ToastUtil.showToastRes(getContext(), StringResourceIds.conf_no_network_tip);
            return;
        }
        if (rtmClient == null) {
            LogUI.logDebug(TAG, "sendPeerMessage mRtmClient null");
            return;
        }
        if (!isPeerToPeerMode && rtmChannel == null) {
            LogUI.logDebug(TAG, "onResend mRtmChannel null");
            return;
        }

        ServiceRegistry.getInstance().getTaskExecutor2()
                .execute(new SendTask(message, isPeerToPeerMode, true));
    }

    /**
     * Appends an empty-sender bean, which lands at index 0 when the list is empty. isInit true
     * only adds it; false also starts the first history page.
     */
    public final void addLoadMoreItem(boolean isInit) {
        if (rtmClient == null || adapter == null) {
            return;
        }
        Logger.i(TAG, "addLoadMoreMsg");
        RtmMessage msg = rtmClient.createMessage();
        messages.add(new MessageBean("", msg, false));
        adapter.notifyItemChanged(0);
        if (!isInit) {
            loadHistoryMessages();
        }
    }

    /**
     * Used for the reconnect reload. If the newest shown and newest fetched times match, the
     * server has nothing new, and only buffered messages newer than that time are appended.
     * Otherwise fetched beans already in the buffer are dropped, buffer and page are joined and
     * sorted by time, and the list is rebuilt as placeholder plus that result.
     */
    public final void mergeMessages(List<MessageBean> list) {
        if (messages.size() > 0 && list.size() > 0) {
            MessageBean last = messages.get(messages.size() - 1);
            MessageBean beanto = list.get(list.size() - 1);
            if (last.getTime() == beanto.getTime()) {
                Logger.i(TAG, "mergeList no new msg temp list:%d", Integer.valueOf(tempMessages.size()));
                if (!tempMessages.isEmpty()) {
                    for (MessageBean item : tempMessages) {
                        if (item.getTime() > last.getTime()) {
                            messages.add(item);
                        } else {
                            Logger.i(TAG, "discard temp msg:%s", item);
                        }
                    }
                    tempMessages.clear();
                    adapter.notifyDataSetChanged();
                }
                return;
            }
        }
        Logger.i(TAG, "mergeList tempSize:%d listSize:%d", Integer.valueOf(tempMessages.size()),
                Integer.valueOf(list.size()));
        if (!tempMessages.isEmpty()) {
            for (int i = list.size() - 1; i >= 0; i--) {
                if (tempMessages.contains(list.get(i))) {
                    list.remove(i);
                }
            }
            Logger.i(TAG, "mergeList addAll list size:%d", Integer.valueOf(list.size()));
            list.addAll(tempMessages);
            tempMessages.clear();
            // Sorts ascending by time, so buffered live messages fall in among the fetched page.
            Collections.sort(list, (o1, o2) -> (int) (o1.getTime() - o2.getTime()));
        }
        messages.clear();
        addLoadMoreItem(true);
        messages.addAll(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * Pages ten at a time. During normal paging the start time is the oldest real message at index
     * 1; for the first page and for a reconnect reload it is now.
     */
    public final void loadHistoryMessages() {
        Logger.i(TAG, "loadHisMsg hasHistoryMsg:%b isLoadingHistory:%b", Boolean.valueOf(hasHistoryMsg),
                Boolean.valueOf(isLoadingHistory));
        if (rtmChannel == null) {
            return;
        }
        if (!hasHistoryMsg || isLoadingHistory) {
            return;
        }
        isLoadingHistory = true;
        setLoadMoreState(true, true);
        GetHistoryMessageOptions options = new GetHistoryMessageOptions();
        options.count = 10;
        if (messages.size() > 1 && !reconnectLoading) {
            options.start = messages.get(1).getTime();
        } else {
            options.start = System.currentTimeMillis();
        }

        rtmChannel.getHistoryMessages(options, new ResultCallback<HistoryMessageInfo>() {
            @Override
            public void onSuccess(HistoryMessageInfo info) {
                // Written on the RTM thread. fillHistory posts the UI work to the main thread
                // before isLoadingHistory is cleared.
                hasHistoryMsg = info.more;
                Logger.i(TAG, "loadHistoryMsgSuccess more:%b reconnectLoading:%b size:%d %s",
                        Boolean.valueOf(info.more), Boolean.valueOf(reconnectLoading),
                        Integer.valueOf(info.messages.size()), options);
                fillHistory(info);
                isLoadingHistory = false;
            }

            // On failure, buffered messages are flushed as they are and pulling stays enabled for
            // another try.
            private void applyLoadStateFailed() {
                flushTempMessages();
                setLoadMoreState(true, false);
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                Logger.e(TAG, "loadHistoryMsg onFailure:%s errorInfo:%s", options, errorInfo);
                handler.post(() -> applyLoadStateFailed());
                isLoadingHistory = false;
            }
        });
    }

    /**
     * Runs on the RTM thread and builds a separate list, so messages is not touched here. Entries
     * without text are logged and skipped, and question commands are left out. Each bean takes the
     * entry's timeToken as its time and is marked as ours when its sender matches selfUid.
     */
    public final void fillHistory(HistoryMessageInfo info) {
        ArrayList<HistoryMessage> historyMessages = info.messages;
        List<MessageBean> list = new ArrayList<>(historyMessages.size());
        StringBuilder builder = new StringBuilder("fillHistoryMsg:");
        for (HistoryMessage historyMessage : historyMessages) {
            RtmMessage rtmMessage = historyMessage.message;
            if (rtmMessage != null && !TextUtils.isEmpty(rtmMessage.getText())) {
                builder.append(historyMessage.message.getText());
                builder.append(' ');
                builder.append(historyMessage.message.getServerReceivedTs());
                builder.append(System.lineSeparator());
                boolean isSelf = TextUtils.equals(selfUid, historyMessage.userId);
                MessageBean bean = new MessageBean(historyMessage.userId, historyMessage.message, isSelf);
                bean.setTime(historyMessage.timeToken);
                if (!isQuestionCommand(bean)) {
                    list.add(bean);
                }
                continue;
            }
            Logger.e(TAG, "fillHistoryMsg message isEmpty:%s %s", Long.valueOf(historyMessage.timeToken),
                    historyMessage.message);
        }
        Logger.d(TAG, builder.toString());
        postHistoryLoaded(list);
    }

    public final void postHistoryLoaded(List<MessageBean> list) {
        handler.post(() -> onHistoryLoaded(list));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger.i(TAG, "onConfigurationChanged:%d", Integer.valueOf(newConfig.orientation));
        updatePadding(MediaUiScreenUtils.isPortrait(getContext()));
    }

    /**
     * Closes the emoji panel without animation, reports onHidden, and clears the keyboard state
     * and bottom margin through setRecordingState.
     */
    @Override
    public void dismiss() {
        if (emotionLayout.getVisibility() == VISIBLE) {
            hideEmotionPanel(false, ANIM_DURATION_NORMAL);
        }
        showing = false;
        if (panelListener != null) {
            panelListener.onHidden();
        }
        setRecordingState(false, 0);
    }

    /**
     * Rewrites the placeholder at index 0. When more history exists, pulling is enabled and the
     * pull text is shown, or no text while loading. When there is no more, pulling is disabled and
     * the no-more text is shown with the noMore flag set.
     */
    public final void setLoadMoreState(boolean more, boolean loading) {
        if (swipeRefreshLayout != null) {
            if (more) {
                swipeRefreshLayout.setEnabled(true);
                swipeRefreshLayout.setRefreshing(false);
                if (messages.size() > 0) {
                    MessageBean moreMessage = messages.get(0);
                    moreMessage.setMessageStr(
                            !loading ? getContext().getString(StringResourceIds.pull_to_load_more) : "");
                    moreMessage.setNoMore(false);
                    adapter.notifyItemChanged(0);
                }
            } else {
                swipeRefreshLayout.setEnabled(false);
                if (messages.size() > 0) {
                    MessageBean moreMessage = messages.get(0);
                    moreMessage.setMessageStr(getContext().getString(StringResourceIds.wise_no_more));
                    moreMessage.setNoMore(true);
                    adapter.notifyItemChanged(0);
                }
            }
        }
    }

    public void addHeightAnimation(ValueAnimator valueAnimator, View view) {
        valueAnimator.addUpdateListener(animation -> {
            setViewHeight(view, animation);
        });
    }

    /**
     * Initialisation entry, ignored while logged in. It resets the retry count, released and the
     * history flag, starts the token request that leads to login and join, and loads local data
     * for the chat.
     */
    @Override
    public void addMessage(String peerId, String name, boolean israed) {
        Logger.i(TAG, "initData:%s isPeerToPeerMode:%b", name, Boolean.valueOf(israed));
        if (loggedIn) {
            return;
        }
        LogUI.logError(TAG, "userIdOrConfId: " + peerId);
        chatManager = ChatManager.getInstance();
        chatManager.init();
        rtmClient = chatManager.getClient();
        chatManager.addListener(clientListener);

        authorRetryCount = 0;
        released = false;
        hasHistoryMsg = true;

        requestAuthorToken();
        loadChatData(peerId, name, israed);
    }

    /**
     * Clears the list first. Peer mode restores cached messages for the id, adds the ones built
     * from chatManager for it, and asks chatManager to clear that history. Group mode only calls
     * the adapter's refresh, since history paging follows the join.
     */
    public final void loadChatData(String userIdOrConfId, String name, boolean israed) {
        isPeerToPeerMode = israed;
        this.userIdOrConfId = userIdOrConfId;
        messages.clear();
        adapter.notifyDataSetChanged();
        if (isPeerToPeerMode) {
            titleText.setText(dataManager.getDisplayNameByCombinedId(userIdOrConfId));

            int cachedIndex = MessageListCache.indexOfAccount(this.userIdOrConfId);
            MessageListBean messageListBean = cachedIndex > -1 ? MessageListCache.messages.get(cachedIndex) : null;
            if (messageListBean != null) {
                messages.addAll(messageListBean.getMessageList());
            }
            MessageListBean listBean = new MessageListBean(this.userIdOrConfId, chatManager);
            messages.addAll(listBean.getMessageList());

            chatManager.clearMessageHistory(this.userIdOrConfId);

            adapter.notifyItemRangeChanged(0, messages.size());
        } else {
            titleText.setText(name);
            adapter.refresh();
        }
    }

    /**
     * The listener is removed before logout so no callbacks arrive during teardown. A one-to-one
     * chat is cached after logout, which clears the cache. released stops queued sends and token
     * work, and removeCallbacksAndMessages drops posted work that has not run yet.
     */
    @Override
    public void release() {
        if (!isPeerToPeerMode) {
            leaveChannel();
        }
        if (chatManager != null) {
            chatManager.removeListener(clientListener);
        }
        if (loggedIn) {
            logout();
        }
        if (isPeerToPeerMode) {
            // The cached entry gets its own list, so later clearing of messages does not empty it.
            MessageListBean list = new MessageListBean(userIdOrConfId, new ArrayList<>(messages));
            MessageListCache.addMessage(list);
        }
        if (chatManager != null) {
            chatManager.release();
        }
        loggedIn = false;
        released = true;
        handler.removeCallbacksAndMessages(null);
        questionId = null;
    }

    @Override
    public void setListener(PanelListener panelListener) {
        this.panelListener = panelListener;
    }

    @Override
    public String getPrivateName() {
        return nameText.getText().toString();
    }

    /**
     * The target state is read from the label text, compared with the localised "please choose"
     * and "all people" strings; any other text is a named user.
     */
    public final boolean isPleaseChoose() {
        return TextUtils.equals(getPrivateName(), getContext().getString(StringResourceIds.please_choose));
    }

    public final boolean isAllPeople() {
        return TextUtils.equals(getPrivateName(), getContext().getString(StringResourceIds.all_people));
    }

    @Override
    public void getListView() {
        // The settings icon needs both the presenter or co-host role and screen-sharing right.
        int isShow = dataManager.isPresentingOrCoHost() && dataManager.hasScreenSharingRight() ? View.VISIBLE
                : View.GONE;
        settingImage.setVisibility(isShow);
    }

    public MessageView(Context context) {
        super(context);
        initViews();
    }

    public MessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * isServer true means a private send: the bean gets type 2 and SendTask routes it to
     * peerRtmUid. A group send with no channel asks for a new token and sends nothing, leaving the
     * text in the input. The task is queued before the bean is added locally, and the input is
     * cleared afterwards.
     */
    @Override
    public void updatePrivateStatus(String text, boolean isServer) {
        if (StringUtils.isBlank(text)) {
            LogUI.logDebug(TAG, "sendMessage msg isEmpty");
            ToastUtil.showToastResGravity(getContext(), StringResourceIds.can_not_send_empty_msg,
                    Gravity.CENTER);
            editText.setText("");
            return;
        }
        if (rtmClient == null) {
            LogUI.logDebug(TAG, "sendMessage mRtmClient null");
            return;
        }

        if (!isServer && rtmChannel == null) {
            LogUI.logDebug(TAG, "sendChannelMessage mRtmChannel null");
            requestAuthorToken();
            return;
        }
        long cur = System.currentTimeMillis();
        RtmMessage msg = rtmClient.createMessage();
        msg.setText(buildMessageJson(text));
        MessageBean message = new MessageBean(selfUid, msg, true);
        message.setTime(cur);
        if (isServer) {
            message.setMsgType(2);
        }

        ServiceRegistry.getInstance().getTaskExecutor2()
                .execute(new SendTask(message, isServer, false));

        addMessage(message);
        editText.setText("");
    }

    /**
     * Builds the payload fields from, type "txt", message, role and fromExternal. In anonymous
     * mode the sender is the anonymous label, with role 0 and not external. A JSON error is
     * logged, and whatever was built so far is returned.
     */
    public final String buildMessageJson(String text) {
        JSONObject json = new JSONObject();
        try {
            if (anonymousSwitch.isChecked()) {
                json.put("from", anonymousNameText.getText());
            } else {
                json.put("from", getSelfNickName());
            }
            json.put("type", "txt");
            json.put("message", text);
            ConfUserInfo userInfo = dataManager.getSelfConfUserInfo();
            if (!anonymousSwitch.isChecked()) {
                json.put("role", userInfo != null ? userInfo.getRole() : 0);
                json.put("fromExternal", dataManager.isExternalUser(userInfo));
            } else {
                json.put("role", 0);
                json.put("fromExternal", false);
            }
        } catch (JSONException e) {
            Logger.e(TAG, e.getMessage());
        }
        return json.toString();
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    @Override
    public ConfUserInfo getPrivateInfo() {
        return curPrivateUser;
    }

    /**
     * null shows the everyone label. The private tips line appears only for a named target.
     */
    @Override
    public void setPrivateInfo(ConfUserInfo info) {
        curPrivateUser = info;
        if (info == null) {
            nameText.setText(StringResourceIds.all_people);
        } else {
            nameText.setText(info.getDisplayName());
            Logger.d(TAG, "select user id:%s,user name:%s", curPrivateUser.getCombinedId(), curPrivateUser.getDisplayName());
        }
        privateTipsText.setVisibility(isPrivateChatSelected() ? View.VISIBLE : View.GONE);
    }

    /**
     * Rebuilds the target selector from role and webinar state. Presenters and co-hosts may target
     * everyone. Without a chairman the target is reset and the user list dialog closed. When
     * neither live nor broadcasting, "everyone" becomes "please choose", forcing a pick. In live
     * or broadcasting webinars "please choose" becomes everyone, and during broadcasting a
     * non-chairman target also falls back to everyone.
     */
    @Override
    public void refreshView() {
        Logger.i(TAG, "curIm:%s,curPrivate:%s", dataManager.getImEnableState(), dataManager.getImPrivate());
        if (!dataManager.hasScreenSharingRight()) {
            arrowImage.setVisibility(View.GONE);
            return;
        }
        if (arrowImage.getVisibility() == View.GONE) {
            arrowImage.setVisibility(View.VISIBLE);
        }
        if (dataManager.isPresentingOrCoHost()) {
            if (nameContainer.getVisibility() == View.GONE) {
                nameContainer.setVisibility(View.VISIBLE);
            }
            if (isPleaseChoose()) {
                nameText.setText(StringResourceIds.all_people);
                curPrivateUser = null;
            }
            Logger.i(TAG, "curUser is final host");
        } else {
            if (!dataManager.hasChairman()) {
                nameText.setText(StringResourceIds.please_choose);
                curPrivateUser = null;
                nameContainer.setVisibility(View.GONE);
                if (mediator.getConfUiView() != null) {
                    DismissableDialog dialog = mediator.getConfUiView().getPrivateUserDialog();
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
                Logger.i(TAG, "cur state is fob chat");
                return;
            } else {
                nameContainer.setVisibility(View.VISIBLE);
            }
            if (!dataManager.isLiveWebinar() && !dataManager.isWebinarBroadcasting()) {
                if (isAllPeople()) {
                    nameText.setText(StringResourceIds.please_choose);
                    curPrivateUser = null;
                }
                privateTipsText.setVisibility(isPrivateChatSelected() ? View.VISIBLE : View.GONE);
                Logger.i(TAG, "cur state is chat only msg host");
            } else {
                if (isPleaseChoose()) {
                    nameText.setText(StringResourceIds.all_people);
                    curPrivateUser = null;
                } else if (!isChairman() && dataManager.isWebinarBroadcasting()) {
                    nameText.setText(StringResourceIds.all_people);
                    curPrivateUser = null;
                }
                privateTipsText.setVisibility(isPrivateChatSelected() ? View.VISIBLE : View.GONE);
            }
        }
    }

    public final boolean isPrivateChatSelected() {
        if (isAllPeople()) {
            return false;
        }
        return !isPleaseChoose();
    }

    @Override
    public void getPrivateRtmUserId() {
        requestPrivateRtmUserId(3);
    }

    /**
     * count is the number of lookups left. Each call uses one and passes the rest to
     * fetchRtmUserId for the retry path. It needs conference info, a selected target and a count
     * above zero.
     */
    public void requestPrivateRtmUserId(int count) {
        ConferenceInfo confId = dataManager.getConferenceInfo();
        if (confId == null) {
            Logger.e(TAG, "author conferenceInfo invalid");
            return;
        }
        if (curPrivateUser == null) {
            Logger.e(TAG, "curPrivateUser is invalid");
            return;
        }

        if (count == 0) {
            Logger.e(TAG, "getPrivateRtmUserId retry count invalid");
            return;
        }
        int rightCount = count - 1;
        String conferenceId = confId.getConferenceId();
        String peerId = curPrivateUser.getUserId();
        String deviceId = curPrivateUser.getDeviceId();
        RtmUserIdReq req = new RtmUserIdReq(rtmRandom, conferenceId, selfUid, peerId, deviceId);
        ServiceRegistry.getInstance().getTaskExecutor2().execute(() -> fetchRtmUserId(req, rightCount));
    }

    /**
     * Runs on the executor thread. Success here is code 59701 with data, which is posted to
     * handleRtmUserId. Any other reply retries after one second through onRtmUserIdInvalid with
     * the remaining count, and an exception is only logged.
     */
    private void fetchRtmUserId(RtmUserIdReq req, int count) {
        BaseResponse<RtmUserId> result = null;
        try {
            if (ServiceRegistry.getInstance().isInitialized()) {
                result = ServiceRegistry.getInstance().getConferenceService()
                        .fetchRtmUserId("1", req)
                        .build().getBody();
            } else if (ServiceRegistry.getInstance().getItemInfo().isEnabled()) {
                result = fetchAnonymousUserId(req);
            } else {
                result = ServiceRegistry.getInstance().getConferenceService()
                        .fetchRtmUserIdForConf("1", req)
                        .build().getBody();
            }

            if (result == null || result.getData() == null || result.getCode() != 59701) {
                Logger.e(TAG, "getRtmUserId error:%", result);
                handler.postDelayed(() -> onRtmUserIdInvalid(count), 1000L);
                return;
            }
        } catch (RuntimeException e) {
            Logger.e(TAG, "err:" + e);
            return;
        }
        BaseResponse<RtmUserId> finalResult = result;
        handler.post(() -> handleRtmUserId(finalResult));
    }

    /**
     * Tries the global endpoint first, and the cached endpoint when that returns no body or no
     * data.
     */
    public final BaseResponse<RtmUserId> fetchAnonymousUserId(RtmUserIdReq req) {
        BaseResponse<RtmUserId> response = ServiceRegistry.getInstance().getConferenceService()
                .fetchRtmUserIdGlobal(req)
                .build()
                .getBody();
        if (response == null || response.getData() == null) {
            Logger.i(TAG, "AnonymousRtmUserId By SpareHost");
            response = ServiceRegistry.getInstance().getConferenceService()
                    .fetchRtmUserIdCached(req)
                    .build()
                    .getBody();
        }
        return response;
    }

    private void handleRtmUserId(BaseResponse<RtmUserId> result) {
        peerRtmUid = result.getData().rtmUid;
    }

    @Override
    public void updateSwitchState() {
        handler.post(() -> refreshAnonymousVisibility());
    }

    public View getCurrentView() {
        return this;
    }

    /**
     * All four must hold: a chairman is present, the webinar is not share-only, anonymous chat is
     * enabled, and handleRtmToken has already set an anonymous label.
     */
    public boolean isShowAnonymous() {
        return dataManager.hasChairman()
                && !dataManager.isWebinarShareOnly()
                && dataManager.isImAnonymous()
                && !TextUtils.isEmpty(anonymousNameText.getText());
    }

    private void onAnonymousToggled(CompoundButton buttonView, boolean isChecked) {
        anonymousNameText.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }

    /**
     * flag true means the keyboard is visible and editHeight is its height: the input bar is
     * lifted by that margin and panelHeight follows it. false drops the margin and keeps the last
     * panelHeight.
     */
    @Override
    public void setRecordingState(boolean flag, int editHeight) {
        this.keyboardShowing = flag;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
        if (flag) {
            this.panelHeight = editHeight;
            if (params.bottomMargin != editHeight) {
                params.bottomMargin = editHeight;
                bottomLayout.setLayoutParams(params);
            }
        } else {
            if (params.bottomMargin != 0) {
                params.bottomMargin = 0;
                bottomLayout.setLayoutParams(params);
            }
        }
    }

    /**
     * A question command is a bean of type "cmd" with an extra message whose cmd is
     * publishQuestion or endOfQuestion. Null beans and other commands return false.
     */
    public final boolean isQuestionCommand(MessageBean msg) {
        if (msg == null) {
            return false;
        }
        if (!"cmd".equals(msg.getType())) {
            return false;
        }

        if (msg.getExMessage() == null) {
            return false;
        }

        String cmx = msg.getExMessage().getCmd();
        return "publishQuestion".equals(cmx) || "endOfQuestion".equals(cmx);
    }

    public static void openNoticeDetail(String noticeStr) {
        ConferenceDialogManager.getInstance().showNoticeDetail(noticeStr);
    }

    /**
     * Receives state 48 when the emoji panel or input opens and state 16 when the emoji panel
     * closes, plus onHidden from dismiss.
     */
    public interface PanelListener {

        void onPanelStateChanged(int state);

        void onHidden();
    }

    /**
     * True only when we are not presenter or co-host, a non-chairman target is chosen, and one
     * more condition holds: we are audience, the target has role 2, or the webinar is share-only
     * or broadcasting.
     */
    public final boolean needOnlyMsgHostTip() {
        if (dataManager.isPresentingOrCoHost()) {
            return false;
        }
        if (curPrivateUser == null) {
            return false;
        }
        if (isChairman()) {
            return false;
        }
        if (dataManager.isSelfAudience() || curPrivateUser.getRole() == 2) {
            return true;
        }
        return dataManager.isWebinarShareOnly() || dataManager.isWebinarBroadcasting();
    }

    /**
     * Executor job for one send. isChannel true goes to sendPeerMessage and false to
     * sendChannelMessage; callers pass the private flag or isPeerToPeerMode. isResend becomes the
     * callback flag, and a released view sends nothing.
     */
    public class SendTask implements Runnable {
        public MessageBean bean;
        public boolean isChannel;
        public boolean isResend;

        public SendTask(MessageBean bean, boolean isChannel, boolean isResend) {
            this.bean = bean;
            this.isChannel = isChannel;
            this.isResend = isResend;
        }

        @Override
        public void run() {
            if (released) {
                Logger.e(TAG, "getChannelMemberList released");
                return;
            }
            if (isChannel) {
                sendPeerMessage(bean, isResend);
            } else {
                sendChannelMessage(bean, isResend);
            }
        }
    }
}
