/*
 * Overrides two reflection hooks of the AndroidX API 26 typeface helper. Fonts are built through
 * Typeface's non-public createFromFamiliesWithDefault method, with "sans-serif" as the fallback
 * family name.
 */
package unnamed;

import android.graphics.Typeface;

import androidx.core.graphics.TypefaceCompatApi26Impl;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectiveTypefaceCreator extends TypefaceCompatApi26Impl {

    @Override
    public Typeface createFromFamiliesWithDefault(Object familyObject) {
        try {
            // Wraps the single family in a one-element array of mFontFamily's type, which is the
            // parameter type the looked-up method expects.
            final Object familiesObject = Array.newInstance(mFontFamily, 1);
            Array.set(familiesObject, 0, familyObject);
            return (Typeface) mCreateFromFamiliesWithDefault.invoke(null, familiesObject, "sans-serif", -1, -1);
        } catch (IllegalAccessException | InvocationTargetException e) {
            // Reflection failures are rethrown unchecked, so callers see a RuntimeException.
            throw new RuntimeException(e);
        }
    }

    @Override
    public Method obtainCreateFromFamiliesWithDefaultMethod(Class<?> fontFamilyClass) throws NoSuchMethodException {
        // This signature must match the invoke call above: family array, String, int, int. A
        // mismatch throws NoSuchMethodException to the caller.
        Method createMethod = Typeface.class.getDeclaredMethod("createFromFamiliesWithDefault",
                Array.newInstance(fontFamilyClass, 1).getClass(), String.class, int.class, int.class);
        createMethod.setAccessible(true);
        return createMethod;
    }

}
