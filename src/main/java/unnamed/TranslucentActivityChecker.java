/*
 * Decides whether an activity's theme makes its window translucent or floating. The check runs
 * only on Android 8.0 (API level O): it reads the hidden Window styleable array by reflection,
 * resolves it against the activity and passes the result to the hidden static
 * ActivityInfo.isTranslucentOrFloating. On every other API level, and on the caught reflection
 * failures (which are logged), the answer is false.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class TranslucentActivityChecker implements ActivityChecker {
    public static final String TAG = "jh1";

    @Override
    public boolean isTranslucentActivity(Activity activity) {
        if(Build.VERSION.SDK_INT != Build.VERSION_CODES.O){
            return false;
        }
        try {
            Class<?> styleableClass = Class.forName("com.android.internal.R$styleable");
            Field windowStyleableField = styleableClass.getField("Window");
            Object windowStyleable = windowStyleableField.get(null);
            // The styleable field must be an int array to be passed to obtainStyledAttributes;
            // anything else answers false.
            if (!(windowStyleable instanceof int[])) {
                return false;
            }

            TypedArray typedArray = activity.obtainStyledAttributes((int[]) windowStyleable);
            Method method = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            method.setAccessible(true);
            // The receiver is null because the method is static; a non-Boolean result counts as
            // false.
            Object object = method.invoke(null, typedArray);

            boolean ret;

            if (object instanceof Boolean) {
                ret = (Boolean) object;
            } else {
                ret = false;
            }
            method.setAccessible(false);

            // Recycled only after the result has been read, since the invoked method reads from
            // it.
            typedArray.recycle();
            return ret;

        } catch (NoSuchFieldException | NoSuchMethodException | IllegalAccessException
                | InvocationTargetException | ClassNotFoundException e) {
            // Only the listed reflection exceptions are caught here; runtime exceptions thrown by
            // the calls above propagate to the caller.
            ServiceRegistry.getInstance().getLogger().error("welink.wiseconference", TAG,
                    "isTranslucentActivity method exception");
            return false;
        }
    }
}
