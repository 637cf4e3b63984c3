/*
 * A settings panel for a recurring meeting's repeat rule: the frequency type, how many units pass
 * between repeats, and which weekdays or month days are picked in a seven-column grid. The fields
 * cycleType, interval and selectedDates hold the rule, and every setter funnels into refreshViews,
 * which rebuilds the labels and the summary text from those three fields. Taps on the frequency
 * row, the interval row and the confirm button go to CustomSettingListener, which picks new values
 * and pushes them back through the setters. Date taps come back from DateAdapter via
 * onDatesParsed, which stores them and reports them upward.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.res.strings.ConfStringRes;
import client.core.ui.widget.component.ComponentHelper;
import core.base.ui.util.CycleConfUtil;
import client.core.conf.view.adapter.DateAdapter;
import app.core.conf.data.util.ContextHolder;
import app.core.log.ConfLogger;
import app.core.res.ConfIdRes;
import app.core.res.ConfLayoutRes;

import com.huawei.hwmsdk.enums.CycleType;

import java.util.ArrayList;
import java.util.List;

/**
 * Cycle Conf Custom Setting layout
 */
public class CycleConfCustomSetting extends FrameLayout implements View.OnClickListener, DateAdapter.DateListener {
    public static final String TAG = CycleConfCustomSetting.class.getSimpleName();

    /**
     * Defaults are weekly repeating every one unit with no dates chosen; initView draws the first
     * screen from these values.
     */
    public CycleType cycleType = CycleType.CYCLE_TYPE_WEEK;
    public int interval = 1;
    public String selectedDates = "";

    public TextView displayResultText;

    /**
     * Label for the repeat frequency: every week, every day, and so on.
     */
    public TextView cycleDimenText;  // repeat frequency:每周，每日...
    public RelativeLayout cycleDimenLayout;

    public RelativeLayout repeatIntervalLayout;
    /**
     * Label for how many weeks or days pass between repeats.
     */
    public TextView repeatFrequencyText; // 几周重复，几日重复

    public RelativeLayout dateChooseLayout;
    /**
     * Grid for choosing dates.
     */
    public RecyclerView weekList; // 星期选择列表

    public TextView confirmBtn;

    public CustomSettingListener listener;

    public Context context;

    public DateAdapter adapter;

    /**
     * Callbacks for the host; the first two only report a tap and leave choosing the new value to
     * the host.
     */
    public interface CustomSettingListener {
        void onCycleDimenClick();

        void onRepeatIntervalClick();

        void onDatesChanged(String datesStr);

        void onConfirm();
    }

    public CycleConfCustomSetting(Context context) {
        super(context);
        initView(context);
    }

    public CycleConfCustomSetting(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CycleConfCustomSetting(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public CycleConfCustomSetting(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * The layout is inflated with attachToRoot false and then added by hand, so findViewById on
     * this frame reaches its children. The null checks in refreshViews matter here because
     * setCycleTypeText calls it before the interval views and the date grid have been looked up.
     */
    public final void initView(Context context) {
        this.context = context;
        View layout = LayoutInflater.from(context).inflate(ConfLayoutRes.hwmconf_cycle_custom_setting_layout, this, false);
        addView(layout);

        displayResultText = findViewById(ConfIdRes.conf_cycle_display_result);
        cycleDimenText = findViewById(ConfIdRes.conf_cycle_time_dimen);
        cycleDimenLayout = findViewById(ConfIdRes.conf_cycle_time_dimen_layout);
        if (cycleDimenLayout != null) {
            cycleDimenLayout.setOnClickListener(this);
        }
        setCycleTypeText(cycleType);

        repeatIntervalLayout = findViewById(ConfIdRes.conf_repeat_interval_layout);
        repeatFrequencyText = findViewById(ConfIdRes.conf_repeat_frequency);
        if (repeatIntervalLayout != null) {
            repeatIntervalLayout.setOnClickListener(this);
        }
        // The joined text is digits plus a unit, so it usually fails the digits-only check in
        // setIntervalText. interval keeps its value, and the call only triggers another refresh.
        setIntervalText(interval + CycleConfUtil.intervalUnit(cycleType, interval <= 1));

        dateChooseLayout = findViewById(ConfIdRes.conf_date_choose_title);
        weekList = findViewById(ConfIdRes.conf_week_list);

        // The boolean picks the weekday or month-day layout from the cycle type at build time;
        // setMonthAdapterType can rebuild the adapter later.
        adapter = new DateAdapter(context, cycleType == CycleType.CYCLE_TYPE_WEEK, null);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 7);
        weekList.setLayoutManager(layoutManager);
        weekList.setAdapter(adapter);
        adapter.setDateListener(this);

        // The date picker is shown only for weekly and monthly rules, since a daily rule has no
        // dates to pick.
        weekList.setVisibility(GONE);
        dateChooseLayout.setVisibility(GONE);
        if (cycleType == CycleType.CYCLE_TYPE_WEEK || cycleType == CycleType.CYCLE_TYPE_MONTH) {
            dateChooseLayout.setVisibility(VISIBLE);
            weekList.setVisibility(VISIBLE);
        }

        confirmBtn = findViewById(ConfIdRes.conf_btn_confirm);
        confirmBtn.setOnClickListener(this);
    }

    /**
     * Derives every label from the current fields. Frequency text: a daily rule maps to the daily
     * string, and weekly and monthly to their own strings. Any other type leaves the old text in
     * place.
     */
    public final void refreshViews() {
        ConfLogger.inf(TAG, "mSelectedInterval:" + interval + "; mSelectedCycleType:" + cycleType);
        if (dateChooseLayout != null && weekList != null) {
            if (cycleType != CycleType.CYCLE_TYPE_WEEK && cycleType != CycleType.CYCLE_TYPE_MONTH) {
                weekList.setVisibility(GONE);
                dateChooseLayout.setVisibility(GONE);
            } else {
                dateChooseLayout.setVisibility(VISIBLE);
                weekList.setVisibility(VISIBLE);
            }
        }

        // UI刷新
        if (cycleDimenText != null) {
            if (cycleType == CycleType.CYCLE_TYPE_DAY) { //以“每天”形式显示
                cycleDimenText.setText(ConfStringRes.hwmconf_recurring_daily);
            } else if (cycleType == CycleType.CYCLE_TYPE_WEEK) {
                cycleDimenText.setText(ConfStringRes.hwmconf_recurring_weekly);
            } else if (cycleType == CycleType.CYCLE_TYPE_MONTH) {
                cycleDimenText.setText(ConfStringRes.hwmconf_recurring_monthly);
            }
        }
        if (repeatFrequencyText != null) {
            String freqStr;
            // For an interval of 1 in a non-Chinese locale, only the unit is shown, with true
            // passed to intervalUnit. Otherwise the number is prefixed and false is passed.
            // Example: interval 3 gives "3" followed by the unit text.
            if (interval == 1 && !context.getResources().getConfiguration().getLocales().get(0).getLanguage().toLowerCase().startsWith("zh")) {
                freqStr = CycleConfUtil.intervalUnit(cycleType, true);
            } else {
                freqStr = interval + CycleConfUtil.intervalUnit(cycleType, false);
            }
            repeatFrequencyText.setText(freqStr);
        }

        displayResultText.setText(CycleConfUtil.getCyclePatternText(cycleType, interval, selectedDates));
    }

    public void setListener(CustomSettingListener listener) {
        this.listener = listener;
    }

    /**
     * Month days arrive 1-based but the adapter indexes from 0, so each is shifted down by one.
     * Example: days 1 and 15 select adapter positions 0 and 14. A zero or negative month day makes
     * the method return before anything is stored or refreshed. selectedDates keeps the unshifted
     * values.
     */
    public void setSelectedSubDates(String dateStr) {
        List<Integer> dates = CycleConfUtil.parseDates(dateStr);
        List<Integer> fixDates = new ArrayList<>();
        if (cycleType == CycleType.CYCLE_TYPE_MONTH) {
            for (Integer date : dates) {
                if (date <= 0) {
                    return;
                }
                fixDates.add(date - 1);
            }
        } else {
            fixDates.addAll(dates);
        }
        selectedDates = CycleConfUtil.joinDates(dates);
        adapter.setSelectedDates(fixDates);
        refreshViews();
    }

    /**
     * Swaps in a fresh adapter with a new grid layout, rebinding this view as its listener.
     * Selections held by the old adapter are not copied to the new one.
     */
    public void setMonthAdapterType(boolean isMonthType) {
        if (adapter != null) {
            adapter = new DateAdapter(context, isMonthType, null);
            GridLayoutManager layoutManager = new GridLayoutManager(context, 7);
            weekList.setLayoutManager(layoutManager);
            weekList.setAdapter(adapter);
            adapter.setDateListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        int id = v.getId();
        if (id == ConfIdRes.conf_cycle_time_dimen_layout) {
            listener.onCycleDimenClick();
        } else if (id == ConfIdRes.conf_repeat_interval_layout) {
            listener.onRepeatIntervalClick();
        } else if (id == ConfIdRes.conf_btn_confirm) {
            listener.onConfirm();
        }
    }

    /**
     * Supplies the page title shown for this panel.
     */
    public class FrequencyHelper extends ComponentHelper {

        public FrequencyHelper(View view) {
            super(view);
        }

        @Override
        public String getTitle() {
            return ContextHolder.get().getString(ConfStringRes.hwmconf_recurring_frequency);
        }
    }

    @Override
    public void onDatesParsed(String datesStr) {
        List<Integer> dates = CycleConfUtil.parseDates(datesStr);
        // 按月选择时，所选日期需要+1
        List<Integer> datesToDeliver = new ArrayList<>();
        if (cycleType == CycleType.CYCLE_TYPE_MONTH) {
            for (Integer d : dates) {
                datesToDeliver.add(d + 1);
            }
        } else {
            datesToDeliver.addAll(dates);
        }
        selectedDates = CycleConfUtil.joinDates(datesToDeliver);
        refreshViews();
        listener.onDatesChanged(selectedDates);
    }

    /**
     * Created during field initialisation, which runs before the constructor body calls initView.
     */
    public ComponentHelper componentHelper = new FrequencyHelper(this);

    public ComponentHelper getComponentHelper() {
        return componentHelper;
    }

    public CycleType getSelectedCycleType() {
        return cycleType;
    }

    public int getSelectedInterval() {
        return interval;
    }

    public void setConfirmBtnEnabled(boolean enabled) {
        if (confirmBtn != null) {
            confirmBtn.setEnabled(enabled);
        }
    }

    /**
     * Only an all-digits string updates interval. Other text leaves interval unchanged, but the
     * views are still refreshed.
     */
    public void setIntervalText(String interval) {
        if (TextUtils.isDigitsOnly(interval)) {
            this.interval = Integer.parseInt(interval);
        }
        refreshViews();
    }

    /**
     * Stores the type and redraws labels and picker visibility. The date adapter is not rebuilt
     * here.
     */
    public void setCycleTypeText(CycleType cycleType) {
        this.cycleType = cycleType;
        refreshViews();
    }
}
