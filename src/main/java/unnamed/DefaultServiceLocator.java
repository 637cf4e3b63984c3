package unnamed;

import android.content.Context;

// Makes the named class through its no-argument constructor; null when that fails.
public class DefaultServiceLocator implements ServiceLocator {
    public static final String TAG = "DefaultServiceLocator";

    @Override
    @SuppressWarnings("unchecked")
    public <T> T locate(Context context, final String className) {
        try {
            return (T) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            ServiceRegistry.getInstance().getLogger().error(TAG, "locate " + className + " failed", e);
            return null;
        }
    }
}
