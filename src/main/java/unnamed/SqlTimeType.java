package unnamed;

import java.sql.Time;
import java.text.DateFormat;
import java.util.Locale;
import java.util.TimeZone;

public final class SqlTimeType extends DateTypeAdapter {
    public SqlTimeType() {
    }

    public SqlTimeType(Object o) {
        super(o);
    }

    @Override
    public Class<?> getDateType() {
        return Time.class;
    }

    /**
     * Short time style. Without a locale the default locale is used; without a timeZone the format
     * keeps its own zone.
     */
    @Override
    public DateFormat createDateFormat(Locale locale, TimeZone timeZone) {
        DateFormat dateFormat;
        if (locale == null) {
            dateFormat = DateFormat.getTimeInstance(DateFormat.SHORT);
        } else {
            dateFormat = DateFormat.getTimeInstance(DateFormat.SHORT, locale);
        }

        if (timeZone != null) {
            dateFormat.setTimeZone(timeZone);
        }

        return dateFormat;
    }
}
