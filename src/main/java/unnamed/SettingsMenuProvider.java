package unnamed;

import com.huawei.hwmsdk.enums.CpuLevel;

import java.util.ArrayList;
import java.util.List;

/**
 * Menu of a video call, and of the idle state outside calls and conferences: the audio call's
 * settings (FeatureListProvider) with camera switching in place of the switch to video.
 */
public class SettingsMenuProvider implements GroupedListSource {
    @Override
    public List<ConfMenuItem> getPrimaryList() {
        // A new list on every call, in fixed order. The beauty item appears only when TupConfig is
        // enabled and CALL_CPU_LEVEL_SUPER_LOW is supported.
        ArrayList<ConfMenuItem> settingItemList = new ArrayList<>();
        settingItemList.add(new AudioSettingItem());
        settingItemList.add(new VideoSettingItem());
        if (TupConfig.isEnabled() && CpuLevelChecker.isCpuLevelAbove(CpuLevel.CALL_CPU_LEVEL_SUPER_LOW)) {
            settingItemList.add(new BeautySettingItem());
        }
        settingItemList.add(new SwitchCameraMenuItem());
        settingItemList.add(new ShareMenuItem());
        return settingItemList;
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
