// Stand-in for Gson's DateTypeAdapter: java.util.Date as US default date-time text.
package y6;

import D6.b_2;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.Locale;
import v6.n_2;
import v6.r_2;

public final class c_2 extends r_2 {
    private final DateFormat format = DateFormat.getDateTimeInstance(DateFormat.DEFAULT, DateFormat.DEFAULT, Locale.US);

    @Override
    public synchronized Object a(b_2 reader) {
        if (reader.w() == 9) {
            reader.s();
            return null;
        }
        try {
            return format.parse(reader.u());
        } catch (ParseException e) {
            throw new n_2(e);
        }
    }

    @Override
    public synchronized void b(D6.c_2 writer, Object value) {
        writer.p(value == null ? null : format.format((Date) value));
    }
}
