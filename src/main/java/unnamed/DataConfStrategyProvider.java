/*
 * Picks the screen-share controller for the current data conference type. AUX maps to the
 * AuxViewImpl instance, and any other type falls back to the DataViewImpl instance. Both are
 * created once in the static initializer and shared by every caller.
 */
package unnamed;

import com.huawei.hwmconf.sdk.model.dataconf.entity.DataConfType;
import com.huawei.hwmsdk.common.AuxManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 数据会议策略提供类
 */
public class DataConfStrategyProvider {
    public static final Map<DataConfType, ShareController> strategyMap = new HashMap<>();

    static {
        strategyMap.put(DataConfType.DATA, new DataViewImpl());
        strategyMap.put(DataConfType.AUX, new AuxViewImpl());
    }

    public static ShareController getStrategy() {
        DataConfType dataConfType = AuxManager.getIns().getDataConfType();
        if (dataConfType == DataConfType.AUX) {
            return strategyMap.get(DataConfType.AUX);
        }
        return strategyMap.get(DataConfType.DATA);
    }
}
