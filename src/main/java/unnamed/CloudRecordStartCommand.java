/*
 * Command for the AttendeeOptions.CLOUD_RECORD_START option, named by tag(). execute runs the base
 * behaviour first, then starts cloud recording on mSession.
 */
package unnamed;

import com.huawei.cloudservice.mediaserviceui.conference.optioncmd.AttendeeOptions;

public class CloudRecordStartCommand extends BaseOption {

    @Override
    public AttendeeOptions getOption() {
        return AttendeeOptions.CLOUD_RECORD_START;
    }

    @Override
    public void execute(Object data) {
        // The base execute runs first, then recording starts on mSession.
        super.execute(data);
        mSession.startCloudRecord();
    }

    @Override
    public String tag() {
        return "CloudRecordStartOptionCmd";
    }
}
