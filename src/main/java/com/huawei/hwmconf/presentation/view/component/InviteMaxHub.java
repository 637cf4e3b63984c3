/*
 * Shows a list of MaxHub entries in a RecyclerView and passes item events to a MaxHubListener.
 * Each constructor runs initView, which inflates the layout, sets up the RecyclerView and attaches
 * a ConfListAdapter that reports back to this view. setItems then fills the adapter and switches
 * the empty view, and setListener chooses who hears selections and join clicks.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.SimpleItemAnimator;

import app.core.conf.ui.adapter.ConfListAdapter;
import app.core.res.ConfIdRes;
import app.core.res.ConfLayoutRes;

import com.huawei.hwmsdk.model.result.ConfListItem;

import java.util.List;

/**
 * 呼叫 max hub 列表
 */

public class InviteMaxHub extends FrameLayout implements ConfListAdapter.AdapterListener {
    public RecyclerView recyclerView;
    public ConfListAdapter adapter;
    public LinearLayout emptyView;
    public MaxHubListener listener;

    /**
     * onItemSelected mirrors the adapter's selection event, and onItemJoin is fired when an item
     * is clicked.
     */
    public interface MaxHubListener {
        void onItemSelected(ConfListItem item);

        void onItemJoin(ConfListItem item);
    }

    public InviteMaxHub(Context context) {
        super(context);
        initView(context);
    }

    public InviteMaxHub(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public InviteMaxHub(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public InviteMaxHub(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    @Override
    public void onItemSelected(ConfListItem item) {
        if (listener != null) {
            listener.onItemSelected(item);
        }
    }

    /**
     * Item clicks become join requests; they are dropped while no listener is set.
     */
    @Override
    public void onItemClicked(ConfListItem item) {
        if (listener != null) {
            listener.onItemJoin(item);
        }
    }

    /**
     * Final because every constructor calls it. The list setup matches the hard terminal panel,
     * but there is no title bar or terminal count here.
     */
    public final void initView(Context context) {
        addView(LayoutInflater.from(context).inflate(ConfLayoutRes.hwmconf_invite_maxhub_layout, this, false));
        recyclerView =  findViewById(ConfIdRes.conf_list_recyclerview);
        CustomLayoutManager linearLayoutManager = new CustomLayoutManager(getContext());
        linearLayoutManager.setScrollFactor(0.5);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setHasFixedSize(true);
            // Add and move animations run instantly and change animations are off, so rows update
            // in place without fading; the cast relies on the default SimpleItemAnimator.
            if (recyclerView.getItemAnimator() != null) {
                recyclerView.getItemAnimator().setAddDuration(0);
                recyclerView.getItemAnimator().setMoveDuration(0);
            }
            if (recyclerView.getItemAnimator() != null) {
                ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            }
        }
        adapter = new ConfListAdapter(this);
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }
        emptyView =  findViewById(ConfIdRes.conf_list_empty);
    }

    /**
     * 设置数据
     */
    public void setItems(List<Object> items) {
        if (adapter != null) {
            adapter.setData(items);
        }
        // Null and an empty list both count as empty: zero items shows emptyView, and three items
        // hide it.
        if (items == null || items.size() == 0) {
            emptyView.setVisibility(VISIBLE);
        } else {
            emptyView.setVisibility(GONE);
        }
    }

    public void setListener(MaxHubListener listener) {
        this.listener = listener;
    }
}
