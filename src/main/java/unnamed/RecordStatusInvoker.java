package unnamed;

import android.view.View;

import com.huawei.hwmconf.presentation.view.component.record.RecordStatusView$ClickHandler;
import org.aspectj.lang.JoinPoint;

public class RecordStatusInvoker extends gq {
    public RecordStatusInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object d(Object[] args) {
        // Elements 0 to 2 must be the handler, a View and a JoinPoint, in that order, or the casts throw
        // ClassCastException.
        RecordStatusView$ClickHandler.invokeBody((RecordStatusView$ClickHandler)this.a_5[0], (View)this.a_5[1], (JoinPoint)this.a_5[2]);
        return null;
    }
}
