package unnamed;

import org.aspectj.runtime.internal.AroundClosure;
import android.view.View;

import com.huawei.hwmconf.presentation.view.component.record.RecordStopClickListener;
import org.aspectj.lang.JoinPoint;

public class RecordStatusInvoker extends AroundClosure {
    public RecordStatusInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Elements 0 to 2 must be the handler, a View and a JoinPoint, in that order, or the casts throw
        // ClassCastException.
        RecordStopClickListener.onClickBody((RecordStopClickListener)this.state[0], (View)this.state[1], (JoinPoint)this.state[2]);
        return null;
    }
}
