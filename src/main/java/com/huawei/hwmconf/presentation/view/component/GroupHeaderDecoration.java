/*
 * Groups list items under text headers: an item whose title differs from the previous item's gets
 * headerHeight of top space, and a band with the title is drawn over the list. Titles come from a
 * GroupTitleProvider, and every decision compares the titles of neighbouring positions. Drawing
 * happens in onDrawOver, after the items are drawn, so the band covers them. The first visible
 * item of a group pins its header to the top, and the last item of a group pushes that header up
 * as the next group arrives.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hwmsdk.R;

import io.reactivex.rxjava3.annotations.NonNull;

/**
 * 分组标题装饰：组首项上方留出标题区域，并绘制吸顶的组标题
 */
public class GroupHeaderDecoration extends RecyclerView.ItemDecoration {

    public GroupTitleProvider titleProvider;
    public Paint backgroundPaint;
    public Paint textPaint;
    /**
     * Used three ways: as the top gap given to a group's first item, as the height of the drawn
     * band, and as the lowest bottom edge a pinned header can have.
     */
    public int headerHeight;
    public int textLeftOffset;

    /**
     * Both paints are built once here and reused on every draw, and textSize is in pixels, as
     * Paint takes it.
     */
    public GroupHeaderDecoration(Context context, int headerHeight, int textSize,
                                 int textLeftOffset, GroupTitleProvider titleProvider) {
        super();
        this.headerHeight = headerHeight;
        this.textLeftOffset = textLeftOffset;
        this.titleProvider = titleProvider;

        this.backgroundPaint = new Paint();
        this.backgroundPaint.setColor(context.getResources().getColor(R.color.hwmconf_participant_oper_area_bg)); // 背景颜色

        this.textPaint = new Paint();
        this.textPaint.setAntiAlias(true);
        this.textPaint.setTextSize(textSize);
        this.textPaint.setColor(context.getResources().getColor(R.color.hwmconf_color_999999)); // 文字颜色
    }

    // 判断当前项是否为组的第一项
    public final boolean isGroupStart(int position) {
        if (position == 0) {
            return true;
        }
        // An item starts a group when its title differs from the title before it, so for titles A,
        // A, B the groups start at positions 0 and 2.
        return !TextUtils.equals(getGroupTitle(position - 1), getGroupTitle(position));
    }

    public final String getGroupTitle(int position) {
        // With no provider every title is the empty string, and both getItemOffsets and onDrawOver
        // treat that as no header.
        if (titleProvider == null) {
            return "";
        }
        return titleProvider.getTitle(position);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int position = parent.getChildAdapterPosition(view);
        String groupName = titleProvider != null ? titleProvider.getTitle(position) : "";
        if (TextUtils.isEmpty(groupName)) { // 跳过无名称的组
            return;
        }

        if (isGroupStart(position)) { // 仅对组的第一项添加 headerHeight
            outRect.top = headerHeight;
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);

        final int count = state.getItemCount();
        final int rvCount = parent.getChildCount();
        final int left = parent.getLeft() + parent.getPaddingLeft();
        final int right = parent.getRight() - parent.getPaddingRight();

        String lastGroupName = null;
        for (int i = 0; i < rvCount; i++) {
            final View child = parent.getChildAt(i);
            final int position = parent.getChildAdapterPosition(child);
            final String currentGroupName = getGroupTitle(position);

            // Only the first visible child of each group draws a header. A null title draws
            // nothing, nor does an empty one, but either still becomes the title to compare against.
            if (TextUtils.isEmpty(currentGroupName) || TextUtils.equals(currentGroupName, lastGroupName)) {
                lastGroupName = currentGroupName;
                continue; // 跳过无名称和重复的组
            }

            final int viewBottom = child.getBottom();
            // Pins the header to the top: if a child has scrolled to top -10 and headerHeight is
            // 40, its header bottom still sits at 40.
            float textY = Math.max(headerHeight, child.getTop());

            // If the next adapter item is in another group and this child's bottom is above the
            // pinned line, the header follows that bottom so the next group pushes it out; a
            // bottom of 25 against 40 moves it up by 15.
            if ((position + 1) < count) {
                final String nextGroupName = getGroupTitle(position + 1);
                if (!currentGroupName.equals(nextGroupName) && viewBottom < textY) { // 紧贴头部
                    textY = viewBottom;
                }
            }

            // 绘制背景
            canvas.drawRect(left, textY - headerHeight, right, textY, backgroundPaint);

            // 绘制文字
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // For headerHeight 40, fm.top -12 and fm.bottom 4, the text is 16 tall and the spare
            // 24 splits 12 to each side, so the baseline lands at textY - 16.
            float textBaseline = textY - (headerHeight - (fm.bottom - fm.top)) / 2 - fm.bottom; // 居中
            canvas.drawText(currentGroupName, left + textLeftOffset, textBaseline, textPaint);

            // Stored so that later visible children of the same group skip drawing.
            lastGroupName = currentGroupName;
        }
    }

    public interface GroupTitleProvider {
        /**
         * 依据position获取条目标题
         */
        String getTitle(int position);
    }
}
