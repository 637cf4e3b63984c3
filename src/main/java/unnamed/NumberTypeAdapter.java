/*
 * Gson adapter for values declared as Number, handing the actual parsing to a ToNumberStrategy.
 * Factories answer only for the raw type Number itself, not subclasses such as Integer, and each
 * returns one shared adapter instance.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.ToNumberPolicy;
import com.google.gson.ToNumberStrategy;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

/**
 * Adapts a JSON number or numeric string to {@link Number} through the configured number reader.
 *
 * @see ToNumberPolicy
 */
public final class NumberTypeAdapter extends TypeAdapter<Number> {
  /**
   * Shared factory for the lazily parsed policy; getFactory returns this same instance whenever
   * that policy is asked for.
   */
  public static final TypeAdapterFactory FACTORY = newFactory(ToNumberPolicy.LAZILY_PARSED_NUMBER);

  public final ToNumberStrategy numberPolicy;

  private NumberTypeAdapter(ToNumberStrategy numberPolicy) {
    this.numberPolicy = numberPolicy;
  }

  public static TypeAdapterFactory getFactory(ToNumberStrategy toNumberPolicy) {
    if (toNumberPolicy == ToNumberPolicy.LAZILY_PARSED_NUMBER) {
      return FACTORY;
    }

    return newFactory(toNumberPolicy);
  }

  public static TypeAdapterFactory newFactory(ToNumberStrategy toNumberStrategy) {
    final NumberTypeAdapter adapter = new NumberTypeAdapter(toNumberStrategy);
    return new TypeAdapterFactory() {
      @SuppressWarnings("unchecked")
      @Override
      public <T> TypeAdapter<T> create(Gson mapper, TypeToken<T> type) {
        return type.getRawType() == Number.class ? (TypeAdapter<T>) adapter : null;
      }
    };
  }

  @Override
  public Number read(JsonReader in) throws IOException {
    JsonToken jsonToken = in.peek();
    switch (jsonToken) {
    case NULL:
      in.nextNull();
      return null;
    case NUMBER:
    case STRING:
      // String tokens go to the strategy too, so a quoted value such as "12" is also handed over
      // for parsing.
      return numberPolicy.readNumber(in);
    default:
      // Any other token, e.g. BEGIN_OBJECT, fails with the token and the JSON path in the message.
      throw new JsonSyntaxException("Expecting number, got: " + jsonToken + "; at path " + in.getPath());
    }
  }

  @Override
  public void write(JsonWriter out, Number value) throws IOException {
    out.value(value);
  }
}
