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

        // state must hold CallHelperImpl, CallRecordInfo and JoinPoint, in that order.
        ((CallHelperImpl) this.state[0]).showRecord((CallRecordInfo) this.state[1]);

        return null;
    }
}
