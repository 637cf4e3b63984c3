package unnamed;

import com.huawei.cloudservice.mediaserviceui.conference.optioncmd.AttendeeOptions;

/**
 * 关闭全体共享
 */
public class CloseAllShareCmd extends BaseOption {
    @Override
    public String tag() {
        return "CloseAllShareOptionCmd";
    }

    @Override
    public AttendeeOptions getOption() {
        return AttendeeOptions.CLOSE_ALL_SHARE;
    }

    @Override
    public void execute(Object object) {
        // The twin of OpenAllShareCmd: base handling first, then only the host may share, and
        // the value 0 is reported.
        super.execute(object);
        mSession.allShare(false);
        TrackingManager.getInstance().reportAllowShare(0);
    }
}
