package unnamed;

import com.huawei.cloudservice.mediaserviceui.conference.optioncmd.AttendeeOptions;

/**
 * 恢复主持人
 *
 */
public class RecoverChairmanOptionCmd extends BaseOption {
    @Override
    public void execute(Object value) {
        super.execute(value);
        // The mediator does nothing when there is no current controller, though the base execute
        // always runs first.
        mSession.recoverChairman();
    }

    @Override
    public String tag() {
        return "RecoverChairmanOptionCmd";
    }

    @Override
    public AttendeeOptions getOption() {
        return AttendeeOptions.RECOVER_CHAIRMAN;
    }
}
