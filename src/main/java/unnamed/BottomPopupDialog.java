/*
 * Shows a given LandscapeLayout inside a popup dialog that slides in from the bottom, or from the
 * side when leftOnDialog is set, and plays a second animation on the inner dialog layout. The
 * constructor sets defaults and then calls init, which inflates the container, builds the config,
 * binds views, loads animations and puts the content in place. onCreate later sizes the window
 * from gravity and the width and height values. show and dismiss start the enter and exit
 * animations and then hand off to the base dialog, and dispatchTouchEvent reads enableTouch on
 * every event, so changes to it apply to later touches.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.huawei.hwmcommonui.ui.view.PopupDialogContainerView;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

public class BottomPopupDialog extends BaseDialog {
    /**
     * Log tag used by updateContent when there is no content to place.
     */
    public static final String TAG46 = "k51";
    public Animation aniDialog;
    public Animation aniDialogOut;
    /**
     * Held as the interface type and cast to View in updateContent, so it must also be a View to
     * be shown.
     */
    public LandscapeLayout content;
    /**
     * Height in pixels given to the container frame, after computeHeight has applied the
     * maxContentHeight cap.
     */
    public int contentHeight;
    public Context context;
    public View dialogLayout;
    public PopWindowConfig dialogConfig;
    public Animation dialogInAnim;
    public Animation dialogOutAnim;
    public boolean enableTouch;
    public FrameLayout frameLayout;
    public boolean fullHeight;
    public LinearLayout layoutBottom;
    public LinearLayout layoutLeft;
    public LinearLayout layoutTop;
    public boolean leftOnDialog;
    public ViewGroup mPopupContainerLayout;
    /**
     * Zero means "not computed yet"; computeHeight fills it in on its first call.
     */
    public int maxContentHeight;
    /**
     * -3 is a sentinel meaning "no explicit size"; widthOrDefault and heightOrDefault swap it for
     * a per-gravity default.
     */
    public int widthParam;
    public int heightParam;
    public int gravity;

    /**
     * The fields must be set before init runs, because createConfig reads enableTouch and
     * loadAnimations reads leftOnDialog.
     */
    public BottomPopupDialog(Context context, LandscapeLayout content2) {
        super(context);
        this.gravity = Gravity.BOTTOM;
        this.widthParam = -3;
        this.heightParam = -3;
        this.leftOnDialog = false;
        this.enableTouch = true;
        this.contentHeight = 100;
        this.maxContentHeight = 0;
        this.fullHeight = false;
        this.content = content2;
        init(context);
    }

    @Override
    public void dismiss() {
        View view = this.dialogLayout;
        if (view != null) {
            view.startAnimation(this.aniDialogOut);
        }
        FrameLayout frameLayout2 = this.frameLayout;
        if (frameLayout2 != null) {
            frameLayout2.startAnimation(this.dialogOutAnim);
        }
        super.dismiss();
    }

    @Override // android.app.Dialog, android.view.Window.Callback
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Each touch re-registers the slide listener and passes on the current enableTouch value,
        // so a later setEnableTouch call takes effect on the next touch.
        if ((this.frameLayout instanceof PopupDialogContainerView) && MultiWindowModeUtils.isNotInMultiWindowMode()) {
            ((PopupDialogContainerView) this.frameLayout).setOnSlideListener(this::dismiss);
            ((PopupDialogContainerView) this.frameLayout).setEnableTouchEvent(this.enableTouch);
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    /**
     * Order matters: setContentView in initDialog comes before bindViews looks up children, and
     * bindViews comes before the container background and updateContent use the bound views.
     */
    public final void init(Context context2) {
        this.context = context2;
        View containerView = LayoutInflater.from(context2).inflate(R.layout.hwmconf_layout_dialog_default_container, (ViewGroup) null, false);
        this.dialogConfig = createConfig();
        initDialog(containerView);
        bindViews(containerView);
        loadAnimations(context2);
        // These replace the -3 sentinels with whatever sizes the config reports, so
        // applyLayoutParams falls back to its defaults only if the config still reports -3.
        this.widthParam = this.dialogConfig.getWidth();
        this.heightParam = this.dialogConfig.getHeight();
        if (this.dialogConfig.isVisible()) {
            this.dialogLayout.setVisibility(View.VISIBLE);
        }
        containerView.findViewById(R.id.hwmconf_dialog_root_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                BottomPopupDialog.this.onRootClick(view);
            }
        });
        // A background resource id of 0 means none was configured, so the container keeps its
        // layout background.
        if (this.dialogConfig.getBackgroundRes() != 0) {
            this.mPopupContainerLayout.setBackgroundResource(this.dialogConfig.getBackgroundRes());
        }
        // Runs last, because it needs mPopupContainerLayout and frameLayout to be bound already.
        updateContent();
    }

    /**
     * -1 is MATCH_PARENT for both sizes; outside touch follows enableTouch as it stands when init
     * runs.
     */
    public final PopWindowConfig createConfig() {
        PopWindowConfig config = new PopWindowConfig();
        config.setWidth(-1);
        config.setHeight(-1);
        config.setFocusable(true);
        config.setOutsideTouchable(this.enableTouch);
        config.setBackgroundColorRes(R.color.hwmconf_white);
        return config;
    }

    public final void loadAnimations(Context context2) {
        // The slide direction depends on leftOnDialog, which is why setLeftOnDialog reloads these.
        this.dialogInAnim = AnimationUtils.loadAnimation(context2, this.leftOnDialog ? R.anim.hwmconf_enter_right : R.anim.hwmconf_enter_bottom);
        // fillAfter keeps each view at the animation's end state once it finishes.
        this.dialogInAnim.setFillAfter(true);
        this.dialogOutAnim = AnimationUtils.loadAnimation(context2, this.leftOnDialog ? R.anim.hwmconf_exit_right : R.anim.hwmconf_exit_bottom);
        this.dialogOutAnim.setFillAfter(true);
        this.aniDialog = AnimationUtils.loadAnimation(context2, R.anim.hwmconf_enter_alpha);
        this.aniDialog.setFillAfter(true);
        this.aniDialogOut = AnimationUtils.loadAnimation(context2, R.anim.hwmconf_exit_alpha);
        this.aniDialogOut.setFillAfter(true);
    }

    /**
     * Cancel by back key and by touch outside are both turned on here, whatever the config says.
     */
    public final void initDialog(View view) {
        this.gravity = Gravity.BOTTOM;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(view);
    }

    public final void bindViews(View view) {
        this.dialogLayout = view.findViewById(R.id.hwmconf_dialog_layout);
        this.mPopupContainerLayout = (ViewGroup) view.findViewById(R.id.popupdialog_container_layout);
        this.frameLayout = (FrameLayout) view.findViewById(R.id.popupdialog_main_container);
        this.layoutTop = (LinearLayout) view.findViewById(R.id.layout_area_top);
        this.layoutLeft = (LinearLayout) view.findViewById(R.id.layout_area_left);
        this.layoutBottom = (LinearLayout) view.findViewById(R.id.layout_area_right);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // applyLayoutParams sets gravity again and picks the width and height that go with it.
            attributes.gravity = this.gravity;
            applyLayoutParams(window, attributes);
        }
    }

    @Override // android.app.Dialog
    public void onStart() {
        super.onStart();
        if (getWindow() != null) {
            // Immersive and fullscreen-layout flags let the dialog draw behind the system bars;
            // FLAG_FULLSCREEN below hides the status bar while the dialog is shown.
            getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= 28) {
                WindowManager.LayoutParams attributes = getWindow().getAttributes();
                // The short-edge mode lets the window extend into display cutouts. It needs API 28.
                LayoutParamsUtil.setLayoutInDisplayCutoutMode(attributes,
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
                getWindow().setAttributes(attributes);
            }
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * With a null content, or a content that is not a View, this only logs and leaves the
     * container as it was.
     */
    public void updateContent() {
        LandscapeLayout contentLayout = this.content;
        if (contentLayout == null) {
            HCLog.i(TAG46, "no content view");
        } else if (!(contentLayout instanceof View)) {
            HCLog.i(TAG46, "content is not View");
        } else {
            // Clearing first keeps repeated calls from stacking several copies of the content.
            this.mPopupContainerLayout.removeAllViews();
            View contentView = (View) contentLayout;
            this.mPopupContainerLayout.addView(contentView);
            // The height is capped first and then written to the frame, so updateContainerHeight
            // must follow computeHeight.
            computeHeight(contentLayout.getContentHeight());
            updateContainerHeight();
            setFullSize(contentView);
        }
    }

    /**
     * In side mode the frame fills its parent (-1); otherwise it uses the capped contentHeight.
     */
    public final void updateContainerHeight() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) this.frameLayout.getLayoutParams();
        if (this.leftOnDialog) {
            lp.height = -1;
        } else {
            lp.height = this.contentHeight;
        }
        this.frameLayout.setLayoutParams(lp);
    }

    /**
     * Example: a screen width of 1080 gives a cap of 810; a requested height of 1000 becomes 810,
     * unless fullHeight is set, in which case 1000 is kept.
     */
    public final void computeHeight(int contentHeight2) {
        if (this.maxContentHeight == 0) {
            // The cap is three quarters of the screen width, computed once and then reused.
            this.maxContentHeight = (int) (((double) DeviceInfoUtil.getScreenWidth()) * 0.75d);
        }
        this.contentHeight = contentHeight2;
        if (!this.fullHeight && contentHeight2 > this.maxContentHeight) {
            this.contentHeight = this.maxContentHeight;
        }
    }

    /**
     * Run after addView, so the content's layout params are the ones it holds inside the
     * container; both sizes become -1 (MATCH_PARENT).
     */
    public final void setFullSize(View contentView) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentView.getLayoutParams();
        lp.width = -1;
        lp.height = -1;
        contentView.setLayoutParams(lp);
    }

    /**
     * Skips the exit animations and closes the base dialog at once.
     */
    public void dismissImmediately() {
        super.dismiss();
        Animation animation = this.aniDialog;
        if (animation != null) {
            animation.setAnimationListener(null);
        }
    }

    /**
     * Gravity constants: 3 and 5 are LEFT and RIGHT, 48 and 80 are TOP and BOTTOM.
     */
    public final void applyLayoutParams(Window window, WindowManager.LayoutParams layoutParams) {
        int gravity = this.gravity;
        layoutParams.gravity = gravity;
        // A side panel defaults to wrap width and full height, a top or bottom panel to full width
        // and wrap height, and any other gravity to wrap both; an explicit size from the fields
        // wins over these defaults.
        if (gravity == 3 || gravity == 5) {
            layoutParams.width = widthOrDefault(-2);
            layoutParams.height = heightOrDefault(-1);
        } else if (gravity == 48 || gravity == 80) {
            layoutParams.width = widthOrDefault(-1);
            layoutParams.height = heightOrDefault(-2);
        } else {
            layoutParams.width = widthOrDefault(-2);
            layoutParams.height = heightOrDefault(-2);
        }
        window.setAttributes(layoutParams);
    }

    private void onRootClick(View view) {
        dismiss();
    }

    /**
     * Returns the stored width unless it is the -3 sentinel.
     */
    public final int widthOrDefault(int defaultWidth) {
        int width = this.widthParam;
        return width == -3 ? defaultWidth : width;
    }

    public final int heightOrDefault(int defaultHeight) {
        int height = this.heightParam;
        return height == -3 ? defaultHeight : height;
    }

    @Override // android.app.Dialog
    public void show() {
        // In side mode the enter slide runs on layoutBottom; otherwise it runs on the frame.
        if (this.leftOnDialog) {
            View view = this.layoutBottom;
            if (view != null) {
                view.startAnimation(this.dialogInAnim);
            }
        } else {
            FrameLayout frameLayout2 = this.frameLayout;
            if (frameLayout2 != null) {
                frameLayout2.startAnimation(this.dialogInAnim);
            }
        }
        View view2 = this.dialogLayout;
        if (view2 != null) {
            view2.startAnimation(this.aniDialog);
        }
        // The animations start before super.show, so they are already set on the views when the
        // window first appears.
        super.show();
    }

    /**
     * Updates both the field read by dispatchTouchEvent and the config's outside-touch flag.
     */
    public void setEnableTouch(boolean enableTouch) {
        this.enableTouch = enableTouch;
        PopWindowConfig popWindowConfig = this.dialogConfig;
        if (popWindowConfig != null) {
            popWindowConfig.setOutsideTouchable(enableTouch);
        }
    }

    /**
     * Needs init to have run, since it uses context and the bound layouts.
     */
    public void setLeftOnDialog(boolean leftOnDialog) {
        this.leftOnDialog = leftOnDialog;
        loadAnimations(this.context);
        this.layoutLeft.setVisibility(leftOnDialog ? View.VISIBLE : View.GONE);
        this.layoutTop.setVisibility(leftOnDialog ? View.GONE : View.VISIBLE);
        // The top strip is white in side mode and transparent otherwise.
        this.layoutTop.setBackgroundColor(this.context.getResources().getColor(leftOnDialog ? R.color.hwmconf_white : R.color.hwmconf_transparent));
    }
}
