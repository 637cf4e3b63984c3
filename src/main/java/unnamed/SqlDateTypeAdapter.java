package unnamed;

import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import com.google.gson.reflect.TypeToken;

/**
 * Reads and writes java.sql.Date as text in the pattern "MMM d, yyyy". The pattern has no time
 * part, so only the day is kept.
 */
public final class SqlDateTypeAdapter extends x16<Date> {
    public static final y16 FACTORY = new y16() {
        @Override
        public <T> x16<T> create(va2 gson, TypeToken<T> typeToken) {
            // Answers only for exactly java.sql.Date and returns null for any other raw type,
            // subclasses included.
            return typeToken.getRawType() == Date.class ? (x16<T>) new SqlDateTypeAdapter() : null;
        }
    };
    /**
     * The month names follow the default locale of SimpleDateFormat.
     */
    public final DateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy");

    private SqlDateTypeAdapter() {
    }

    @Override
    public Date read(qs3 reader) throws IOException {
        // A null token maps to a null Date.
        if (reader.Z() == JsonToken.NULL) {
            reader.V();
            return null;
        }
        String nextString = reader.X();
        try {
            java.util.Date parsed;
            // SimpleDateFormat is not thread-safe
            synchronized (this) {
                parsed = this.dateFormat.parse(nextString);
            }
            return new Date(parsed.getTime());
        } catch (ParseException e) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Failed parsing '");
            stringBuilder.append(nextString);
            stringBuilder.append("' as SQL Date; at path ");
            stringBuilder.append(reader.K());
            throw new JsonSyntaxException(stringBuilder.toString(), e);
        }
    }

    @Override
    public void write(ws3 jsonWriter, Date date) throws IOException {
        if (date == null) {
            jsonWriter.N();
        } else {
            String formatted;
            // Uses the same lock as read(), because both share one formatter.
            synchronized (this) {
                formatted = this.dateFormat.format(date);
            }
            jsonWriter.b0(formatted);
        }
    }
}
