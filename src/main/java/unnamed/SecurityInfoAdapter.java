/*
 * RecyclerView adapter listing the meeting's security settings as rows of an icon and text, each
 * row enabled or disabled. Rows are built from conference state API queries in the constructor, or
 * whenever buildItems is called with a camera show state. Binding only reads the stored
 * SecurityInfoItem list and never queries the SDK.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.ForbiddenScreenShotsEnableType;
import com.huawei.hwmsdk.enums.OnlyOpenCameraShowState;
import com.huawei.hwmsdk.enums.WaterMarkEnableType;

import java.util.ArrayList;

/**
 * 会议信息安全adapter.
 */

public class SecurityInfoAdapter extends RecyclerView.Adapter<SecurityInfoAdapter.SecurityInfoViewHolder> {

    public final Context mContext;
    /**
     * Replaced wholesale by buildItems; rows appear in the order they are added there.
     */
    public ArrayList<SecurityInfoItem> mItems;

    public SecurityInfoAdapter(Context context) {
        mContext = context;
        OnlyOpenCameraShowState state = NativeSDK.getConfStateApi().getOnlyOpenCameraShowState();
        buildItems(state);
    }

    /**
     * Row order is fixed: encryption, mobile share receiving, screenshots, watermark, camera. The
     * last four appear only when their condition holds. Example: with only watermark support and
     * state ONLY_OPEN_CAMERA_FORCE, the list is encryption, watermark, camera, three rows.
     */
    public void buildItems(OnlyOpenCameraShowState state) {
        mItems = new ArrayList<>();
        // The encryption row is always present and always enabled, so the list is never empty
        // after building.
        mItems.add(new SecurityInfoItem(true, AppContextHolder.getContext().getString(R.string.hwmconf_encryption_enabled)));
        if (NativeSDK.getConfStateApi().getSupportForbiddenMobileViewShare()) {
            boolean isRecvShareForbidden = NativeSDK.getConfStateApi().getForbiddenMobileViewShareState();
            // The enabled flag and the text come from the same query, so icon, color and wording
            // agree.
            String recvShareForbiddenText = isRecvShareForbidden
                    ? AppContextHolder.getContext().getString(R.string.hwmconf_mobile_recv_share_forbidden_enabled)
                    : AppContextHolder.getContext().getString(R.string.hwmconf_mobile_recv_share_forbidden);
            mItems.add(new SecurityInfoItem(isRecvShareForbidden, recvShareForbiddenText));
        }
        if (NativeSDK.getConfStateApi().getConfCorpSupportForbiddenScreenShots()) {
            ForbiddenScreenShotsEnableType screenShotsEnableType =
                    NativeSDK.getConfStateApi().getConfForbiddenScreenShotsEnable();
            // ON and FORCED_ON both count as open; any other type shows the row as disabled.
            boolean isOpen = (screenShotsEnableType == ForbiddenScreenShotsEnableType
                    .FORBIDDEN_SCREEN_SHOTS_ENABLE_TYPE_FORCED_ON)
                    || (screenShotsEnableType == ForbiddenScreenShotsEnableType
                    .FORBIDDEN_SCREEN_SHOTS_ENABLE_TYPE_ON);
            String text = isOpen ? AppContextHolder.getContext().getString(R.string.hwmconf_forbid_screenshot_open)
                    : AppContextHolder.getContext().getString(R.string.hwmconf_screen_shotcut_forbidden);
            mItems.add(new SecurityInfoItem(isOpen, text));
        }
        if (NativeSDK.getConfStateApi().getConfCorpSupportWaterMark()) {
            WaterMarkEnableType waterMarkEnableType = NativeSDK.getConfStateApi().getConfWaterMarkEnable();
            boolean isOpen = (waterMarkEnableType == WaterMarkEnableType.WATER_MARK_ENABLE_TYPE_ON)
                    || (waterMarkEnableType == WaterMarkEnableType.WATER_MARK_ENABLE_TYPE_FORCED_ON);
            String text = isOpen ? AppContextHolder.getContext().getString(R.string.hwmconf_conf_watermark_open) :
                    AppContextHolder.getContext().getString(R.string.hwmconf_conf_watermark);
            mItems.add(new SecurityInfoItem(isOpen, text));
        }
        // ONLY_OPEN_CAMERA_NOT hides the row. FORCE shows it enabled, and every other state shows
        // it disabled.
        if (state != OnlyOpenCameraShowState.ONLY_OPEN_CAMERA_NOT) {
            boolean isOpen = state == OnlyOpenCameraShowState.ONLY_OPEN_CAMERA_FORCE;
            String text = isOpen ? AppContextHolder.getContext().getString(R.string.hwmconf_open_camera_force_enabled) :
                    AppContextHolder.getContext().getString(R.string.hwmconf_open_camera_force);
            mItems.add(new SecurityInfoItem(isOpen, text));
        }
    }

    @Override
    public void onBindViewHolder(SecurityInfoViewHolder viewHolder, int position) {
        // These guards return without binding, so a recycled row then keeps whatever it showed
        // before.
        if (mItems.isEmpty()) {
            return;
        }
        if (position >= mItems.size() || mItems.get(position) == null) {
            return;
        }
        SecurityInfoItem item = mItems.get(position);
        if (item == null) {
            return;
        }
        // Enabled rows get the open icon and normal text color; disabled rows get the closed icon
        // and the disabled color.
        viewHolder.iconView.setImageDrawable(AppContextHolder.getContext().getDrawable(
                SecurityInfoItem.isEnabled(item) ? R.drawable.hwmconf_oepn : R.drawable.hwmconf_closed));
        viewHolder.textView.setTextColor(AppContextHolder.getApplication().getResources()
                .getColor(SecurityInfoItem.isEnabled(item) ? R.color.hwmconf_color_normal_one
                        : R.color.hwmconf_disabled_text_color));
        viewHolder.textView.setText(SecurityInfoItem.getText(item));
    }

    @Override
    public SecurityInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return SecurityInfoViewHolder.create(parent);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Holds one row's enabled flag and text, read through the static accessors by
     * onBindViewHolder.
     */
    public static class SecurityInfoItem {
        public boolean mEnabled;
        public String mText;

        public SecurityInfoItem(boolean isEnabled, String text) {
            mEnabled = isEnabled;
            mText = text;
        }

        public static boolean isEnabled(SecurityInfoItem item) {
            return item.mEnabled;
        }

        public static String getText(SecurityInfoItem item) {
            return item.mText;
        }
    }

    /**
     * Caches one inflated row's icon and text views so binding does not search the view tree
     * again.
     */
    public static class SecurityInfoViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView textView;

        public SecurityInfoViewHolder(View view) {
            super(view);
            iconView = view.findViewById(R.id.conf_security_info_list_item_img);
            textView = view.findViewById(R.id.conf_security_info_list_item_text);
        }

        public static SecurityInfoViewHolder create(ViewGroup parent) {
            // attachToRoot is false because RecyclerView attaches the row itself; the parent is
            // passed so its layout params apply.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.hwmconf_security_info_list_item, parent, false);
            return new SecurityInfoViewHolder(view);
        }
    }
}
