/*
 * Reads and writes dates as JSON strings for Gson. DateTypeFactory builds an adapter from a
 * pattern or from date and time styles and wraps it in a TypeAdapterFactory for its valueType. The
 * adapter writes with its first format. It reads by trying each format in turn and then ISO 8601,
 * and adapt turns the parsed Date into T. Every use of the shared formats list is synchronized on
 * that list, because DateFormat objects keep mutable state.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.JavaVersion;
import com.google.gson.internal.PreJava9DateFormatProvider;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.internal.bind.util.ISO8601Utils;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * 日期适配器
 */
public final class DefaultDateTypeAdapter<T extends Date> extends TypeAdapter<T> {

    /**
     * Converts each parsed Date into the target type; each constructor rejects a null factory.
     */
    public final DateTypeFactory<T> typeFactory;
    /**
     * Candidate formats in priority order. The US-locale format is always added first, so write
     * and toString use it. Default-locale and pre-Java-9 US formats follow only when a constructor
     * adds them.
     */
    public final List<DateFormat> formats = new ArrayList<>();

    public abstract static class DateTypeFactory<T extends Date> {

        /**
         * Factory for plain Date: adapt returns the parsed value unchanged.
         */
        public static final DateTypeFactory<Date> DEFAULT_FACTORY = new DateTypeFactory<Date>(Date.class) {
            @Override
            public Date adapt(final Date date) {
                return date;
            }
        };

        public final Class<T> valueType;

        public DateTypeFactory(final Class<T> valueType) {
            this.valueType = valueType;
        }

        /**
         * Called by read after parsing to turn the Date into T.
         */
        public abstract T adapt(final Date date);

        public final TypeAdapterFactory createDateTimeFactory(final int dateStyle, final int timeStyle) {
            return register(new DefaultDateTypeAdapter<>(this, dateStyle, timeStyle));
        }

        public final TypeAdapterFactory createPatternFactory(final String pattern) {
            return register(new DefaultDateTypeAdapter<>(this, pattern));
        }

        /**
         * The returned factory hands out this adapter only when the requested raw class is
         * valueType.
         */
        public final TypeAdapterFactory register(final DefaultDateTypeAdapter<T> adapter) {
            return TypeAdapters.newFactory(valueType, adapter);
        }

    }

    /**
     * The pattern is added in US locale and, when the default locale differs, again in the default
     * locale, so text with local month or day names still parses. An invalid pattern makes
     * SimpleDateFormat throw here.
     */
    private DefaultDateTypeAdapter(final DateTypeFactory<T> typeFactory, final String datePattern) {
        this.typeFactory = Objects.requireNonNull(typeFactory);
        formats.add(new SimpleDateFormat(datePattern, Locale.US));
        if (!Locale.getDefault().equals(Locale.US)){
            formats.add(new SimpleDateFormat(datePattern));
        }
    }

    private DefaultDateTypeAdapter(final DateTypeFactory<T> typeFactory, final int style) {
        this.typeFactory = Objects.requireNonNull(typeFactory);
        formats.add(DateFormat.getDateInstance(style, Locale.US));
        if (!Locale.getDefault().equals(Locale.US)) {
            formats.add(DateFormat.getDateInstance(style));
        }
        if (JavaVersion.isJava9OrLater()) {
            formats.add(PreJava9DateFormatProvider.getUSDateFormat(style));
        }
    }

    /**
     * Same locale pairing for date-time styles. On Java 9 or later the US layout used before Java
     * 9 is added too, so strings written in that older layout still read back.
     */
    private DefaultDateTypeAdapter(final DateTypeFactory<T> typeFactory, final int dateStyle, final int timeStyle) {
        this.typeFactory = Objects.requireNonNull(typeFactory);
        formats.add(DateFormat.getDateTimeInstance(dateStyle, timeStyle, Locale.US));
        if (!Locale.getDefault().equals(Locale.US)) {
            formats.add(DateFormat.getDateTimeInstance(dateStyle, timeStyle));
        }
        if (JavaVersion.isJava9OrLater()) {
            formats.add(PreJava9DateFormatProvider.getUSDateTimeFormat(dateStyle, timeStyle));
        }
    }

    @Override
    public void write(JsonWriter out, Date value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // Output always uses the first, US-locale format, so written text does not depend on the
        // device locale.
        final DateFormat dateFormat = formats.get(0);
        String dateFormatAsString;
        synchronized (formats) {
            dateFormatAsString = dateFormat.format(value);
        }
        out.value(dateFormatAsString);
    }

    @Override
    public T read(JsonReader in) throws IOException {
        // A JSON null is consumed and yields null without calling adapt.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        Date value = parseDate(in);
        return typeFactory.adapt(value);
    }

    /**
     * Each ParseException just moves on to the next format, and the first success wins, so list
     * order decides between formats that both accept a string. The lock is held only while the
     * list is tried. ISO 8601 parsing from position 0 is the last resort, and only its failure
     * becomes a JsonSyntaxException with the input and the JSON path.
     */
    public final Date parseDate(JsonReader in) throws IOException {
        final String s = in.nextString();
        synchronized (formats) {
            for (DateFormat format : formats) {
                try {
                    return format.parse(s);
                } catch (ParseException ex) {
                }
            }
        }
        try {
            return ISO8601Utils.parse(s, new ParsePosition(0));
        } catch (ParseException e) {
            throw new JsonSyntaxException("Failed parsing '" + s + "' as Date; at path " + in.getPath(), e);
        }
    }

    @Override
    public String toString() {
        // For example, pattern yyyy-MM-dd gives DefaultDateTypeAdapter(yyyy-MM-dd). Style-based
        // formats show their class name instead.
        final DateFormat defaultFormat = formats.get(0);
        if (defaultFormat instanceof SimpleDateFormat) {
            return "DefaultDateTypeAdapter"
                    + '(' + ((SimpleDateFormat) defaultFormat).toPattern() + ')';
        }
        return "DefaultDateTypeAdapter"
                + "(" + defaultFormat.getClass().getSimpleName() + ')';
    }

}
