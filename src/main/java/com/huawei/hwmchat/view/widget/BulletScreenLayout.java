/*
 * Shows chat messages as bubbles over the conference view and holds a chat toolbar that opens
 * chat, collapses the bubbles or explains why chat is blocked. initView inflates the layout and
 * fills the view fields. Attaching registers a conference-state callback and a chat-list listener,
 * and detaching removes both. Listed items with one of two keys, and removed items, go to the item
 * container after the display time is refreshed. Clicks pass through UiHook with an AspectJ join
 * point and reach onClick_aroundBody0, which dispatches by view id. The shared ConfUiConfig
 * auto-layout flag decides whether the toolbar or the expand button shows, and the click handlers
 * rewrite that flag.
 */
package com.huawei.hwmchat.view.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hwmchat.model.ItemType;
import com.huawei.hwmchat.util.PrivateChatManager;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.enums.ChatPermission;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.model.param.CorpConfigParam;

import java.util.List;

import unnamed.AppContextHolder;
import unnamed.ChatItemModel;
import unnamed.ConfMediaState;
import unnamed.ConfUiConfig;
import unnamed.ImChatManager;
import unnamed.ItemListCallback;
import unnamed.OnClickClosure;
import unnamed.ThemeResourceHelper;
import unnamed.UiHook;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 气泡消息 view
 */
public class BulletScreenLayout extends LinearLayout implements View.OnClickListener {

    /**
     * Built once in the static block by ajc$initializeJoinPointStaticParts and reused for every
     * click on any instance.
     */
    public static JoinPoint.StaticPart onClickJoinPoint;

    public static final String TAG;

    static {
        // Runs at class load, so the join point exists before any instance can receive a click.
        ajc$initializeJoinPointStaticParts();
        TAG = BulletScreenLayout.class.getSimpleName();
    }


    public ImageView mChatImage;

    /**
     * Notice shown when chat is restricted; its text, visibility and click target are all set in
     * updateForbiddenBubble.
     */
    public TextView mChatForbiddenBubble;

    /**
     * Holds the chat and collapse buttons. It is visible only in auto-layout mode, and
     * adjustBulletScreenArea also requires audio to be enabled; otherwise the expand button takes
     * its place.
     */
    public RelativeLayout mChatToolbarContainer;

    /**
     * Button that restores the toolbar; it also shows the flash animation started on each index
     * change.
     */
    public ImageView mBulletScreenExpand;

    public LinearLayout mBulletScreenArea;

    public LinearLayout mChatText;

    public LinearLayout mChatPick;

    /**
     * Child view that renders and times the bubbles; the null checks elsewhere cover a layout in
     * which the lookup finds no such view.
     */
    public BulletScreenItemContainer mBulletScreenItemContainer;

    /**
     * Receives chat-image clicks only when everyone is a permitted chat target; while null, such
     * clicks do nothing.
     */
    public BulletScreenClickCallback mBulletScreenClickCallback;

    /**
     * Both permission and role changes can flip the everyone-forbidden state, so both redraw the
     * chat icon. It is registered in onAttachedToWindow and removed in onDetachedFromWindow.
     */
    public final ConfStateNotifyCallback confStateNotifyCallback = new ConfStateNotifyCallback() {
        @Override
        public void onChatPermissionChanged(ChatPermission permission) {
            updateChatImage();
        }

        @Override
        public void onSelfRoleChanged(final ConfRole confRole) {
            updateChatImage();
        }
    };

    /**
     * Registered only while the view is attached, and feeds chat list events into the bubble
     * container.
     */
    public ItemListCallback mChatListener = new ItemListCallback() {
        @Override
        public void onIndexChanged(int i) {
            // Every index change flashes the expand button, and an index of 0 also clears every
            // bubble.
            startFlashAnimation();
            if (i == 0) {
                resetBulletScreen();
            }
        }

        @Override
        public void onItemAdded(ChatItemModel chatItem) {

        }

        @Override
        public void onItemRemoved(ChatItemModel chatItem) {
            // A send-text item that is already sent or pinned is skipped, so it never becomes a
            // bubble.
            if (chatItem.getItemType() == ItemType.MsgSendText && (chatItem.isSent() || chatItem.isPinned())) {
                return;
            }
            if (mBulletScreenItemContainer != null) {
                // The display time is refreshed before each showMessage, so the current corp
                // config and anonymity apply to this message.
                updateMessageDisplayTime();
                mBulletScreenItemContainer.showMessage(chatItem);
            }
        }

        @Override
        public void onListUpdated(List<ChatItemModel> chatItems, boolean b) {
            // Only the last item is considered: for a three-item list just index 2 is checked. A
            // null or empty list does nothing.
            if (mBulletScreenItemContainer == null || chatItems == null || chatItems.isEmpty()) {
                return;
            }
            ChatItemModel chatItem = chatItems.get(chatItems.size() - 1);
            if (chatItem.getItemType() == ItemType.MsgSendText && (chatItem.isSent() || chatItem.isPinned())) {
                return;
            }

            // 仅这两类消息以气泡显示
            if (chatItem.getKey().equals("0102") || chatItem.getKey().equals("0201")) {
                // The item is recorded as unread before it is shown.
                mBulletScreenItemContainer.setUnReadMessageList(chatItem);
                updateMessageDisplayTime();
                mBulletScreenItemContainer.showMessage(chatItem);
            }
        }

        @Override
        public void onStatusChanged(boolean b, String s) {

        }
    };

    /**
     * Every constructor ends in initView, so the child views exist once construction returns.
     */
    public BulletScreenLayout(Context context) {
        super(context);
        initView(context);
    }

    public BulletScreenLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BulletScreenLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public BulletScreenLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Inflates with attachToRoot false and adds the result by hand. bindViews must run after
     * addView because every findViewById searches the added tree.
     */
    public final void initView(Context context) {

        int layoutId = R.layout.hwmconf_bullet_screen_layout;
        HCLog.info(TAG, "init bullet screen layout");

        View bulletScreenLayout = LayoutInflater.from(context).inflate(layoutId, this, false);
        addView(bulletScreenLayout);
        mBulletScreenItemContainer = (BulletScreenItemContainer) findViewById(R.id.bullet_screen_item_container);
        mBulletScreenArea = (LinearLayout) findViewById(R.id.bullet_screen_area);
        bindViews();
        // Sets the first icon from the permission state at construction time, before the state
        // callback is registered.
        updateChatImageIcon();
    }

    public final void bindViews() {
        mChatText = (LinearLayout) findViewById(R.id.chat_text);
        mChatText.setOnClickListener(this);

        mChatPick = (LinearLayout) findViewById(R.id.chat_pick);
        mChatPick.setOnClickListener(this);

        mChatImage = (ImageView) findViewById(R.id.chat_image);
        mChatForbiddenBubble = (TextView) findViewById(R.id.chat_forbidden_bubble);

        mChatToolbarContainer = (RelativeLayout) findViewById(R.id.chat_toolbar_container);
        mBulletScreenExpand = (ImageView) findViewById(R.id.bullet_screen_expand);
        // True shows the toolbar and hides the expand button, and false does the reverse.
        // INVISIBLE keeps the hidden control's space in the layout.
        boolean isAutoLayout = ConfUiConfig.getInstance().isAutoLayout();
        if (isAutoLayout) {
            mChatToolbarContainer.setVisibility(VISIBLE);
            mBulletScreenExpand.setVisibility(INVISIBLE);
        } else {
            mChatToolbarContainer.setVisibility(INVISIBLE);
            mBulletScreenExpand.setVisibility(VISIBLE);
        }
        setBulletScreenAreaLocation(isAutoLayout);
        mBulletScreenExpand.setOnClickListener(this);
    }

    /**
     * Only edits params; the caller must apply them with setLayoutParams. The bottom margin uses
     * the landscape or portrait resource. The left margin is the status bar height only in
     * landscape with auto-layout, and the dp_0 dimension otherwise.
     */
    public final void applyMargins(int orientation, FrameLayout.LayoutParams params, int targetLandRes,
        int targetPortRes) {
        boolean isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE;
        boolean isAutoLayout = ConfUiConfig.getInstance().isAutoLayout();

        params.bottomMargin = getResources().getDimensionPixelSize(isLandscape ? targetLandRes : targetPortRes);
        params.leftMargin = isLandscape ? (isAutoLayout ? LayoutUtil.getStatusBarHeight(getContext())
            : getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_0)) : getResources()
            .getDimensionPixelSize(R.dimen.hwmconf_dp_0);
    }

    /**
     * Target of both state-callback methods; it only redraws the icon.
     */
    public final void updateChatImage() {
        updateChatImageIcon();
    }

    public final void updateChatImageIcon() {
        if (mChatImage == null) {
            HCLog.error(TAG, "mChatImage is null");
            return;
        }
        // Uses the lock drawable when chat is barred for everyone and the normal chat drawable
        // otherwise, both loaded through the theme helper with the application context.
        boolean isForbiddenToEveryone = PrivateChatManager.isNoChatPermissionToEveryone();
        Drawable chatImgRes = isForbiddenToEveryone ? ThemeResourceHelper.getDrawable(AppContextHolder.getAppContext(),
            R.drawable.hwmconf_chat_lock) : ThemeResourceHelper.getDrawable(AppContextHolder.getAppContext(),
            R.drawable.hwmconf_chat_text);
        mChatImage.setImageDrawable(chatImgRes);
    }

    public final void updateForbiddenBubble() {
        // FORBIDDEN_ALL shows a plain notice with no click action. PRIVATE_ONLY shows a
        // highlighted notice that opens the conference message screen. Any other permission hides
        // the notice. mChatForbiddenBubble must already be bound.
        switch (PrivateChatManager.getCurrentChatPermission()) {
            case CHAT_PERMISSION_FORBIDDEN_ALL:
                String forbiddenAllNotice = AppContextHolder.getAppContext()
                    .getString(R.string.hwmconf_no_private_chat_tips);
                mChatForbiddenBubble.setText(forbiddenAllNotice);
                mChatForbiddenBubble.setVisibility(VISIBLE);
                // Clears a listener left over from an earlier PRIVATE_ONLY state, so this notice
                // does nothing when tapped.
                mChatForbiddenBubble.setOnClickListener(null);
                break;
            case CHAT_PERMISSION_PRIVATE_ONLY:
                mChatForbiddenBubble.setText(getHostOnlyDesc());
                mChatForbiddenBubble.setVisibility(VISIBLE);
                mChatForbiddenBubble.setOnClickListener(getGoConfMsgActivityListener());
                break;
            default:
                mChatForbiddenBubble.setVisibility(GONE);
                break;
        }
    }

    /**
     * Colours the text from the first occurrence of the highlighted string to the end of the full
     * message. The highlighted string must occur in the full message for the span start to be a
     * valid index.
     */
    private SpannableString getHostOnlyDesc() {
        String fullMessage = AppContextHolder.getAppContext().getString(R.string.hwmconf_dm_host_tips_total);
        String highlightedPart = getResources().getString(R.string.hwmconf_leads_to_chat);
        SpannableString notice = new SpannableString(fullMessage);
        notice.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.hwmconf_color_normal_six)), fullMessage
                .indexOf(highlightedPart),
            fullMessage.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return notice;
    }

    /**
     * Creates a new listener on each call; it holds this layout so it can hide the notice after
     * navigating.
     */
    private OnClickListener getGoConfMsgActivityListener() {
        return new ConfMsgClickListener(this);
    }

    public void setmBulletScreenLayoutClickCallback(BulletScreenClickCallback bulletScreenLayoutClickCallback) {
        this.mBulletScreenClickCallback = bulletScreenLayoutClickCallback;
    }

    /**
     * Removes every bubble; the list listener calls it when the index returns to 0.
     */
    public void resetBulletScreen() {
        mBulletScreenItemContainer.clearAll();
    }

    /**
     * Only cancels the container's animator; the bubbles already shown are not removed here.
     */
    public void clearBulletScreen() {
        if (mBulletScreenItemContainer != null) {
            mBulletScreenItemContainer.cancelAnimator();
        }
    }

    public void hideForbiddenBubble() {
        if (mChatForbiddenBubble != null) {
            mChatForbiddenBubble.setVisibility(GONE);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the removals in onDetachedFromWindow, so both listeners live only while the
        // view is attached. The icon is redrawn for changes made while no callback was registered.
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(confStateNotifyCallback);
        updateChatImageIcon();
        ImChatManager.getInstance().addListener(mChatListener);
    }

    @Override
    public void onDetachedFromWindow() {
        // Removing both listeners stops callbacks from reaching a detached view.
        super.onDetachedFromWindow();
        NativeSDK.getConfStateApi().removeConfStateNotifyCallback(confStateNotifyCallback);
        ImChatManager.getInstance().removeListener(mChatListener);
    }

    /**
     * Replaces the expand button's image with the flash drawable and starts it if it is an
     * AnimationDrawable; any other drawable type is shown without animating.
     */
    public void startFlashAnimation() {
        if (mBulletScreenExpand != null) {
            mBulletScreenExpand.setImageResource(R.drawable.hwmconf_flash);
            Drawable flashAnimation = mBulletScreenExpand.getDrawable();
            if (flashAnimation instanceof AnimationDrawable) {
                ((AnimationDrawable) flashAnimation).start();
            }
        }
    }

    /**
     * 匿名时气泡消息显示8秒，否则跟随企业配置 mBulletScreenItemContainer可能为空，加判断防止空指针
     */
    public final void updateMessageDisplayTime() {
        // With no corp config the method returns before the anonymity check, so even anonymous
        // users keep the container's previous time.
        CorpConfigParam corpConfigParam = NativeSDK.getLoginApi().getCorpConfigInfo();
        if (corpConfigParam == null) {
            HCLog.info(TAG, "updateBulletMessageDisplayTime corpConfigParam is null, so return!");
            return;
        }
        int messageDisplayTime = corpConfigParam.getMessageDisplayTime();

        boolean isAnonymous = NativeSDK.getConfStateApi().getSelfIsAnonymous();
        if (mBulletScreenItemContainer == null) {
            HCLog.info(TAG, "mBulletScreenItemContainer is null,so return!");
            return;
        }
        if (isAnonymous) {
            mBulletScreenItemContainer.setMessageDisplayTime(8);
        } else {
            // A negative configured value is ignored and the container keeps its previous time; 0
            // is passed through.
            if (messageDisplayTime >= 0) {
                mBulletScreenItemContainer.setMessageDisplayTime(messageDisplayTime);
            } else {
                HCLog.info(TAG, "messageDisplayTime < 0!");
            }
        }
    }

    /**
     * Uses INVISIBLE rather than GONE, so a hidden area still takes up its space in the layout.
     */
    public void setBulletScreenAreaShow(boolean isBulletScreenAreaShow) {
        if (mBulletScreenArea != null) {
            mBulletScreenArea.setVisibility(isBulletScreenAreaShow ? VISIBLE : INVISIBLE);
        }
    }

    /**
     * Only the left margin changes, using the same landscape and auto-layout rule as applyMargins,
     * and setLayoutParams applies it at once.
     */
    private void setBulletScreenAreaLocation(boolean isAutoLayout) {
        if (mBulletScreenArea != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mBulletScreenArea.getLayoutParams();
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                layoutParams.leftMargin = isAutoLayout ? LayoutUtil.getStatusBarHeight(getContext()) : getResources()
                    .getDimensionPixelSize(R.dimen.hwmconf_dp_0);
            } else {
                layoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_0);
            }
            mBulletScreenArea.setLayoutParams(layoutParams);
        }
    }

    /**
     * Chooses bottom-margin resources from the media state. With audio, landscape uses dp_106 or
     * dp_76 depending on video, and portrait uses dp_154 or dp_101 depending on the chat panel.
     * Without audio the pairs are dp_60/dp_30 and dp_104/dp_74. For example, audio on, video off
     * and panel shown gives dp_76 in landscape and dp_154 in portrait.
     */
    public void adjustBulletScreenArea(ConfMediaState mediaState, boolean isShowChatPanel, int oriention) {

        if (mediaState == null || mBulletScreenArea == null || mChatToolbarContainer == null) {
            return;
        }

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mBulletScreenArea.getLayoutParams();

        if (mediaState.getAudioEnabled()) {
            applyMargins(oriention, layoutParams, mediaState.getVideoEnabled() ? R.dimen.hwmconf_dp_106
                : R.dimen.hwmconf_dp_76, isShowChatPanel ? R.dimen.hwmconf_dp_154
                : R.dimen.hwmconf_dp_101);
        } else {
            applyMargins(oriention, layoutParams, mediaState.getVideoEnabled() ? R.dimen.hwmconf_dp_60
                : R.dimen.hwmconf_dp_30, isShowChatPanel ? R.dimen.hwmconf_dp_104
                : R.dimen.hwmconf_dp_74);
        }

        boolean isAutoLayout = ConfUiConfig.getInstance().isAutoLayout();
        // The toolbar shows only when auto-layout and audio are both on. Losing audio also hides
        // the forbidden notice.
        mChatToolbarContainer.setVisibility(isAutoLayout && mediaState.getAudioEnabled() ? VISIBLE : INVISIBLE);
        if (!mediaState.getAudioEnabled()) {
            hideForbiddenBubble();
        }
        // Applies the margins that applyMargins wrote into the params.
        mBulletScreenArea.setLayoutParams(layoutParams);
    }

    // 点击事件交由 UiHook 切面处理，实际逻辑在 onClick_aroundBody0
    @Override
    public void onClick(View v) {
        // Builds a join point and a closure so that UiHook runs onClick_aroundBody0. Any
        // throwable, checked or not, is rethrown unchanged through rethrow.
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            UiHook hook = UiHook.getInstance();
            Object[] closureArgs = {this, v, joinPoint};
            hook.invokeWithLog(new OnClickClosure(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Checks whether everyone is still a permitted chat target. If not, the forbidden notice
     * explains why; if so, the callback opens chat.
     */
    public final void onChatTextClick() {
        HCLog.info(TAG, "userClick chat img");
        PrivateChatManager manager = PrivateChatManager.INSTANCE;
        if (!manager.isValidityTargetInPermission(manager.getEveryone())) {
            updateForbiddenBubble();
        } else {
            if (mBulletScreenClickCallback != null) {
                mBulletScreenClickCallback.onChatImageClick();
            }
        }
    }

    /**
     * Collapses to the expand button: hides the toolbar, the bubbles and the notice. It stores
     * auto-layout false in the shared config, so later bindViews and margin updates follow it. It
     * does nothing unless all three views are bound.
     */
    public final void onChatPickClick() {
        HCLog.info(TAG, "userClick chat pick");
        if (mChatToolbarContainer != null && mBulletScreenExpand != null && mBulletScreenItemContainer != null) {
            mChatToolbarContainer.setVisibility(INVISIBLE);
            mBulletScreenExpand.setVisibility(VISIBLE);
            mBulletScreenItemContainer.setBulletScreenContainerShow(false);
            ConfUiConfig.getInstance().setAutoLayout(false);
            hideForbiddenBubble();
            setBulletScreenAreaLocation(false);
        }
    }

    /**
     * Reverses onChatPickClick, except that the expand button becomes GONE instead of INVISIBLE.
     * The container lays out its items again after being shown, and the notice is left unchanged.
     */
    public final void onChatExpandClick() {
        HCLog.info(TAG, "userClick chat expand");
        if (mChatToolbarContainer != null && mBulletScreenExpand != null && mBulletScreenItemContainer != null) {
            mChatToolbarContainer.setVisibility(VISIBLE);
            mBulletScreenExpand.setVisibility(GONE);
            mBulletScreenItemContainer.setBulletScreenContainerShow(true);
            mBulletScreenItemContainer.relayoutItems();
            ConfUiConfig.getInstance().setAutoLayout(true);
            setBulletScreenAreaLocation(true);
        }
    }

    public interface BulletScreenClickCallback {

        void onChatImageClick();
    }

    /**
     * Builds the static join point describing the execution of onClick; the static block calls it.
     */
    public static void ajc$initializeJoinPointStaticParts() {
        Factory factory = new Factory("BulletScreenLayout.java", BulletScreenLayout.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "onClick", "com.huawei.hwmchat.view.widget.BulletScreenLayout", "android.view.View", "v", "",
                "void"), 235);
    }

    /**
     * Dispatches by the clicked view's id. Ids other than the three bound buttons are ignored, and
     * a null view is logged and dropped.
     */
    public static final void onClick_aroundBody0(BulletScreenLayout bulletScreenLayout1, View v, JoinPoint joinPoint) {
        int i;
        if (v == null) {
            HCLog.error(TAG, "mListener or view is null");
            return;
        }
        i = v.getId();
        if (i == R.id.chat_text) {
            bulletScreenLayout1.onChatTextClick();
        } else if (i == R.id.chat_pick) {
            bulletScreenLayout1.onChatPickClick();
        } else if (i == R.id.bullet_screen_expand) {
            bulletScreenLayout1.onChatExpandClick();
        }
    }

    /**
     * An unchecked generic cast lets a checked Throwable escape onClick without a throws clause;
     * this method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
