/*
 * Converts Java arrays to and from JSON arrays for Gson. FACTORY handles only array types, asks
 * Gson for the component type's adapter and builds an instance around it. Reading collects each
 * element into a list through that adapter, then copies the list into a new array of the raw
 * component class. Writing emits elements in index order. JSON null and a null array map to each
 * other in both directions.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.JsonReader;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.TypeAdapter;
import com.google.gson.Gson;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapt an array of objects.
 */
public final class ArrayTypeAdapter<E> extends TypeAdapter<Object> {
  public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
    @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
      Type type = typeToken.getType();
      // Returning null tells Gson that this factory does not handle the type, so Gson tries the
      // next factory.
      if (!(type instanceof GenericArrayType || (type instanceof Class && ((Class<?>) type).isArray()))) {
        return null;
      }

      Type componentType = $Gson$Types.getArrayComponentType(type);
      TypeAdapter<?> componentTypeAdapter = gson.getAdapter(TypeToken.get(componentType));
      return new ArrayTypeAdapter(
          gson, componentTypeAdapter, $Gson$Types.getRawType(componentType));
    }
  };

  public final Class<E> componentType;
  public final TypeAdapter<E> componentTypeAdapter;

  public ArrayTypeAdapter(Gson context, TypeAdapter<E> componentTypeAdapter, Class<E> componentType) {
    // Every element that is read or written goes through this RuntimeTypeAdapter wrapper, not
    // through the bare adapter the factory passed in.
    this.componentTypeAdapter =
        new RuntimeTypeAdapter<E>(context, componentTypeAdapter, componentType);
    this.componentType = componentType;
  }

  @Override public Object read(JsonReader in) throws IOException {
    if (in.peek() == JsonToken.NULL) {
      in.nextNull();
      return null;
    }

    List<E> list = new ArrayList<E>();
    in.beginArray();
    while (in.hasNext()) {
      E instance = componentTypeAdapter.read(in);
      list.add(instance);
    }
    in.endArray();

    int size = list.size();

    // A primitive class such as int cannot serve as the element type of the array given to
    // toArray. The boxed values are therefore stored one at a time with Array.set, which unboxes
    // them. For example, three JSON numbers read for int give an int[3].
    if (componentType.isPrimitive()) {
      Object array = Array.newInstance(componentType, size);
      for (int i = 0; i < size; i++) {
        Array.set(array, i, list.get(i));
      }
      return array;
    }

    E[] array = list.toArray((E[]) Array.newInstance(componentType, size));
    return array;
  }

  @Override public void write(JsonWriter out, Object value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }

    out.beginArray();

    int length = Array.getLength(value);
    for (int i = 0; i < length; i++) {
      @SuppressWarnings("unchecked")
      E val = (E) Array.get(value, i);
      componentTypeAdapter.write(out, val);
    }

    out.endArray();
  }
}
