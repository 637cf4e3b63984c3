/*
 * Builds and shows a configurable popup menu. The constructor runs initView, which inflates a
 * container, a header, a content area and a cancel footer, then adds rows built from PopWindowItem
 * entries and caller-supplied views, and loads four animations. showAtLocation with bottom gravity
 * plays slide and fade animations on show and on dismiss. showAsDropDown measures the content,
 * caps the height, picks an above or below background, and starts an orientation listener that
 * moves the window until it is dismissed. Row clicks go through ItemClickWrapper or onItemClick,
 * which read the public dismissOnItemClick flag and listener fields.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.hardware.SensorManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

import java.util.ArrayList;
import java.util.List;

public class BasePopupWindow extends PopupWindow {

    public static final String TAG = "hz";

    /**
     * Set by computeHeight and used as the height in every orientation-driven update call.
     */
    public int maxHeight;

    public View headerView;

    public View contentView;

    public ScrollView scrollView;

    public View footerView;

    public TextView titleView;

    public TextView largeTitleView;

    public LinearLayout contentLayout;

    public RelativeLayout containerLayout;

    public Animation bottomEnterAnimation;

    public Animation bottomExitAnimation;

    public Animation alphaEnterAnimation;

    public Animation alphaExitAnimation;

    public PopupConfig config;

    /**
     * Set by showAtLocation. BOTTOM makes dismiss() animate, and it is reset to NO_GRAVITY when
     * the exit animation ends so the next dismiss() reaches the platform dismiss.
     */
    public int gravity = Gravity.NO_GRAVITY;

    public boolean dismissOnItemClick = true;

    /**
     * Result of the last isShowAbove check made in updateBackground.
     */
    public boolean showAbove = false;

    public boolean dismissOnTouchOutside = true;

    /**
     * Rotation last handled by updateOnOrientation. It starts at 0, so a first callback while the
     * rotation is 0 changes nothing.
     */
    public int lastOrientation = 0;

    /**
     * A non-zero value replaces the xOff passed to the show call whenever the screen is in
     * landscape rotation.
     */
    public int landscapeXOffset = 0;

    /**
     * A non-zero value replaces the xOff passed to the show call whenever the screen is in a
     * portrait rotation.
     */
    public int portraitXOffset = 0;

    public CancelListener cancelListener;

    public OnSelectionListener actionListener;

    public PopItemClickListener itemSelectListener;

    public BasePopupWindow(final Context context, final List<PopWindowItem> popItems,
        final List<ViewGroup> viewList, final PopupConfig config) {
        // All views are built here, so config must be non-null because initView reads it at once.
        initView(context, popItems, viewList, config);
    }

    /**
     * Changes only the drawable, unlike applyTranslucentBackground, which also makes the container
     * fill its parent.
     */
    public void setTranslucentBackground() {
        containerLayout.setBackgroundResource(R.drawable.hwmconf_half_translucent);
    }

    public void setDismissOnTouchOutside(boolean dismiss) {
        this.dismissOnTouchOutside = dismiss;
    }

    public void setDismissOnItemClick(boolean dismiss) {
        this.dismissOnItemClick = dismiss;
    }

    public void setItemSelectListener(PopItemClickListener itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setActionListener(OnSelectionListener listener) {
        this.actionListener = listener;
    }

    /**
     * Wired to the full-size container, so a tap outside the content area reaches this handler.
     */
    private void onBackgroundClick(View view) {
        if (dismissOnTouchOutside) {
            dismiss();
        }
    }

    /**
     * The cancel callback runs before the popup is dismissed.
     */
    private void onCancelClick(View view) {
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
        dismiss();
    }

    /**
     * Click handler for the caller-supplied views from addViews; position is the index in that
     * view list. Dismissal comes first, then each non-null listener is called.
     */
    private void onItemClick(int position, final View v) {
        if (dismissOnItemClick) {
            dismiss();
        }
        if (actionListener != null) {
            // Only a String tag is forwarded to onSelected. A ViewActionListener also receives the
            // view itself, so both calls can fire for one click.
            if (v.getTag() instanceof String) {
                actionListener.onSelected((String) v.getTag(), position);
            }
            if (actionListener instanceof ViewActionListener) {
                ((ViewActionListener) actionListener).onViewSelected(v, position);
            }
        }
        // A custom item view has no PopWindowItem; its click listener gets the position.
        if (itemSelectListener != null) {
            itemSelectListener.onItemClicked(null, position);
        }
    }

    /**
     * The offsets arrive in the order yOff, xOff. The activity is checked again because this runs
     * 100 ms after it was posted. Only the landscape offset is used because the call is posted
     * only from the landscape branch.
     */
    private void delayedUpdate(Activity activity, View anchor, int yOff, int xOff) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        HCLog.i(TAG, " delay update popupwin ");
        if (landscapeXOffset != 0) {
            update(anchor, landscapeXOffset, yOff, config.getWidth(), maxHeight);
        } else {
            update(anchor, xOff, yOff, config.getWidth(), maxHeight);
        }
    }

    public void setLandscapeXOffset(int landscapeXOffset) {
        this.landscapeXOffset = landscapeXOffset;
    }

    public void setPortraitXOffset(int portraitXOffset) {
        this.portraitXOffset = portraitXOffset;
    }

    /**
     * 延迟100ms后再更新PopupWindow的位置
     */
    public final void postDelayedUpdate(final Activity activity, final View anchor, final int xOff,
        final int yOff) {
        // Posted on the decor view, so it runs on the UI thread once the rotation has had time to
        // settle.
        activity.getWindow().getDecorView().postDelayed(() -> delayedUpdate(activity, anchor, yOff, xOff), 100);
    }

    /**
     * Moves the window only when the rotation differs from the last one handled. lastOrientation
     * is stored before the activity check, so a finishing activity still uses up that rotation
     * change.
     */
    public final void updateOnOrientation(Activity activity, View anchor, int xOff, int yOff) {
        int currentOritation = LayoutUtil.getActivityCurrentRotation(activity);
        if (lastOrientation == currentOritation) {
            return;
        }
        lastOrientation = currentOritation;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        // 1 和 3 为横屏的两个旋转方向
        if (currentOritation != 1
            && currentOritation != 3) {
            if (portraitXOffset != 0) {
                update(anchor, portraitXOffset, yOff, config.getWidth(), maxHeight);
            } else {
                update(anchor, xOff, yOff, config.getWidth(), maxHeight);
            }
        } else {
            // On API 23 or lower the landscape update is deferred through postDelayedUpdate, and
            // the return skips the immediate update.
            if (Build.VERSION.SDK_INT <= 23 && activity.getWindow() != null) {
                postDelayedUpdate(activity, anchor, xOff, yOff);
                return;
            }
            if (landscapeXOffset != 0) {
                update(anchor, landscapeXOffset, yOff, config.getWidth(), maxHeight);
            } else {
                update(anchor, xOff, yOff, config.getWidth(), maxHeight);
            }
        }
    }

    /**
     * The listener stays enabled until the popup is dismissed. setOnDismissListener replaces any
     * dismiss listener set earlier, and each call here creates a new listener.
     */
    public final void listenOrientation(final Context ctx, final View anchor, final int xOff, final int yOff) {
        OrientationEventListener listener = new OrientationEventListener(ctx,
            SensorManager.SENSOR_DELAY_UI) {
            @Override
            public void onOrientationChanged(int i) {
                // The sensor reports ORIENTATION_UNKNOWN when no angle can be determined, for
                // example when the device lies flat.
                if (i == ORIENTATION_UNKNOWN) {
                    return;
                }
                // With a context that is not an Activity, the listener runs but never moves the
                // window.
                if (ctx instanceof Activity) {
                    updateOnOrientation((Activity) ctx, anchor, xOff, yOff);
                }
            }
        };

        listener.enable();
        setOnDismissListener(listener::disable);
    }

    /**
     * Fills one inflated row from popItems at position. The item layout must contain the text,
     * text_context and image views. When check marks are off, the configured text gravity is
     * applied instead.
     */
    public final void bindItem(List<PopWindowItem> popItems, final Context context, View item,
        int position) {
        item.setBackgroundResource(config.getItemStyle().getItemBgRes());
        TextView name = (TextView) item.findViewById(R.id.text);
        TextView itemContext = (TextView) item.findViewById(R.id.text_context);
        ImageView chosenMark = (ImageView) item.findViewById(R.id.image);
        name.setText(popItems.get(position).getShownName());
        name.setTextColor(context.getResources().getColorStateList(popItems.get(position).getTextColor()));

        if (config.isShowCheckMark()) {
            chosenMark.setVisibility(popItems.get(position).isChecked() ? View.VISIBLE : View.GONE);
        } else {
            name.setGravity(config.getTextGravity());
        }

        // The secondary text is made visible only when it is non-empty; otherwise the layout's own
        // visibility stays.
        if (!TextUtils.isEmpty(popItems.get(position).getItemContextName())) {
            itemContext.setText(popItems.get(position).getItemContextName());
            itemContext.setVisibility(View.VISIBLE);
        }
        bindItemClick(popItems, item, position, popItems.get(position));
    }

    /**
     * Rows that are not selectable are disabled. Clicks go through ItemClickWrapper, which passes
     * the PopWindowItem to the listener.
     */
    public final void bindItemClick(List<PopWindowItem> popItems, final View item, int position, final PopWindowItem popWindowItem) {
        item.setEnabled(popItems.get(position).isSelectable());
        item.setOnClickListener(new ItemClickWrapper(this, popWindowItem, position));
    }

    /**
     * Hides the normal title. The header is only on screen if addAllItems inserted it because
     * config.isShowHeader() was true.
     */
    public void showLargeTitle(String text) {
        if (titleView != null) {
            titleView.setVisibility(View.GONE);
        }
        if (largeTitleView != null) {
            largeTitleView.setText(text);
            largeTitleView.setVisibility(View.VISIBLE);
            headerView.setVisibility(View.VISIBLE);
        }
    }

    public final void setContentBackground(int contentBackground) {
        if (contentLayout != null) {
            contentLayout.setBackgroundResource(contentBackground);
        }
    }

    /**
     * With directional backgrounds the above or below drawable is chosen from isShowAbove;
     * otherwise the single configured background is used.
     */
    public final void updateBackground(View anchor) {
        showAbove = isShowAbove(anchor, getContentView());
        if (!config.isDirectionalBackground()) {
            setContentBackground(config.getBackground());
        } else {
            if (showAbove) {
                setContentBackground(config.getAboveBackground());
            } else {
                setContentBackground(config.getBelowBackground());
            }
        }
    }

    /**
     * Hides the large title. PopupHelper.bindTitle receives the same text once it is set.
     */
    public void showTitle(String text) {
        if (largeTitleView != null) {
            largeTitleView.setVisibility(View.GONE);
        }
        if (titleView != null) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(text);
            PopupHelper.bindTitle(titleView, text);
            headerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resetting the exit animations clears hasStarted, so the guard in dismissWithAnimation lets a
     * later dismiss animate again.
     */
    public final void startEnterAnimation() {
        if (gravity == Gravity.BOTTOM) {
            alphaExitAnimation.reset();
            bottomExitAnimation.reset();
            containerLayout.startAnimation(alphaEnterAnimation);
            contentLayout.startAnimation(bottomEnterAnimation);
        }
    }

    @Override
    public void dismiss() {
        if (gravity == Gravity.BOTTOM) {
            dismissWithAnimation();
        } else {
            super.dismiss();
        }
    }

    /**
     * The ScrollView is set to full height, and a zero-height Space with weight 1 takes the
     * leftover height. addAllItems adds it before the footer, so the footer ends up at the bottom.
     */
    public final void addSpacer(final Context context) {
        ViewGroup.LayoutParams lparam = scrollView.getLayoutParams();
        lparam.height = ViewGroup.LayoutParams.MATCH_PARENT;
        scrollView.setFillViewport(true); //如果想让子View在scrollView内获得match_parent属性，就需要设置该属性为true
        scrollView.setLayoutParams(lparam);

        View emptyView = new Space(context);
        emptyView.setLayoutParams(
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
        contentLayout.addView(emptyView);
    }

    /**
     * maxHeight is the shorter screen side minus the anchor height and the 50 dp extra, capped at
     * the content height. With a 1080 px short side, a 150 px anchor and a 150 px extra, maxHeight
     * is 780. With content 1200 px tall, landscape returns 780 and portrait returns 1200, but
     * later updates still use 780.
     */
    public final int computeHeight(View anchor, int contentViewHeight) {
        // 简单处理：屏幕最短边减去锚点高度，再减去50dp
        int orientation = getRootView().getResources().getConfiguration().orientation;
        int extra = DensityUtil.dpToPx(50.0F);
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        int maxWidth = Math.min(dm.widthPixels, dm.heightPixels);
        maxHeight = maxWidth - anchor.getHeight() - extra;
        if (contentViewHeight < maxHeight) {
            maxHeight = contentViewHeight;
        }
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return maxHeight;
        }
        return contentViewHeight;
    }

    /**
     * Measuring with spec 0 means UNSPECIFIED, giving the content's natural height. With screen
     * height 2340, anchor top 2000 and anchor height 100, the space below is 240. Content 400 px
     * tall then gives true.
     */
    public final boolean isShowAbove(View anchor, View contentView) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int anchorHeight = anchor.getHeight();
        int screenHeight = anchor.getContext().getResources().getDisplayMetrics().heightPixels;
        //计算contentView的高和宽
        contentView.measure(0, 0);
        int popContentHeight = contentView.getMeasuredHeight();
        if (screenHeight - location[1] - anchorHeight < popContentHeight) {
            return true;
        }
        return false;

    }

    /**
     * Returns early if an exit animation is already running, so repeated dismiss calls do not
     * restart it. When the slide ends, gravity is reset before dismiss() runs so that call reaches
     * the platform dismiss.
     */
    public final void dismissWithAnimation() {
        if (alphaExitAnimation.hasStarted() || bottomExitAnimation.hasStarted()) {
            HCLog.i(TAG, " dismissAnimation animation hasStarted");
            return;
        }
        containerLayout.startAnimation(alphaExitAnimation);
        contentLayout.startAnimation(bottomExitAnimation);

        bottomExitAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override public void onAnimationStart(Animation animation) {
                    // Empty
                }

                @Override public void onAnimationEnd(Animation animation) {
                    gravity = Gravity.NO_GRAVITY;
                    dismiss();
                }

                @Override public void onAnimationRepeat(Animation animation) {
                    // Empty
                }
            });
    }

    /**
     * Posted through contentView, so this runs after layout, when the divider's top and bottom are
     * set.
     */
    private void hideEdgeDividerLater(List<ViewGroup> viewGroup, int position, View divider) {
        hideEdgeDivider(viewGroup, position, divider);
    }

    /**
     * Compares the divider's centre with its parent's midpoint: top plus bottom below the parent
     * height means the divider is at the top. With parent height 100, a divider at 0..1 gives 1
     * and is hidden on the first view. A divider at 99..100 gives 199 and is hidden on the last
     * view.
     */
    public final void hideEdgeDivider(List<ViewGroup> viewGroup, int position, View divider) {
        if (viewGroup == null || viewGroup.isEmpty()) {
            return;
        }

        ViewGroup root = (ViewGroup) divider.getParent();
        if (root == null) {
            return;
        }
        boolean showTop = (divider.getTop() + divider.getBottom()) < root.getHeight();
        if (showTop && position == 0) {
            divider.setVisibility(View.GONE);
        }

        if (!showTop && viewGroup.size() - 1 == position) {
            divider.setVisibility(View.GONE);
        }
    }

    /**
     * config is stored first because every later step reads it. contentLayout must be found before
     * applyTranslucentBackground, which changes its padding. The bottom-padding step keeps that
     * left and right padding. Header and footer are inflated without being attached; addAllItems
     * adds them. The animations load last, and dismiss and the show methods need them.
     */
    public final void initView(final Context context, final List<PopWindowItem> popItems,
        final List<ViewGroup> viewList, final PopupConfig config) {
        LayoutInflater inflater = LayoutInflater.from(context);
        this.config = config;
        //指定PopupWindow的大小
        setWidth(config.getWidth());
        setHeight(config.getHeight());
        contentView = inflater.inflate(R.layout.hwmconf_popupwindow_view_layout, null,
                false);
        contentView.setFocusable(true);
        containerLayout = contentView.findViewById(R.id.popupwindow_container);
        scrollView = contentView.findViewById(R.id.popupwindow_container_scrollview);
        //点击空白区域是否能够使弹框消失
        containerLayout.setOnClickListener(this::onBackgroundClick);
        //主体内容区布局
        contentLayout = contentView.findViewById(R.id.popupwindow_container_layout);
        //设置popupwindow半透明背景
        if (config.isTranslucent()) {
            applyTranslucentBackground(this);
        }
        //设置弹框底部padding间距
        contentLayout.setPadding(contentLayout.getPaddingLeft(),
                contentLayout.getPaddingTop(),
                contentLayout.getPaddingRight(),
                config.getBottomPadding());

        //弹框头部
        headerView = inflater.inflate(R.layout.hwmconf_popupwindow_header, contentLayout,
                false);
        titleView = headerView.findViewById(R.id.popupwindow_title);
        largeTitleView = headerView.findViewById(R.id.popupwindow_title_large);
        headerView.setFocusable(false);
        headerView.setClickable(true);

        headerView.setBackgroundResource(config.getHeaderBackground());

        //弹框底部
        footerView = inflater.inflate(R.layout.hwmconf_popupwindow_root, contentLayout,
                false);
        //弹框底部的取消按钮
        footerView.setOnClickListener(this::onCancelClick);
        //弹框内容区域
        contentLayout.setBackgroundResource(
                config.isLightTheme() ? R.color.hwmconf_white : R.color.hwmconf_color_gray_333333);
        //添加各项弹框组件
        addAllItems(inflater, popItems, viewList, context);
        //PopupWindow的View
        setContentView(contentView);

        loadAnimations(context);
    }

    public void loadAnimations(Context context) {
        bottomEnterAnimation = AnimationUtils.loadAnimation(context, R.anim.hwmconf_enter_bottom);
        bottomEnterAnimation.setFillAfter(true);

        bottomExitAnimation = AnimationUtils.loadAnimation(context, R.anim.hwmconf_exit_bottom);
        bottomExitAnimation.setFillAfter(true);

        alphaEnterAnimation = AnimationUtils.loadAnimation(context, R.anim.hwmconf_enter_alpha);
        alphaEnterAnimation.setFillAfter(true);

        alphaExitAnimation = AnimationUtils.loadAnimation(context, R.anim.hwmconf_exit_alpha);
        alphaExitAnimation.setFillAfter(true);
    }

    /**
     * A height of 0 keeps each row's inflated height. When maxVisibleCount is positive and
     * exceeded, rows go into an inner layout inside a ScrollView that is maxVisibleCount row
     * heights tall. Otherwise they go straight into contentLayout.
     */
    public final void addItems(LayoutInflater inflater, List<PopWindowItem> popItems, int height, Context context) {
        View item;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int realHeight = 0;
        for (int i = 0; i < popItems.size(); i++) {
            //item 是弹框中加入的条目内容
            item = inflater.inflate(config.getItemLayout(), contentLayout, false);
            ViewGroup.LayoutParams lp = item.getLayoutParams();
            if (height != 0) {
                lp.height = height;
            }
            // Keeps the last row's layout height for the scroll height.
            realHeight = lp.height;
            //item绑定数据，注册点击或选中消失
            bindItem(popItems, context, item, i);
            //弹框之间的分割线
            View line = item.findViewById(R.id.line);
            //新分组时先添加分组线，并隐藏条目自身的分割线
            if (popItems.get(i).isNewGroup()) {
                View groupLine = inflater.inflate(R.layout.hwmconf_popupwindow_group_line,
                        contentLayout,
                        false);
                groupLine.setBackgroundResource(config.getHeaderBackground());
                contentLayout.addView(groupLine);
                line.setVisibility(View.GONE);
            } else {
                // Outside a new group, only the first row hides its divider.
                line.setVisibility(i == 0 ? View.GONE : View.VISIBLE);
            }
            if (config.getMaxVisibleCount() > 0 && popItems.size() > config.getMaxVisibleCount()) {
                layout.addView(item);
            } else {
                contentLayout.addView(item);
            }
        }

        if (config.getMaxVisibleCount() > 0 && popItems.size() > config.getMaxVisibleCount()) {
            // A non-positive height, such as WRAP_CONTENT or MATCH_PARENT, falls back to 50 dp.
            // For example, 6 rows with a limit of 4 and 120 px rows give a 480 px scroll area.
            if (realHeight <= 0) {
                realHeight = LayoutUtil.dpToPx(context, 50.0F);
            }
            int scrollHeight = config.getMaxVisibleCount() * realHeight;
            ScrollView scrollView = new ScrollView(context);
            scrollView.setLayoutParams(
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            scrollHeight));
            scrollView.addView(layout);
            contentLayout.addView(scrollView);
        }
    }

    /**
     * Same layout rules as addItems, but for caller-supplied views. Each view gets the item
     * background, is enabled, and reports its index in viewList to onItemClick. Dividers are
     * adjusted after layout.
     */
    public final void addViews(LayoutInflater inflater, List<ViewGroup> viewList, int height, Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int realHeight = 0;
        for (int i = 0; i < viewList.size(); i++) {
            final int position = i;
            //添加自定义View
            View viewItem = viewList.get(i);
            ViewGroup.LayoutParams lp = viewItem.getLayoutParams();
            if (height != 0) {
                lp.height = height;
            }
            realHeight = lp.height;
            //设置选择条目的背景
            viewItem.setBackgroundResource(config.getItemStyle().getItemBgRes());
            viewItem.setEnabled(true);
            //设置分割线
            View view = viewItem.findViewById(R.id.line);
            if (view != null && contentView != null) {
                contentView.post(() -> hideEdgeDividerLater(viewList, position, view));
            }
            viewItem.setOnClickListener(v -> onItemClick(position, v));
            if (config.getMaxVisibleCount() > 0 && viewList.size() > config.getMaxVisibleCount()) {
                layout.addView(viewItem);
            } else {
                contentLayout.addView(viewItem);
            }
        }

        if (config.getMaxVisibleCount() > 0 && viewList.size() > config.getMaxVisibleCount()) {
            if (realHeight <= 0) {
                realHeight = LayoutUtil.dpToPx(context, 50.0F);
            }
            int scrollHeight = config.getMaxVisibleCount() * realHeight;
            ScrollView scrollView = new ScrollView(context);
            scrollView.setLayoutParams(
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            scrollHeight));
            scrollView.addView(layout);
            contentLayout.addView(scrollView);
        }
    }

    /**
     * Null lists become empty so both add methods can loop. Order matters: rows first, then custom
     * views, then the header inserted at index 0 above them, the spacer, and the footer last.
     */
    public final void addAllItems(LayoutInflater inflater, List<PopWindowItem> popItems,
        List<ViewGroup> viewList, Context context) {
        if (popItems == null) {
            popItems = new ArrayList<>();
        }
        if (viewList == null) {
            viewList = new ArrayList<>();
        }

        //添加选项
        addItems(inflater, popItems, 0, context);
        //添加自定义View
        addViews(inflater, viewList, 0, context);
        if (contentLayout != null) {
            //添加 PopupWindow 的头部布局
            if (config.isShowHeader()) {
                contentLayout.addView(headerView, 0);
            }
            //添加空位占位区域
            if (config.isFillSpace()) {
                addSpacer(context);
            }
            //把取消按钮作为PopupWindow的脚
            if (config.isShowCancel()) {
                contentLayout.addView(footerView);
            }
        }
    }

    /**
     * Makes the container fill the window and use the half-translucent drawable. When content
     * padding is enabled, 60 raw pixels are added left and right.
     */
    public final void applyTranslucentBackground(PopupWindow popupWindow) {
        if (containerLayout != null) {
            containerLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            containerLayout.setBackgroundResource(R.drawable.hwmconf_half_translucent);
        }
        if (contentLayout != null && config.isContentPadding()) {
            contentLayout.setPadding(60, 0, 60, 0);
        }
    }

    /**
     * Returns with a log entry if the parent or its window token is missing, and logs exceptions
     * from showing instead of throwing them.
     */
    @Override public void showAtLocation(View parent, int gravity, int x, int y) {
        if (parent == null) {
            HCLog.e(TAG, "showAtLocation failed, parent view is null.");
            return;
        }
        if (parent.getWindowToken() == null) {
            HCLog.e(TAG, "showAtLocation failed, windowToken is null.");
            return;
        }
        try {
            // Stored before startEnterAnimation, which checks it to decide whether to animate, and
            // before dismiss, which checks it again.
            this.gravity = gravity;
            containerLayout.setGravity(gravity);
            startEnterAnimation();
            // Background selection is skipped for full-width popups.
            if (config.getWidth() == ViewGroup.LayoutParams.MATCH_PARENT) {
                super.showAtLocation(parent, gravity, x, y);
            } else {
                updateBackground(parent);
                super.showAtLocation(parent, gravity, x, y);
            }
        } catch (WindowManager.InvalidDisplayException e) {
            HCLog.e(TAG, "showAtLocation InvalidDisplayException");
        } catch (Exception e) {
            HCLog.e(TAG, "showAtLocation Exception");
        }
    }

    @Override public void showAsDropDown(View anchor) {
        showAsDropDown(anchor, 0, 0, Gravity.START | Gravity.TOP);
    }

    /**
     * Measures the content without limits and sets the window height from computeHeight before
     * showing. For popups that are not full width, the background is chosen again after showing.
     * Each call also starts a new orientation listener.
     */
    @Override public void showAsDropDown(View anchor, int xOff, int yOff, int gravity) {
        boolean match = (config.getWidth() == ViewGroup.LayoutParams.MATCH_PARENT);
        if (!match) {
            updateBackground(anchor);
        }
        contentLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        setHeight(computeHeight(anchor, contentLayout.getMeasuredHeight()));
        super.showAsDropDown(anchor, xOff, yOff, gravity);

        Context ctx = getRootView().getContext();
        listenOrientation(ctx, anchor, xOff, yOff);
        if (!match) {
            updateBackground(anchor);
        }
    }

    /**
     * 取消事件回调
     */
    public interface CancelListener {
        /**
         * 点击取消回调
         */
        void onCancel();
    }

    /**
     * contentView supplies the resources and context used by computeHeight and showAsDropDown.
     */
    public View getRootView() {
        return contentView;
    }
}
