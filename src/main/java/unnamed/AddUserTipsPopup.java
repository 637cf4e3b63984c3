/*
 * Shows a one-time bubble tip above an anchor view and records that it was shown once the tip is
 * dismissed. showTips runs a chain of early exits, inflates the tip layout into a TipsPopup and
 * registers this object as its dismiss listener. Placement takes two posted steps: first the popup
 * is shown centered above the anchor, then, once the popup has its own screen position, alignArrow
 * moves the bubble arrow. onDismiss clears tipsShowing and stores the flag that makes later
 * showTips calls return early.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import com.huawei.cloudservice.mediasdk.common.Logger;
import com.huawei.hwmsdk.R;
import com.huawei.uikit.phone.hwbubblelayout.widget.HwBubbleLayout;

public class AddUserTipsPopup implements PopupWindow.OnDismissListener {
    public TipsPopup tipsPopup;
    /**
     * Set true when showTips starts building a popup and cleared by onDismiss; read through
     * isTipsShowing.
     */
    public boolean tipsShowing = false;

    public void showTips(final View anchor) {
        // The tip is shown only when the registry is not initialized and the availability check
        // reports unavailable.
        if (ServiceRegistry.getInstance().isInitialized()) {
            return;
        }
        if (ServiceRegistry.getInstance().getAvailabilityCheck().isAvailable()) {
            return;
        }
        if (anchor == null) {
            Logger.w("ConfAddUserTipsPopWindo", "anchor view has init");
            return;
        }
        // The stored flag defaults to true, meaning the tip has not been shown yet; onDismiss
        // writes false.
        boolean isFirstTimeUser = KeyValueStore.getBoolean("has_show_add_user_tips", true);
        if (!isFirstTimeUser || !ConferenceDataManager.getInstance().isLocalUser()) {
            Logger.i("ConfAddUserTipsPopWindo", "has show tips or is not host");
            return;
        }
        tipsShowing = true;
        // Any earlier popup is dismissed before it is replaced.
        if (tipsPopup != null) {
            tipsPopup.dismiss();
        }
        final View tipsView = View.inflate(anchor.getContext(), R.layout.conference_popupwindow_user_join_as_firsttime, null);
        tipsPopup = new TipsPopup.TipsPopupBuilder(anchor.getContext()).setContentView(tipsView)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .build();
        tipsPopup.getPopupWindow().setOnDismissListener(this);

        final HwBubbleLayout layout = tipsView.findViewById(R.id.message_tips_layout);
        // Measuring with zero (unspecified) specs gives the content's natural size, which
        // placement needs before the popup is shown.
        tipsView.measure(0, 0);
        final int width = tipsView.getMeasuredWidth();
        final int height = tipsView.getMeasuredHeight();
        // Posting defers the screen-position read until the anchor has been laid out.
        anchor.post(() -> {
            final int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            if (tipsPopup != null) {
                // x centers the tip on the anchor and y puts the tip's bottom at the anchor's top;
                // e.g. an anchor at x 100 with width 80 and a tip 200 wide give x = 100 + 40 - 100
                // = 40.
                tipsPopup.showAtLocation(anchor, 0, (location[0] + (anchor.getWidth() / 2)) - (width / 2), location[1] - height);
                View ll_pop_window = tipsView.findViewById(R.id.ll_pop_window_tips);
                // Posted again so the popup's own screen position is known when the arrow is
                // placed.
                ll_pop_window.post(() -> alignArrow(ll_pop_window, location, anchor, layout, width));
            }
        });
    }

    // Points the bubble arrow at the horizontal center of the anchor.
    public static void alignArrow(View ll_pop_window, int[] location, View anchor, HwBubbleLayout layout, int width) {
        int[] bLocation = new int[2];
        ll_pop_window.getLocationOnScreen(bLocation);
        // Anchor center measured from the bubble's left edge; e.g. an anchor center at 140 and a
        // bubble left edge at 40 give 100.
        int mLocation = (location[0] + (anchor.getWidth() / 2)) - bLocation[0];
        float ratio = ((float) layout.getBubbleWidth()) * 1.0f;
        // Scales the offset from measured content width to bubble width; with both at 200, an
        // offset of 100 stays 100.
        int padding = Math.round(((float) mLocation) * (ratio / ((float) width)));
        layout.setArrowPositionCenter(false);
        layout.setArrowPosition(padding);
    }

    public void dismissTips() {
        if (tipsPopup != null) {
            tipsPopup.dismiss();
        }
    }

    @Override
    public void onDismiss() {
        tipsShowing = false;
        // Written false so that every later showTips call stops at the first-time check.
        KeyValueStore.putBoolean("has_show_add_user_tips", false);
    }

    public boolean isTipsShowing() {
        return tipsShowing;
    }
}
