/*
 * A Gson adapter that reads and writes java.sql.Date as text in the pattern "MMM d, yyyy". FACTORY
 * supplies an adapter only for that exact type and returns null otherwise, letting Gson try other
 * factories. Reads and writes share one SimpleDateFormat per adapter, locked on the adapter
 * itself. JSON null maps to null in both directions, and text that does not parse becomes a
 * JsonSyntaxException naming the value and its JSON path.
 */
package unnamed;

import com.google.gson.stream.JsonWriter;

import com.google.gson.stream.JsonReader;

import com.google.gson.reflect.TypeToken;

import com.google.gson.TypeAdapterFactory;

import com.google.gson.TypeAdapter;

import com.google.gson.Gson;

import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public final class SqlDateTypeAdapter extends TypeAdapter<Date> {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
            // The raw type must be exactly java.sql.Date; java.util.Date and other subclasses are
            // not matched.
            return typeToken.getRawType() == Date.class ? (TypeAdapter<T>) new SqlDateTypeAdapter() : null;
        }
    };
    /**
     * Built with the default locale, so the month names written and accepted follow that locale.
     */
    public final DateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy");

    private SqlDateTypeAdapter() {
    }

    @Override
    public Date read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        String nextString = reader.nextString();
        try {
            java.util.Date parsed;
            // SimpleDateFormat is not thread-safe
            synchronized (this) {
                parsed = this.dateFormat.parse(nextString);
            }
            // Only the parsed millisecond value is kept in the java.sql.Date.
            return new Date(parsed.getTime());
        } catch (ParseException e) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Failed parsing '");
            stringBuilder.append(nextString);
            stringBuilder.append("' as SQL Date; at path ");
            stringBuilder.append(reader.getPreviousPath());
            // The ParseException is kept as the cause.
            throw new JsonSyntaxException(stringBuilder.toString(), e);
        }
    }

    @Override
    public void write(JsonWriter jsonWriter, Date date) throws IOException {
        if (date == null) {
            jsonWriter.nullValue();
        } else {
            String formatted;
            synchronized (this) {
                formatted = this.dateFormat.format(date);
            }
            jsonWriter.value(formatted);
        }
    }
}
