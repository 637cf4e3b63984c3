/*
 * Builds the meetings home screen from one layout: a first page of create, join, schedule and
 * cloud-meeting tiles, a second page with matching buttons and a meeting list, and a bar that
 * shows a VMR configuration tip. Each pair of matching tiles and buttons sends the same
 * ConfMainListener call from onClick, and ConfListAdapter reports item clicks and selections back
 * through this class to that listener. The caller decides which page shows through the visibility
 * setters. The tip text is filled once at construction from ConfigRepository, and closing the bar
 * records the time through PrivateConfigApiImpl.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.app.conf.R;
import com.app.data.config.model.VmrConfigInfo;
import com.app.data.config.repository.ConfigRepository;
import unnamed.PrivateConfigApiImpl;
import unnamed.ClickThrottle;
import app.core.log.ConfLogger;
import unnamed.AppContextHolder;
import app.core.conf.ui.adapter.ConfListAdapter;
import com.huawei.hwmsdk.model.result.ConfListItem;

public class ConfMain extends FrameLayout implements ConfListAdapter.AdapterListener, View.OnClickListener
{
    private static final String TAG = ConfMain.class.getSimpleName();

    private RelativeLayout pageOne;

    private RelativeLayout pageTwo;

    private LinearLayout emptyListLayout;

    private ImageView vmrConfigCloseBtn;

    private TextView noMeetingText;

    private RecyclerView confListRecyclerView;

    /**
     * Target of every button and list callback; when it is null, list events are dropped, and
     * onClick logs the case and returns.
     */
    private ConfMainListener listener;

    /**
     * Created in initViews with this view as its AdapterListener, and kept even when the recycler
     * view is missing, so setConfJoinBtnEnable still has a target.
     */
    private ConfListAdapter adapter;

    private View vmrConfigBar;

    private TextView vmrConfigTips;

    public ConfMain(Context context)
    {
        super(context);
        initViews(context);
    }

    public ConfMain(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initViews(context);
    }

    public ConfMain(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public ConfMain(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    private void initViews(Context context)
    {
        // Attaches the inflated layout's root as this view's child, so the lookups below find its
        // views.
        addView(LayoutInflater.from(context).inflate(R.layout.hwmconf_main_layout, this, false));

        pageOne = (RelativeLayout) findViewById(R.id.conf_main_page_one);

        RelativeLayout createConfLayout =
            (RelativeLayout) findViewById(R.id.conf_main_page_one_create_conf_layout);
        if (null != createConfLayout)
        {
            createConfLayout.setOnClickListener(this);
        }

        RelativeLayout joinConfLayout =
            (RelativeLayout) findViewById(R.id.conf_main_page_one_join_conf_layout);
        if (null != joinConfLayout)
        {
            joinConfLayout.setOnClickListener(this);
        }
        RelativeLayout bookConferenceLayout =
                (RelativeLayout) findViewById(R.id.conf_main_page_one_book_conf_layout);
        if (null != bookConferenceLayout)
        {
            bookConferenceLayout.setOnClickListener(this);
        }

        RelativeLayout cloudMeetingLayout =
                (RelativeLayout) findViewById(R.id.conf_main_page_one_cloud_meeting_layout);
        if (null != cloudMeetingLayout)
        {
            cloudMeetingLayout.setOnClickListener(this);
        }

        pageTwo = (RelativeLayout) findViewById(R.id.conf_main_page_two);

        LinearLayout confListCreateConfBtn =
                (LinearLayout) findViewById(R.id.hwmconf_conflist_conf_create_btn);
        if (null != confListCreateConfBtn)
        {
            confListCreateConfBtn.setOnClickListener(this);
        }

        LinearLayout confListJoinConfBtn =
                (LinearLayout) findViewById(R.id.hwmconf_conflist_join_meeting);
        if (null != confListJoinConfBtn)
        {
            confListJoinConfBtn.setOnClickListener(this);
        }

        LinearLayout confListBookConfBtn =
                (LinearLayout) findViewById(R.id.hwmconf_conflist_conf_schedule);
        if (null != confListBookConfBtn)
        {
            confListBookConfBtn.setOnClickListener(this);
        }

        LinearLayout confListMeetingBtn =
                (LinearLayout) findViewById(R.id.conf_main_page_two_cloud_meeting_layout);
        if (null != confListMeetingBtn)
        {
            confListMeetingBtn.setOnClickListener(this);
        }

        confListRecyclerView = (RecyclerView) findViewById(R.id.conf_list_recyclerview);
        CustomLayoutManager linearLayoutManager = new CustomLayoutManager(getContext());
        linearLayoutManager.setScrollFactor(0.5);
        if (null != confListRecyclerView)
        {
            confListRecyclerView.setLayoutManager(linearLayoutManager);
            // Tells RecyclerView that adapter content changes do not alter the list's own size, so
            // updates can skip a relayout of the parents.
            confListRecyclerView.setHasFixedSize(true);
            if (null != confListRecyclerView.getItemAnimator())
            {
                // With move and add durations at zero, inserted or reordered meetings appear at
                // once instead of animating.
                confListRecyclerView.getItemAnimator().setMoveDuration(0);
                confListRecyclerView.getItemAnimator().setAddDuration(0);
            }
            // Turning off change animations keeps an updated item from cross-fading, so it redraws
            // in place; the cast relies on the animator being a SimpleItemAnimator, which
            // RecyclerView's default DefaultItemAnimator is.
            if (null != confListRecyclerView.getItemAnimator())
            {
                ((SimpleItemAnimator) confListRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            }
        }

        // The adapter calls back onItemClicked and onItemSelected, and this class forwards both to
        // the listener.
        adapter = new ConfListAdapter(this);
        if (null != confListRecyclerView)
        {
            confListRecyclerView.setAdapter(adapter);
        }

        emptyListLayout = (LinearLayout) findViewById(R.id.conf_list_is_empty);
        noMeetingText = (TextView) findViewById(R.id.conf_no_meeting_to_attend);

        vmrConfigBar = findViewById(R.id.hwmconf_vmr_config_bar);
        vmrConfigTips = (TextView) findViewById(R.id.hwmconf_vmr_config_tips);
        vmrConfigCloseBtn = (ImageView) findViewById(R.id.hwmconf_vmr_config_close_btn);
        vmrConfigCloseBtn.setOnClickListener(this);

        // Queries the VMR config once per construction. A value fills the tip text through
        // showVmrTips, while an error is only logged, leaving the layout's own tip text and the
        // bar's visibility unchanged.
        ConfigRepository.getInstance(AppContextHolder.getApplication())
                .queryVmrConfig()
                .subscribe(configInfo1 -> showVmrTips(configInfo1),
                        e -> {
                            ConfLogger.error(TAG, e.toString());
                        });
    }

    /**
     * The two pages are set separately, so showing one does not hide the other; the caller must
     * set both.
     */
    public void setConfMainPageOneVisibility(int visibility)
    {
        if (null != pageOne)
        {
            pageOne.setVisibility(visibility);
        }
    }

    public void setConfMainPageTwoVisibility(int visibility)
    {
        if (null != pageTwo)
        {
            pageTwo.setVisibility(visibility);
        }
    }

    public void setVmrConfigBarVisibility(int visibility)
    {
        if (null != vmrConfigBar)
        {
            vmrConfigBar.setVisibility(visibility);
        }
    }

    public void setListener(ConfMainListener listener)
    {
        ConfLogger.info(TAG, " setListener listener: " + listener);
        this.listener = listener;
    }

    public void setConfJoinBtnEnable(boolean enable)
    {
        if (null != adapter)
        {
            adapter.setJoinConfBtnEnable(enable);
        }
    }

    @Override
    public void onItemSelected(ConfListItem item)
    {
        if (null != listener)
        {
            listener.onConfItemSelected(item);
        }
    }

    /**
     * Uses the tip resource as a format pattern with config.getValue() as its one argument; for
     * example, a pattern ending in %s with the value 10 gives text ending in 10. With no config or
     * no tip view, it returns and changes nothing.
     */
    private void showVmrTips(VmrConfigInfo config) throws Throwable {
        if (config == null || this.vmrConfigTips == null) {
            return;
        }
        String tips = AppContextHolder.getResources().getString(R.string.hwmconf_vmr_config_meeting_tips);
        vmrConfigTips.setText(String.format(tips, config.getValue()));
    }

    @Override
    public void onItemClicked(ConfListItem item)
    {
        if (null != listener)
        {
            listener.onConfItemClicked(item);
        }
    }

    @Override
    public void onClick(View v)
    {
        // This check comes before the id dispatch, so without a listener even the VMR close button
        // does nothing.
        if (null == listener)
        {
            ConfLogger.error(TAG, " onClick mListener is null ");
            return;
        }

        // Drops a click that ClickThrottle flags as too soon after the previous one, with 1000 as the
        // threshold, so a double tap does not start two actions.
        if (ClickThrottle.isRepeatWithin(1000))
        {
            return;
        }

        int id = v.getId();
        // Page-one tiles and page-two buttons come in pairs with the same action, so each branch
        // matches both ids.
        if (id == R.id.conf_main_page_one_create_conf_layout ||
                id == R.id.hwmconf_conflist_conf_create_btn)
        {
            listener.onCreateConf();
        }
        else if (id == R.id.conf_main_page_one_book_conf_layout ||
                id == R.id.hwmconf_conflist_conf_schedule)
        {
            listener.onBookConf();
        }
        else if (id == R.id.conf_main_page_one_join_conf_layout ||
                id == R.id.hwmconf_conflist_join_meeting)
        {
            listener.onJoinConf();
        }
        else if(id == R.id.conf_main_page_one_cloud_meeting_layout ||
                id == R.id.conf_main_page_two_cloud_meeting_layout)
        {
            // The cloud-meeting tiles on both pages call onBookConf, the same callback as the
            // schedule buttons, because the interface has no separate cloud-meeting method.
            listener.onBookConf();
        }
        else if(id == R.id.hwmconf_vmr_config_close_btn)
        {
            // The bar is hidden first, and then the current epoch time in milliseconds is saved as
            // a decimal string; a failed save is only logged and does not show the bar again.
            setVmrConfigBarVisibility(GONE);
            PrivateConfigApiImpl.getInstance(AppContextHolder.getApplication())
                    .setVmrConfigBarCloseTime("" + System.currentTimeMillis())
                    .subscribe(
                            result -> ConfLogger.info(TAG, "setVmrConfigBarCloseTime succeeded"),
                            e -> ConfLogger.error(TAG, e.toString()));
        }
    }

    /**
     * Actions of the home screen: create, book and join carry no data, while the two item
     * callbacks pass on the ConfListItem from the adapter.
     */
    public interface ConfMainListener
    {
        void onBookConf();

        void onCreateConf();

        void onJoinConf();

        void onConfItemClicked(ConfListItem item);

        void onConfItemSelected(ConfListItem item);
    }

}
