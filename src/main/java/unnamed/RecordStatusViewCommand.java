package unnamed;

import org.aspectj.lang.JoinPoint;
import android.view.View;

import com.huawei.hwmconf.presentation.view.component.record.RecordStatusViewClickListener;

public class RecordStatusViewCommand extends ArgsFunction {
    public RecordStatusViewCommand( final Object[] args ) {
        super( args );
    }

    @Override
    public Object invoke( final Object[] args ) {
        // args must hold listener, view and join point in that order, and invoke's own argument is
        // ignored.
        RecordStatusViewClickListener.onClickAdvice( (RecordStatusViewClickListener) this.args[ 0 ], (View) this.args[ 1 ], (JoinPoint) this.args[ 2 ] );
        return null;
    }
}
