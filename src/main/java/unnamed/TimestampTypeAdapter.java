package unnamed;

import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.JsonReader;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;

public class TimestampTypeAdapter extends JsonAdapter<Timestamp> {
  public static final ValueAdapterFactory FACTORY = new ValueAdapterFactory() {
    @SuppressWarnings("unchecked") // we use a runtime check to make sure the 'T's equal
    @Override
    public <T> JsonAdapter<T> create(JsonSerializer gson, TypeToken<T> type) {
      // The raw type must match exactly, so subclasses of Timestamp get null and are left to other
      // factories.
      if (type.getRawType() == Timestamp.class) {
        JsonAdapter<Date> dateTypeAdapter = gson.getAdapter(Date.class);
        return (JsonAdapter<T>) new TimestampTypeAdapter(dateTypeAdapter);
      }
      return null;
    }
  };

  public final JsonAdapter<Date> dateAdapter;

  private TimestampTypeAdapter(JsonAdapter<Date> dateAdapter) {
    this.dateAdapter = dateAdapter;
  }

  @Override public Timestamp read(JsonReader in) throws IOException {
    Date date = dateAdapter.read(in);
    // A null date gives a null Timestamp. The value is rebuilt from epoch milliseconds, so finer
    // precision is not restored.
    return (date != null) ? new Timestamp(date.getTime()) : null;
  }

  @Override public void write(JsonWriter out, Timestamp value) throws IOException {
    // A Timestamp is a Date, so it is written in the same form that read expects.
    dateAdapter.write(out, value);
  }
}
