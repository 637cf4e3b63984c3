/*
 * Shows a share sheet. It is a dialog holding a grid of share targets, four per row, plus an
 * optional contacts area, an invite entry and a cancel footer. The constructor inflates the
 * layout, builds a default `PopWindowConfig`, looks up views, loads animations, applies the config
 * and lays out `items`. At that point `items` is still empty, so targets added through `addItems`
 * appear only after `populateItems` runs again. `setShowContacts` must come before that call,
 * because the container height reads `showContacts`. Window gravity and size are applied in
 * `onCreate`, and clicks on the root, the footer, an item or the invite entry all end in
 * `dismiss`.
 */
package unnamed;

import android.content.Context;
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

import com.huawei.hwmcommonui.ui.view.PopupDialogContainerView;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmsdk.R;

import java.util.ArrayList;
import java.util.List;

public class SharePopupDialog extends BaseDialog {
    /**
     * Every animation keeps its end state through `setFillAfter(true)`. The enter and exit pair
     * depends on `sideMode` at the time `loadAnimations` runs.
     */
    public Animation enterAnimation, exitAnimation, fadeInAnimation, fadeOutAnimation;

    // dialog layout
    public View dialogLayout;

    // popup container
    public ViewGroup containerLayout;

    // main container
    public FrameLayout mainContainer;

    // cancel
    public TextView footText;

    /**
     * Read in `onCreate` to place the window. `initDialog` sets it to bottom again, so only later
     * assignments take effect.
     */
    public int gravity = Gravity.BOTTOM;

    /**
     * Replaced in `init` by the config width, which is `MATCH_PARENT` (-1) by default. Only a
     * value of -3 makes `resolveWidth` fall back to its default.
     */
    public int width = ViewGroup.LayoutParams.MATCH_PARENT;

    /**
     * Replaced in `init` by the config height. The -3 rule in `resolveHeight` applies here as
     * well.
     */
    public int height = ViewGroup.LayoutParams.MATCH_PARENT;

    // share list
    public List<ShareItemData> items = new ArrayList<>();

    // top, left, bottom, right
    public LinearLayout shareAreaTop, shareAreaLeft, shareAreaBottom, shareAreaRight;

    // contacts area, contacts invite area
    public LinearLayout contactsArea, inviteContainer;

    // use side mode
    public boolean sideMode = false;

    // show contacts
    public boolean showContacts = false;

    /**
     * Created by `createCancelConfig` during `init`. It is read later for the footer text, the
     * background, the mask and slide-to-dismiss.
     */
    public PopWindowConfig config;

    /**
     * The dialog's own context, used for inflation, resources and `ShareItem.share`.
     */
    public Context context;

    /**
     * Optional and may be null. It is called before an item shares and before the dialog
     * dismisses.
     */
    public ItemClickListener itemClickListener;

    public SharePopupDialog(Context context) {
        super(context);
        init(context);
    }

    /**
     * Order matters here. `config` must exist before `width` and `height` are copied from it, and
     * `findViews` must run before `updateFootText` and `populateItems`, which use the found views.
     */
    public final void init(Context context) {
        this.context = context;
        // inflate view
        View view = LayoutInflater.from(context).inflate(R.layout.hwmconf_layout_dialog_default_share,
                null, false);
        config = createCancelConfig();
        // config
        initDialog(view);
        // init views
        findViews(view);
        loadAnimations(context);
        // pop window config
        width = config.getWidth();
        height = config.getHeight();
        if (config.isShowMask()) {
            dialogLayout.setVisibility(View.VISIBLE);
        }
        // add events
        view.findViewById(R.id.hwmconf_dialog_root_layout).setOnClickListener(this::onRootClicked);
        footText.setOnClickListener(this::onFootTextClicked);
        updateFootText();
        // background
        if (config.getBackgroundRes() != 0) {
            containerLayout.setBackgroundResource(config.getBackgroundRes());
        }
        populateItems();
    }

    /**
     * In side mode the panel slides in from and out to the right; otherwise it slides from the
     * bottom. The fade animations do not depend on the mode.
     */
    public void loadAnimations(Context context) {
        enterAnimation = AnimationUtils.loadAnimation(context,
                sideMode ? R.anim.hwmconf_enter_right : R.anim.hwmconf_enter_bottom);
        enterAnimation.setFillAfter(true);
        exitAnimation = AnimationUtils.loadAnimation(context, sideMode ? R.anim.hwmconf_exit_right : R.anim.hwmconf_exit_bottom);
        exitAnimation.setFillAfter(true);
        fadeInAnimation = AnimationUtils.loadAnimation(context, R.anim.hwmconf_enter_alpha);
        fadeInAnimation.setFillAfter(true);
        fadeOutAnimation = AnimationUtils.loadAnimation(context, R.anim.hwmconf_exit_alpha);
        fadeOutAnimation.setFillAfter(true);
    }

    /**
     * Defaults are a visible cancel button with localized text, full width and height,
     * slide-to-dismiss enabled and a white background.
     */
    public final PopWindowConfig createCancelConfig() {
        PopWindowConfig cancelConfig = new PopWindowConfig();
        cancelConfig.setShowCancel(true);
        cancelConfig.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        cancelConfig.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        cancelConfig.setEnableSlide(true);
        // The cancel text comes from the context in `AppContextHolder`, not from the dialog's
        // context.
        cancelConfig.setCancelText(AppContextHolder.getContext().getString(R.string.hwmconf_cancel_text));
        cancelConfig.setBackgroundRes(R.color.hwmconf_white);
        return cancelConfig;
    }

    /**
     * The dialog is cancelable both by back press and by a touch outside it.
     */
    public final void initDialog(View view) {
        gravity = Gravity.BOTTOM;
        // set cancelable on default
        setCancelable(true);
        // touch outside cancel
        setCanceledOnTouchOutside(true);
        // set content view
        setContentView(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // `applyLayoutParams` assigns gravity again and also sets the width and height before
            // writing the attributes back.
            layoutParams.gravity = gravity;
            applyLayoutParams(window, layoutParams);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getWindow() != null) {
            //窗體窗體開啟全屏
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE);
            // SDK 版本對應P及到P以上
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // Changes to the attributes object take effect only after `setAttributes` writes
                // it back to the window.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                LayoutParamsUtil.setCutoutMode(lp, 1);
                getWindow().setAttributes(lp);
            }
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public final void updateFootText() {
        // use Cancel button in popup window
        footText.setVisibility(config.isShowCancel() ? View.VISIBLE : View.GONE);
        // The text is replaced only when the config text is non-empty; otherwise the text from the
        // layout stays.
        if (!TextUtils.isEmpty(config.getCancelText())) {
            footText.setText(config.getCancelText());
        }
    }

    public final void findViews(View view) {
        // Any of these lookups can return null if the ID is missing from the layout. `show` and
        // `dismiss` guard against null, but `init` and the setters do not.
        dialogLayout = view.findViewById(R.id.hwmconf_dialog_layout);
        containerLayout = view.findViewById(R.id.popupdialog_container_layout);
        mainContainer = view.findViewById(R.id.popupdialog_main_container);
        footText = view.findViewById(R.id.popupdialog_foot_text);
        shareAreaTop = view.findViewById(R.id.share_area_top);
        shareAreaLeft = view.findViewById(R.id.share_area_left);
        shareAreaBottom = view.findViewById(R.id.share_area_bottom);
        shareAreaRight = view.findViewById(R.id.share_area_right);
        contactsArea = view.findViewById(R.id.share_contacts_area);
        inviteContainer = view.findViewById(R.id.contacts_invite);
    }

    private void onRootClicked(View view) {
        dismiss();
    }

    private void onFootTextClicked(View v) {
        dismiss();
    }

    /**
     * The listener is notified first, then the item shares using the dialog's context, and then
     * the dialog closes.
     */
    private void onItemClicked(ShareItem item, View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(item);
        }
        item.share(context);
        dismiss();
    }

    @Override
    public void show() {
        // Side mode animates the right share area, and normal mode animates the main container.
        // The fade targets the mask layer in both modes.
        if (sideMode) {
            if (shareAreaRight != null) {
                shareAreaRight.startAnimation(enterAnimation);
            }
        } else {
            if (mainContainer != null) {
                mainContainer.startAnimation(enterAnimation);
            }
        }
        if (dialogLayout != null) {
            dialogLayout.startAnimation(fadeInAnimation);
        }
        super.show();
    }

    @Override
    public void dismiss() {
        // The exit slide always targets `mainContainer`, even in side mode, where `show` animated
        // `shareAreaRight` instead.
        if (dialogLayout != null) {
            dialogLayout.startAnimation(fadeOutAnimation);
        }
        if (mainContainer != null) {
            mainContainer.startAnimation(exitAnimation);
        }
        super.dismiss();
    }

    public final void applyLayoutParams(Window window, WindowManager.LayoutParams layoutParams) {
        int layoutGravity = this.gravity;
        layoutParams.gravity = layoutGravity;
        // Gravity must equal exactly one edge constant to match a case. A combined value such as
        // `BOTTOM | CENTER_HORIZONTAL` falls to the default branch and wraps both dimensions.
        switch (layoutGravity) {
            case Gravity.LEFT:
            case Gravity.RIGHT:
                // A side panel defaults to its content width and full height. The defaults apply
                // only where the stored size is -3.
                layoutParams.width = resolveWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.height = resolveHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                break;
            case Gravity.TOP:
            case Gravity.BOTTOM:
                layoutParams.width = resolveWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.height = resolveHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                break;
            default:
                layoutParams.width = resolveWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.height = resolveHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                break;
        }
        window.setAttributes(layoutParams);
    }

    public final int resolveHeight(int defaultHeight) {
        // -3 is the value that means use the given default. For example, a height of -1 returns
        // -1, and a height of -3 with a default of -2 returns -2.
        if (this.height != -3) {
            return this.height;
        } else {
            return defaultHeight;
        }
    }

    public final int resolveWidth(int defaultWidth) {
        if (this.width != -3) {
            return this.width;
        } else {
            return defaultWidth;
        }
    }

    /**
     * Each `ShareItem` becomes a `ShareItemData`, with its title string resolved immediately. The
     * click lambda captures that item for `onItemClicked`. Entries are only appended, so the same
     * item added twice appears twice.
     */
    public void addItems(List<ShareItem> itemList) {
        for (ShareItem item : itemList) {
            items.add(new ShareItemData(
                    item.getItemId(),
                    item.getIconRes(),
                    AppContextHolder.getContext().getString(item.getTitleRes()),
                    v -> onItemClicked(item, v)));
        }
    }

    public void populateItems() {
        // The height is computed before rows are added and uses the current `items` count and
        // `showContacts` value.
        adjustContainerHeight();
        LinearLayout lineLayout = null;
        for (int i = 0; i < items.size(); i++) {
            // A new row starts at items 0, 4, 8 and so on. Each row is a weighted `LinearLayout`
            // that shares the container height equally with the other rows.
            if (i % 4 == 0) {
                lineLayout = (LinearLayout) LayoutInflater.from(context).
                        inflate(R.layout.hwmconf_comui_popupwindow_share_layout, null);
                LinearLayout.LayoutParams layoutParams1 =
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                layoutParams1.weight = 1;
                // Rows are inserted after child position 0 in order, so item 0 starts a row at
                // index 1 and item 4 starts one at index 2.
                containerLayout.addView(lineLayout, i / 4 + 1, layoutParams1);
            }
            ShareItemData innerItem = items.get(i);
            View row = LayoutInflater.from(context).
                    inflate(R.layout.hwmconf_comui_popupwindow_share_item, null);
            // The row gets an ID only when the item ID is non-zero.
            if (innerItem.getItemId() != 0) {
                row.setId(innerItem.getItemId());
            }
            ImageView imageView = row.findViewById(R.id.share_item_image);
            TextView textView = row.findViewById(R.id.share_item_desc);
            imageView.setBackgroundResource(innerItem.getIconRes());
            View p = (ViewGroup) imageView.getParent();
            // The image's parent always takes the item ID, even 0, and it is the parent, not the
            // row, that receives the click listener.
            p.setId(innerItem.getItemId());
            p.setOnClickListener(new ShareItemRowClickListener(this, innerItem));
            textView.setText(innerItem.getText());
            // Each cell has equal weight, so four cells split a row evenly.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.weight = 1;
            layoutParams.gravity = Gravity.CENTER;
            ViewGroup parent = (ViewGroup) row.getParent();
            if (parent != null) {
                parent.removeView(row);
            }
            if (lineLayout != null) {
                lineLayout.addView(row, layoutParams);
            }
        }
        // fill the rest of the last row with an empty view
        if ((items.size() - 1) % 4 != 3) {
            View view = new View(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.weight = 3 - (items.size() - 1) % 4;
            if (lineLayout != null) {
                lineLayout.addView(view, layoutParams);
            }
        }
    }

    /**
     * Heights are in dp and converted to px. With more than 4 items, the height is items/4
     * (integer division) × 96 + 128. For example, 6 items give 1×96+128 = 224 dp and 8 items give
     * 320 dp. Four or fewer items give 128 dp. An extra 105 dp is added when contacts are shown.
     */
    public final void adjustContainerHeight() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) containerLayout.getLayoutParams();
        int itemRowHeight = 96;
        if (items.size() > 4) {
            layoutParams.height = (int) LayoutUtil.dpToPxFloat(context,
                    (items.size() / 4 * itemRowHeight + 32 * 4 + (showContacts ? 105 : 0)));
        } else {
            layoutParams.height = (int) LayoutUtil.dpToPxFloat(context, 128 + (showContacts ? 105 : 0));
        }
        containerLayout.setLayoutParams(layoutParams);
    }

    public void setShowContacts(boolean show) {
        this.showContacts = show;
        // Only visibility changes here. The container height picks up the new flag only on the
        // next `populateItems`.
        contactsArea.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * The animations are reloaded so that later `show` and `dismiss` calls use the slide for the
     * new mode. Window gravity is not changed by this method.
     */
    public void setSideMode(boolean sideMode) {
        this.sideMode = sideMode;
        loadAnimations(context);
        shareAreaLeft.setVisibility(sideMode ? View.VISIBLE : View.GONE);
        shareAreaBottom.setVisibility(sideMode ? View.VISIBLE : View.GONE);
        shareAreaTop.setBackgroundColor(
                context.getResources().getColor(sideMode ? R.color.hwmconf_white : R.color.hwmconf_transparent));
    }

    public void setInviteClickListener(View.OnClickListener listener) {
        // The wrapper calls the given listener and then dismisses this dialog.
        inviteContainer.setOnClickListener(new InviteClickListener(this, listener));
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(ShareItem item);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Slide-to-dismiss is re-wired on every touch event, and only when the app is not in
        // multi-window mode. In multi-window mode, whatever was set earlier is left in place.
        if (mainContainer instanceof PopupDialogContainerView) {
            if (MultiWindowModeUtils.isNotInMultiWindowMode()) {
                ((PopupDialogContainerView) mainContainer).setOnSlideListener(this::dismiss);
                ((PopupDialogContainerView) mainContainer).setEnableTouchEvent(config.isEnableSlide());
            }
        }
        return super.dispatchTouchEvent(event);
    }
}
