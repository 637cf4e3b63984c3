package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * JSON反序列化接口
 *
 * @param <T> 泛型
 */
public interface ConfigDeserializer<T> {
    /**
     * jsonElement to T
     *
     * @param json JSON
     * @param typeOfT 类型
     * @param context 上下文
     * @return T类
     * @throws JsonParseException 异常
     */
    T deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
        throws JsonParseException;
}
