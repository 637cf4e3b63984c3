/*
 * Shows conference attendees in a RecyclerView backed by an AttendeeAdapter. Incoming lists are
 * sorted with AttendeeListComparator and handed to the adapter, and title and menu are refreshed
 * only while the view is visible. AttendeeMenuHelper builds the add and delete menu items from
 * showMenu and the adapter's item count, and formats the title with that count for the current
 * confType. Item clicks and add requests go to the registered AttendeeListener, while delete
 * requests go straight to the adapter.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.SimpleItemAnimator;

import unnamed.ListItemHolder;
import client.core.ui.widget.component.ComponentHelper;
import shared.lib.conf.core.adapter.AttendeeAdapter;
import app.core.conf.logic.type.ConfTypeFactory;
import app.core.conf.data.util.ContextHolder;
import app.core.log.ConfLogger;
import lib.conf.resources.ConfDrawableRes;
import app.core.res.ConfIdRes;
import app.core.res.ConfLayoutRes;

import com.huawei.hwmconf.presentation.util.AttendeeListComparator;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfType;
import com.huawei.hwmsdk.model.result.AttendeeBaseInfo;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class ConfAttendee extends FrameLayout implements AttendeeAdapter.Listener {

    public static final String TAG = ConfAttendee.class.getSimpleName();

    /**
     * These are ConfIdRes IDs, used as the first argument of each ListItemHolder in the menu.
     */
    public static final int ADD_TITLE_RES = ConfIdRes.hwmconf_participantshow_participants_add;

    public static final int DELETE_TITLE_RES = ConfIdRes.hwmconf_participantshow_participants_delete;

    public interface AttendeeListener {
        void onAddAttendee();

        void onAttendeeMenuClick(int position);
    }

    public RecyclerView attendeeList;
    public AttendeeAdapter attendeeAdapter;

    public AttendeeListener listener;

    public ComponentHelper componentHelper = new AttendeeMenuHelper(this);

    /**
     * Defaults to true, so menus appear unless setShowMenu(false) is called.
     */
    public boolean showMenu = true;

    /**
     * Defaults to NORMAL until setConfType is called; getTitle reads it each time it formats the
     * title.
     */
    public ConfType confType = ConfType.NORMAL;

    public ConfAttendee(Context context) {
        super(context);
        initView(context);
    }

    public ConfAttendee(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ConfAttendee(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public ConfAttendee(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    public void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        addView(inflater.inflate(ConfLayoutRes.hwmconf_attendee_layout, this, false));

        this.attendeeList = findViewById(ConfIdRes.conf_attendee_list);
        CustomLayoutManager attendeeLayoutManager = new CustomLayoutManager(getContext());
        attendeeLayoutManager.setScrollFactor(0.5);
        if (attendeeList != null) {
            attendeeList.setLayoutManager(attendeeLayoutManager);
            // The RecyclerView's own size does not depend on adapter content, so updates skip a
            // full relayout.
            attendeeList.setHasFixedSize(true);
            if (null != attendeeList.getItemAnimator()) {
                // With zero durations, added and moved rows appear in place at once.
                attendeeList.getItemAnimator().setAddDuration(0);
                attendeeList.getItemAnimator().setMoveDuration(0);
            }
            // The cast assumes a SimpleItemAnimator, such as the default animator; another
            // animator type would throw ClassCastException. Disabling change animations stops
            // updated rows from cross-fading.
            if (null != attendeeList.getItemAnimator()) {
                ((SimpleItemAnimator) attendeeList.getItemAnimator()).setSupportsChangeAnimations(false);
            }
        }

        // The adapter is created even when the list view is missing; getTitle and
        // onDeleteItemClick use it without null checks.
        this.attendeeAdapter = new AttendeeAdapter(this);
        if (attendeeList != null) {
            attendeeList.setAdapter(attendeeAdapter);
        }
    }

    public void setConfType(ConfType confType) {
        this.confType = confType;
    }

    public void setListener(AttendeeListener listener) {
        this.listener = listener;
    }

    public ComponentHelper getComponentHelper() {
        return this.componentHelper;
    }

    @Override
    public void onItemClick(int position) {
        if (listener != null) {
            listener.onAttendeeMenuClick(position);
        }
    }

    /**
     * 会中通讯录列表
     *
     * @param attendees list
     */
    public void refreshAttendees(List<AttendeeBaseInfo> attendees) {
        if (attendees != null && attendees.size() > 0) {
            // Collections.sort reorders the caller's own list in place. A null list skips sorting
            // and still reaches updateData, unlike setAttendees.
            Collections.sort(attendees, new AttendeeListComparator());
        }
        if (attendeeAdapter != null) {
            attendeeAdapter.updateData(attendees);
        }
        // While the view is hidden, title and menu are not refreshed, so they keep their old count
        // until a later call made while visible.
        if (componentHelper != null && getVisibility() == VISIBLE) {
            componentHelper.updateTitle();
            componentHelper.updateMenu();
        }
    }

    /**
     * 会中通讯录列表
     *
     * @param attendees list
     */
    public void setAttendees(List<AttendeeBaseInfo> attendees) {
        if (attendees == null) {
            // Null leaves the adapter, title and menu untouched; an empty list still replaces the
            // data.
            return;
        }
        if (attendees.size() > 0) {
            Collections.sort(attendees, new AttendeeListComparator());
        }
        if (attendeeAdapter != null) {
            attendeeAdapter.setData(attendees);
        }
        if (componentHelper != null && getVisibility() == VISIBLE) {
            componentHelper.updateTitle();
            componentHelper.updateMenu();
        }
    }

    /**
     * 是否显示menu菜单
     */
    public void setShowMenu(boolean showMenu) {
        this.showMenu = showMenu;
    }

    public class AttendeeMenuHelper extends ComponentHelper {

        public AttendeeMenuHelper(View targetView) {
            super(targetView);
        }

        @Override
        public List<ListItemHolder> getItems() {
            // With showMenu false, the result is an empty item list whatever the count.
            if (showMenu) {
                if (attendeeAdapter == null) {
                    ConfLogger.e(TAG, " " + "getMenuList mAttendeeAdapter is null ");
                    return Collections.emptyList();
                }

                // Two or more items give working add and delete entries. With 0 or 1 items, for
                // example a lone attendee, the adapter is set to mode 0, and delete shows a gray
                // icon with a handler that does nothing.
                if (attendeeAdapter.getItemCount() > 1) {
                    return Arrays.asList(new ListItemHolder(ADD_TITLE_RES, ConfDrawableRes.hwmconf_attendee_title_btn_add, this::onAddItemClick),
                            new ListItemHolder(DELETE_TITLE_RES, ConfDrawableRes.hwmconf_attendee_title_btn_delete, this::onDeleteItemClick));
                } else {
                    attendeeAdapter.setMode(0);
                    return Arrays.asList(new ListItemHolder(ADD_TITLE_RES, ConfDrawableRes.hwmconf_attendee_title_btn_add, this::onSingleAddClick),
                            new ListItemHolder(DELETE_TITLE_RES, ConfDrawableRes.hwmconf_attendee_title_delete_gray, (v, menuId) -> { }));
                }
            }
            return Collections.emptyList();
        }

        private void onAddItemClick(View view, int menuId) {
            if (listener != null) {
                listener.onAddAttendee();
            }
        }

        private void onSingleAddClick(View view, int menuId) {
            if (listener != null) {
                listener.onAddAttendee();
            }
        }

        private void onDeleteItemClick(View view, int menuId) {
            // Deleting needs no listener, so this works even before setListener is called.
            attendeeAdapter.onDeleteMenuClick();
        }

        @Override
        public String getTitle() {
            // The format string comes from the type-specific title resource and receives the
            // adapter's item count in the default locale; with 3 attendees, 3 is inserted.
            return String.format(Locale.getDefault(),
                    ContextHolder.getContext().getString(ConfTypeFactory.get(confType).getAttendeeTitleRes()), attendeeAdapter.getItemCount());
        }
    }
}
