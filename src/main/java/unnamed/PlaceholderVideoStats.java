package unnamed;

import com.huawei.hwmsdk.model.result.VideoStatsInfo;

/**
 * The one row the video statistics list shows while no stream reports statistics.
 */
public class PlaceholderVideoStats extends VideoStatsInfo {
}
