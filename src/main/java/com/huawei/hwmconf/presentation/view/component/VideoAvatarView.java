/*
 * Builds a vertical, centred avatar block with a circular image above a one-line name label, both
 * created in code. A caller passes a RelativeLayout to attachToParent. On that layout's next
 * message-queue turn, the layout is emptied and this view is moved into it. updateLayoutSize then
 * reads the container's shorter side and picks one of six tiers for avatar diameter, font size and
 * spacing. It runs when this view's layout bounds change, right after a move between containers,
 * and when relayoutLater is called; containerSize caches the last side so an unchanged size does
 * no work.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hwmcommonui.ui.view.CircleImageView;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;
import androidx.core.content.ContextCompat;


public class VideoAvatarView extends LinearLayout {
    public ViewGroup parentContainer;
    public CircleImageView avatarImage;
    public TextView nameText;
    /**
     * Shorter side in pixels that the current tier was chosen for; starting at 0 means a container
     * still measured at 0x0 is skipped until it has real size.
     */
    public int containerSize = 0;

    public VideoAvatarView(Context context) {
        super(context);
        initViews(context);
    }

    public VideoAvatarView(Context context, AttributeSet attr) {
        super(context, attr);
        initViews(context);
    }

    public VideoAvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Called from every constructor; the add order matters because the vertical LinearLayout
     * stacks the avatar above the name.
     */
    public final void initViews(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);

        avatarImage = new CircleImageView(context);
        nameText = new TextView(context);
        nameText.setTextColor(ContextCompat.getColor(context, R.color.hwmconf_white));
        // Middle ellipsis keeps both the start and end of a long name visible on the single line.
        nameText.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        nameText.setSingleLine(true);

        addView(avatarImage);
        addView(nameText);
    }

    /**
     * 重新绘制布局,不需要重新添加View
     */
    public void relayoutLater() {
        // Posting to the container's queue lets pending layout run first; before any container is
        // attached this does nothing.
        if (parentContainer != null) {
            parentContainer.post(this::updateLayoutSize);
        }
    }

    public void attachToParent(RelativeLayout parentLayout) {
        if (parentLayout == null) {
            return;
        }
        // The attach is deferred, so parentContainer stays null or the old container until the
        // posted task runs.
        parentLayout.post(() -> attachToContainer(parentLayout));
    }

    private void attachToContainer(RelativeLayout container) {
        parentContainer = container;
        ViewGroup parentViewGroup = (ViewGroup) this.getParent();
        // With no current parent the container is emptied and this view added; sizing is left to
        // onLayout, which runs once the new bounds are set.
        if (parentViewGroup == null) {
            // 清除视频容器内容
            parentContainer.removeAllViews();
            parentContainer.addView(this);
        } else if (!parentViewGroup.equals(parentContainer)) {
            // 清除视频容器内容
            parentContainer.removeAllViews();
            // A view must be detached from its old parent before addView, or Android throws
            // IllegalStateException; the size is recomputed at once because the bounds may not
            // change.
            parentViewGroup.removeView(this);
            parentContainer.addView(this);
            updateLayoutSize();
        } else {
            // Already in this container: nothing is cleared or re-added.
            HCLog.info("VideoAvatarView", "Same Parent");
        }
    }

    // 根据容器短边大小分档设置头像、字号和间距
    public final void updateLayoutSize() {
        if (parentContainer == null) {
            return;
        }

        // For example, a 300x500 px container gives 300.
        int newSize = Math.min(parentContainer.getWidth(), parentContainer.getHeight());
        if (newSize == containerSize) {
            return;
        }
        containerSize = newSize;

        int avatarSize;
        int fontSize;
        int paddingHorizontal;
        int paddingVertical;

        // Thresholds are dp converted to pixels so tiers track screen density; at density 2.0 the
        // first three are 224, 372 and 450 px, so a 400 px side falls in the third tier: 88 dp
        // avatar, 20 sp text, 24 dp side padding, 8 dp gap.
        int level2Size = LayoutUtil.dpToPx(getContext(), 112.0F);
        int level3Size = LayoutUtil.dpToPx(getContext(), 186.0F);
        int level4Size = LayoutUtil.dpToPx(getContext(), 225.0F);
        int level5Size = LayoutUtil.dpToPx(getContext(), 416.0F);
        int level6Size = LayoutUtil.dpToPx(getContext(), 752.0F);
        if (containerSize < level2Size) {
            avatarSize = 32;
            fontSize = 12;
            paddingHorizontal = 8;
            paddingVertical = 6;
        } else if (containerSize < level3Size) {
            avatarSize = 50;
            fontSize = 14;
            paddingHorizontal = 8;
            paddingVertical = 8;
        } else if (containerSize < level4Size) {
            avatarSize = 88;
            fontSize = 20;
            paddingHorizontal = 24;
            paddingVertical = 8;
        } else if (containerSize < level5Size) {
            avatarSize = 100;
            fontSize = 24;
            paddingHorizontal = 32;
            paddingVertical = 16;
        } else if (containerSize < level6Size) {
            avatarSize = 140;
            fontSize = 28;
            paddingHorizontal = 40;
            paddingVertical = 32;
        } else {
            avatarSize = 220;
            fontSize = 32;
            paddingHorizontal = 48;
            paddingVertical = 40;
        }

        // Tier values are dp and become pixels here; LayoutParams resolves to LinearLayout's
        // nested class.
        ViewGroup.LayoutParams avatarSizeParams = new LayoutParams(
            LayoutUtil.dpToPx(getContext(), avatarSize),
            LayoutUtil.dpToPx(getContext(), avatarSize)
        );
        avatarImage.setLayoutParams(avatarSizeParams);

        // Sp units also follow the user's font scale.
        nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);

        int px = LayoutUtil.dpToPx(getContext(), paddingHorizontal);
        nameText.setPadding(px, 0, px, 0);

        // The vertical spacing becomes the name's top margin, the gap below the avatar.
        LayoutParams fontMarginTopParams = new LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        fontMarginTopParams
            .setMargins(0, LayoutUtil.dpToPx(getContext(), paddingVertical), 0, 0);
        nameText.setLayoutParams(fontMarginTopParams);
    }

    public CircleImageView getAvatarImageView() {
        return avatarImage;
    }

    public void setViewId(int id) {
        this.setId(id);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only when bounds changed; the containerSize check still skips the work if the
        // container's short side is the same.
        if (changed) {
            updateLayoutSize();
        }
    }

    public void setImageBitmap(Bitmap scaledBitmap) {
        if (avatarImage != null) {
            avatarImage.setImageBitmap(scaledBitmap);
        }
    }

    public void setImageResource(int resource) {
        if (avatarImage != null) {
            avatarImage.setImageResource(resource);
        }
    }

    public void setName(String displayName) {
        if (nameText == null) {
            return;
        }
        // 设置一样的名字时不重复设置,防止后续不必要的多次布局绘制
        if (TextUtils.equals(displayName, nameText.getText()) && !TextUtils.isEmpty(displayName)) {
            return;
        }
        nameText.setText(displayName);
        boolean isEmpty = TextUtils.isEmpty(displayName);
        // A null or empty name hides the label, leaving only the avatar centred.
        nameText.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }
}
