package unnamed;

import java.util.Calendar;

/**
 * All behaviour comes from BaseSerializer except the target class, which is Calendar.
 */
public final class CalendarSerializer extends BaseSerializer {
    public CalendarSerializer() {
    }

    public CalendarSerializer(Object obj) {
        super(obj);
    }

    @Override
    public Class<?> getTargetClass() {
        return Calendar.class;
    }
}
