package unnamed;

import com.huawei.cloudservice.mediaserviceui.conference.optioncmd.AttendeeOptions;

public class BgSetCommand extends BaseOption {
    
    public BgSetCommand() {
    }
    
    @Override
    public String tag() {
        return "BgSetCmd";
    }
    
    @Override
    public AttendeeOptions getOption() {
        return AttendeeOptions.BG_SET;
    }
    
    @Override
    public void execute(Object model) {
        // Base handling runs first; only after it is the background setting screen opened on the
        // mSession.
        super.execute(model);
        mSession.openBackgroundSetting();
    }
}
