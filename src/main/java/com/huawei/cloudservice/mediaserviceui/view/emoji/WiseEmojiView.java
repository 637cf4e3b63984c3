/*
 * Emoji picker panel with a recent-emoji grid, a full grid and a delete button. Each grid is
 * backed by its own WiseEmotionAdapter over the drawables map from EmojiTextUtil. The recent
 * grid's keys come from RecentSearches.getRecentItems, and both it and its title are hidden while
 * RecentSearches.hasRecentItems is false; refreshRecentEmojis has to be called to show newly
 * recorded items. Taps on either grid and on delete reach the single IconListener set through
 * setOnEmojiClickListener.
 */
package com.huawei.cloudservice.mediaserviceui.view.emoji;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import unnamed.EmojiTextUtil;
import unnamed.IconListener;
import unnamed.LayoutRes;
import unnamed.RecentSearches;
import unnamed.ViewIds;

public class WiseEmojiView extends FrameLayout {

    public TextView recentTitleView;
    public GridView recentEmojiGrid;
    public WiseEmotionAdapter recentAdapter;

    public WiseEmotionAdapter allAdapter;
    public GridView allEmojiGrid;

    /**
     * setOnEmojiClickListener shares this with both adapters. The delete button reads it at click
     * time, so while it is null, delete does nothing.
     */
    public IconListener emojiClickListener;

    public ImageButton deleteButton;

    public WiseEmojiView(Context context) {
        this(context, null);
    }

    public WiseEmojiView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WiseEmojiView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public final void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(LayoutRes.wise_emoji_gridview, this);

        // 初始化最近使用表情
        recentTitleView = (TextView) findViewById(ViewIds.wise_emoji_view_tv_recent);
        recentEmojiGrid = (GridView) findViewById(ViewIds.wise_emoji_view_gridview_recent);
        // A ColorDrawable of 0 is fully transparent, so tapped cells show no selector highlight.
        recentEmojiGrid.setSelector(new ColorDrawable(0));
        recentEmojiGrid.setNumColumns(7);
        recentAdapter = new WiseEmotionAdapter(getContext(),
                EmojiTextUtil.getEmojiDrawables(), RecentSearches.getRecentItems());
        recentEmojiGrid.setAdapter(recentAdapter);
        // The adapter is also the item-click handler, turning a tapped position into its key and
        // drawable.
        recentEmojiGrid.setOnItemClickListener(recentAdapter);
        // Visibility is set right after the adapter so an empty recent list never shows an empty
        // grid or title.
        updateRecentVisibility();

        // 初始化全部表情
        allEmojiGrid = (GridView) findViewById(ViewIds.wise_emoji_view_gridview_all);
        allEmojiGrid.setSelector(new ColorDrawable(0));
        allEmojiGrid.setNumColumns(7);
        allAdapter = new WiseEmotionAdapter(getContext(),
                EmojiTextUtil.getEmojiDrawables(), RecentSearches.getCachedItems());
        allEmojiGrid.setAdapter(allAdapter);
        allEmojiGrid.setOnItemClickListener(allAdapter);

        deleteButton = (ImageButton) findViewById(ViewIds.wise_emoji_view_delete);
        deleteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (emojiClickListener != null) {
                    emojiClickListener.onClear();
                }
            }
        });
    }

    public final void updateRecentVisibility() {
        // The title and grid always share one visibility state.
        if (RecentSearches.hasRecentItems()) {
            recentEmojiGrid.setVisibility(VISIBLE);
            recentTitleView.setVisibility(VISIBLE);
        } else {
            recentEmojiGrid.setVisibility(GONE);
            recentTitleView.setVisibility(GONE);
        }
    }

    public void refreshRecentEmojis() {
        // 刷新最近使用表情的界面显示
        updateRecentVisibility();
        // With no recent items the adapter keeps its old keys, but the grid stays hidden.
        if (RecentSearches.hasRecentItems()) {
            recentAdapter.updateData(RecentSearches.getRecentItems());
        }
    }

    /**
     * Set the emoji click listener.
     *
     * @param emojiClickListener The listener to handle emoji click events.
     */
    public void setOnEmojiClickListener(IconListener emojiClickListener) {
        this.emojiClickListener = emojiClickListener;
        // Both adapters must already exist, so this works only after initViews has run in the
        // constructor.
        allAdapter.setOnEmojiClickListener(emojiClickListener);
        recentAdapter.setOnEmojiClickListener(emojiClickListener);
    }
}
