package example;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import java.io.IOException;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Locale;
import json.sql.SqlTypeAdapterFactory;
import json.sql.SqlTypeAdapters;

/** Writes a java.sql Date, Time and Timestamp as JSON text with the json.sql adapters, then reads each back. */
public class SqlDatesExample {
    /**
     * Round-trips three values and a null; each line prints the input, the JSON text and the
     * parsed result.
     */
    public static void main(String[] args) throws IOException {
        // The adapters format in the default locale.
        Locale.setDefault(Locale.US);
        // Kind 4 serves java.util.Date, which the Timestamp adapter wraps.
        Gson json = new GsonBuilder().registerTypeAdapterFactory(SqlTypeAdapters.DATE_FACTORY)
                .registerTypeAdapterFactory(SqlTypeAdapters.TIME_FACTORY)
                .registerTypeAdapterFactory(SqlTypeAdapters.TIMESTAMP_FACTORY)
                .registerTypeAdapterFactory(new SqlTypeAdapterFactory(4)).create();
        roundTrip(json, Date.class, Date.valueOf("2024-03-15"));
        roundTrip(json, Time.class, Time.valueOf("18:30:05"));
        roundTrip(json, Timestamp.class, Timestamp.valueOf("2024-03-15 18:30:05"));
        // A null value runs the Date adapter's null path in both directions.
        roundTrip(json, Date.class, null);
    }

    static void roundTrip(Gson json, Class<?> type, Object value) throws IOException {
        // The unchecked cast lets toJson take a plain Object, so value must be an instance of type
        // or null.
        TypeAdapter<Object> adapter = (TypeAdapter<Object>) json.getAdapter(type);
        String text = adapter.toJson(value);
        Object back = adapter.fromJson(text);
        System.out.println(type.getSimpleName() + " " + value + " -> JSON " + text + " -> " + back);
    }
}
