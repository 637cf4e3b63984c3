/*
 * Attendee option command that runs the base execute and then toggles the session's bullet
 * display. It reports tag "SwitchBarrageCmd" and option SWITCH_BARRAGE.
 */
package unnamed;

import com.huawei.cloudservice.mediaserviceui.conference.optioncmd.AttendeeOptions;

public class SwitchBarrageCommand extends BaseOption {
    @Override
    public String tag() {
        return "SwitchBarrageCmd";
    }

    @Override
    public void execute(Object arg) {
        super.execute(arg);
        mSession.toggleBulletShow();
    }

    @Override
    public AttendeeOptions getOption() {
        return AttendeeOptions.SWITCH_BARRAGE;
    }
}
