/*
 * Shows a screen panel that lists hard terminals and passes the user's choices to a
 * TerminalListener. Each constructor runs initView, which inflates the layout, sizes the status
 * bar spacer, sets the title, wires the back view and sets up the RecyclerView with a
 * ConfListAdapter that reports back to this view. The owner then calls setListener, setItems and
 * setTerminalNumber; item events and back taps reach the owner only once a listener is set.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.SimpleItemAnimator;

import app.core.res.strings.ConfStringRes;
import app.core.conf.ui.adapter.ConfListAdapter;
import app.core.conf.data.util.ContextHolder;
import app.core.res.ConfIdRes;
import app.core.res.ConfLayoutRes;

import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmsdk.model.result.ConfListItem;

import java.util.List;

/**
 * 呼叫硬终端
 */

public class InviteHardTerminal extends FrameLayout implements ConfListAdapter.AdapterListener, View.OnClickListener {
    public RecyclerView recyclerView;
    public ConfListAdapter adapter;
    public LinearLayout emptyView;
    public TerminalListener listener;
    public TextView terminalNumberView;

    /**
     * Callbacks for the owner: onItemSelected and onItemJoin relay the adapter's two item events,
     * and onBack relays a tap on the title back view.
     */
    public interface TerminalListener {
        void onItemSelected(ConfListItem item);

        void onItemJoin(ConfListItem item);

        /**
         * 返回
         */
        void onBack();
    }

    /**
     * Every constructor ends in initView, so the child views and fields exist whichever
     * constructor the framework or code uses.
     */
    public InviteHardTerminal(Context context) {
        super(context);
        initView(context);
    }

    public InviteHardTerminal(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public InviteHardTerminal(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public InviteHardTerminal(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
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
     * A plain item click is reported to the owner as a join request; with no listener set the
     * click is dropped.
     */
    @Override
    public void onItemClicked(ConfListItem item) {
        if (listener != null) {
            listener.onItemJoin(item);
        }
    }

    /**
     * Final because the constructors call it, so a subclass override would run before the
     * subclass's own fields are set. The layout is inflated with attachToRoot false and then added
     * as a child here.
     */
    public final void initView(Context context) {
        addView(LayoutInflater.from(context).inflate(ConfLayoutRes.hwmconf_hard_terminal_join_conf_layout, this, false));
        LinearLayout statusBar = findViewById(ConfIdRes.conf_status_bar);
        if (statusBar != null) {
            // Reassigning the params requests a new layout, so the spacer takes the height
            // returned by LayoutUtil.getStatusBarHeight.
            ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = LayoutUtil.getStatusBarHeight(ContextHolder.getAppContext());
                statusBar.setLayoutParams(layoutParams);
            }
        }

        TextView titleTextView =  findViewById(ConfIdRes.conf_title_text);
        if (titleTextView != null) {
            titleTextView.setText(ConfStringRes.hwmconf_hard_terminal_join_conf);
        }
        View backView = findViewById(ConfIdRes.conf_title_back_view);
        if (backView != null) {
            backView.setOnClickListener(this);
        }
        recyclerView =  findViewById(ConfIdRes.conf_list_recyclerview);
        CustomLayoutManager linearLayoutManager = new CustomLayoutManager(getContext());
        linearLayoutManager.setScrollFactor(0.5);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setHasFixedSize(true);
            // Zero add and move durations make list updates show at once, and turning off change
            // animations stops rebound rows from cross-fading; the cast relies on the default
            // animator being a SimpleItemAnimator.
            if (recyclerView.getItemAnimator() != null) {
                recyclerView.getItemAnimator().setAddDuration(0);
                recyclerView.getItemAnimator().setMoveDuration(0);
            }
            if (recyclerView.getItemAnimator() != null) {
                ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            }
        }
        // The adapter gets this view as its AdapterListener, so its item events come back through
        // onItemSelected and onItemClicked.
        adapter = new ConfListAdapter(this);
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }
        emptyView =  findViewById(ConfIdRes.conf_list_empty);
        terminalNumberView = findViewById(ConfIdRes.terminal_number);
    }

    /**
     * 设置列表数据
     */
    public void setItems(List<Object> items) {
        if (adapter != null) {
            adapter.setData(items);
        }
        // A null or empty list shows the empty view; one item or more hides it.
        emptyView.setVisibility(items == null || items.size() == 0 ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View v) {
        // The back view is the only view given this listener, so clicks from other ids are
        // ignored.
        if (v.getId() == ConfIdRes.conf_title_back_view) {
            if (listener != null) {
                listener.onBack();
            }
        }
    }

    /**
     * 设置listener
     */
    public void setListener(TerminalListener listener) {
        this.listener = listener;
    }

    /**
     * 设置终端数量
     */
    public void setTerminalNumber(String terminalNumber) {
        if(terminalNumberView != null){
            terminalNumberView.setText(terminalNumber);
        }
    }
}
