/*
 * Option command that switches howling detection on the conference audio operator. After the base
 * execute runs, the app's auto-start setting is updated only when the operator accepts the change.
 */
package unnamed;

import com.huawei.cloudservice.mediaserviceui.conference.optioncmd.AttendeeOptions;

public class HowlingDetectCmd extends BaseOption {
    @Override
    public void execute(Object enable) {
        super.execute(enable);
        // A null argument, or a session without a conference or audio operator, ends the command
        // quietly; a non-Boolean argument would fail at the cast below.
        if (enable == null || mSession.getConference() == null
                || mSession.getConference().getAudioOperator() == null) {
            return;
        }

        boolean flag = (boolean) enable;
        // Zero is the only result that counts as success; any other result leaves the auto-start
        // setting unchanged.
        if (mSession.getConference().getAudioOperator().enableHowlingDetect(flag) == 0) {
            SessionManager.getInstance().setAutoStart(flag);
        }
    }

    @Override
    public AttendeeOptions getOption() {
        return AttendeeOptions.HOWLING_DETECT;
    }

    @Override
    public String tag() {
        return "HowlingDetectOptionCmd";
    }
}
