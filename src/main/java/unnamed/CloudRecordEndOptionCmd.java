package unnamed;

import com.huawei.cloudservice.mediaserviceui.conference.optioncmd.AttendeeOptions;

/**
 * 停止云录制
 */
public class CloudRecordEndOptionCmd extends BaseOption {
    @Override
    public void execute(Object args) {
        // Runs the base handling before stopping the cloud recording on mSession.
        super.execute(args);

        mSession.stopCloudRecord();
    }

    @Override
    public AttendeeOptions getOption() {
        return AttendeeOptions.CLOUD_RECORD_STOP;
    }

    @Override
    public String tag() {
        return "CloudRecordEndOptionCmd";
    }
}
