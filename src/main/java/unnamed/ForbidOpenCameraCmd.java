package unnamed;

import com.huawei.cloudservice.mediaserviceui.conference.optioncmd.AttendeeOptions;

public class ForbidOpenCameraCmd extends BaseOption {
    @Override
    public void execute(Object value) {
        super.execute(value);
        // The forbidden state comes from SessionManager, not from value. The base execute runs
        // first.
        mSession.openAllRemoteCamera(SessionManager.getInstance().isCameraMutedByConf(), false);
    }

    @Override
    public AttendeeOptions getOption() {
        return AttendeeOptions.FORBID_OPEN_CAMERA;
    }

    @Override
    public String tag() {
        return "ForbidOpenCameraOptionCmd";
    }
}
