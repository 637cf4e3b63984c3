/*
 * Acts as an AspectJ around-closure: the array given to the constructor becomes its state, and run
 * passes state[0], state[1] and state[2] to RecordStatusViewHelper.onClickBody as helper, view and
 * join point. It ignores run's args parameter and returns null.
 */
package unnamed;

import org.aspectj.lang.JoinPoint;
import android.view.View;

import com.huawei.hwmconf.presentation.view.component.record.RecordStatusViewHelper;
import org.aspectj.runtime.internal.AroundClosure;

public class RecordStatusViewCommand extends AroundClosure {
    public RecordStatusViewCommand( final Object[] args ) {
        super( args );
    }

    @Override
    public Object run( final Object[] args ) {
        RecordStatusViewHelper.onClickBody( (RecordStatusViewHelper) this.state[ 0 ], (View) this.state[ 1 ], (JoinPoint) this.state[ 2 ] );
        return null;
    }
}
