package unnamed;

import com.huawei.cloudservice.mediaserviceui.conference.optioncmd.AttendeeOptions;

/**
 * 会议中申请主持人
 *
 */
public class ApplyChairmanCmd extends BaseOption {
    @Override
    public void execute(Object value) {
        super.execute(value);
        // Without a presenter nothing is requested, but base handling has already run.
        if (mSession.getConfUiCallback() != null) {
            mSession.getConfUiCallback().closeConf();
        }
    }

    @Override
    public AttendeeOptions getOption() {
        return AttendeeOptions.APPLY_CHAIRMAN;
    }

    @Override
    public String tag() {
        return "ApplyChairmanOptionCmd";
    }
}
