/*
 * A floating screen-share annotation control. It is a draggable layout holding an annotate button
 * and a fold handle: folded, it docks to the left edge, and unfolded, it shows the annotate
 * button. Touches on both children go through onTouch, which tells a tap from a drag by a 10-pixel
 * threshold and then calls onButtonClick or onDragEnd. The status field gates setVisibility, so
 * the view cannot be made invisible while ACTIVE or DRAG; the delayed hide after docking therefore
 * only acts once status has left those states. A sticky ConfMediaState event sets toolbarVisible,
 * which keeps Y inside the band around the conference toolbar while dragging and when clamping.
 */
package com.huawei.hwmconf.presentation.view.component;

import org.greenrobot.eventbus.EventBus;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hwmconf.presentation.constant.Constants;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppContextHolder;
import unnamed.ConfMediaChecker;
import unnamed.ConfMediaState;
import unnamed.ConfUiConfig;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

public class DragFloatActionButton extends RelativeLayout implements View.OnTouchListener {

    public static final String TAG = DragFloatActionButton.class.getSimpleName();

    /**
     * Left X used when the view unfolds or is repositioned; read once when the class loads, so the
     * application context must exist before the class is first used.
     */
    public static final int SIDE_MARGIN = AppContextHolder.getAppContext().getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_8);

    /**
     * Screen coordinates of the last ACTION_DOWN; ACTION_UP compares against them to tell a tap
     * from a drag.
     */
    public float downRawY;

    public float downRawX;

    public ImageView annotateImage;

    /**
     * View position minus touch point at ACTION_DOWN, so adding the current raw coordinate gives
     * the new position without a jump; e.g. a view at x=100 pressed at raw 130 gives -30, and a
     * move to raw 200 places it at 170.
     */
    public float offsetX;

    public float offsetY;

    /**
     * Vertical drag limits: Y never goes above the status bar height and stays at least
     * minBottomGap (48dp) above the parent's bottom.
     */
    public int statusBarHeight;
    public int minBottomGap;

    public AnnotateListener annotateListener;

    public View annotateButton;

    public enum Status {
        ACTIVE,             // 正常显示toolbar
        DRAG,               // 拖动toolbar
        SIDE,               // 隐藏toolbar按钮，按钮紧贴屏幕边缘
        ANNOTATIVE          // 标注状态
    }

    public Status status = Status.ACTIVE;

    public boolean isVisible = true;

    //标注按钮点击事件
    public interface AnnotateListener {
        void onAnnotateClick();
    }


    /**
     * Main-thread handler carrying the delayed collapse; ACTION_DOWN and detach clear all its
     * messages, so a new touch or removal cancels a pending fold.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public ImageView hideImage;

    public LinearLayout hideLayout;

    /**
     * Mirrors whether the conference toolbar is shown; while true, dragging and clampPosition keep
     * Y between dp78Size from the top and dp80Size plus the view height from the bottom.
     */
    public boolean toolbarVisible;

    /**
     * Runs 3 seconds after docking; because setVisibility ignores INVISIBLE while ACTIVE or DRAG,
     * this only hides a view still in SIDE or ANNOTATIVE.
     */
    private void hideIfIdle() {
        if (this.isVisible) {
            this.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Consumes the one-shot session flag: when it is set, the flag is cleared and the view
     * unfolds; otherwise the view folds and docks.
     */
    public void syncVisibility() {
        if (ConfUiConfig.getInstance().isSessionActive()) {
            ConfUiConfig.getInstance().setSessionActive(false);
            expand();
        } else {
            collapse();
        }
    }

    /**
     * Called by resetPosition before syncVisibility, so the fold or unfold starts from ACTIVE with
     * the view marked visible.
     */
    public void resetState() {
        this.status = Status.ACTIVE;
        this.isVisible = true;
    }

    /**
     * An unfolded view is pulled out of the toolbar band when the toolbar is shown and folds 3
     * seconds later; a folded view docks straight back to the edge.
     */
    public final void onDragEnd(View v) {
        if (annotateButton.getVisibility() == View.VISIBLE) {
            if (toolbarVisible) {
                clampPosition();
            }
            scheduleCollapse();
        } else {
            dockToSide();
        }
    }

    /**
     * Dispatches a tap by child id: the annotate button enters ANNOTATIVE, which later lets the
     * idle hide take effect, and notifies the listener; the fold handle toggles.
     */
    public final void onButtonClick(View v) {
        if (v.getId() == R.id.drag_float_action_btn) {
            HCLog.i(TAG, "userClick start annotation ");
            this.status = Status.ANNOTATIVE;
            if (annotateListener != null) {
                annotateListener.onAnnotateClick();
            }
        } else if (v.getId() == R.id.drag_float_action_btn_hide) {
            toggle();
        }
    }

    /**
     * Each call posts another collapse without removing earlier ones, so all of them fire unless
     * ACTION_DOWN or detach clears the handler.
     */
    public final void scheduleCollapse() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                collapse();
            }
        }, 3000);
    }

    // Folds the annotate button and docks the view to the screen edge.
    public void collapse() {
        // Does nothing until initViews has found the children.
        if (annotateButton != null && hideImage != null) {
            annotateButton.setVisibility(GONE);
            hideLayout.setBackground(getResources().getDrawable(R.drawable.hwmconf_screen_share_open_bg));
            hideImage.setImageResource(R.drawable.hwmconf_screen_share_tool_show);
            dockToSide();
        }
    }

    public final void dockToSide() {
        this.status = Status.SIDE;
        // The left cutout inset keeps the docked view clear of a display notch; a non-Activity
        // context docks at x=0.
        int safeX = this.getContext() instanceof Activity
                ? LayoutUtil.getCutoutInsetLeft((Activity) this.getContext())
                : 0;
        animate()
                .x(safeX)
                .setDuration(0)
                .start();
        bringToFront();
        // Posted on the view's own queue rather than handler, so ACTION_DOWN does not cancel it;
        // setVisibility still drops the hide if status is ACTIVE or DRAG by then.
        this.postDelayed(this::hideIfIdle, 3000);
    }

    public final void toggle() {
        if (annotateButton.getVisibility() == VISIBLE) {
            collapse();
        } else {
            // Unfolding also moves the view out from the docked edge to SIDE_MARGIN.
            expand();
            animate().x(SIDE_MARGIN).setDuration(0).start();
            bringToFront();
        }
    }

    /**
     * Places the view at SIDE_MARGIN and above a bottom menu band that is 140dp when the parent is
     * taller than wide, 114dp otherwise; e.g. a parent 2000px high, view 150px and band 420px give
     * newY = 1430. Runs after attach and 200 ms after each configuration change.
     */
    public void resetPosition() {
        if (getParent() == null) {
            return;
        }
        View parent = (View) getParent();
        int parentHeight = parent.getHeight();
        int W = parent.getWidth();
        int width = getWidth();
        int height = getHeight();
        // Before the first layout the size is 0, so 48dp is used as the height to keep the first
        // placement above the menu band.
        if (width == 0 || height == 0) {
            height = getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_48);
        }
        int bottomWithMenu = parentHeight > W
                ? getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_140)
                : getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_114);
        float newY = parentHeight - height - bottomWithMenu;
        animate()
                .x(SIDE_MARGIN)
                .y(newY)
                .setDuration(0)
                .start();
        bringToFront();
        resetState();
        syncVisibility();
        HCLog.i(TAG, "resetAnnotBtnPosition parentHeight:" + parentHeight + " parentWidth:" + W + " bottom:" + bottomWithMenu + ", newY:" + newY);
    }

    /**
     * Called from every constructor. Inflates from the application context, caches the two drag
     * limits, and makes this view the touch listener of both children, so all their taps and drags
     * go through onTouch.
     */
    public final void initViews() {
        this.statusBarHeight = LayoutUtil.getStatusBarHeight(AppContextHolder.getAppContext());
        this.minBottomGap = getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_48);
        LayoutInflater layoutInflater = LayoutInflater.from(AppContextHolder.getAppContext());
        View rootView = layoutInflater.inflate(R.layout.hwmconf_drag_float_action_btn_layout, this, false);
        addView(rootView);

        hideLayout = findViewById(R.id.drag_float_action_btn_hide);
        hideImage = findViewById(R.id.drag_float_action_btn_hide_img);
        hideLayout.setOnTouchListener(this);

        annotateButton = findViewById(R.id.drag_float_action_btn);
        annotateImage = findViewById(R.id.drag_float_action_btn_image);
        TextView annotateTV = findViewById(R.id.drag_float_action_btn_text);
        annotateTV.setText(AppContextHolder.getAppResources().getString(R.string.hwmconf_screen_annotate));
        annotateButton.setOnTouchListener(this);
        setBackgroundResource(R.drawable.hwmconf_screen_share_stroke);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public DragFloatActionButton(Context context) {
        super(context);
        initViews();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Read once on attach; later changes arrive through subscriberToolbarState.
        this.toolbarVisible = ConfMediaChecker.isToolbarVisible();
        // Attach can repeat, so registration is guarded; detach unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Posted so the parent and this view have been laid out and report real sizes.
        this.post(this::resetPosition);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The delay gives the parent time to lay out for the new orientation before resetPosition
        // reads its size.
        this.postDelayed(() -> onConfigChanged(newConfig), 200);
    }

    private void onConfigChanged(Configuration newConfig) {
        HCLog.i(TAG, "onConfigurationChanged orientation:" + (newConfig == null ? "" : newConfig.orientation));
        resetPosition();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v == null) {
            HCLog.e(TAG, "onTouch View is null! ");
            return false;
        }
        int action = event.getAction();
        // DOWN enters DRAG, cancels any pending fold and stops the parent from intercepting the
        // rest of the gesture.
        if (action == MotionEvent.ACTION_DOWN) {
            this.status = Status.DRAG;
            handler.removeCallbacksAndMessages(null);
            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
            downRawX = event.getRawX();
            downRawY = event.getRawY();
            offsetX = getX() - downRawX;
            offsetY = getY() - downRawY;
            v.setPressed(true);
            return true;
        }
        if (action == MotionEvent.ACTION_MOVE) {
            int vWidth = getWidth();
            int vHeight = getHeight();
            View parent = (View) getParent();
            int parentWidth = parent.getWidth();
            int parentHeight = parent.getHeight();
            // X stays inside the parent; Y stays between the status bar and minBottomGap above the
            // bottom. E.g. with parent 1080x2000, view 200x150 and gap 144, X is held in [0, 880]
            // and Y in [statusBarHeight, 1706].
            float newX = Math.min(parentWidth - vWidth, Math.max(0, event.getRawX() + offsetX));
            float newY = Math.min(parentHeight - vHeight - minBottomGap, Math.max(statusBarHeight, event.getRawY() + offsetY));
            // With the toolbar shown, Y is further held inside the same band that clampPosition
            // enforces.
            if (toolbarVisible) {
                if (newY > Constants.DimenSizes.dp78Size) {
                    if (newY > parentHeight - Constants.DimenSizes.dp80Size - this.getHeight()) {
                        newY = parentHeight - Constants.DimenSizes.dp80Size - this.getHeight();
                    }
                } else {
                    newY = Constants.DimenSizes.dp78Size;
                }
            }
            // Pressed feedback appears once the finger has moved 10 px on either axis.
            if (Math.abs(downRawX - event.getRawX()) >= 10
                    || Math.abs(downRawY - event.getRawY()) >= 10) {
                setPressed(true);
            }
            animate()
                    .x(newX)
                    .y(newY)
                    .setDuration(0)
                    .start();
            bringToFront();
            return true;
        }
        if (action == MotionEvent.ACTION_UP) {
            setPressed(false);
            this.status = Status.ACTIVE; // 解除status.DRAG状态
            // 判断是拖动还是点击
            float upRawX = event.getRawX();
            float upRawY = event.getRawY();
            float moveX = upRawX - downRawX;
            float moveY = upRawY - downRawY;
            v.setPressed(false);

            // Under 10 px on both axes counts as a tap on the touched child, and the up then
            // returns false.
            if (Math.abs(moveX) < 10 && Math.abs(moveY) < 10) {
                onButtonClick(v);
            } else {
                onDragEnd(v);
                return true;
            }
        } else if (action == MotionEvent.ACTION_CANCEL) {
            setPressed(false);
            v.setPressed(false);
        }
        return false;
    }

    /**
     * Unfolds: shows the annotate button, swaps the handle art and schedules a fold back in 3
     * seconds.
     */
    public final void expand() {
        if (annotateButton != null && hideImage != null) {
            this.status = Status.ACTIVE;
            annotateButton.setVisibility(VISIBLE);
            hideLayout.setBackground(getResources().getDrawable(R.drawable.hwmconf_screen_share_close_bg));
            hideImage.setImageResource(R.drawable.hwmconf_screen_share_tool_hide);
            scheduleCollapse();
        }
    }

    public void setImageResource(int resId) {
        if (annotateImage != null) {
            annotateImage.setImageResource(resId);
        }
    }

    public void setListener(AnnotateListener listener) {
        annotateListener = listener;
    }

    @Override
    public void setVisibility(int visibility) {
        if (visibility == View.INVISIBLE
                && (this.status == Status.ACTIVE
                || this.status == Status.DRAG)) {
            return;
        }
        // True whenever the applied visibility is VISIBLE; hideIfIdle acts only while it is true.
        this.isVisible = (visibility == View.VISIBLE);
        super.setVisibility(visibility);
    }

    /**
     * Sticky, so the latest state arrives right after registration. The toolbar counts as shown
     * only with audio enabled and sharing off, and null counts as hidden; once it is shown and no
     * drag is in progress, the view is pulled into the band and raised.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subscriberToolbarState(ConfMediaState state) {
        this.toolbarVisible = state != null && state.getAudioEnabled() && !state.getShareEnabled();
        if (!this.toolbarVisible) {
            return;
        }
        if (this.status != Status.DRAG) {
            clampPosition();
            bringToFront();
        }
    }

    /**
     * Animates Y over 300 ms into the toolbar band; e.g. with parent height 2000, dp80Size 240 and
     * view height 150, the lowest allowed Y is 1610.
     */
    public final void clampPosition() {
        if (getParent() == null) {
            return;
        }

        if (this.getY() < Constants.DimenSizes.dp78Size) {
            animate().y(Constants.DimenSizes.dp78Size).setDuration(300).start();
        } else {
            int parentHeight = ((View) getParent()).getHeight();
            if (this.getY() > parentHeight - Constants.DimenSizes.dp80Size - this.getHeight()) {
                animate().y(parentHeight - Constants.DimenSizes.dp80Size - this.getHeight()).setDuration(300).start();
            }
        }
    }
}
