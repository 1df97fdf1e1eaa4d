/*
 * Publishes the SQL date-type converters and factories only when java.sql.Date can be loaded. The
 * static block probes once, at class load, and sets IS_SQL_AVAILABLE. When the probe fails every
 * factory field is null, so callers need that flag or a null check before use.
 */
package db.sqltypes;

import jsonutil.TypeFactory;

import java.sql.Date;
import java.sql.Timestamp;

public abstract class SqlTypeAdapters {
    public static final TypeFactory TIMESTAMP_ADAPTER_FACTORY;
    public static TypeFactory DATE_ADAPTER_FACTORY;
    public static TypeFactory TIME_ADAPTER_FACTORY;
    public static final boolean IS_SQL_AVAILABLE;
    public static DateTypeFactory DATE_FACTORY;
    public static DateTypeFactory TIMESTAMP_FACTORY;

    static {
        boolean forName;
        try {
            // Loading the class by name is the probe; a ClassNotFoundException means the runtime
            // has no java.sql types.
            Class.forName("java.sql.Date");
            forName = true;
        } catch (ClassNotFoundException notFound) {
            forName = false;
        }
        IS_SQL_AVAILABLE = forName;
        if (forName) {
            DATE_FACTORY = new DateTypeFactory(0, Date.class);
            TIMESTAMP_FACTORY = new DateTypeFactory(1, Timestamp.class);
            DATE_ADAPTER_FACTORY = SqlDateAdapter.FACTORY;
            TIME_ADAPTER_FACTORY = SqlTimeAdapter.FACTORY;
            TIMESTAMP_ADAPTER_FACTORY = SqlTimestampAdapter.FACTORY;
        } else {
            DATE_FACTORY = null;
            TIMESTAMP_FACTORY = null;
            DATE_ADAPTER_FACTORY = null;
            TIME_ADAPTER_FACTORY = null;
            TIMESTAMP_ADAPTER_FACTORY = null;
        }
    }
}
