package unnamed;

import com.huawei.hwmsdk.model.result.CallRecordInfo;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CallRecordTask extends AroundClosure {

    public CallRecordTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] valueArray) {

        // argsProvider must be an Object[] holding CallHelperImpl, CallRecordInfo and JoinPoint, in that
        // order.
        CallHelperImpl.handleCallEnded((CallHelperImpl) ((Object[])argsProvider)[0], (CallRecordInfo) ((Object[])argsProvider)[1], (JoinPoint) ((Object[])argsProvider)[2]);

        return null;
    }
}
