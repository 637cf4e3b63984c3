/*
 * Gson adapter for java.sql.Timestamp built on Gson's Date adapter. The factory answers only for
 * the exact raw type Timestamp and returns null otherwise, so Gson tries other factories. Reading
 * parses a Date and builds a Timestamp from its millisecond time, while writing hands the
 * Timestamp to the Date adapter as a Date.
 */
package unnamed;

import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.JsonReader;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;

public class TimestampTypeAdapter extends TypeAdapter<Timestamp> {
  public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
    @SuppressWarnings("unchecked") // we use a runtime check to make sure the 'T's equal
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
      if (type.getRawType() == Timestamp.class) {
        // The Date adapter is looked up when the Timestamp adapter is created, not on each read or
        // write.
        TypeAdapter<Date> dateTypeAdapter = gson.getAdapter(Date.class);
        return (TypeAdapter<T>) new TimestampTypeAdapter(dateTypeAdapter);
      }
      return null;
    }
  };

  public final TypeAdapter<Date> dateAdapter;

  private TimestampTypeAdapter(TypeAdapter<Date> dateAdapter) {
    this.dateAdapter = dateAdapter;
  }

  @Override public Timestamp read(JsonReader in) throws IOException {
    Date date = dateAdapter.read(in);
    // A null Date from the reader, such as a JSON null, gives a null Timestamp.
    return (date != null) ? new Timestamp(date.getTime()) : null;
  }

  @Override public void write(JsonWriter out, Timestamp value) throws IOException {
    dateAdapter.write(out, value);
  }
}
