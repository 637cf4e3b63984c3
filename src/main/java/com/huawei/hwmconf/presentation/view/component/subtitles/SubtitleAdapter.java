/*
 * Shows real-time subtitles in a RecyclerView, one row per subtitle with a name label and content
 * text, and reads the rows from the SubtitlesManager singleton whenever it counts or binds. When
 * the manager reports a change through onSubtitlesChanged, addSubtitle merges the new subtitle
 * into the passed list and may drop the oldest entry once the estimated text passes three lines;
 * the whole list is then rebound. The line estimate uses the paints and name view copied from the
 * most recently created view holder, so it falls back to a default paint and an 84 dp name cap
 * until the first holder exists. Each bound content view trims itself to its last three rendered
 * lines after layout.
 */
package com.huawei.hwmconf.presentation.view.component.subtitles;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.model.result.RealTimeSubtitle;

import java.util.List;

import unnamed.AttendeeNameUtil;
import unnamed.DensityUtil;
import unnamed.ItemRecord;

public class SubtitleAdapter extends RecyclerView.Adapter<SubtitleAdapter.SubtitleViewHolder> implements SubtitlesManager.SubtitleListener {
    public final Context context;

    /**
     * Replaced by each newly created holder's name view; addSubtitle reads its max width, and it
     * stays null until the first holder is created.
     */
    public TextView nameTextView;

    public TextView contentTextView;

    /**
     * This paint and contentPaint copy the latest holder's text paints and are used only to
     * measure widths in addSubtitle; they are default paints until a holder is created.
     */
    public TextPaint namePaint = new TextPaint();

    public TextPaint contentPaint = new TextPaint();

    @Override
    public void onSubtitlesChanged(RealTimeSubtitle subtitle, List<RealTimeSubtitle> subtitles) {
        addSubtitle(context, subtitle, subtitles);
        // Full rebind, because one addSubtitle call can both replace the last row and remove the
        // first.
        notifyDataSetChanged();
    }

    @Override
    public void onSubtitleEvent(ItemRecord record) {

    }

    public SubtitleAdapter(Context context) {
        this.context = context;
    }

    /**
     * Prefers the name looked up by user id and falls back to the subtitle's own display name when
     * that lookup is null or empty.
     */
    public final String getDisplayName(RealTimeSubtitle subtitle) {
        String remarkName = AttendeeNameUtil.getNameByUserId(subtitle.getUserId());
        return TextUtils.isEmpty(remarkName) ? AttendeeNameUtil.getDisplayName(subtitle) : remarkName;
    }

    @Override
    public int getItemCount() {
        // The count comes from the manager's list at call time, not from the list passed to
        // onSubtitlesChanged.
        return SubtitlesManager.getInstance().getSubtitleList().size();
    }

    @Override
    public void onBindViewHolder(SubtitleViewHolder holder, int position) {
        List<RealTimeSubtitle> subtitles = SubtitlesManager.getInstance().getSubtitleList();
        if (subtitles.isEmpty()) {
            return;
        }
        if (position < subtitles.size() && subtitles.get(position) != null) {
            RealTimeSubtitle subtitle = subtitles.get(position);
            if (subtitle == null) {
                return;
            }
            bindName(holder, subtitle);

            bindContent(holder, subtitle);
        }
    }

    @Override
    public SubtitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SubtitleViewHolder subtitleViewHolder = SubtitleViewHolder.create(parent);
        nameTextView = subtitleViewHolder.nameView;
        // TextPaint.set copies the holder's paint attributes, so later measurements use the row's
        // real text size and typeface.
        namePaint.set(nameTextView.getPaint());
        contentTextView = subtitleViewHolder.contentView;
        contentPaint.set(contentTextView.getPaint());
        return subtitleViewHolder;
    }

    public final void bindName(SubtitleViewHolder holder, RealTimeSubtitle subtitle) {
        String remarkName = getDisplayName(subtitle);

        holder.nameView.setText(remarkName + ": ");
    }

    public final void bindContent(final SubtitleViewHolder holder, RealTimeSubtitle subtitle) {
        // Added before setText so the listener fires on the layout pass that follows the new text,
        // when getLineCount reflects it.
        holder.contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                TextView subtitleContent = holder.contentView;
                // Removed first so it runs once per bind; the setText below causes another layout
                // that must not trim again.
                subtitleContent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // keep only the last three lines of the content
                if (subtitleContent.getLineCount() > 3) {
                    // With 5 lines, the kept text runs from the start of line index 2 to the end
                    // of line index 4, which is the last three lines.
                    int startOffset = subtitleContent.getLayout().getLineStart(subtitleContent.getLineCount() - 3);
                    int endOffset = subtitleContent.getLayout().getLineEnd(subtitleContent.getLineCount() - 1);
                    subtitleContent.setText(subtitleContent.getText().subSequence(startOffset, endOffset).toString());
                }
            }
        });
        String content = SubtitlesManager.getInstance().getMessageText(subtitle);
        holder.contentView.setText(content);
    }

    /**
     * On an empty list the subtitle is simply added and the pruning check is skipped.
     */
    public void addSubtitle(Context context, RealTimeSubtitle subtitle, List<RealTimeSubtitle> subtitles) {
        if (subtitles.isEmpty()) {
            subtitles.add(subtitle);
            return;
        } else {
            // A non-final subtitle from the same user as the last entry is an in-progress update,
            // so it replaces that entry instead of adding a row.
            if (subtitle.getUserId() == subtitles.get(subtitles.size() - 1).getUserId()
                && !subtitles.get(subtitles.size() - 1).getIsFinal()) {
                subtitles.set(subtitles.size() - 1, subtitle);
            } else {
                subtitles.add(subtitle);
            }
        }

        // Estimates the content lines of all rows, using a 327 dp row width minus each row's
        // capped name width.
        int needLineNum = 0;
        for (RealTimeSubtitle listItem : subtitles) {
            String remarkName = getDisplayName(listItem);

            int nameWidth = (int) namePaint.measureText(remarkName + "：");
            int maxNameWidth = nameTextView == null ? DensityUtil.dipToPx(context, 84) : nameTextView.getMaxWidth();
            if (nameWidth > maxNameWidth) {
                nameWidth = maxNameWidth;
            }

            String contentStr = SubtitlesManager.getInstance().getMessageText(listItem);
            int contentWidth = (int) contentPaint.measureText(contentStr);

            int lineWidth = DensityUtil.dipToPx(context, 327) - nameWidth;
            // Ceiling division: 1500 px of content on a 700 px line gives 2 full lines plus 1 for
            // the remainder, so 3.
            int tmpLineNum = contentWidth / lineWidth + (contentWidth % lineWidth != 0 ? 1 : 0);
            needLineNum += tmpLineNum;
        }
        // Removes at most one oldest entry per call: when the estimate passes three lines with
        // more than one row, or when there are more than three rows at all; a single long row is
        // kept.
        if ((needLineNum > 3 && subtitles.size() > 1) || subtitles.size() > 3) {
            subtitles.remove(0);
        }
    }

    public static class SubtitleViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;

        public TextView contentView;

        public SubtitleViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.conf_subtitle_name);
            contentView = (TextView) view.findViewById(R.id.conf_subtitle_content_text);
        }

        public static SubtitleViewHolder create(ViewGroup parent) {
            // Inflated with attachToRoot false so the RecyclerView attaches the row itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.hwmconf_subtitle_list_item, parent, false);
            return new SubtitleViewHolder(view);
        }
    }

}
