// Stand-in for Gson's JsonWriter (p = value(String), null writes a JSON null; arrays), handed on to Gson.
package D6;

import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.Writer;

public class c_2 {
    private final JsonWriter writer;

    public c_2(Writer out) {
        this.writer = new JsonWriter(out);
    }

    public void p(String value) {
        try {
            writer.value(value);
            writer.flush();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void beginArray() {
        try {
            writer.beginArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void endArray() {
        try {
            writer.endArray();
            writer.flush();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
