/*
 * Attendee option command that asks the shared session to make the local user chairman. It passes
 * on the execute value when it is a String and an empty string otherwise, so applyChairman never
 * gets null; getOption and tag identify the command.
 */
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
        // The value, when given, is the chairman password.
        mSession.applyChairman(value instanceof String ? (String) value : "");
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
