// Stand-in for Gson's DateTypeAdapter: java.util.Date as US default date-time text.
package y6;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.Locale;

public final class c_2 extends TypeAdapter<Object> {
    private final DateFormat format = DateFormat.getDateTimeInstance(DateFormat.DEFAULT, DateFormat.DEFAULT, Locale.US);

    @Override
    public synchronized Object read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        try {
            // Only the US format here; Gson also tries the default-locale format and ISO 8601
            // before failing.
            return format.parse(reader.nextString());
        } catch (ParseException e) {
            throw new JsonSyntaxException(e);
        }
    }

    @Override
    public synchronized void write(JsonWriter writer, Object value) throws IOException {
        writer.value(value == null ? null : format.format((Date) value));
    }
}
