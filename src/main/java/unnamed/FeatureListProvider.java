/*
 * Supplies a grouped menu source whose primary list is rebuilt on each call with audio, video,
 * share and trans-video items, while the secondary and tertiary lists are null.
 */
package unnamed;

import com.huawei.hwmsdk.enums.CpuLevel;

import java.util.ArrayList;
import java.util.List;

public class FeatureListProvider implements GroupedListSource {
    @Override
    public List<ConfMenuItem> getPrimaryList() {
        ArrayList<ConfMenuItem> mSettingItemList = new ArrayList<>();
        mSettingItemList.add(new AudioSettingItem());
        mSettingItemList.add(new VideoSettingItem());
        // The beauty item goes in after video only when TupConfig is enabled and the CPU level is
        // above super-low.
        if (TupConfig.isEnabled() && CpuLevelChecker.isCpuLevelAbove(CpuLevel.CALL_CPU_LEVEL_SUPER_LOW)) {
            mSettingItemList.add(new BeautySettingItem());
        }
        mSettingItemList.add(new ShareMenuItem());
        mSettingItemList.add(new TransVideoMenuItem());
        return mSettingItemList;
    }

    @Override
    public List<ConfMenuItem> getSecondaryList() {
        return null;
    }

    @Override
    public List<ConfMenuItem> getTertiaryList() {
        return null;
    }
}
