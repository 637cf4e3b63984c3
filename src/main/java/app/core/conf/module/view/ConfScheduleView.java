/*
 * Setters for the start time, duration and recurrence areas, plus date and time pickers that hand
 * the user's choice back through the given listener. Times and durations arrive as display
 * strings, except in setConfDuration, which takes an int.
 */
package app.core.conf.module.view;

import com.huawei.commonui.ui.widget.dialog.picker.date.DatePickerView;
import com.huawei.commonui.ui.widget.dialog.picker.time.TimePickerView;
import com.huawei.hwmsdk.enums.CycleType;
import com.huawei.hwmsdk.model.param.CycleConfParam;

import java.util.Date;

/**
 * What the book and edit screens share on their time and recurrence areas.
 */
public interface ConfScheduleView {
    void setSelectedStartTime(String time);

    void setSelectedDuration(String duration);

    void setConfDuration(int duration);

    void setSelectedEndByDate(String endByDate);

    void setSelectedSubDates(String selectedDate);

    void setIntervalText(String interval);

    void setCycleTypeText(CycleType cycleType);

    void setCyclePatternText(CycleConfParam confParam);

    void setCyclePatternVisibility(int visibility);

    void setCycleEndByVisibility(int visibility);

    void setMonthAdapterType(boolean isWeek);

    void setConfirmBtnEnabled(boolean isClickable);

    /**
     * The two bounds come in different forms, maxDate as a long and minDate as a Date. The picked
     * date goes back through listener, not through a return value.
     */
    void showDatePicker(DatePickerView.OnDateSelectedListener listener, long maxDate, Date minDate);

    /**
     * selectHour and selectMin set the time the picker opens on.
     */
    void showTimePicker(TimePickerView.OnTimeSelectedListener listener, int selectHour, int selectMin);
}
