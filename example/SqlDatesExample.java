package example;

import C6.a_2;
import D6.b_2;
import D6.c_2;
import java.io.StringReader;
import java.io.StringWriter;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Locale;
import json.sql.SqlTypeAdapterFactory;
import json.sql.SqlTypeAdapters;
import v6.k;
import v6.r_2;

/** Writes a java.sql Date, Time and Timestamp as JSON text with the json.sql adapters, then reads each back. */
public class SqlDatesExample {
    public static void main(String[] args) {
        // The adapters format in the default locale.
        Locale.setDefault(Locale.US);
        // Kind 4 serves java.util.Date, which the Timestamp adapter wraps.
        k json = new k(SqlTypeAdapters.DATE_FACTORY, SqlTypeAdapters.TIME_FACTORY,
                SqlTypeAdapters.TIMESTAMP_FACTORY, new SqlTypeAdapterFactory(4));
        roundTrip(json, Date.class, Date.valueOf("2024-03-15"));
        roundTrip(json, Time.class, Time.valueOf("18:30:05"));
        roundTrip(json, Timestamp.class, Timestamp.valueOf("2024-03-15 18:30:05"));
        roundTrip(json, Date.class, null);
    }

    static void roundTrip(k json, Class<?> type, Object value) {
        r_2 adapter = json.c(new a_2(type));
        StringWriter text = new StringWriter();
        adapter.b(new c_2(text), value);
        Object back = adapter.a(new b_2(new StringReader(text.toString())));
        System.out.println(type.getSimpleName() + " " + value + " -> JSON " + text + " -> " + back);
    }
}
