/*
 * A BeanUtils date-time converter whose default target type is Calendar; the one-argument
 * constructor hands its default value to the superclass.
 */
package unnamed;

import java.util.Calendar;

public final class CalendarSerializer extends org.apache.commons.beanutils.converters.DateTimeConverter {
    public CalendarSerializer() {
    }

    public CalendarSerializer(Object defaultValue) {
        super(defaultValue);
    }

    @Override
    protected Class<?> getDefaultType() {
        return Calendar.class;
    }
}
