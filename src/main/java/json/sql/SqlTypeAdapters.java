/*
 * Checks once, during class initialization, whether java.sql is present. If it is, the three SQL
 * factories come from SqlDateTypeAdapter; if not, they are set to null. Callers must test
 * SQL_AVAILABLE or the fields for null before registering them.
 */
package json.sql;

import java.sql.Date;
import java.sql.Timestamp;

public abstract class SqlTypeAdapters {
    public static SqlTypeAdapterFactory DATE_FACTORY;
    public static SqlTypeAdapterFactory TIMESTAMP_FACTORY;
    public static SqlTypeAdapterFactory TIME_FACTORY;
    public static final boolean SQL_AVAILABLE;

    static {
        boolean available = false;
        try {
            // Class.forName throws ClassNotFoundException when java.sql.Date cannot be loaded,
            // which leaves available false.
            Class.forName("java.sql.Date");
            available = true;
        } catch (ClassNotFoundException unused) {
        }
        SQL_AVAILABLE = available;
        if (available) {
            new SqlTypeMapping(Date.class);
            new SqlTypeMapping(Timestamp.class);
            DATE_FACTORY = SqlDateTypeAdapter.DATE_FACTORY;
            TIME_FACTORY = SqlDateTypeAdapter.TIME_FACTORY;
            TIMESTAMP_FACTORY = SqlDateTypeAdapter.TIMESTAMP_FACTORY;
        } else {
            DATE_FACTORY = null;
            TIME_FACTORY = null;
            TIMESTAMP_FACTORY = null;
        }
    }
}
