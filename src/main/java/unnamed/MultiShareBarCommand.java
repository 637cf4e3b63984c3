/*
 * Holds an argument array and, when invoked, forwards the stored listener, view and join point at
 * indexes 0 to 2 to MultiShareBarClickListener.onClickBody. It ignores invoke's own args parameter
 * and returns null.
 */
package unnamed;

import org.aspectj.lang.JoinPoint;
import android.view.View;

import com.huawei.hwmconf.presentation.view.component.MultiShareBarClickListener;

public class MultiShareBarCommand extends ArgsFunction {
    public MultiShareBarCommand( final Object[] args ) {
        super( args );
    }

    @Override
    public Object invoke( final Object[] args ) {
        MultiShareBarClickListener.onClickBody( (MultiShareBarClickListener) this.args[ 0 ], (View) this.args[ 1 ], (JoinPoint) this.args[ 2 ] );
        return null;
    }
}
