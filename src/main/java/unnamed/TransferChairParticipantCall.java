/*
 * AspectJ around-closure. When run, it unpacks its captured state as an activity, an attendee and
 * a join point, passes them to the activity's static showTransferConfirm, and returns null.
 */
package unnamed;

import org.aspectj.lang.JoinPoint;
import com.huawei.hwmconf.presentation.view.activity.TransferChairParticipantActivity;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import org.aspectj.runtime.internal.AroundClosure;

public class TransferChairParticipantCall extends AroundClosure {

    public TransferChairParticipantCall(Object[] data) {
        super(data);
    }

    @Override
    public Object run(Object[] data) {
        // Reads the state captured at construction, not the run argument, so the state array must
        // hold the three values in that order.
        Object[] paras = this.state;
        TransferChairParticipantActivity.showTransferConfirm((TransferChairParticipantActivity) (paras[0]), (AttendeeInfo) (paras[1]), (JoinPoint) paras[2]);
        return null;
    }
}
