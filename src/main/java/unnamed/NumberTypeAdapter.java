package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.ToNumberPolicy;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

/**
 * Adapts a JSON number or numeric string to {@link Number} through the configured number reader.
 *
 * @see ToNumberPolicy
 */
public final class NumberTypeAdapter extends ValueAdapter<Number> {
  public static final ValueAdapterFactory FACTORY = newFactory(ToNumberPolicy.LAZILY_PARSED_NUMBER);

  public final NumberReader numberPolicy;

  private NumberTypeAdapter(NumberReader numberPolicy) {
    this.numberPolicy = numberPolicy;
  }

  public static ValueAdapterFactory getFactory(NumberReader toNumberPolicy) {
    if (toNumberPolicy == ToNumberPolicy.LAZILY_PARSED_NUMBER) {
      return FACTORY;
    }

    return newFactory(toNumberPolicy);
  }

  public static ValueAdapterFactory newFactory(NumberReader toNumberStrategy) {
    final NumberTypeAdapter adapter = new NumberTypeAdapter(toNumberStrategy);
    return new ValueAdapterFactory() {
      @SuppressWarnings("unchecked")
      @Override
      public <T> ValueAdapter<T> create(Gson mapper, TypeDescriptor<T> type) {
        return type.getRawType() == Number.class ? (ValueAdapter<T>) adapter : null;
      }
    };
  }

  @Override
  public Number read(JsonInput in) throws IOException {
    JsonToken jsonToken = in.peek();
    switch (jsonToken) {
    case NULL:
      in.nextNull();
      return null;
    case NUMBER:
    case STRING:
      return numberPolicy.readNumber(in);
    default:
      throw new JsonSyntaxException("Expecting number, got: " + jsonToken + "; at path " + in.getPath());
    }
  }

  @Override
  public void write(JsonOutput out, Number value) throws IOException {
    out.value(value);
  }
}
