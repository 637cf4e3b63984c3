/*
 * A dialog, placed at the bottom by default, that lists PopWindowItem rows in a RecyclerView, with
 * an optional profile row, title, footer and extra top and bottom views, all chosen by a
 * PopWindowConfig. Every constructor calls initViews, which inflates the layout, loads animations,
 * wires click handlers and calls setupAdapter; setupAdapter binds the profile, adds the optional
 * views and then the header. The gravity field sets the window size applied in onCreate and picks
 * the enter and exit animations in show and dismiss. Item clicks come back from PopupAdapter
 * through onItemClicked and are routed through UiHook, and onItemClickedBody holds the handling
 * that can dismiss and notify itemClickListener.
 */
package unnamed;

import org.aspectj.lang.JoinPoint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmcommonui.ui.view.MaxHeightRecyclerView;
import com.huawei.hwmcommonui.ui.view.PopupDialogContainerView;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

import java.util.ArrayList;
import java.util.List;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.runtime.internal.Conversions;

/**
 * 统一UI层提示弹框
 */
public class PopupDialog extends SafeDialog implements PopupAdapter.Callback {
    /**
     * Static description of the onItemClicked execution, built once by initJoinPoint and combined
     * with each call's arguments in onItemClicked.
     */
    public static JoinPoint.StaticPart joinPoint;

    public static final String TAG;

    static {
        // initJoinPoint runs first during class initialization, so joinPoint is set before any
        // instance can receive a click.
        initJoinPoint();
        TAG = PopupDialog.class.getSimpleName();
    }

    /**
     * Optional; when it is null, onItemClickedBody still dismisses for items that ask for it, but
     * onProfileClicked then does nothing.
     */
    public OnPopItemClickListener itemClickListener;

    public FrameLayout mainContainer; // 主容器
    public ViewGroup containerLayout;
    public RecyclerView recyclerView;
    public PopupAdapter adapter;
    public View topView;
    public View bottomLayout;
    public TextView footText;
    public View footLayout;
    public View titleLayout;
    public TextView titleText;
    public View profileLayout;
    public TextView profileNameText;
    public View profileForwardView;
    public ImageView profileIcon;
    public View titleDivider;
    /**
     * Read by applyWindowLayout during onCreate and by show and dismiss to pick animations.
     */
    public int gravity = Gravity.BOTTOM;
    public Animation bottomEnterAnimation;
    public Animation bottomExitAnimation;
    public Animation rightEnterAnimation;
    public Animation rightExitAnimation;
    public Animation alphaEnterAnimation;
    public Animation alphaExitAnimation;
    public ViewGroup landscapeContainer;
    public View landscapeTopView;
    public View landscapeBottomView;

    // -3 means no explicit size was configured
    public int dialogWidth = -3;
    public int dialogHeight = -3;
    /**
     * Copied from the config and pushed to the container view on every touch in
     * dispatchTouchEvent.
     */
    public boolean enableTouchEvent = true;
    /**
     * When true, initViews forces dialogLayout and emptyLayout visible; when false, their
     * layout-file visibility is kept.
     */
    public boolean showDialogLayouts = false;
    public View dialogLayout;
    public View emptyLayout;

    /**
     * config must not be null, because initViews reads it right away.
     */
    public PopupDialog(Context context, List<PopWindowItem> popWindowItems, PopWindowConfig config) {
        super(context);
        this.initViews(context, popWindowItems, config);
    }

    public PopupDialog(Context context, int themeResId, List<PopWindowItem> popWindowItems, PopWindowConfig config) {
        super(context, themeResId);
        this.initViews(context, popWindowItems, config);
    }

    public PopupDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener, List<PopWindowItem> popWindowItems, PopWindowConfig config) {
        super(context, cancelable, cancelListener);
        this.initViews(context, popWindowItems, config);
    }

    /**
     * Order matters here: the view lookups must come before setupAdapter, which uses recyclerView,
     * footLayout, titleLayout, landscapeContainer and the profile views.
     */
    public final void initViews(Context context, List<PopWindowItem> popWindowItems, PopWindowConfig config) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        this.enableTouchEvent = config.isEnableTouchEvent();
        this.showDialogLayouts = config.isShowDialogLayouts();
        this.loadAnimations(context);
        this.setDialogWidth(config.getWidth());
        this.setDialogHeight(config.getDialogHeight());
        // The portrait layout is inflated first and replaced by the landscape variant when the
        // device is landscape with a notch; both must carry the view IDs looked up below, since
        // those lookups are shared.
        View view = layoutInflater.inflate(R.layout.hwmconf_layout_dialog_default, null, false);
        if (LayoutUtil.isLandscapeWithNotch()) {
            view = layoutInflater.inflate(R.layout.hwmconf_layout_dialog_default_landspace, null, false);
        }

        this.dialogLayout = view.findViewById(R.id.hwmconf_dialog_layout);
        this.emptyLayout = view.findViewById(R.id.hwmconf_dialog_empty_layout);
        if (this.showDialogLayouts) {
            this.dialogLayout.setVisibility(View.VISIBLE);
            this.emptyLayout.setVisibility(View.VISIBLE);
        }

        // Clicks that reach the root view dismiss the dialog.
        view.findViewById(R.id.hwmconf_dialog_root_layout).setOnClickListener((root) -> {
            this.onRootClicked(root);
        });
        this.containerLayout = view.findViewById(R.id.popupdialog_container_layout);
        this.recyclerView = view.findViewById(R.id.hwmconf_popupdialog_recyclerview);
        // Caps the list at four fifths of the window height minus the chrome from
        // calculateContentHeight; for example, a 2000 px window with 130 dp of chrome that dpToPx
        // turns into 390 px gives 1600 - 390 = 1210 px. landscapeContainer is still null at this
        // point, so top and bottom views are counted at 20 and 16 dp.
        if (this.recyclerView instanceof MaxHeightRecyclerView) {
            ((MaxHeightRecyclerView)this.recyclerView).setMaxHeight(LayoutUtil.getWindowHeight(context) * 4 / 5 - DensityUtil.dpToPx(this.calculateContentHeight(config)));
        }

        this.recyclerView.setHasFixedSize(true);
        // Drops any child attach listeners so the list starts with none.
        this.recyclerView.clearOnChildAttachStateChangeListeners();
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        this.mainContainer = view.findViewById(R.id.popupdialog_main_container);
        this.titleLayout = view.findViewById(R.id.popupdialog_title);
        this.titleText = view.findViewById(R.id.popupdialog_title_text);
        this.profileLayout = view.findViewById(R.id.hwmconf_popupdialog_profile_layout);
        this.profileForwardView = view.findViewById(R.id.hwmconf_popupdialog_profile_forward);
        this.profileNameText = view.findViewById(R.id.hwmconf_popupdialog_profile_name_text);
        this.profileIcon = view.findViewById(R.id.hwmconf_popupdialog_profile_icon);
        this.titleDivider = view.findViewById(R.id.popupdialog_title_div);
        this.footLayout = view.findViewById(R.id.popupdialog_foot);
        this.footText = view.findViewById(R.id.popupdialog_foot_text);
        this.footText.setOnClickListener((foot) -> {
            this.onFootClicked(foot);
        });
        // Inflated against containerLayout for its layout params but not attached;
        // addOptionalViews adds them only when the config asks for them.
        this.topView = layoutInflater.inflate(R.layout.hwmconf_popupdialog_top, this.containerLayout, false);
        this.bottomLayout = layoutInflater.inflate(R.layout.hwmconf_popupdialog_bottom, this.containerLayout, false);
        this.landscapeContainer = view.findViewById(R.id.popupdialog_landspace_container);
        this.setupAdapter(popWindowItems, context, config);
        // A background resource of 0 keeps the one from the layout file.
        if (config.getBackgroundRes() != 0) {
            this.containerLayout.setBackgroundResource(config.getBackgroundRes());
        }

        // setContentView comes last, after every view is bound.
        this.setCanceledOnTouchOutside(true);
        this.setContentView(view);
    }

    private void onRootClicked(View view) {
        this.dismiss();
    }

    /**
     * setFillAfter keeps each animation's end state on the view after it finishes, instead of
     * snapping the view back.
     */
    public final void loadAnimations(Context context) {
        this.bottomEnterAnimation = AnimationUtils.loadAnimation(context, R.anim.hwmconf_enter_bottom);
        this.bottomEnterAnimation.setFillAfter(true);
        this.bottomExitAnimation = AnimationUtils.loadAnimation(context, R.anim.hwmconf_exit_bottom);
        this.bottomExitAnimation.setFillAfter(true);
        this.rightEnterAnimation = AnimationUtils.loadAnimation(context, R.anim.hwmconf_enter_right);
        this.rightEnterAnimation.setFillAfter(true);
        this.rightExitAnimation = AnimationUtils.loadAnimation(context, R.anim.hwmconf_exit_right);
        this.rightExitAnimation.setFillAfter(true);
        this.alphaEnterAnimation = AnimationUtils.loadAnimation(context, R.anim.hwmconf_enter_alpha);
        this.alphaEnterAnimation.setFillAfter(true);
        this.alphaExitAnimation = AnimationUtils.loadAnimation(context, R.anim.hwmconf_exit_alpha);
        this.alphaExitAnimation.setFillAfter(true);
    }

    public final void setupAdapter(List<PopWindowItem> popWindowItems, Context context, PopWindowConfig popWindowConfig) {
        // Null items become an empty list, so the adapter always gets a list.
        popWindowItems = (popWindowItems == null) ? new ArrayList<>() : popWindowItems;
        // A profile item clears the config's checked flag and is bound at index 0 into the
        // separate profile row, not into the list.
        if (popWindowConfig.getProfileItem() != null) {
            popWindowConfig.setChecked(false);
            this.bindProfile(popWindowConfig.getProfileItem(), popWindowConfig, 0);
        }

        // The adapter calls back into this dialog through PopupAdapter.Callback, which is how item
        // clicks reach onItemClicked.
        this.adapter = new PopupAdapter(this);
        this.adapter.setItems(popWindowItems);
        this.adapter.setShowArrow(popWindowConfig.isShowArrow());
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.notifyDataSetChanged();
        // Optional views are added before bindHeader sets title and footer visibility; in
        // landscape, a bottom view hides footLayout itself.
        this.addOptionalViews(popWindowConfig);
        this.bindHeader(popWindowConfig);
    }

    public final void bindHeader(PopWindowConfig popWindowConfig) {
        this.titleLayout.setBackgroundResource(R.color.hwmconf_tab_bg);
        this.titleLayout.setVisibility(popWindowConfig.isTitleVisible() ? View.VISIBLE : View.GONE);
        // An empty title or foot text leaves the text from the layout file; visibility is set
        // separately, so a visible header with no title shows that default.
        if (!TextUtils.isEmpty(popWindowConfig.getTitle())) {
            this.titleText.setText(popWindowConfig.getTitle());
        }

        this.footText.setVisibility(popWindowConfig.isFootVisible() ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(popWindowConfig.getFootText())) {
            this.footText.setText(popWindowConfig.getFootText());
        }

    }

    public final void bindProfile(PopWindowItem profileItem, PopWindowConfig popWindowConfig, int index) {
        // Only selectable profile items get a click listener and the forward arrow; the rest are
        // shown but disabled.
        if (profileItem.isSelectable()) {
            this.profileLayout.setOnClickListener((profile) -> {
                this.onProfileClicked(profileItem, index, profile);
            });
            this.profileForwardView.setVisibility(View.VISIBLE);
        }

        this.profileLayout.setEnabled(profileItem.isSelectable());
        this.profileLayout.setVisibility(View.VISIBLE);
        // A ready drawable takes precedence over the image resource ID.
        if (profileItem.getUserProfileDrawable() != null) {
            this.profileIcon.setImageDrawable(profileItem.getUserProfileDrawable());
        } else {
            this.profileIcon.setImageResource(profileItem.getItemImageRes());
        }

        // The profile row uses the config title as the name, the same string bindHeader puts in
        // titleText.
        this.profileNameText.setText(popWindowConfig.getTitle());
        this.titleDivider.setVisibility(View.VISIBLE);
    }

    private void onProfileClicked(PopWindowItem profileItem, int index, View profile) {
        // Dismisses before notifying, and does neither when no listener is set.
        if (this.itemClickListener != null) {
            this.dismiss();
            this.itemClickListener.onItemClick(profileItem, index);
        }

    }

    public final void addOptionalViews(PopWindowConfig popWindowConfig) {
        LinearLayout.LayoutParams layoutParams;
        // In landscape with its own top view, that view gets a fixed 62 dp height; otherwise
        // topView goes in at index 0, above whatever the container already holds.
        if (popWindowConfig.hasTopView()) {
            if (this.landscapeContainer != null && this.landscapeTopView != null) {
                layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(62.0F));
                this.landscapeContainer.addView(this.landscapeTopView, 0, layoutParams);
            } else {
                this.containerLayout.addView(this.topView, 0);
            }
        }

        // The bottom view is appended last; the landscape variant is 97 dp high and hides
        // footLayout.
        if (popWindowConfig.hasBottomView()) {
            if (this.landscapeContainer != null && this.landscapeBottomView != null) {
                layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(97.0F));
                this.footLayout.setVisibility(View.GONE);
                this.landscapeContainer.addView(this.landscapeBottomView, layoutParams);
            } else {
                this.containerLayout.addView(this.bottomLayout);
            }
        }

    }

    /**
     * Returns the height in dp of everything besides the list, using the same sizes as
     * addOptionalViews; a null config gives 0. For a profile item, a visible footer and a portrait
     * top view: 82 + 48 + 20 = 150. For a visible title with no profile and a portrait bottom
     * view: 38 + 16 = 54.
     */
    public final int calculateContentHeight(PopWindowConfig popWindowConfig) {
        if (popWindowConfig == null) {
            return 0;
        } else {
            int result = 0;
            // The profile row replaces the title in the count, so 82 is used instead of 38 and
            // never both.
            result += popWindowConfig.getProfileItem() != null ? 82 : (popWindowConfig.isTitleVisible() ? 38 : 0);
            result += popWindowConfig.isFootVisible() ? 48 : 0;
            if (popWindowConfig.hasTopView()) {
                result += (this.landscapeContainer != null && this.landscapeTopView != null) ? 62 : 20;
            }

            if (popWindowConfig.hasBottomView()) {
                result += (this.landscapeContainer != null && this.landscapeBottomView != null) ? 97 : 16;
            }

            return result;
        }
    }

    /**
     * The footer only closes the dialog and does not notify itemClickListener.
     */
    private void onFootClicked(View view) {
        this.dismiss();
    }

    /**
     * Ignored until the adapter exists; initViews creates it, so this works after construction.
     */
    public void setSelectedPosition(int position) {
        if (this.adapter != null) {
            this.adapter.setSelectedPosition(position);
        }

    }

    /**
     * show starts this animation on dialogLayout, so the listener sees the fade-in;
     * dismissWithoutAnimation clears it with null.
     */
    public void setEnterAnimationListener(Animation.AnimationListener animationListener) {
        if (this.alphaEnterAnimation != null) {
            this.alphaEnterAnimation.setAnimationListener(animationListener);
        }

    }

    /**
     * invalidateOptionsMenu follows the icon change.
     */
    public void setIconDrawable(Drawable drawable) {
        if (this.profileIcon != null) {
            this.profileIcon.setImageDrawable(drawable);
        }

        this.invalidateOptionsMenu();
    }

    /**
     * Only stores the value; the window reads it in onCreate and show and dismiss read it for
     * animations, so set it before the dialog is first shown.
     */
    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.applyWindowGravity();
    }

    /**
     * Does nothing when the dialog has no window.
     */
    public final void applyWindowGravity() {
        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = this.gravity;
            this.applyWindowLayout(window, layoutParams);
        }

    }

    public final void applyWindowLayout(Window window, WindowManager.LayoutParams layoutParams) {
        layoutParams.gravity = this.gravity;
        // Exact comparison: LEFT or RIGHT gives wrapped width and full height, TOP or BOTTOM gives
        // full width and wrapped height, and anything else, including combined gravities such as
        // BOTTOM | RIGHT, wraps both; a configured size overrides either default. For BOTTOM with
        // dialogWidth -3 and dialogHeight 600, width is MATCH_PARENT and height is 600.
        if (this.gravity != Gravity.LEFT && this.gravity != Gravity.RIGHT) {
            if (this.gravity != Gravity.TOP && this.gravity != Gravity.BOTTOM) {
                layoutParams.width = this.getDialogWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.height = this.getDialogHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                layoutParams.width = this.getDialogWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.height = this.getDialogHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        } else {
            layoutParams.width = this.getDialogWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.height = this.getDialogHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        }

        window.setAttributes(layoutParams);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Lays the window out fullscreen and immersive; from API 28 the content may also extend
        // into short-edge display cutouts.
        if (this.getWindow() != null) {
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
            if (Build.VERSION.SDK_INT >= 28) {
                WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
                LayoutParamsUtil.setDisplayCutoutMode(layoutParams, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
                this.getWindow().setAttributes(layoutParams);
            }

            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

    }

    @Override
    public void show() {
        // The enter animations are started before super.show.
        if (this.dialogLayout != null) {
            this.dialogLayout.startAnimation(this.alphaEnterAnimation);
        }

        if (this.mainContainer != null) {
            if (this.gravity == Gravity.BOTTOM) {
                int bottomPadding = 0;
                // At the bottom, the container is padded by the navigation bar height only when
                // the bar is shown and sits at the bottom; gravities other than BOTTOM and RIGHT
                // get only the fade.
                if (LayoutUtil.isNavigationBarShow(this.getContext()) && LayoutUtil.isNavigationBarOnBottom(this.getContext())) {
                    bottomPadding = LayoutUtil.getNavigationBarHeight(this.getContext());
                }

                this.containerLayout.setPadding(0, 0, 0, bottomPadding);
                this.mainContainer.startAnimation(this.bottomEnterAnimation);
            } else if (this.gravity == Gravity.RIGHT) {
                this.mainContainer.startAnimation(this.rightEnterAnimation);
            }
        }

        super.show();
    }

    @Override
    public void dismiss() {
        // Exit animations are started just before super.dismiss, with the same gravity rule as
        // show picking the container animation.
        if (this.dialogLayout != null) {
            this.dialogLayout.startAnimation(this.alphaExitAnimation);
        }

        if (this.mainContainer != null) {
            if (this.gravity == Gravity.BOTTOM) {
                this.mainContainer.startAnimation(this.bottomExitAnimation);
            } else if (this.gravity == Gravity.RIGHT) {
                this.mainContainer.startAnimation(this.rightExitAnimation);
            }
        }

        super.dismiss();
    }

    /**
     * Skips the exit animations and also detaches the enter listener.
     */
    public void dismissWithoutAnimation() {
        super.dismiss();
        this.setEnterAnimationListener(null);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Each touch re-registers slide-to-dismiss and the touch flag on the container, but only
        // outside multi-window mode and only for a PopupDialogContainerView.
        if (this.mainContainer instanceof PopupDialogContainerView && MultiWindowModeUtils.isNotInMultiWindowMode()) {
            ((PopupDialogContainerView) this.mainContainer).setOnSlideListener(this::dismiss);
            ((PopupDialogContainerView) this.mainContainer).setEnableTouchEvent(this.enableTouchEvent);
        }

        return super.dispatchTouchEvent(motionEvent);
    }

    /**
     * Returns dialogHeight unless it holds the unset value -3, in which case the gravity-based
     * default passed in is used.
     */
    public final int getDialogHeight(int orientationHeight) {
        return this.dialogHeight != -3 ? this.dialogHeight : orientationHeight;
    }

    public final void setDialogHeight(int dialogHeight) {
        this.dialogHeight = dialogHeight;
    }

    public final int getDialogWidth(int orientationWidth) {
        return this.dialogWidth != -3 ? this.dialogWidth : orientationWidth;
    }

    public final void setDialogWidth(int dialogWidth) {
        this.dialogWidth = dialogWidth;
    }

    public void setItemClickListener(OnPopItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Ignored before the adapter exists.
     */
    public void updateItems(List<PopWindowItem> popWindowItems) {
        if (this.adapter != null) {
            this.adapter.setItems(popWindowItems);
        }

    }

    @Override
    public void onItemClicked(PopWindowItem popWindowItem, int popWindowItemIndex) {
        // Woven advice: the click is run through the UI hook with its join point
        try {
            // The join point carries this dialog and both arguments; args packs them in
            // onItemClickedBody's parameter order plus the join point, and the task runs through
            // UiHook.
            JoinPoint hookJoinPoint = Factory.makeJP(joinPoint, this, this, popWindowItem, Conversions.intObject(popWindowItemIndex));
            UiHook uiHook = UiHook.getInstance();
            Object[] args = {this, popWindowItem, Conversions.intObject(popWindowItemIndex), hookJoinPoint};
            uiHook.invokeWithLog(new PopWindowActionTask(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable, checked ones included, is rethrown unchanged.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * A null item is logged and ignored; otherwise the dialog is dismissed first if the item asks
     * for it, then the listener, if any, gets the item and its index.
     */
    public static final void onItemClickedBody(PopupDialog host, PopWindowItem popWindowItem, int popWindowItemIndex, JoinPoint hookJoinPoint) {
        if (popWindowItem == null) {
            HCLog.error(TAG, " The popWindowItem parameter is null. ");
            return;
        }
        if (popWindowItem.isDismissDialog()) {
            host.dismiss();
        }
        OnPopItemClickListener listener = host.itemClickListener;
        if (listener != null) {
            listener.onItemClick(popWindowItem, popWindowItemIndex);
        }
    }

    /**
     * Describes onItemClicked by name, declaring class, parameter types and names, and void
     * return; the resulting static part is reused for every call.
     */
    public static void initJoinPoint() {
        Factory factory = new Factory("PopupDialog.java", PopupDialog.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClicked", "com.huawei.hwmcommonui.ui.popup.dialog.popuplayout.PopupDialog", "com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem:int", "popWindowItem:popWindowItemIndex", "", "void"), 384);
    }

    /**
     * The cast to T is unchecked and erased, so any throwable leaves without being declared; the
     * RuntimeException return type only lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
