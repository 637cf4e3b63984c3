/*
 * Pairs a booking parameter object with its recurrence parameters; both are public fields returned
 * unchanged by the getters.
 */
package unnamed;

import com.huawei.hwmsdk.model.param.CycleConfParam;

/**
 * 用于存储周期性会议的参数
 */
public class CycleConfigHolder {
    public BookConfParam conferenceConfig;
    public CycleConfParam cycleConfParam;

    public BookConfParam getConferenceConfig() {
        return conferenceConfig;
    }

    public CycleConfParam getCycleConfParam() {
        return cycleConfParam;
    }
}
