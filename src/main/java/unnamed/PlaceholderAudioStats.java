package unnamed;

import com.huawei.hwmsdk.model.result.AudioStatsInfo;

/**
 * The one row the audio statistics list shows while no stream reports statistics.
 */
public class PlaceholderAudioStats extends AudioStatsInfo {
}
