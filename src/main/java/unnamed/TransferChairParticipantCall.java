package unnamed;

import org.aspectj.lang.JoinPoint;
import com.huawei.hwmconf.presentation.view.activity.TransferChairParticipantActivity;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

public class TransferChairParticipantCall extends ArgsFunction {

    public TransferChairParticipantCall(Object[] data) {
        super(data);
    }

    @Override
    public Object invoke(Object[] data) {
        Object[] paras = this.args;
        TransferChairParticipantActivity.showTransferConfirm((TransferChairParticipantActivity) (paras[0]), (AttendeeInfo) (paras[1]), (JoinPoint) paras[2]);
        return null;
    }
}
