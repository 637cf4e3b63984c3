/*
 * Detects at class load whether java.sql is available. If it is, the class publishes Gson
 * date-type adapters and factories for the SQL date, time and timestamp types. Otherwise every
 * field is null, so callers must check sqlAvailable before using them.
 */
package unnamed;

import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.sql.SqlTypesSupport;

import java.sql.Date;
import java.sql.Timestamp;

public final class SqlDateTypeAdapters {
    public static final boolean sqlAvailable;
    public static DefaultDateTypeAdapter.DateTypeFactory<? extends java.util.Date> sqlDateAdapter;
    public static TypeAdapterFactory dateTypeFactory;
    public static TypeAdapterFactory timeTypeFactory;
    public static DefaultDateTypeAdapter.DateTypeFactory<? extends java.util.Date> sqlTimestampAdapter;
    public static TypeAdapterFactory timestampTypeFactory;

    private SqlDateTypeAdapters() {
    }

    static {
        boolean available = false;
        try {
            // Class.forName probes for java.sql.Date, and a ClassNotFoundException leaves
            // available false.
            Class.forName("java.sql.Date");
            available = true;
        } catch (ClassNotFoundException e) {
        }
        // sqlAvailable is final and is assigned only here, once per class load.
        sqlAvailable = available;
        if (sqlAvailable) {
            // Each adapt keeps only getTime(), so the result is an SQL value at the same
            // millisecond instant as the input date.
            sqlDateAdapter = new DefaultDateTypeAdapter.DateTypeFactory<Date>(Date.class) {
                @Override
                public Date adapt(java.util.Date dateVal) {
                    return new Date(dateVal.getTime());
                }
            };
            sqlTimestampAdapter = new DefaultDateTypeAdapter.DateTypeFactory<Timestamp>(Timestamp.class) {
                @Override
                public Timestamp adapt(java.util.Date dateVal) {
                    return new Timestamp(dateVal.getTime());
                }
            };
            // The date and timestamp factories come from adapter classes, while the time factory
            // comes from Gson's SqlTypesSupport.
            dateTypeFactory = SqlDateTypeAdapter.FACTORY;
            timeTypeFactory = SqlTypesSupport.TIME_FACTORY;
            timestampTypeFactory = TimestampTypeAdapter.FACTORY;
        } else {
            sqlDateAdapter = null;
            sqlTimestampAdapter = null;
            dateTypeFactory = null;
            timeTypeFactory = null;
            timestampTypeFactory = null;
        }
    }
}
