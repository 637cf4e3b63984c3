/*
 * Commons BeanUtils date-time converter whose default target type is java.sql.Time. Its format is
 * the platform short time style for the given locale, or the default locale when none is given,
 * with the time zone applied when one is passed.
 */
package unnamed;

import org.apache.commons.beanutils.converters.DateTimeConverter;

import java.sql.Time;
import java.text.DateFormat;
import java.util.Locale;
import java.util.TimeZone;

public final class SqlTimeType extends DateTimeConverter {
    public SqlTimeType() {
    }

    public SqlTimeType(Object o) {
        super(o);
    }

    @Override
    public Class<?> getDefaultType() {
        return Time.class;
    }

    @Override
    public DateFormat getFormat(Locale locale, TimeZone timeZone) {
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
