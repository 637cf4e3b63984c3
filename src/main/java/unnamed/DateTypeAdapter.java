package unnamed;

import com.google.gson.reflect.TypeToken;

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
public final class DateTypeAdapter extends ValueAdapter<Date> {
    public static final ValueAdapterFactory FACTORY = new ValueAdapterFactory() {
        @SuppressWarnings("unchecked") // we use a runtime check to make sure the 'T's equal
        @Override
        public <T> ValueAdapter<T> create(JsonEngine engine, TypeToken<T> typeToken) {
            // Returning null declines every type other than Date.
            return typeToken.getRawType() == Date.class ? (ValueAdapter<T>) new DateTypeAdapter() : null;
        }
    };

    /**
     * Order matters: the first format that parses wins, and write always uses the first entry, so
     * output is in US default style whatever the locale.
     */
    public final List<DateFormat> dateFormats = new ArrayList<DateFormat>();

    public DateTypeAdapter() {
        dateFormats.add(DateFormat.getDateTimeInstance(DateFormat.DEFAULT, DateFormat.DEFAULT, Locale.US));

        if (!Locale.getDefault().equals(Locale.US)) {
            dateFormats.add(DateFormat.getDateTimeInstance(DateFormat.DEFAULT, DateFormat.DEFAULT));
        }
        if (JavaVersionUtils.isModernVersion()) {
            dateFormats.add(DateFormatFactory.createDateTimeFormat(DateFormat.DEFAULT, DateFormat.DEFAULT));
        }
    }

    public final Date readDate(JsonInputReader in) throws IOException {
        String s = in.nextString();
        // DateFormat instances are not thread-safe, so parsing and formatting share this lock.
        synchronized (dateFormats) {
            for (DateFormat dateFormat : dateFormats) {
                try {
                    return dateFormat.parse(s);
                } catch (ParseException ignored) {
                }
            }
        }
        try {
            // Used only when every locale format fails. If ISO 8601 parsing also fails, a
            // JsonSyntaxException carries the JSON path.
            return IsoDateParser.parse(s, new ParsePosition(0));
        } catch (ParseException e) {
            throw new JsonSyntaxException(
                    "Failed parsing '" + s + "' as Date; at path " + in.getPath(), e);
        }
    }

    @Override
    public Date read(JsonInputReader in) throws IOException {
        // A JSON null is consumed and read as a null Date.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        return readDate(in);
    }

    @Override
    public void write(JsonOutputWriter out, Date value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }

        DateFormat dateFormat = dateFormats.get(0);
        String dateFormatAsString;
        synchronized (dateFormats) {
            dateFormatAsString = dateFormat.format(value);
        }
        out.value(dateFormatAsString);
    }
}
