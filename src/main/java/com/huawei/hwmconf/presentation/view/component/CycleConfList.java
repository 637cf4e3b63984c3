/*
 * A screen for one recurring meeting. It shows the subject, the recurrence pattern, when the last
 * sub-meeting ends, how many sub-meetings there are, and a list of them through ConfListAdapter.
 * updateInfo fills all of these from a ConfBaseInfo, and also decides the join-button text and
 * whether the page's "more" menu icon appears. Tapping a row opens a bottom popup offering edit
 * and cancel. A SubConfMenuListener bound to that row's index turns the choice into
 * CycleConfListener calls. The join button goes straight to onJoinConf.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.res.strings.ConfStringRes;
import unnamed.PopWindowBuilder;
import client.core.ui.widget.component.ComponentHelper;
import com.huawei.hwmconf.presentation.view.activity.ConfBaseActivity;
import core.base.ui.util.CycleConfUtil;
import client.core.conf.view.time.TimeUtils;
import app.core.conf.ui.adapter.ConfListAdapter;
import app.core.conf.logic.type.ConfTypeFactory;
import app.core.conf.data.util.ContextHolder;
import unnamed.DateFormatUtils;
import unnamed.EventTracker;
import app.core.res.ConfIdRes;
import app.core.res.ConfLayoutRes;
import lib.conf.resources.ConfDrawableRes;

import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmconf.presentation.view.enums.EditConfType;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.ConfState;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Cycle Conf listView
 */
public class CycleConfList extends FrameLayout implements View.OnClickListener, ConfListAdapter.ItemClickListener {
    public RecyclerView confRecyclerView;

    public TextView joinConfBtn;

    public ConfListAdapter adapter;

    public TextView titleText;

    public TextView dateText;

    public TextView endAtText;

    public TextView numText;

    public CycleConfListener listener;

    /**
     * Set by updateInfo and read by ListHelper each time it is asked for the menu icon.
     */
    public boolean moreEnabled = false;

    /**
     * Host callbacks. The index is the sub-meeting's position in the info's sub-meeting list.
     */
    public interface CycleConfListener {
        void onEditSubConf(EditConfType editType, int index);

        void onCancelSubConf(int index);

        void onJoinConf();
    }

    public class ListHelper extends ComponentHelper {

        public ListHelper(View view) {
            super(view);
        }

        @Override
        public String getTitle() {
            return ContextHolder.get().getString(ConfStringRes.hwmconf_recurring_meeting_list);
        }

        /**
         * 0 stands for no menu icon.
         */
        @Override
        public int getMenuRes() {
            return moreEnabled ? ConfDrawableRes.hwmconf_more : 0;
        }
    }

    public ComponentHelper componentHelper = new ListHelper(this);

    public ComponentHelper getComponentHelper() {
        return componentHelper;
    }

    public CycleConfList(Context context) {
        super(context);
        initView(context);
    }

    public CycleConfList(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CycleConfList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public CycleConfList(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * The adapter takes this view as its item-click listener, so row taps arrive in onItemClicked.
     * The button text set here is only a starting value that setJoinConfBtnText replaces.
     */
    public final void initView(Context context) {
        View layout = LayoutInflater.from(context).inflate(ConfLayoutRes.hwmconf_cycle_conf_list_layout, this, false);
        addView(layout);

        joinConfBtn = findViewById(ConfIdRes.conf_btn_one);
        joinConfBtn.setText(ContextHolder.get().getString(ConfStringRes.hwmconf_join_conference_fixed));
        joinConfBtn.setOnClickListener(this);

        confRecyclerView = findViewById(ConfIdRes.cycle_conf_list);

        adapter = new ConfListAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        confRecyclerView.setLayoutManager(layoutManager);
        confRecyclerView.setAdapter(adapter);

        titleText = findViewById(ConfIdRes.cycle_conf_title);
        dateText = findViewById(ConfIdRes.cycle_conf_date);
        endAtText = findViewById(ConfIdRes.cycle_conf_end_at);
        numText = findViewById(ConfIdRes.cycle_conf_num);
    }

    public void setListener(CycleConfListener listener) {
        this.listener = listener;
    }

    /**
     * Returns without touching anything when the info is not a recurring meeting, so the previous
     * content stays on screen.
     */
    public void updateInfo(ConfBaseInfo baseInfo) {
        if (!CycleConfUtil.isCycleConf(baseInfo)) {
            return;
        }
        if (titleText != null) {
            titleText.setText(baseInfo.getConfSubject());
        }
        if (dateText != null) {
            String text = ContextHolder.get().getString(ConfStringRes.hwmconf_recurrence2)
                    + CycleConfUtil.getCyclePatternText(baseInfo.getCycleParam().getCycleType(), baseInfo.getCycleParam().getInterval(),
                    baseInfo.getCycleParam().getListPoints());
            dateText.setText(text);
        }
        // 取最后一场子会议的结束时间
        if (endAtText != null && baseInfo.getSubConfParam() != null && baseInfo.getSubConfParam().size() > 0) {
            String text = TimeUtils.format(baseInfo.getSubConfParam().get(baseInfo.getSubConfParam().size() - 1).getEndTime(),
                    ContextHolder.get().getString(ConfStringRes.hwmconf_date_format_five));
            endAtText.setText(text);
        }

        setJoinConfBtnText(baseInfo);
        // A null sub-meeting list counts as zero.
        setCycleNumText(baseInfo.getSubConfParam() != null ? baseInfo.getSubConfParam().size() : 0);
        // The menu icon is offered only when a host password is present and the meeting is not a
        // webinar.
        moreEnabled = !TextUtils.isEmpty(baseInfo.getHostPwd()) && !baseInfo.getIsWebinar();
        if (adapter != null) {
            adapter.setData(baseInfo);
        }
    }

    /**
     * The count goes into the format string as text. Example: 4 becomes "4" in the localized
     * message.
     */
    public void setCycleNumText(int num) {
        if (numText != null) {
            String numstr = String.format(ContextHolder.get().getString(ConfStringRes.hwmconf_recurring_remaining_meetings), num + "");
            numText.setText(numstr);
        }
    }

    public void setJoinConfBtnEnable(boolean enable) {
        if (joinConfBtn != null) {
            joinConfBtn.setEnabled(enable);
        }
    }

    /**
     * Shows the back-to-meeting text only while this meeting is in progress and its id matches the
     * meeting the SDK reports as current. Otherwise the text depends on whether it is a webinar.
     */
    public void setJoinConfBtnText(ConfBaseInfo baseInfo) {
        if (null == joinConfBtn || null == baseInfo) {
            return;
        }

        ConfBaseInfo audienceBaseInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        if (baseInfo.getConfStateType() == ConfState.CONF_STATE_GOING && audienceBaseInfo != null
                && TextUtils.equals(baseInfo.getConfId(), audienceBaseInfo.getConfId())) {
            joinConfBtn.setText(ConfStringRes.hwmconf_conf_back_to_conf);
            return;
        }
        int textId = ConfTypeFactory.getByWebinar(baseInfo.getIsWebinar()).getJoinBtnTextRes();
        joinConfBtn.setText(textId);
    }

    //加入会议
    @Override
    public void onClick(View v) {
        // Open popup dialogs in the host activity are dismissed before the tap is handled.
        Context context = getContext();
        if (context instanceof ConfBaseActivity) {
            ((ConfBaseActivity) context).dismissPopupDialogs();
        }
        int id = v.getId();
        if (id == ConfIdRes.conf_btn_one) {
            if (listener != null) {
                listener.onJoinConf();
            }
        }
    }

    @Override
    public void onItemClicked(ConfBaseInfo confDetailModel, int subConfIndex) {
        if (confDetailModel == null || confDetailModel.getSubConfParam() == null ||
                subConfIndex < 0 || subConfIndex >= confDetailModel.getSubConfParam().size()) {
            return;
        }
        EventTracker.getInstance().trackEvent("CycleConfList", "sub_conf", null);

        List<PopWindowItem> popWindowItems = new ArrayList<>();

        // By Java precedence this reads as (start time formats AND meeting not in progress) OR
        // index is not 0. Example: tapping row 0 while the meeting is in progress offers only
        // cancel, while row 2 always offers edit.
        if (DateFormatUtils.formatDate(TimeUtils.parse(confDetailModel.getSubConfParam().get(subConfIndex).getStartTime()),
                "yyyy-MM-dd HH:mm") != null && confDetailModel.getConfStateType() != ConfState.CONF_STATE_GOING
                || subConfIndex != 0) {
            PopWindowItem popEdit = new PopWindowItem(getContext(), ContextHolder.get().getString(ConfStringRes.hwmconf_edit_conf));
            popEdit.setStrData("EDIT_SUB_CONF");
            popWindowItems.add(popEdit);
        }

        // Cancel is offered for every valid row.
        PopWindowItem popCancel = new PopWindowItem(getContext(), ContextHolder.get().getString(ConfStringRes.hwmconf_cancel_meeting));
        popCancel.setStrData("CANCEL_CONF");
        popWindowItems.add(popCancel);

        // Any earlier popup is closed first, so at most one menu held here is open at a time.
        if (popupMenu != null) {
            popupMenu.dismiss();
        }
        popupMenu = new PopWindowBuilder(getContext());
        // The listener captures this row's index. The popup fills the parent, closes on outside
        // touch and is anchored to the bottom of this view.
        popupMenu.setItems(popWindowItems).setOnItemClickListener(new SubConfMenuListener(this, subConfIndex))
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT).setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setOutsideTouchable(true).setTitle(ContextHolder.get().getString(ConfStringRes.hwmconf_recurring_select_action))
                .setFocusable(true).show(this, Gravity.BOTTOM, 0, 0);
    }

    /**
     * The popup most recently shown by onItemClicked.
     */
    public PopWindowBuilder popupMenu;
}
