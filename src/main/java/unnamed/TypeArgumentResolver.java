/*
 * Reads the type argument a class passes to its generic superclass. For example, position 0 for
 * class Foo extends Base<List<String>> gives List<String>, canonicalised by Gson.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 类型参数解析器
 */
public class TypeArgumentResolver {
    public static Type getSuperclassTypeArgument(Class clazz, int pos) {
        Type type = clazz.getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type[] types = ((ParameterizedType) type).getActualTypeArguments();
            // A position outside the argument array throws here, and a raw or non-generic
            // superclass falls through to IllegalArgumentException.
            if(pos >= types.length || pos < 0) {
                throw new IndexOutOfBoundsException("index error");
            }
            // 获得了泛型类型的具体类型
            return $Gson$Types.canonicalize(types[pos]);
        }
        throw new IllegalArgumentException("Missing type parameter");
    }
}
