/*
 * Gson adapter that serializes enums as integers instead of names. The constructor builds two
 * lookup maps once per enum class, using each constant's "value" field when it holds an Integer
 * and its ordinal otherwise, and read and write only consult those maps. FACTORY makes Gson use
 * this adapter for every enum type, including constants declared with their own class bodies.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.huawei.hwmlogger.HCLog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import com.google.gson.reflect.TypeToken;

/**
 * EnumTypeAdapter
 *
 */
public class EnumIntTypeAdapter<T extends Enum<T>> extends TypeAdapter<T> {
    public static final String TAG = "cv1";

    /**
     * If two constants share a value, the later one in declaration order wins here.
     */
    public final Map<Integer, T> valueToConstant = new HashMap<>();

    public final Map<T, Integer> constantToValue = new HashMap<>();

    public EnumIntTypeAdapter(Class<T> classOfT) {
        if (classOfT == null) {
            HCLog.error(TAG, " EnumTypeAdapter classOfT is null ");
            return;
        }

        // The field may be private, so setAccessible is needed before reading it.
        Field field = null;
        try {
            field = classOfT.getDeclaredField("value");
            field.setAccessible(true);
        } catch (NoSuchFieldException e) {
            HCLog.error(TAG, " EnumTypeAdapter NoSuchFieldException " + e.toString());
        }

        // A null class or a missing value field leaves the maps empty or ordinal-based; with empty
        // maps every read and write yields null.
        if (classOfT.getEnumConstants() == null || classOfT.getEnumConstants().length == 0) {
            return;
        }

        for (T constant : classOfT.getEnumConstants()) {
            // Example: a constant with ordinal 0 and value 5 maps 5 to the constant; with no value
            // field it maps 0.
            Integer value = constant.ordinal();
            if (field != null) {
                try {
                    Object ObjectValue = field.get(constant);
                    if (ObjectValue instanceof Integer) {
                        value = (Integer) ObjectValue;
                    }
                } catch (IllegalAccessException e) {
                    HCLog.error(TAG, " EnumTypeAdapter IllegalAccessException " + e.toString());
                }
            }
            valueToConstant.put(value, constant);
            constantToValue.put(constant, value);
        }
    }

    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            Class<? super T> rawType = type.getRawType();
            // A constant with its own body has an anonymous subclass whose isEnum() is false, so
            // its superclass, the real enum, is used; Enum itself is excluded.
            Class classOfT = Enum.class.isAssignableFrom(rawType) && rawType != Enum.class
                                              ? rawType.isEnum() ? rawType : rawType.getSuperclass()
                                              : null;
            // Returning null lets Gson try its other factories for non-enum types.
            return classOfT != null ? new EnumIntTypeAdapter(classOfT) : null;
        }
    };

    @Override
    public T read(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        }
        // An integer with no matching constant reads as null rather than failing.
        return valueToConstant.get(jsonReader.nextInt());
    }

    @Override
    public void write(JsonWriter jsonWriter, T value) throws IOException {
        if (jsonWriter != null) {
            // A null constant, or one missing from the map, is written as JSON null.
            jsonWriter.value(value == null ? null : constantToValue.get(value));
        }
    }
}
