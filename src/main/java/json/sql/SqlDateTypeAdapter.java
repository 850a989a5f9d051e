package json.sql;

import java.sql.Time;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import v6.n_2;
import v6.r_2;

/**
 * Kind 0 maps java.sql.Date and kind 1 maps Time, each through a SimpleDateFormat pattern. Kind 2
 * maps Timestamp through a wrapped adapter.
 */
public final class SqlDateTypeAdapter extends r_2 {
    public static final SqlTypeAdapterFactory DATE_FACTORY = new SqlTypeAdapterFactory(0);
    public static final SqlTypeAdapterFactory TIME_FACTORY = new SqlTypeAdapterFactory(1);
    public static final SqlTypeAdapterFactory TIMESTAMP_FACTORY = new SqlTypeAdapterFactory(2);
    public final int kind;

    /**
     * A SimpleDateFormat for kinds 0 and 1, and an adapter for kind 2. The casts below rely on
     * kind matching the constructor that was used.
     */
    public final Object delegate;

    public SqlDateTypeAdapter(int i) {
        this.kind = i;
        switch (i) {
            case 1:
                // The pattern is formatted in the default locale, for example "03:04:05 PM".
                this.delegate = new SimpleDateFormat("hh:mm:ss a");
                return;
            default:
                this.delegate = new SimpleDateFormat("MMM d, yyyy");
                return;
        }
    }

    /**
     * Always kind 2. The adapter is expected to read and write java.util.Date values.
     */
    public SqlDateTypeAdapter(r_2 dateAdapter) {
        this.kind = 2;
        this.delegate = dateAdapter;
    }

    private final Object readTime(D6.b_2 reader) {
        Time time;
        // SimpleDateFormat is not thread-safe, so every parse and format holds this instance's
        // lock.
        synchronized (this) {
            // token 9 marks a JSON null
            if (reader.w() == 9) {
                // The null token is consumed so that the reader moves past it.
                reader.s();
                time = null;
            } else {
                try {
                    Date date = ((SimpleDateFormat) this.delegate).parse(reader.u());
                    time = new Time(date.getTime());
                } catch (ParseException e) {
                    // A text that does not parse is rethrown wrapped in n_2.
                    throw new n_2(e);
                }
            }
        }
        return time;
    }

    private final void writeTime(D6.c_2 writer, Object obj) {
        Time time = (Time) obj;
        synchronized (this) {
            // A null time is written as a JSON null.
            writer.p(time == null ? null : ((SimpleDateFormat) this.delegate).format(time));
        }
    }

    @Override
    public final Object a(D6.b_2 reader) {
        switch (this.kind) {
            case 0:
                {
                    java.sql.Date date;
                    synchronized (this) {
                        if (reader.w() == 9) {
                            reader.s();
                            date = null;
                        } else {
                            try {
                                long time = ((SimpleDateFormat) this.delegate).parse(reader.u()).getTime();
                                date = new java.sql.Date(time);
                            } catch (ParseException e) {
                                throw new n_2(e);
                            }
                        }
                    }
                    return date;
                }
            case 1:
                return readTime(reader);
            default:
                {
                    // A null from the delegate stays null. Otherwise only the millisecond value
                    // carries over into the Timestamp.
                    Date date = (Date) ((r_2) this.delegate).a(reader);
                    if (date != null) {
                        return new Timestamp(date.getTime());
                    }
                    return null;
                }
        }
    }

    @Override
    public final void b(D6.c_2 writer, Object obj) {
        switch (this.kind) {
            case 0:
                {
                    java.sql.Date date = (java.sql.Date) obj;
                    synchronized (this) {
                        writer.p(date == null ? null : ((SimpleDateFormat) this.delegate).format(date));
                    }
                    return;
                }
            case 1:
                writeTime(writer, obj);
                return;
            default:
                {
                    Timestamp timestamp = (Timestamp) obj;
                    ((r_2) this.delegate).b(writer, timestamp);
                    return;
                }
        }
    }
}
