package unnamed;

import com.huawei.hwmsdk.model.result.VideoStatsInfo;

/**
 * A video statistics row that has no values yet: the QoS list shows it with "--" in every column.
 */
public class EmptyVideoStatsInfo extends VideoStatsInfo {
}
