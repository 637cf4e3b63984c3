/*
 * Describes a reflected member from either explicit values or a compact '-' separated spec string,
 * parsing each field lazily on first access and keeping it in a field. Tokens are read by
 * position: 0 holds hex modifiers, 1 the name and 2 the declaring type name, which is resolved
 * through Factory.makeClass with a class loader defaulted from this object's own class. toString
 * renders through the subclass's computeString and keeps one result per StringMaker slot in a
 * softly referenced three-entry array, so the garbage collector may drop the results and they are
 * then recomputed.
 */
package org.aspectj.runtime.reflect;

import java.lang.ref.SoftReference;
import java.util.StringTokenizer;

import unnamed.NamedType;

public abstract class MemberInfo implements NamedType {

    public static boolean useCache = true;

    public static String[] sNames = new String[0];

    public static Class[] sClasses = new Class[0];

    /**
     * Memoises getClassName; null until the first call.
     */
    public String cachedName;

    public StringCache cache;

    public ClassLoader classLoader;

    /**
     * -1 marks modifiers not yet parsed from the spec; see getModifiers.
     */
    public int modifiers;

    public String name;

    public Class declaringClass;

    public String spec;

    /**
     * Leaves spec null, so the lazy getters rely on the values given here.
     */
    public MemberInfo(int modifiers, String name, Class declaringClass) {
        classLoader = null;
        this.modifiers = modifiers;
        this.name = name;
        this.declaringClass = declaringClass;
    }

    @Override
    public Class getType() {
        if (declaringClass == null) {
            declaringClass = loadClass(2);
        }
        return declaringClass;
    }

    public int getIntField(int index) {
        String token = getToken(index);
        // The token is read as hexadecimal: "19" yields 25.
        return Integer.parseInt(token, 16);
    }

    /**
     * Returns the index-th '-' separated part of the spec string.
     */
    public String getToken(int index) {
        String separator = "-";
        int start = 0;
        // Worked example with spec "1-foo-Bar": index 1 gives start 2 and end 5, returning "foo";
        // index 2 gives start 6 and end -1, widened to the length, returning "Bar". With no
        // separator, index 0 returns the whole spec.
        int end = spec.indexOf(separator.charAt(0));
        while (index-- > 0) {
            start = end + 1;
            char separatorChar = separator.charAt(0);
            end = spec.indexOf(separatorChar, start);
        }
        if (end == -1) {
            end = spec.length();
        }
        return spec.substring(start, end);
    }

    public Class loadClass(int index) {
        String className = getToken(index);
        ClassLoader loader = getClassLoader2();
        return Factory.makeClass(className, loader);
    }

    public Class[] loadClasses(int index) {
        String token = getToken(index);
        // Splits one token on ':'; an empty token yields a zero-length array, and
        // "java.lang.String:int" yields two classes in that order.
        StringTokenizer tokenizer = new StringTokenizer(token, ":");
        int count = tokenizer.countTokens();
        Class[] classes = new Class[count];
        for (int i = 0; i < count; i++) {
            String className = tokenizer.nextToken();
            ClassLoader loader = getClassLoader2();
            classes[i] = Factory.makeClass(className, loader);
        }
        return classes;
    }

    public String getClassName() {
        if (cachedName == null) {
            cachedName = getType().getName();
        }
        return cachedName;
    }

    @Override
    public String getName() {
        if (name == null) {
            name = getToken(1);
        }
        return name;
    }

    public final ClassLoader getClassLoader2() {
        if (classLoader == null) {
            // Defaults to the loader of this object's runtime class when none was set.
            classLoader = getClass().getClassLoader();
        }
        return classLoader;
    }

    public int getModifiers() {
        if (modifiers == -1) {
            modifiers = getIntField(0);
        }
        return modifiers;
    }

    /**
     * Sets modifiers to -1 so getModifiers parses token 0 on first use; name and declaringClass
     * stay null until getName and getType fill them from tokens 1 and 2.
     */
    public MemberInfo(String spec) {
        modifiers = -1;
        classLoader = null;
        this.spec = spec;
    }

    public abstract String computeString(StringMaker cacheKey);

    /**
     * Entries are keyed by the maker's cacheOffset, which must be 0 to 2 for the three-slot array. If creating
     * the cache throws, the static useCache switches caching off for every instance.
     */
    public String cachedToString(StringMaker cacheKey) {
        String result;
        if (useCache
                && cache != null) {
            // A null slot, also returned after the soft array is cleared, falls through to
            // computeString.
            result = cache.get(cacheKey.cacheOffset);
        } else {
            result = null;
            if (useCache) {
                try {
                    cache = new SoftStringCache();
                } catch (Throwable e) {
                    useCache = false;
                }
            }
        }
        if (result == null) {
            result = computeString(cacheKey);
        }
        // Stores freshly computed strings too; reached only while useCache is still true, which
        // means the cache exists.
        if (useCache) {
            cache.put(cacheKey.cacheOffset, result);
        }
        return result;
    }

    @Override
    public final String toString() {
        return cachedToString(StringMaker.middleStringMaker);
    }

    public interface StringCache {
        void put(int index, String value);

        String get(int index);
    }

    public static final class SoftStringCache implements StringCache {
        /**
         * Holds the String[3] softly; get and put call currentArray each time because the array
         * can be cleared between calls.
         */
        public SoftReference softRef;

        public SoftStringCache() {
            createArray();
        }

        public final String[] createArray() {
            String[] array = new String[3];
            softRef = new SoftReference<>(array);
            return array;
        }

        public final String[] currentArray() {
            return (String[]) softRef.get();
        }

        @Override
        public String get(int index) {
            String[] array = currentArray();
            return array == null ? null : array[index];
        }

        @Override
        public void put(int index, String value) {
            String[] array = currentArray();
            if (array == null) {
                // A cleared array is replaced by a fresh empty one, so the other slots' strings
                // are lost and recomputed later.
                array = createArray();
            }
            array[index] = value;
        }
    }
}
