/*
 * Slide-up dialog that shows a list of user actions under a name header with a letter avatar. The
 * constructor registers configuration callbacks on the given context, so a rotation re-applies the
 * list height rule with the adapter's current item count. The dismiss listener unregisters those
 * callbacks. showMessage needs createContentView to have bound nameIcon first.
 */
package unnamed;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.works.wemeeting.R;

public class UserSelectDialog extends SlideUpDialog {
    public ComponentCallbacks configCallbacks;
    public ImageView nameIcon;

    public UserSelectDialog(Context context) {
        this(context, DialogStyleIds.Wise_ActionDialog);
    }

    public UserSelectDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Held in a field so the same instance can be unregistered on dismiss.
        configCallbacks = new ComponentCallbacks() {
            @Override
            public void onConfigurationChanged(Configuration newConfig) {
                // Skips the work before the list or its adapter exists.
                if (recyclerView != null && recyclerView.getAdapter() != null) {
                    updateListHeight(recyclerView.getAdapter().getItemCount());
                }
            }

            @Override
            public void onLowMemory() {
            }
        };
        this.context = context;
        context.registerComponentCallbacks(configCallbacks);
        // A later setOnDismissListener call would replace this listener and leave the callbacks
        // registered.
        setOnDismissListener(dialog -> unregisterCallbacks(context, dialog));
    }

    private void unregisterCallbacks(Context context, DialogInterface dialog) {
        context.unregisterComponentCallbacks(configCallbacks);
    }

    @Override
    public View createContentView() {
        View contentView = View.inflate(getContext(), LayoutRes.conf_list_select_dialog, null);
        messageView = contentView.findViewById(ViewIds.tv_user_name);
        nameIcon = contentView.findViewById(ViewIds.iv_name_icon);
        actionButton = contentView.findViewById(ViewIds.tv_user_list_cancel);
        recyclerView = contentView.findViewById(ViewIds.rv_user_controller);
        messageContainer = contentView.findViewById(ViewIds.ll_title_container);
        contentLayout = contentView.findViewById(ViewIds.user_controller_select_container);
        recyclerView.setVerticalScrollBarEnabled(false);
        return contentView;
    }

    @Override
    public void showMessage(String content) {
        super.showMessage(content);
        updateNameIcon(content);
    }

    public void updateListHeight(int size) {
        // An empty list or an unbound view leaves the current height unchanged.
        if (recyclerView == null || size == 0) {
            return;
        }

        //平板超过3个添加滚动逻辑,手机超过6个添加滚动逻辑, 预先计算item高度为56d
        if (isTablet() && size > 3) {
            // Landscape counts as tablet here. With more than three rows, the list is capped at
            // three 56dp rows, 168dp, and the rest scroll.
            recyclerView.getLayoutParams().height = DensityUtil.dpToPx(context, 56f) * 3;
        } else if (!isTablet() && size > 6) {
            // In portrait, six 56dp rows give 336dp, so a seventh item scrolls.
            recyclerView.getLayoutParams().height = DensityUtil.dpToPx(context, 56f) * 6;
        } else {
            // Short lists wrap their content, which also undoes an earlier cap after a rotation.
            recyclerView.getLayoutParams().height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
    }

    public final void updateNameIcon(String content) {
        if (TextUtils.isEmpty(content)) {
            // Clears any tint left from a previous name before showing the default avatar.
            nameIcon.setColorFilter(null);
            nameIcon.setImageResource(R.drawable.wise_name_default);
            return;
        }

        // The first character picks the avatar letter and the last character picks its colour. A
        // one-character name uses the same character for both.
        String firstName = content.substring(0, 1);
        String colorName = content.substring(content.length() - 1);
        ConferenceDataManager.getInstance().setAvatarByLetter(nameIcon, firstName);
        ConferenceDataManager.getInstance().setAvatarColor(nameIcon, colorName);
    }

    public boolean isTablet() {
        // Any non-portrait orientation counts as tablet, so a phone in landscape gets the
        // three-row cap.
        return !MediaUiScreenUtils.isPortrait(context);
    }

}
