/*
 * Reads and writes java.util.Date values for Gson as strings. The constructor fills a list of
 * date-time formats: US first, then the default locale if it differs, then a pre-Java-9 US style
 * on Java 9 and later. read tries these in that order and then ISO 8601, while write always
 * formats with the first, US one. Both directions share the list and lock it while using a format,
 * because DateFormat instances are not thread-safe.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.JavaVersion;
import com.google.gson.internal.PreJava9DateFormatProvider;
import com.google.gson.internal.bind.util.ISO8601Utils;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Adapter for {@link Date} values; parsing tries each known date format in turn,
 * then falls back to ISO 8601.
 */
public final class DateTypeAdapter extends TypeAdapter<Date> {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @SuppressWarnings("unchecked") // we use a runtime check to make sure the 'T's equal
        @Override
        public <T> TypeAdapter<T> create(Gson engine, TypeToken<T> typeToken) {
            // The raw type must be exactly Date, so subclasses of Date get no adapter from this
            // factory.
            return typeToken.getRawType() == Date.class ? (TypeAdapter<T>) new DateTypeAdapter() : null;
        }
    };

    public final List<DateFormat> dateFormats = new ArrayList<DateFormat>();

    public DateTypeAdapter() {
        dateFormats.add(DateFormat.getDateTimeInstance(DateFormat.DEFAULT, DateFormat.DEFAULT, Locale.US));

        if (!Locale.getDefault().equals(Locale.US)) {
            dateFormats.add(DateFormat.getDateTimeInstance(DateFormat.DEFAULT, DateFormat.DEFAULT));
        }
        if (JavaVersion.isJava9OrLater()) {
            dateFormats.add(PreJava9DateFormatProvider.getUSDateTimeFormat(DateFormat.DEFAULT, DateFormat.DEFAULT));
        }
    }

    public final Date readDate(JsonReader in) throws IOException {
        String s = in.nextString();
        // The first format that parses wins, and a ParseException just moves on to the next
        // format.
        synchronized (dateFormats) {
            for (DateFormat dateFormat : dateFormats) {
                try {
                    return dateFormat.parse(s);
                } catch (ParseException ignored) {
                }
            }
        }
        try {
            return ISO8601Utils.parse(s, new ParsePosition(0));
        } catch (ParseException e) {
            // Reading fails only after every format and ISO 8601 have failed, and the message
            // carries the text and the JSON path.
            throw new JsonSyntaxException(
                    "Failed parsing '" + s + "' as Date; at path " + in.getPath(), e);
        }
    }

    @Override
    public Date read(JsonReader in) throws IOException {
        // A JSON null is consumed and mapped to a null Date before readDate calls nextString.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        return readDate(in);
    }

    @Override
    public void write(JsonWriter out, Date value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }

        // Writing with the US format keeps the output readable by the first format tried on read.
        DateFormat dateFormat = dateFormats.get(0);
        String dateFormatAsString;
        synchronized (dateFormats) {
            dateFormatAsString = dateFormat.format(value);
        }
        out.value(dateFormatAsString);
    }
}
