/*
 * A Gson adapter for three SQL time types, chosen by kind. Kind 0 handles java.sql.Date with the
 * pattern "MMM d, yyyy", and kind 1 handles java.sql.Time with "hh:mm:ss a". Kind 2 handles
 * Timestamp by going through a java.util.Date adapter. Every access to a SimpleDateFormat is
 * synchronized on the adapter, because that class keeps mutable parse state. JSON null maps to
 * Java null in both directions. The three static factories are created when this class is
 * initialized.
 */
package json.sql;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class SqlDateTypeAdapter extends TypeAdapter<Object> {
    public static final SqlTypeAdapterFactory DATE_FACTORY = new SqlTypeAdapterFactory(0);
    public static final SqlTypeAdapterFactory TIME_FACTORY = new SqlTypeAdapterFactory(1);
    public static final SqlTypeAdapterFactory TIMESTAMP_FACTORY = new SqlTypeAdapterFactory(2);
    public final int kind;

    public final Object delegate;

    /**
     * Only kind 1 gets the time pattern, and any other value gets the date pattern. Because read
     * and write use the delegate as a TypeAdapter for kind 2, Timestamps must come from the other
     * constructor. No Locale is given, so month names and AM/PM markers follow the default locale.
     */
    public SqlDateTypeAdapter(int i) {
        this.kind = i;
        switch (i) {
            case 1:
                // Example: a time of 14:05:09 is written as "02:05:09 PM" in an English default
                // locale, and hh uses 12-hour values 01 to 12.
                this.delegate = new SimpleDateFormat("hh:mm:ss a");
                return;
            default:
                this.delegate = new SimpleDateFormat("MMM d, yyyy");
                return;
        }
    }

    public SqlDateTypeAdapter(TypeAdapter dateAdapter) {
        this.kind = 2;
        this.delegate = dateAdapter;
    }

    private final Object readTime(JsonReader reader) throws IOException {
        Time time;
        // The peek, nextNull and parse all happen under the lock, so one read is never interleaved
        // with another on the same adapter.
        synchronized (this) {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                time = null;
            } else {
                try {
                    // The parsed Date supplies only its milliseconds to the new Time.
                    Date date = ((SimpleDateFormat) this.delegate).parse(reader.nextString());
                    time = new Time(date.getTime());
                } catch (ParseException e) {
                    // A text that does not parse is rethrown wrapped in a JsonSyntaxException.
                    throw new JsonSyntaxException(e);
                }
            }
        }
        return time;
    }

    private final void writeTime(JsonWriter writer, Object obj) throws IOException {
        Time time = (Time) obj;
        synchronized (this) {
            writer.value(time == null ? null : ((SimpleDateFormat) this.delegate).format(time));
        }
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        switch (this.kind) {
            case 0:
                {
                    java.sql.Date date;
                    synchronized (this) {
                        if (reader.peek() == JsonToken.NULL) {
                            reader.nextNull();
                            date = null;
                        } else {
                            try {
                                long time = ((SimpleDateFormat) this.delegate).parse(reader.nextString()).getTime();
                                date = new java.sql.Date(time);
                            } catch (ParseException e) {
                                // An unparseable string is wrapped in JsonSyntaxException, so
                                // callers see Gson's syntax error, not ParseException.
                                throw new JsonSyntaxException(e);
                            }
                        }
                    }
                    return date;
                }
            case 1:
                return readTime(reader);
            default:
                {
                    // The delegate decides how a java.util.Date is read. Its milliseconds are
                    // copied into a new Timestamp, and a null result stays null.
                    Date date = (Date) ((TypeAdapter) this.delegate).read(reader);
                    if (date != null) {
                        return new Timestamp(date.getTime());
                    }
                    return null;
                }
        }
    }

    @Override
    public final void write(JsonWriter writer, Object obj) throws IOException {
        switch (this.kind) {
            case 0:
                {
                    java.sql.Date date = (java.sql.Date) obj;
                    synchronized (this) {
                        // A null date is written as JSON null, not as an empty string.
                        writer.value(date == null ? null : ((SimpleDateFormat) this.delegate).format(date));
                    }
                    return;
                }
            case 1:
                writeTime(writer, obj);
                return;
            default:
                {
                    // The Timestamp goes to the java.util.Date adapter unchanged, since Timestamp
                    // is a subclass of java.util.Date.
                    Timestamp timestamp = (Timestamp) obj;
                    ((TypeAdapter) this.delegate).write(writer, timestamp);
                    return;
                }
        }
    }
}
