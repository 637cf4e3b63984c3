package unnamed;

import com.huawei.hwmsdk.model.param.CycleConfParam;

/**
 * Editing a recurring meeting: the meeting's own settings and the recurrence.
 */
public class EditCycleConfParam {
    public MeetingParamsBuilder editConfParam;
    public CycleConfParam cycleConfParam;

    public MeetingParamsBuilder getEditConfParam() {
        return editConfParam;
    }

    public CycleConfParam getCycleConfParam() {
        return cycleConfParam;
    }
}
