/*
 * Builds and shows a styled conference dialog. A Builder collects text, listeners, colors, dp
 * sizes and window placement, and build() hands it to the private constructor. The constructor
 * inflates the base layout and any content layout first, then applies title, button and window
 * settings, because those later steps use the views that inflateContent looks up. The dialog keeps
 * the Builder and reads it again in onCreate, show, dismiss and the configuration callback. show()
 * registers a ComponentCallbacks on the builder's context, and dismiss() and the wrapped dismiss
 * listener unregister it.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.graphics.Typeface;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.cloudservice.mediasdk.capability.screenshare.ScreenUtils;
import com.huawei.cloudservice.mediasdk.common.Logger;
import com.huawei.cloudservice.mediaserviceui.conference.dialog.DialogPosition;

/**
 * 会议自定义对话框
 */
public class ConfDialog extends Dialog {
    public static final String TAG = "al2";
    /**
     * Kept for the dialog's lifetime; the button handlers, onCreate, show, dismiss and
     * configCallbacks read their settings from it through the static getters.
     */
    public Builder builder;
    public View contentView;
    public TextView titleView;
    public TextView confirmView;
    public TextView cancelView;


    public LinearLayout bottomBar;
    public View dividerView;
    /**
     * Filled by updateScreenSize from the application context's screen size when applyWindowParams
     * runs.
     */
    public int screenWidth;
    public int screenHeight;
    /**
     * While the dialog is shown, this is registered on the builder's context. On each
     * configuration change it sets the window width to 360 dp in pixels, so a width from setWidth
     * is replaced after, for example, a rotation.
     */
    public ComponentCallbacks configCallbacks = new ComponentCallbacks() {
        @Override
        public void onConfigurationChanged(Configuration newConfig) {

            if (!isShowing()) {
                return;
            }
            if (getWindow() == null) {
                return;
            }
            // Changing the window of a finishing Activity is skipped; for a context that is not an
            // Activity this check does not apply.
            if (Builder.getContext2(builder) instanceof Activity && ((Activity) Builder.getContext2(builder)).isFinishing()) {
                Logger.e(TAG, "activity is finishing");

                return;
            }

            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = DensityUtil.dpToPx(getContext(), 360F);
            getWindow().setAttributes(params);
        }



        @Override
        public void onLowMemory() {
        }
    };
    public long lastShowTime = 0;

    /**
     * Mutable settings holder. Setters return this for chaining, and the static getters let the
     * dialog read a given builder's fields. Padding, title and content-height values are in dp and
     * are converted when applied; width and height go straight into the window params, so they are
     * pixels or MATCH_PARENT/WRAP_CONTENT.
     */
    public static class Builder {
        public Context context;
        public boolean cancelable = true;
        public CharSequence positiveText;
        public CharSequence negativeText;
        public CharSequence contentText;
        public CharSequence titleText;
        public OnClickListener positiveListener;
        public OnClickListener negativeListener;
        public int positiveColor;
        public int negativeColor;
        public int titleColor;
        public int titleSize;
        public int titlePadding;
        public int paddingHorizontal;
        public int paddingVertical;
        public int contentWidth;
        public int contentHeight;
        public int width;
        public int height;
        /**
         * -1 means keep the layout's gravity; applyTitle applies only values >= 0.
         */
        public int titleGravity = -1;
        public Boolean titleBold;
        /**
         * -1 for either margin leaves that side of the title padding as it already is.
         */
        public int titleTopMargin = -1;
        public int titleBottomMargin = -1;
        public int titleHeight;
        public DialogPosition position;
        public int animStyle;
        /**
         * A value <= 0, such as this -1 default, means no content layout; inflateContent then
         * hides the content container.
         */
        public int contentLayoutRes = -1;

        public boolean cancelOnTouchOutside = false;
        public boolean blurBehind = false;
        public CharSequence hintText;
        /**
         * No setter exists here. When true, applyWindowParams uses an overlay window type even for
         * an Activity context.
         */
        public boolean systemWindow = false;

        /**
         * Defaults: 16 dp side and bottom padding, centered position, wrap-content height, and a
         * window width equal to the shorter screen side in pixels. Example: a 1080x2340 screen
         * gives width 1080 in either orientation.
         */
        public Builder(Context context) {


            this.context = context;
            paddingHorizontal = 16;
            paddingVertical = 16;
            position = DialogPosition.CENTER;
            animStyle = DialogStyleIds.main_menu_animStyle;
            ScreenUtils.clearScreenSize();
            // 屏幕宽度和高度，取较小值
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            int minDisplay = Math.min(metrics.heightPixels, metrics.widthPixels);
            width = minDisplay;
            height = ViewGroup.LayoutParams.WRAP_CONTENT;
            contentWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        /**
         * add the padding left and right
         *
         * @param dp dp
         * @return builder
         */
        public Builder setPaddingHorizontal(int dp) {
            paddingHorizontal = dp;
            return this;
        }

        /**
         * add the padding bottom
         *
         * @param dp dp
         * @return builder
         */
        public Builder setPaddingVertical(int dp) {
            paddingVertical = dp;
            return this;
        }

        /**
         * dialog title
         *
         * @param textId textId
         * @return dialog title
         */
        public Builder setTitle(int textId) {
            this.titleText = context.getText(textId);
            return this;
        }

        /**
         * dialog title
         *
         * @param title title
         * @return Builder
         */
        public Builder setTitle(String title) {
            this.titleText = title;
            return this;
        }

        /**
         * dialog title padding
         *
         * @param dp dp
         * @return builder
         */
        public Builder setTitlePadding(int dp) {
            this.titlePadding = dp;
            return this;
        }

        public static int getTitlePadding(Builder builder) {
            return builder.titlePadding;
        }

        public Builder setTitleBold(boolean bold) {
            this.titleBold = bold;
            return this;
        }

        /**
         * Top and bottom space of the title in dp, each on its own; they win over setTitlePadding.
         */
        public Builder setTitleTopMargin(int dp) {
            this.titleTopMargin = dp;
            return this;
        }

        public Builder setTitleBottomMargin(int dp) {
            this.titleBottomMargin = dp;
            return this;
        }

        /**
         * Minimum height of the title in dp; 0 keeps the layout's.
         */
        public Builder setTitleHeight(int dp) {
            this.titleHeight = dp;
            return this;
        }

        /**
         * dialog title color
         *
         * @param color color
         * @return builder
         */
        public Builder setTitleColor(int color) {
            this.titleColor = color;
            return this;
        }

        public static int getTitleColor(Builder builder) {
            return builder.titleColor;
        }

        /**
         * dialog title size
         *
         * @param size size
         * @return builder
         */
        public Builder setTitleSize(int size) {
            this.titleSize = size;
            return this;
        }

        public static int getTitleSize(Builder builder) {
            return builder.titleSize;
        }

        public static CharSequence getTitleText(Builder builder) {
            return builder.titleText;
        }

        public static Context getContext2(Builder builder) {
            return builder.context;
        }

        /**
         * dialog content
         *
         * @param textId textId
         * @return builder
         */
        public Builder setContent(int textId) {
            // Setting text also selects the standard content layout, so it replaces any layout
            // chosen earlier by setCustomLayout.
            this.contentText = context.getText(textId);
            this.contentLayoutRes = LayoutIds.conference_dialog_custom_content;
            return this;
        }

        /**
         * dialog content
         *
         * @param content content
         * @return builder
         */
        public Builder setContent(CharSequence content) {
            this.contentText = content;
            this.contentLayoutRes = LayoutIds.conference_dialog_custom_content;
            return this;
        }


        /**
         * dialog content no title
         *
         * @param textId textId
         * @return builder
         */
        public Builder setContentNoTitle(int textId) {
            // Same as setContent, but selects the layout variant meant for dialogs without a
            // title.
            this.contentText = context.getText(textId);
            this.contentLayoutRes = LayoutIds.conference_dialog_custom_content_no_title;
            return this;
        }

        /**
         * dialog content no title
         *
         * @param content content
         * @return builder
         */
        public Builder setContentNoTitle(CharSequence content) {
            this.contentText = content;
            this.contentLayoutRes = LayoutIds.conference_dialog_custom_content_no_title;
            return this;
        }

        /**
         * dialog bottom bar height
         *
         * @param dp height
         * @return builder
         */
        public Builder setContentHeight(int dp) {
            this.contentHeight = dp;
            return this;
        }

        public static int getContentHeight(Builder builder) {
            return builder.contentHeight;
        }

        public static int getPaddingHorizontal(Builder builder) {
            return builder.paddingHorizontal;
        }

        public static int getPaddingVertical(Builder builder) {
            return builder.paddingVertical;
        }

        public static int getContentLayoutRes(Builder builder) {
            return builder.contentLayoutRes;
        }

        public static int getContentWidth(Builder builder) {
            return builder.contentWidth;
        }

        public static CharSequence getContentText(Builder builder) {
            return builder.contentText;
        }

        public static CharSequence getHintText(Builder builder) {
            return builder.hintText;
        }

        /**
         * positive button and click
         *
         * @param text  text
         * @param click click
         * @return builder
         */
        public Builder setPositiveButton(int text, OnClickListener click) {
            this.positiveText = context.getResources().getText(text);
            this.positiveListener = click;
            return this;
        }

        public static CharSequence getPositiveText(Builder builder) {
            return builder.positiveText;
        }

        public Builder setNegativeButton(int text, OnClickListener click) {
            this.negativeText = context.getText(text);
            this.negativeListener = click;
            return this;
        }

        /**
         * negative button and click
         *
         * @param text  text
         * @param click click
         * @return builder
         */
        public Builder setNegativeButton(CharSequence text, OnClickListener click) {
            // 保证取消文案不为空
            if (TextUtils.isEmpty(text)) {
                // Null or empty text falls back to the common cancel string, so the cancel button
                // never shows a blank label; the int overload above has no such fallback.
                this.negativeText = context
                    .getResources()
                    .getText(StringResourceIds.media_common_dialog_cancel);
            } else {
                this.negativeText = text;
            }
            this.negativeListener = click;
            return this;
        }

        public static CharSequence getNegativeText(Builder builder) {
            return builder.negativeText;
        }

        /**
         * 设置动画样式
         *
         * @param id id
         * @return builder
         */
        public Builder setAnimStyle(int id) {
            this.animStyle = id;
            return this;
        }

        public Builder setCancelable(boolean cancel) {
            this.cancelable = cancel;
            return this;
        }

        /**
         * 标题对齐方式
         *
         * @param g gravity
         * @return Builder
         */
        public Builder setTitleGravity(int g) {
            this.titleGravity = g;
            return this;
        }

        /**
         * dialog position bottom center top
         *
         * @param p position
         * @return builder
         */
        public Builder setPosition(DialogPosition p) {
            this.position = p;
            return this;
        }

        public Builder setWidth(int w) {
            this.width = w;
            return this;
        }

        public Builder setHeight(int h) {
            this.height = h;
            return this;
        }

        public Builder setContentWidth(int w) {
            this.contentWidth = w;
            return this;
        }

        /**
         * dialog cancelable and canceled on touch outside
         *
         * @return Builder
         */
        public Builder setCancelOnTouchOutside(boolean cancel) {
            this.cancelOnTouchOutside = cancel;
            return this;
        }

        public Builder setPositiveColor(int color) {
            // The argument is a color resource id and is resolved to a color value here.
            // applyViewSettings treats a resolved value of 0 as no override, so a fully
            // transparent black is ignored.
            this.positiveColor = context.getResources().getColor(color);
            return this;
        }

        public static int getPositiveColor(Builder builder) {
            return builder.positiveColor;
        }


        public Builder setNegativeColor(int color) {
            this.negativeColor = context.getResources().getColor(color);
            return this;
        }

        public static int getNegativeColor(Builder builder) {
            return builder.negativeColor;
        }

        /**
         * dialog window secure flag
         *
         * @param blur blur
         * @return return
         */
        public Builder setBlurBehind(boolean blur) {
            // applyWindowParams turns this flag into FLAG_SECURE on the window, which keeps the
            // dialog out of screenshots and non-secure displays.
            this.blurBehind = blur;
            return this;
        }

        public static DialogInterface.OnClickListener getPositiveListener(Builder builder) {
            return builder.positiveListener;
        }

        public static DialogInterface.OnClickListener getNegativeListener(Builder builder) {
            return builder.negativeListener;
        }

        public static boolean isCancelable(Builder builder) {
            return builder.cancelable;
        }

        public static boolean isCancelOnTouchOutside(Builder builder) {
            return builder.cancelOnTouchOutside;
        }

        public static DialogPosition getPosition(Builder builder) {
            return builder.position;
        }

        public static int getWidth(Builder builder) {
            return builder.width;
        }

        public static int getHeight(Builder builder) {
            return builder.height;
        }

        public static int getTitleGravity(Builder builder) {
            return builder.titleGravity;
        }

        public static int getAnimStyle(Builder builder) {
            return builder.animStyle;
        }

        public static boolean isBlurBehind(Builder builder) {
            return builder.blurBehind;
        }

        public static boolean isSystemWindow(Builder builder) {
            return builder.systemWindow;
        }

        public Builder setCustomLayout(int layout) {
            // Clearing contentText makes inflateContent skip its margin and text setup, so the
            // custom layout is added as it is.
            this.contentLayoutRes = layout;
            this.contentText = null;
            return this;
        }


        public ConfDialog build() {
            // A negative width, such as MATCH_PARENT (-1) or WRAP_CONTENT (-2), is replaced by 360
            // dp in pixels. The window therefore always gets a fixed width.
            if (width < 0) {
                width = DensityUtil.dpToPx(context, 360F);
            }
            return new ConfDialog(this);
        }

    }

    /**
     * Order matters: inflateContent calls setContentView and assigns titleView, confirmView,
     * cancelView, dividerView and bottomBar, which applyTitle and applyViewSettings use without
     * null checks.
     */
    private ConfDialog(Builder builder) {
        super(builder.context, DialogStyleIds.conf_shape_dialog);

        this.builder = builder;
        // 初始化View
        inflateContent(builder);
        // 设置标题
        applyTitle(builder);
        // 设置底部按钮
        applyViewSettings(builder);

        // Registered in show(), and removed in dismiss(). A shown dialog therefore
        // follows configuration changes.
        applyWindowParams(builder);
    }

    /**
     * Inflates the base layout without a parent and pads it left, right and at the bottom; the top
     * padding is 0. Any content layout goes into the content container, whose width comes from
     * contentWidth.
     */
    public final void inflateContent(Builder builder) {

        this.contentView = LayoutInflater.from(builder.context).inflate(LayoutIds.conference_dialog_custom_base, null);
        int paddingHorizontal = DensityUtil.dpToPx(getContext(), Builder.getPaddingHorizontal(builder));
        contentView.setPadding(paddingHorizontal, 0, paddingHorizontal,
            DensityUtil.dpToPx(getContext(), Builder.getPaddingVertical(builder)));


        LinearLayout wiseDialogContent = (LinearLayout) contentView.findViewById(ViewIds.wise_dialog_content);

        // When neither setContent nor setCustomLayout was called, the container is hidden and the
        // dialog shows only title and buttons.
        if (Builder.getContentLayoutRes(builder) > 0) {
            View content = LayoutInflater.from(builder.context).inflate(Builder.getContentLayoutRes(builder), null);
            wiseDialogContent.addView(content);
            wiseDialogContent.setVisibility(View.VISIBLE);
            wiseDialogContent.getLayoutParams().width = Builder.getContentWidth(builder);

            if (Builder.getContentText(builder) != null) {
                // The addView call above gave the content view LinearLayout params, which is why
                // this cast to MarginLayoutParams holds.
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)content.getLayoutParams();
                // With a title, the text starts right under it; without one, it gets 24 dp of top
                // space. Both cases keep 16 dp below.
                if(Builder.getTitleText(builder) != null) {
                    params.topMargin = 0;
                    params.bottomMargin = ScreenUtils.dpToPix(getContext(), 16);
                }else {
                    params.topMargin = ScreenUtils.dpToPix(getContext(), 24);
                    params.bottomMargin = ScreenUtils.dpToPix(getContext(), 16);
                }
                content.setLayoutParams(params);

                // The text view id must exist in the layouts chosen by setContent and
                // setContentNoTitle; the hint view is optional and skipped when absent.
                TextView tvMsg = (TextView) content.findViewById(ViewIds.dialog_tv_content);
                tvMsg.setText(Builder.getContentText(builder));

                TextView tvHint = (TextView) content.findViewById(ViewIds.dialog_tv_content_hint);
                if (tvHint != null) {
                    tvHint.setText(Builder.getHintText(builder));
                }
            }
        } else {
            wiseDialogContent.setVisibility(View.GONE);
        }

        setContentView(contentView);

        // These lookups fill the fields that the later apply steps and setupButton use.
        bottomBar = (LinearLayout) contentView.findViewById(ViewIds.dialog_bottom_bar);
        titleView = (TextView) contentView.findViewById(ViewIds.dialog_tv_title);
        cancelView = (TextView) contentView.findViewById(ViewIds.dialog_tv_cancel);
        dividerView = contentView.findViewById(ViewIds.dialog_line);
        confirmView = (TextView) contentView.findViewById(ViewIds.dialog_tv_confirm);
    }

    /**
     * A button shows only when its listener is set; text alone does not make it visible.
     */
    public final void applyViewSettings(Builder builder) {
        if (Builder.getPositiveListener(builder) != null) {
            setupButton(confirmView, true);
        } else {
            confirmView.setVisibility(View.GONE);
        }

        if (Builder.getNegativeListener(builder) != null) {
            setupButton(cancelView, false);
        } else {
            cancelView.setVisibility(View.GONE);
        }

        if (Builder.getPositiveColor(builder) != 0) {
            confirmView.setTextColor(Builder.getPositiveColor(builder));
        }

        if (Builder.getNegativeColor(builder) != 0) {
            cancelView.setTextColor(Builder.getNegativeColor(builder));
        }

        // The divider shows only when both listeners are set, and even then it is hidden for a
        // non-cancelable dialog.
        dividerView.setVisibility(Builder.getPositiveListener(builder) == null || Builder.getNegativeListener(builder) == null ? View.GONE : View.VISIBLE);
        if (Builder.getPositiveListener(builder) != null && Builder.getNegativeListener(builder) != null) {
            if (!Builder.isCancelable(builder)) {
                dividerView.setVisibility(View.GONE);
            }
        }

        // With no listeners at all, the whole bottom bar is hidden.
        if (Builder.getNegativeListener(builder) == null && Builder.getPositiveListener(builder) == null) {
            bottomBar.setVisibility(View.GONE);
        }

        // contentHeight sets the bottom bar's height, converted from dp; 0 keeps the layout's
        // height.
        if (Builder.getContentHeight(builder) > 0) {
            bottomBar.getLayoutParams().height = DensityUtil.dpToPx(getContext(), Builder.getContentHeight(builder));
        }
    }

    public final void applyTitle(Builder builder) {
        // A null or empty title hides the title view and skips every other title setting below.
        if (!TextUtils.isEmpty(Builder.getTitleText(builder))) {
            titleView.setText(Builder.getTitleText(builder));

            if (Builder.getTitleSize(builder) != 0) {
                // The stored size is applied in sp.
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, Builder.getTitleSize(builder));
            }

            if (Builder.getTitleGravity(builder) >= 0) {
                titleView.setGravity(Builder.getTitleGravity(builder));
            }

            if (Builder.getTitleColor(builder) != 0) {
                // titleColor is treated as a color resource id and resolved here, whereas
                // positiveColor and negativeColor are resolved in their setters.
                titleView.setTextColor(getContext().getResources().getColor(Builder.getTitleColor(builder)));
            }

            // titlePadding sets equal top and bottom padding, and the margins below can then
            // replace either side. Example: titlePadding 8 and titleTopMargin 20 give top 20 dp
            // and bottom 8 dp.
            int paddingTop = Builder.getTitlePadding(builder);
            if (paddingTop > 0) {
                paddingTop = DensityUtil.dpToPx(getContext(), paddingTop);
                titleView.setPadding(titleView.getPaddingLeft(), paddingTop, titleView.getPaddingRight(), paddingTop);
            }
            // A side left at -1 keeps the current padding, including any value that titlePadding
            // just applied.
            if (builder.titleTopMargin >= 0 || builder.titleBottomMargin >= 0) {
                int top = builder.titleTopMargin >= 0
                        ? DensityUtil.dpToPx(getContext(), builder.titleTopMargin) : titleView.getPaddingTop();
                int bottom = builder.titleBottomMargin >= 0
                        ? DensityUtil.dpToPx(getContext(), builder.titleBottomMargin) : titleView.getPaddingBottom();
                titleView.setPadding(titleView.getPaddingLeft(), top, titleView.getPaddingRight(), bottom);
            }
            if (builder.titleHeight > 0) {
                titleView.setMinHeight(DensityUtil.dpToPx(getContext(), builder.titleHeight));
            }
            if (builder.titleBold != null) {
                // Keeps the current typeface family and only switches bold on or off; a null
                // titleBold leaves the style alone.
                titleView.setTypeface(Typeface.create(titleView.getTypeface(), builder.titleBold ? Typeface.BOLD : Typeface.NORMAL));
            }
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
    }

    public final void applyWindowParams(Builder builder) {
        // updateScreenSize runs before the window check, so the screen fields are filled even when
        // there is no window.
        updateScreenSize();
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = Builder.getWidth(builder);
        params.height = Builder.getHeight(builder);
        DialogPosition position = Builder.getPosition(builder);
        // A null position, and any position other than CENTER or BOTTOM, gets bottom gravity.
        if (position == null) {
            params.gravity = Gravity.BOTTOM;
        } else {
            switch (position) {
                case CENTER:
                    params.gravity = Gravity.CENTER;
                    break;
                case BOTTOM:
                    params.gravity = Gravity.BOTTOM;
                    break;
                default:
                    params.gravity = Gravity.BOTTOM;
                    break;
            }
        }

        // On a tablet the dialog is centered, whatever position was requested.
        if (ScreenUtils.isPad(Builder.getContext2(builder))) {
            params.gravity = Gravity.CENTER;
        }

        // 非Activity上下文或指定系统窗口时，使用悬浮窗类型
        if (!(Builder.getContext2(builder) instanceof Activity) || Builder.isSystemWindow(builder)) {
            // From Android 8.0 on, an overlay window must use TYPE_APPLICATION_OVERLAY; older
            // versions use TYPE_SYSTEM_ALERT. Both need the overlay permission.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            } else {
                window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
        }

        if (Builder.isBlurBehind(builder)) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

        getWindow().setAttributes(params);
    }



    /**
     * Reached only through setupButton, which runs only when the matching listener is non-null.
     * The dialog is not dismissed here, and the which argument is always 0.
     */
    private void onButtonClick(Boolean isPositive, View view) {
        if (isPositive) {
            Builder.getPositiveListener(builder).onClick(this, 0);
        } else {
            Builder.getNegativeListener(builder).onClick(this, 0);
        }
    }

    public final void setupButton(TextView b, final Boolean isPositive) {
        if (b == null) {
            return;
        }
        // When a button gains focus, the soft keyboard is hidden from that button's window.
        b.setOnFocusChangeListener((view, hasFocus) -> hideKeyboard(b, view, hasFocus));

        b.setText(isPositive ? Builder.getPositiveText(builder) : Builder.getNegativeText(builder));
        b.setOnClickListener(v -> onButtonClick(isPositive, v));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(Builder.isCancelable(builder));
        // This can only switch cancel-on-touch-outside on; with false, the theme's default stays.
        if (Builder.isCancelOnTouchOutside(builder)) {
            setCanceledOnTouchOutside(true);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Balances the registration from show(), so the context does not keep
        // the dialog alive.
        Builder.getContext2(builder).unregisterComponentCallbacks(this.configCallbacks);
    }

    // 弹窗消失
    private void onDismissInternal(DialogInterface dialog) {
        // Runs through the wrapper that setOnDismissListener installs. It unregisters the
        // configuration callback, then forwards to the stored listener if there is one.
        Builder.getContext2(builder).unregisterComponentCallbacks(this.configCallbacks);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    public OnDismissListener dismissListener;

    /**
     * 保存外部设置的dismissListener，在onDismissInternal中回调
     *
     * @param listener listener
     */
    @Override
    public void setOnDismissListener(OnDismissListener listener) {
        // Stores the caller's listener and installs a wrapper, so the callback cleanup runs on
        // dismiss. Passing null still installs the wrapper.
        dismissListener = listener;
        super.setOnDismissListener(dialog -> onDismissInternal(dialog));
    }

    @Override
    public void show() {

        // Showing is skipped for a destroyed or finishing Activity, because a window cannot be
        // added there.
        if (Builder.getContext2(builder) instanceof Activity) {
            Activity activity = (Activity) Builder.getContext2(builder);
            if (activity.isDestroyed() || activity.isFinishing()) {
                Logger.e(TAG,"activity is not running");

                return;
            }
        }

        try {

            // A RuntimeException from adding the window, such as a bad window token, is logged and
            // swallowed. The callback registration below still runs.
            super.show();
        } catch (RuntimeException e) {

            Logger.e(TAG,"show dialog err:"+e);
        }

        Logger.d(TAG,"show HwDialog, annimId:"+Builder.getAnimStyle(builder));

        // Unregistering first keeps a repeated show() from registering the same callbacks twice.
        Builder.getContext2(builder).unregisterComponentCallbacks(configCallbacks);
        Builder.getContext2(builder).registerComponentCallbacks(configCallbacks);


    }

    // 修改屏幕size
    public final void updateScreenSize() {
        this.screenWidth = ScreenUtils.widthPixels(getContext().getApplicationContext());
        this.screenHeight = ScreenUtils.heightPixels(getContext().getApplicationContext());
    }

    /**
     * 消失键盘
     *
     * @param textView  textView
     * @param view      view
     * @param hasFocused 是否有焦点
     */
    public static void hideKeyboard(TextView textView, View view, boolean hasFocused) {
        // The method acts only when the view gains focus; losing focus does nothing.
        if (!hasFocused) {
            return;
        }

        if (textView.getContext() == null) {
            return;
        }

        InputMethodManager manager = (InputMethodManager) textView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        if (manager != null) {
            // HIDE_NOT_ALWAYS leaves a keyboard that was shown with SHOW_FORCED.
            manager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    public View getContentView() {
        return contentView;
    }

    public static Builder getBuilder(ConfDialog dialog) {
        return dialog.builder;
    }

    public static String getTag() {
        return TAG;
    }
}
