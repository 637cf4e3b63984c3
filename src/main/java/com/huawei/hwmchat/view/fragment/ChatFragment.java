/*
 * A chat screen fragment that builds its view tree once and caches it in rootView. It wires the
 * history list to a ChatAdapter, the input field to a length limit taken from the usage config,
 * and the private-chat target views. A ChatPresenter, created in onCreate, drives the screen
 * through the ChatView callbacks. User actions either go back to that presenter (send, resend,
 * pick a private target, copy menu) or out to the ChatFragmentListener set by the host.
 * Orientation controls the title back arrow, the empty view, input focusability and the status-bar
 * top margin. The background colour follows whether the list sits at its top.
 */
package com.huawei.hwmchat.view.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.huawei.hwmchat.model.ItemType;
import com.huawei.hwmchat.util.PrivateChatManager;
import com.huawei.hwmchat.view.adapter.ChatAdapter;
import com.huawei.hwmchat.view.widget.SpanPasteEditText;
import com.huawei.hwmchat.view.widget.pulltorefresh.SoftDownListView;
import com.huawei.hwmconf.sdk.constant.FunctionInterruptUTConstant.FunctionInterruptErrorCode;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.ConfRole;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActivityWindowHolder;
import unnamed.AppContextHolder;
import unnamed.AnalyticsReporter;
import unnamed.AttendeeIdentity;
import unnamed.AttendeeNameUtil;
import unnamed.AttendeeTypeChecker;
import unnamed.ChatItemListener;
import unnamed.ChatItemModel;
import unnamed.ChatPresenter;
import unnamed.ChatView;
import unnamed.ConfRoleUtil;
import unnamed.DeviceLayoutSelector;
import unnamed.SelectionActionModeCallback;
import unnamed.PopupMenuWindow;
import unnamed.UsgConfigImpl;
import unnamed.ToastBuilder;
import unnamed.WindowUtil;

/**
 * chatFragment
 */
public class ChatFragment extends Fragment implements ChatView, View.OnClickListener {
    private static final String TAG = ChatFragment.class.getSimpleName();

    /**
     * Default input length limit, kept until the usage config supplies a nonzero limit.
     */
    private final static int MaxNumber = 3000;

    /**
     * Replaced only by nonzero counts in applyMaxWordCount, so a reported 0 keeps whatever limit
     * was in force (3000 at first).
     */
    private int maxMessageLength = MaxNumber;

    private RelativeLayout fragmentContainer;

    private View titleBackButton;

    private View titleText;

    private TextView sendButton;

    private View rightButton;

    private View emptyView;

    private View backView;

    private TextView privateChatNameText;

    private ImageView selectIcon;

    private TextView permissionText;

    private TextView privateLabel;

    private View chatLayout;

    private ViewGroup moreLayout;

    private ChatAdapter chatAdapter;

    private SoftDownListView historyListView;

    private ChatFragmentListener listener;

    private SpanPasteEditText inputEditText;

    /**
     * Set by onConfigurationChanged and consumed by the next scrollToBottom call, which then
     * clears the flag instead of jumping to the last row.
     */
    private boolean needScrollToBottom;

    private View rootView;

    private View rtmMessageView;

    private View selectLayout;

    private ChatPresenter presenter;

    private ActivityWindowHolder moreMenu;

    private boolean isLoadingMore = false;

    /**
     * Created lazily by showPopupMenu and reused across shows; hideProgress dismisses it and drops
     * the reference, so the next show builds a new window.
     */
    private PopupMenuWindow popupWindow = null;

    /**
     * Holds the firstVisibleItem from the previous onListScroll call, not an AbsListView scroll
     * state; comparing it with the new index detects leaving or reaching the top row.
     */
    private int scrollState = 0;

    /**
     * When false, playEnterAnimation makes chatLayout visible without animating it. The enter
     * animation only runs while the view is first built, so this must be set before onCreateView
     * to have effect.
     */
    private boolean animationEnabled = true;
    /**
     * 创建fragment
     *
     * @return ChatFragment
     */
    public static ChatFragment newInstance() {
        ChatFragment chatFragment = new ChatFragment();
        HCLog.info(TAG, " newInstance chatFragment " + chatFragment);
        return chatFragment;
    }

    public ChatFragment() {
        HCLog.info(TAG, " new ChatFragment ");
    }

    /**
     * The presenter is created here, before any view exists, and receives the saved state;
     * onDestroy pauses and nulls it, so every later presenter call is null-guarded.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        HCLog.info(TAG, " enter onCreate " + this);
        super.onCreate(savedInstanceState);
        initPresenter();
        ChatPresenter chatPresenter = this.presenter;
        if (chatPresenter != null) {
            chatPresenter.onCreate(savedInstanceState);
        }
    }

    /**
     * Builds the view only while rootView is null; later calls return the cached tree, so the init
     * steps, presenter.onResume and the enter animation run once per rootView.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        HCLog.info(TAG, " onCreateView " + this);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.hwmconf_fragment_chat_layout, container, false);
            rtmMessageView = rootView.findViewById(R.id.hwmeeting_query_rtm_message);
            fragmentContainer = rootView.findViewById(R.id.hwmeeting_chat_fragment);
            backView = rootView.findViewById(R.id.conf_title_back_view);
            backView.setVisibility(View.VISIBLE);
            backView.setOnClickListener(this);
            titleText = rootView.findViewById(R.id.conf_title_text);
            ((TextView) titleText).setText(AppContextHolder.getContext().getString(R.string.hwmconf_chat));
            titleBackButton = rootView.findViewById(R.id.conf_title_back);
            emptyView = rootView.findViewById(R.id.hwmconf_chat_fragment_empty);
            emptyView.setOnClickListener(this);
            chatLayout = rootView.findViewById(R.id.hwmconf_chat_fragment_layout);
            // In landscape the title back arrow is hidden and the empty view is shown; a click on
            // the empty view goes to onClick, which treats it like the back view.
            // onConfigurationChanged keeps both in step afterwards.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                titleBackButton.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
            rightButton = rootView.findViewById(R.id.conf_title_right_btn);
            // The right button starts visible only for a host or co-host; setTitleBackgroundRes
            // can later change its visibility.
            boolean isHost = NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_HOST
                    || NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_COHOST;
            rightButton.setVisibility(isHost ? View.VISIBLE : View.GONE);
            // Clicks on the right button reach the host through RightButtonClickListener, not
            // through this fragment's onClick.
            rightButton.setOnClickListener(new RightButtonClickListener(this));
            updateTopMargin();
            // initInput must run before initMoreLayout, because initMoreLayout ends in focusInput,
            // which needs inputEditText already bound.
            initHistoryList();
            initInput();
            initMoreLayout();
            initPrivateChatViews();
            // Called only after all views are bound, since setUnreadVisible, hideEmptyView and
            // setUnreadCount use their views without a null check.
            if (presenter != null) {
                presenter.onResume();
            }
            playEnterAnimation();
        }
        return rootView;
    }

    /**
     * Reapplies every orientation-dependent setting made in onCreateView, so rotation without
     * re-creation keeps the layout consistent.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Makes the next list size change, for example from the new layout, skip its jump to the
        // bottom once.
        needScrollToBottom = true;
        if (moreLayout != null) {
            ViewGroup.LayoutParams params = moreLayout.getLayoutParams();
            params.height = DeviceLayoutSelector.getLayoutType(getActivity());
            moreLayout.setLayoutParams(params);
        }
        if (titleBackButton != null) {
            titleBackButton.setVisibility(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? View.GONE : View.VISIBLE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? View.VISIBLE : View.GONE);
        }
        // Landscape makes the input unfocusable, and clearFocus drops any focus kept from
        // portrait.
        if (inputEditText != null) {
            inputEditText.setFocusable(newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE);
            inputEditText.setFocusableInTouchMode(newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE);
            inputEditText.clearFocus();
        }
        updateTopMargin();
        // Recolours the background for the new layout and dismisses any open popup menu.
        setHighlightIndex(hasMoreMessages() ? R.color.hwmconf_chat_bg : R.color.hwmconf_chat_fragment_input_bg);
        hideProgress();
    }

    /**
     * Pauses and drops the presenter, and clears rootView so no cached view survives the fragment.
     */
    @Override
    public void onDestroy() {
        HCLog.info(TAG, " start onDestroy " + this);
        super.onDestroy();
        if (presenter != null) {
            presenter.onPause();
            presenter = null;
        }
        rootView = null;
    }

    /**
     * Despite its name, this only enables or disables the send button; updateSendButton passes
     * false for blank input.
     */
    @Override
    public void setLoadingMore(boolean isMore) {
        if (sendButton != null) {
            sendButton.setEnabled(isMore);
        }
    }

    /**
     * Replaces the input field's current text with msg.
     */
    @Override
    public void showNotice(String msg) {
        if (inputEditText != null) {
            inputEditText.setText(msg);
        }
    }

    /**
     * Returns the adapter's isLocatedAtTop, or true before the adapter exists. The result picks
     * the background: true gives hwmconf_chat_bg, false gives hwmconf_chat_fragment_input_bg.
     */
    @Override
    public boolean hasMoreMessages() {
        return chatAdapter != null ? chatAdapter.isLocatedAtTop() : true;
    }

    /**
     * Only requests focus for the input field; the list itself is not touched.
     */
    @Override
    public void refreshList() {
        if (inputEditText != null) {
            inputEditText.requestFocus();
        }
    }

    /**
     * Sets the hint, so the message shows only while the input field is empty.
     */
    @Override
    public void showErrorMessage(String msg) {
        if (inputEditText != null) {
            inputEditText.setHint(msg);
        }
    }

    /**
     * Shows title as a toast rather than in the title bar; sendMessage uses it for the
     * private-chat failure text.
     */
    @Override
    public void setChatTitle(String title) {
        ToastBuilder.getInstance().setContext(getActivity()).setText(title).show();
    }

    /**
     * resId 0 hides the right button; any other value becomes its background and shows it,
     * overriding the host check made in onCreateView.
     */
    public void setTitleBackgroundRes(int resId) {
        if (rightButton != null) {
            if (resId == 0) {
                rightButton.setVisibility(View.GONE);
            } else {
                rightButton.setBackgroundResource(resId);
                rightButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * No-op before initPrivateChatViews has bound selectLayout.
     */
    @Override
    public void setRefreshEnabled(boolean flag) {
        if (selectLayout == null) {
            return;
        }
        selectLayout.setClickable(flag);
    }

    @Override
    public void setMessages(List<ChatItemModel> items) {
        if (chatAdapter != null) {
            chatAdapter.setMessageData(items);
        }
    }

    @Override
    public void setMsgCount(int count) {
        if (inputEditText != null) {
            LayoutUtil.setEditTextSelection(inputEditText, count);
        }
    }

    @Override
    public void updateItemData(Object message) {
        if (chatAdapter != null) {
            chatAdapter.updateMessageStatus(message);
        }
    }

    /**
     * unreadCount goes straight to setVisibility, so callers must pass View.VISIBLE, INVISIBLE or
     * GONE rather than a count.
     */
    @Override
    public void setUnreadCount(int unreadCount) {
        rtmMessageView.setVisibility(unreadCount);
    }

    /**
     * index is used as a visibility constant for both the name text and the select icon. The name
     * width (200dp for a guest, else 82dp) is chosen from PrivateChatManager's current target, not
     * from the attendee argument.
     */
    @Override
    public void updateParticipant(AttendeeIdentity attendee, int index) {
        if (privateChatNameText != null) {
            int maxWidth = AttendeeTypeChecker.isGuestAttendee(PrivateChatManager.INSTANCE.getPrivateChatTarget())
                    ? R.dimen.hwmconf_dp_200
                    : R.dimen.hwmconf_dp_82;
            privateChatNameText.setMaxWidth(getResources().getDimensionPixelSize(maxWidth));
            privateChatNameText.setVisibility(index);
            updatePrivateChatTarget(attendee);
        }
        if (selectIcon != null) {
            selectIcon.setVisibility(index);
        }
    }

    /**
     * TextView.setText(int) treats count as a string resource id, so callers must pass one rather
     * than a raw number.
     */
    @Override
    public void setUnreadVisible(boolean visible, int count) {
        privateLabel.setVisibility(visible ? View.VISIBLE : View.GONE);
        privateLabel.setText(count);
    }

    @Override
    public void hideProgress() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    /**
     * Applies the position immediately, again after the list's pending work via post, then
     * smooth-scrolls to the same row.
     */
    @Override
    public void scrollToPosition(int position, int offset) {
        scrollToPositionWithOffset(position, offset);
        if (historyListView == null) {
            return;
        }
        historyListView.post(() -> scrollToPositionWithOffset(position, offset));
        historyListView.smoothScrollToPosition(position);
    }

    /**
     * resId is applied as the send button's visibility constant.
     */
    @Override
    public void selectItem(int resId) {
        if (sendButton != null) {
            sendButton.setVisibility(resId);
        }
    }

    /**
     * Only notifies the host through onStateChanged; no view is changed here.
     */
    @Override
    public void showEmptyView() {
        if (listener == null) {
            return;
        }
        listener.onStateChanged();
    }

    /**
     * Fills in the permission description and shows it unless chat is blocked in the waiting room
     * for the current private-chat target.
     */
    @Override
    public void hideEmptyView() {
        permissionText.setText(PrivateChatManager.getChatPermissionDesc());
        boolean isVisible = !ConfRoleUtil.isChatBlockedInWaitingRoom(PrivateChatManager.INSTANCE.getPrivateChatTarget());
        permissionText.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns the adapter's isLocatedAtBottom, or false before the adapter exists.
     */
    @Override
    public boolean isMenuShowing() {
        return chatAdapter != null ? chatAdapter.isLocatedAtBottom() : false;
    }

    /**
     * Writes the hint as the input's text, not as its hint; a null hint leaves the field
     * unchanged.
     */
    @Override
    public void setInputHint(String hint) {
        if (inputEditText != null && hint != null) {
            inputEditText.setText(hint);
        }
    }

    /**
     * Enables or disables the input field itself, not the send button.
     */
    @Override
    public void setSendEnabled(boolean enabled) {
        if (inputEditText != null) {
            inputEditText.setEnabled(enabled);
        }
    }

    @Override
    public void setDraftText(String text) {
        ((TextView) rtmMessageView.findViewById(R.id.hwmeeting_query_rtm_message_note)).setText(text);
    }

    @Override
    public SoftDownListView getListView() {
        return historyListView;
    }

    /**
     * Does nothing while the activity is missing or finishing. The window is reused; its top
     * offset comes from the navigation_back_container height when that view exists, and the item
     * width is 80dp converted to pixels.
     */
    @Override
    public void showPopupMenu(View anchor, List<String> items, AdapterView.OnItemClickListener listener) {
        if (getActivity() == null || getActivity().isFinishing()) {
            HCLog.error(TAG, " showPopupWindow activity is null or activity is finishing ");
            return;
        }
        if (popupWindow == null) {
            popupWindow = new PopupMenuWindow(getActivity());
        }
        View navigationBack = getActivity().getWindow().getDecorView().findViewById(R.id.navigation_back_container);
        if (navigationBack != null) {
            popupWindow.setTopOffset(navigationBack.getHeight());
        }
        popupWindow.setAnchorView(anchor);
        popupWindow.setItemWidth(LayoutUtil.dpToPx(AppContextHolder.getApplication(), 80.0f));
        popupWindow.setItems(items);
        popupWindow.setSelectable(false);
        popupWindow.show();
        popupWindow.setOnItemClickListener(listener);
    }

    /**
     * Only hides the soft keyboard; the popup window itself is closed by hideProgress. List
     * touches call this on ACTION_UP.
     */
    @Override
    public void dismissPopup() {
        WindowUtil.hideSoftInput(getActivity(), inputEditText);
    }

    public void setInputTextWithFocus(String text) {
        if (inputEditText != null) {
            inputEditText.requestFocus();
            inputEditText.setCursorVisible(true);
            inputEditText.setText(text);
        }
    }

    @Override
    public String getInputText() {
        // Returns an empty string before the input view is bound.
        return inputEditText != null ? inputEditText.getText().toString() : "";
    }

    /**
     * resId is a colour resource applied to the container and passed to the host for the
     * navigation colour. It returns early when the fragment is not added, since getResources needs
     * an attached context.
     */
    @Override
    public void setHighlightIndex(int resId) {
        HCLog.info(TAG, " setNavigationBackgroundColor: " + resId);
        if (!isAdded()) {
            return;
        }
        if (fragmentContainer != null) {
            fragmentContainer.setBackgroundColor(getResources().getColor(resId));
        }
        if (listener != null) {
            listener.setNavigationColor(resId);
        }
    }

    /**
     * 结束动画
     */
    public void playExitAnimation() {
        // Runs only while chatLayout is visible; at the end it sets the layout to GONE so it stays
        // hidden once the animation finishes.
        if (chatLayout != null && chatLayout.getVisibility() == View.VISIBLE) {
            Animation hideRightAnimation = AnimationUtils.loadAnimation(AppContextHolder.getContext(), R.anim.hwmconf_exit_right);
            hideRightAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (chatLayout != null) {
                        chatLayout.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            chatLayout.startAnimation(hideRightAnimation);
        }
    }

    /**
     * 设置监听
     *
     * @param listener listener 监听
     */
    public void setListener(ChatFragmentListener listener) {
        this.listener = listener;
    }

    static ChatFragmentListener getListener(ChatFragment fragment) {
        return fragment.listener;
    }

    private void initPresenter() {
        HCLog.info(TAG, " setPresenter ");
        presenter = new ChatPresenter(this);
    }

    /**
     * The margin is reset to 0 first, so a switch to landscape removes the status-bar margin added
     * in portrait.
     */
    private void updateTopMargin() {
        if (fragmentContainer != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fragmentContainer.getLayoutParams();
            layoutParams.topMargin = 0;
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                layoutParams.topMargin = LayoutUtil.getStatusBarHeight(getContext());
            }
            fragmentContainer.setLayoutParams(layoutParams);
        }
    }

    /**
     * Applies the limit both to the custom edit text and as a LengthFilter; setFilters replaces
     * any filters already set. Example: 500 makes the limit 500, and a later 0 leaves it at 500.
     */
    private void applyMaxWordCount(Integer count) throws Throwable {
        if (inputEditText == null) {
            return;
        }
        HCLog.info(TAG, " maxWordCount is " + count);
        // 为 0 时保留当前上限
        maxMessageLength = count != 0 ? count : maxMessageLength;
        inputEditText.setMaxMessageLength(maxMessageLength);
        inputEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxMessageLength)});
    }

    /**
     * show is true when the trimmed input is empty, which disables the button. For example, input
     * of only spaces has length 0, so the button is disabled.
     */
    private void updateSendButton(boolean show) {
        if (show) {
            setLoadingMore(false);
        } else {
            setLoadingMore(true);
        }
    }

    /**
     * 250ms entry, with fillAfter keeping the end state. The status bar is shown only when
     * emptyView is absent or GONE, which onCreateView arranges in portrait.
     */
    private void playEnterAnimation() {
        Animation showRightAnimation = AnimationUtils.loadAnimation(AppContextHolder.getContext(), R.anim.hwmconf_enter_right);
        showRightAnimation.setDuration(250);
        showRightAnimation.setFillAfter(true);
        if (chatLayout != null) {
            if (animationEnabled) {
                chatLayout.startAnimation(showRightAnimation);
            }
            chatLayout.setVisibility(View.VISIBLE);
            boolean shouldShowStatusBar = emptyView == null || emptyView.getVisibility() == View.GONE;
            if (getActivity() != null) {
                LayoutUtil.setStatusBarVisibility(getActivity(), shouldShowStatusBar);
            }
        }
    }

    /**
     * An ordinary attendee shows its display name; a null target shows the select prompt. Any
     * other target is looked up by userId: -1 gives the select prompt, -2 everyone, and -3
     * everyone in the waiting room.
     */
    private void updatePrivateChatTarget(AttendeeIdentity participantInfo) {
        String participantName = AttendeeNameUtil.getDisplayName(participantInfo);
        if (AttendeeTypeChecker.isOrdinaryAttendee(participantInfo)) {
            privateChatNameText.setText(participantName);
        } else if (participantInfo == null) {
            privateChatNameText.setText(R.string.hwmconf_private_chat_select);
        } else {
            // 特殊私聊目标的 userId 与显示文案的对应
            Map<Integer, Integer> map = new HashMap<>();
            map.put(-1, R.string.hwmconf_private_chat_select);
            map.put(-2, R.string.hwmconf_everyone);
            map.put(-3, R.string.hwmconf_waitingroom_all);
            Integer descId = map.get(participantInfo.getUserId());
            privateChatNameText.setText(descId);
        }
    }

    /**
     * A non-positive offset posts a plain setSelection; a positive offset is applied at once as
     * the row's pixel distance from the list top.
     */
    private void scrollToPositionWithOffset(int position, int offset) {
        if (offset <= 0) {
            historyListView.post(() -> setSelectionPosition(position));
        } else {
            scrollListFromTop(position, offset);
        }
    }

    /**
     * Taps on the select layout reach the host as onBackClicked through BackClickListener.
     */
    private void initPrivateChatViews() {
        if (rootView != null) {
            privateChatNameText = rootView.findViewById(R.id.private_chat_name);
            selectIcon = rootView.findViewById(R.id.iv_select);
            permissionText = rootView.findViewById(R.id.tv_chat_permission);
            privateLabel = rootView.findViewById(R.id.private_label);
            selectLayout = rootView.findViewById(R.id.ll_select);
            selectLayout.setOnClickListener(new BackClickListener(this));
        }
    }

    private void initChatAdapter() {
        chatAdapter = new ChatAdapter(getActivity());
        chatAdapter.setListView(historyListView);
        chatAdapter.setChatListener(new ChatItemListener() {
            @Override
            public void onResendClick(View view, ChatItemModel item) {
                if (presenter != null) {
                    presenter.resendMessage(view, item);
                }
            }

            @Override
            public void onSenderClick(View view, ChatItemModel item) {
                // Only received text messages open private-target selection; taps on other item
                // types are ignored.
                if (item.getItemType() != ItemType.MsgRecvText) {
                    return;
                }
                if (presenter != null) {
                    presenter.selectPrivateTarget(view, item);
                }
            }

            @Override
            public void onContentLongClick(View view, ChatItemModel item) {
                if (presenter != null) {
                    presenter.showCopyMenu(view, item);
                }
            }
        });
        historyListView.setAdapter(chatAdapter);
        historyListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the list still scroll and handle the touch after the
                // keyboard is hidden.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    dismissPopup();
                }
                return false;
            }
        });
        // Each list size change jumps to the last row, unless a configuration change has just
        // asked for one skip.
        historyListView.setOnSizeChangeListener(new SoftDownListView.SizeChangeListener() {
            @Override
            public void onSizeChange() {
                scrollToBottom();
            }
        });
        historyListView.setOnXScrollListener(new SoftDownListView.XScrollListener() {
            @Override
            public void onListScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onListScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Example: previous index 0 and new index 3 switch to the input background;
                // previous 3 and new 0 switch back to the chat background. Moves that stay off the
                // top change nothing.
                if (scrollState == 0 && firstVisibleItem > 0) {
                    setHighlightIndex(R.color.hwmconf_chat_fragment_input_bg);
                }
                if (scrollState > 0 && firstVisibleItem == 0) {
                    setHighlightIndex(R.color.hwmconf_chat_bg);
                }
                scrollState = firstVisibleItem;
            }
        });
        chatAdapter.setTouchListener(new ChatAdapter.TouchListener() {
            @Override
            public void onTouch(MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    dismissPopup();
                }
            }
        });
    }

    private void initHistoryList() {
        if (rootView == null) {
            return;
        }
        // Pull-to-refresh is enabled before the adapter is attached.
        historyListView = rootView.findViewById(R.id.lvChatHistory);
        historyListView.setPullRefreshEnabled(true);
        initChatAdapter();
    }

    private void initInput() {
        if (rootView == null) {
            return;
        }
        sendButton = rootView.findViewById(R.id.hwmconf_confmsg_message_send);
        sendButton.setOnClickListener(this);
        inputEditText = rootView.findViewById(R.id.et_txt_input);
        // Focusable only in portrait; unlike onConfigurationChanged, focusability in touch mode is
        // not set here.
        inputEditText.setFocusable(getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE);
        inputEditText.setOnClickListener(this);
        // The edit text's key-click callback sends the current text, the same path as the send
        // button.
        inputEditText.setOnKeyClickListener(new SpanPasteEditText.OnKeyClickListener() {
            @Override
            public void onKeyClick() {
                sendMessage();
            }
        });
        inputEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The NEXT action hides the keyboard, clears focus and consumes the event; any
                // other action returns false for default handling.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
                    inputEditText.clearFocus();
                    return true;
                }
                return false;
            }
        });
        // The limit is delivered on the main thread because applyMaxWordCount touches the view; on
        // error it is only logged and the current limit stays.
        UsgConfigImpl.getInstance(AppContextHolder.getApplication()).getImTextLimit().observeOn(AndroidSchedulers.mainThread())
                .subscribe(count -> applyMaxWordCount(count), error -> HCLog.error(TAG, " ChatPresenter on error "));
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
                int length = text == null ? 0 : text.trim().length();
                // Trimming makes whitespace-only input count as empty.
                updateSendButton(length <= 0);
            }
        });
        inputEditText.setCustomSelectionActionModeCallback(new SelectionActionModeCallback());
    }

    private void initMoreLayout() {
        if (rootView == null) {
            return;
        }
        moreLayout = rootView.findViewById(R.id.more_layout);
        ViewGroup.LayoutParams layoutParams = moreLayout.getLayoutParams();
        // The height comes from DeviceLayoutSelector.getLayoutType and is recomputed in
        // onConfigurationChanged.
        layoutParams.height = DeviceLayoutSelector.getLayoutType(getActivity());
        moreLayout.setLayoutParams(layoutParams);
        moreLayout.setBackgroundColor(getResources().getColor(R.color.hwmconf_w3_widget_button_text_xf04b3d));
        moreMenu = new ActivityWindowHolder(getActivity());
        moreMenu.adjustSoftInput();
        focusInputAfterLayout();
    }

    private void focusInputAfterLayout() {
        // Focuses the input immediately; nothing here waits for a layout pass.
        focusInput();
    }

    private void focusInput() {
        if (inputEditText != null) {
            inputEditText.setVisibility(View.VISIBLE);
            inputEditText.requestFocus();
        }
    }

    /**
     * The first call after a configuration change only clears the flag.
     */
    private void scrollToBottom() {
        if (needScrollToBottom) {
            needScrollToBottom = false;
        } else if (historyListView != null) {
            // Integer.MAX_VALUE is passed as the target index to move to the end of the list.
            historyListView.setSelection(Integer.MAX_VALUE);
            // Recolours 100ms later, once the jump has moved the list.
            historyListView.postDelayed(() -> updateBackgroundColor(), 100);
        }
    }

    private void updateBackgroundColor() {
        setHighlightIndex(hasMoreMessages() ? R.color.hwmconf_chat_bg : R.color.hwmconf_chat_fragment_input_bg);
    }

    /**
     * Checks run in order: missing input view, then placeholder target (shown as a toast), then a
     * target not allowed by permission; each failure is reported and stops the send. Blank text is
     * not checked here, and the input is not cleared.
     */
    private void sendMessage() {
        if (inputEditText == null) {
            HCLog.error(TAG, " onSendBtnClick inputEt is null ");
            AnalyticsReporter.getReporter().reportFunctionInterrupt("func_interrupt_join_conf_ctrl",
                    FunctionInterruptErrorCode.SEND_MSG_VIEW_INVALID.getErrorCode(),
                    "onSendBtnClick inputEt is null");
            return;
        }
        PrivateChatManager manager = PrivateChatManager.INSTANCE;
        AttendeeIdentity currentTarget = manager.getPrivateChatTarget();
        if (AttendeeTypeChecker.isPlaceholderAttendee(currentTarget)) {
            setChatTitle(getString(R.string.hwmconf_private_chat_fail_toast));
            AnalyticsReporter.getReporter().reportFunctionInterrupt("func_interrupt_join_conf_ctrl",
                    FunctionInterruptErrorCode.SEND_MSG_SENDER_INVALID.getErrorCode(),
                    FunctionInterruptErrorCode.SEND_MSG_SENDER_INVALID.getErrorDesc());
            return;
        }
        if (!manager.isValidityTargetInPermission(currentTarget)) {
            HCLog.error(TAG, "msg send failed!");
            AnalyticsReporter.getReporter().reportFunctionInterrupt("func_interrupt_join_conf_ctrl",
                    FunctionInterruptErrorCode.SEND_MSG_TARGET_INVALID.getErrorCode(),
                    FunctionInterruptErrorCode.SEND_MSG_TARGET_INVALID.getErrorDesc());
            return;
        }
        String inputText = inputEditText.getText().toString();
        if (presenter != null) {
            presenter.sendMessage(inputText);
        }
        if (listener != null) {
            listener.onSendClicked();
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id; the right button has its own listener, so it does not reach this
        // method.
        int viewId = view.getId();
        if (viewId == R.id.et_txt_input) {
            if (inputEditText == null) {
                return;
            }
            // Only in landscape is a tap on the input forwarded to the host with the current text.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && listener != null) {
                listener.onInputChanged(inputEditText.getText().toString());
            }
        } else if (viewId == R.id.hwmconf_confmsg_message_send) {
            sendMessage();
        } else if (viewId == R.id.conf_title_back_view || viewId == R.id.hwmconf_chat_fragment_empty) {
            if (listener != null) {
                listener.onTitleBackClicked();
            }
        } else if (viewId == R.id.conf_title_right_btn) {
            if (listener != null) {
                listener.onRightButtonClicked();
            }
        } else {
            HCLog.info(TAG, "onClick run else");
        }
    }

    /**
     * fragment 的监听
     */
    public interface ChatFragmentListener {
        /**
         * onTitleBackClicked comes from the title back view or the empty view, while onBackClicked
         * comes from the private-chat select layout through BackClickListener.
         */
        void onTitleBackClicked();
        void onRightButtonClicked();
        void onStateChanged();
        void onBackClicked();
        void onSendClicked();
        void onInputChanged(String text);
        /**
         * Receives the colour resource id chosen in setHighlightIndex.
         */
        void setNavigationColor(int resId);
    }

    private void setSelectionPosition(int position) {
        // Runs only from the runnable posted in scrollToPositionWithOffset.
        historyListView.setSelection(position);
    }

    private void scrollListFromTop(int position, int offset) {
        if (historyListView != null) {
            // offset is the row's distance in pixels from the top edge of the list.
            historyListView.setSelectionFromTop(position, offset);
        }
    }

    public void setAnimationEnabled(boolean enabled) {
        // Read only by playEnterAnimation.
        animationEnabled = enabled;
    }

}
