package unnamed;

import org.aspectj.lang.JoinPoint;
import android.content.Intent;

/**
 * Unpacks activity, intent and join point, in that order, and forwards them to
 * applyReturnConfInitData.
 */
public class ActivityResultInvocation extends ArgsFunction {
            public ActivityResultInvocation(Object[] objArray) {
                super(objArray);
            }

            @Override
            public Object invoke(Object[] objArray) {
                ConfActivity2.applyReturnConfInitData((ConfActivity2) this.args[0], (Intent) this.args[1], (JoinPoint) this.args[2]);
                return null;
            }
        }
