/*
 * An AspectJ around-closure whose run calls ConfHelperImpl.applyReturnConfInitData with the
 * helper, Intent and join point stored in its state array, ignoring run's arguments.
 */
package unnamed;

import org.aspectj.lang.JoinPoint;
import android.content.Intent;
import org.aspectj.runtime.internal.AroundClosure;

public class ActivityResultInvocation extends AroundClosure {
            public ActivityResultInvocation(Object[] objArray) {
                super(objArray);
            }

            @Override
            public Object run(Object[] objArray) {
                ConfHelperImpl.applyReturnConfInitData((ConfHelperImpl) this.state[0], (Intent) this.state[1], (JoinPoint) this.state[2]);
                return null;
            }
        }
