/*
 * Shows a selectable list of time zones from TimeZoneManager and reports the user's choice. A
 * TimeZoneAdapter built over the manager's list marks one row as checked. Tapping a row moves the
 * check mark, redraws the list, and passes that zone's name, id and position, looked up from the
 * manager by the same position, to the TimeZoneListener. setSelectedIndex lets callers mark a row
 * without notifying the listener, and TimeZoneHelper supplies the panel's title through
 * ComponentHelper.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import app.core.res.strings.ConfStringRes;
import app.core.conf.data.util.ContextHolder;
import app.core.conf.data.util.timezone.TimeZoneManager;
import com.huawei.hwmconf.presentation.adapter.TimeZoneAdapter;
import app.core.res.ConfIdRes;
import app.core.res.ConfLayoutRes;
import client.core.ui.widget.component.ComponentHelper;

public class ConfTimeZone extends FrameLayout {
    public ListView timeZoneList;
    public TimeZoneAdapter timeZoneAdapter;
    public TimeZoneListener listener;

    public ComponentHelper componentHelper = new TimeZoneHelper(this);

    public ConfTimeZone(Context context) {
        super(context);
        initViews(context);
    }

    public ConfTimeZone(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ConfTimeZone(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public ConfTimeZone(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    public final void initViews(Context context) {
        addView(LayoutInflater.from(context).inflate(ConfLayoutRes.hwmconf_time_zone_layout,
            this, false));
        timeZoneList = findViewById(ConfIdRes.timezone_list);
        // The adapter is built over the manager's own list, so list positions line up with the
        // indexes later passed to getTimeZoneName and getTimeZoneId.
        timeZoneAdapter = new TimeZoneAdapter(context,
            TimeZoneManager.getInstance().getTimeZoneList(), -1);
        timeZoneList.setAdapter(timeZoneAdapter);
        // Removes row dividers and the overscroll glow; purely visual.
        timeZoneList.setDivider(null);
        timeZoneList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        timeZoneList.setOnItemClickListener(
            (parent, view, position, id) -> onItemSelected(parent, view, position, id));
    }

    /**
     * The tapped position indexes both the adapter and TimeZoneManager, so the two must keep the
     * same order. notifyDataSetChanged is needed for the rows to redraw with the moved check mark.
     * The listener is optional and is called last.
     */
    private void onItemSelected(AdapterView parent, View view, int position,
        long id) {
        timeZoneAdapter.setCheckedAtPosition(position);
        timeZoneAdapter.notifyDataSetChanged();
        String tzName = TimeZoneManager.getInstance().getTimeZoneName(position);
        String tzId = TimeZoneManager.getInstance().getTimeZoneId(position);
        if (listener != null) {
            listener.onTimeZoneSelected(tzName, tzId, position);
        }
    }

    /**
     * Only moves the adapter's check mark; unlike a tap, it does not call the listener.
     */
    public void setSelectedIndex(int index) {
        if (null != timeZoneAdapter) {
            timeZoneAdapter.updateCheckedTimeZonePos(index);
        }
    }

    public ComponentHelper getComponentHelper() {
        return componentHelper;
    }

    public void setListener(TimeZoneListener listener) {
        this.listener = listener;
    }

    public interface TimeZoneListener {
        void onTimeZoneSelected(String timeZoneName, String timeZoneId, int position);
    }

    public class TimeZoneHelper extends ComponentHelper {
        public TimeZoneHelper(View view) {
            super(view);
        }

        @Override
        public String getTitle() {
            return ContextHolder.getResContext().getString(ConfStringRes.hwmconf_time_zone);
        }
    }
}
