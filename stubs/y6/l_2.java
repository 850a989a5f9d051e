// Stand-in for Gson's ObjectTypeAdapter: reads null or text; writes a value through the adapter of its own class.
package y6;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

public final class l_2 extends TypeAdapter<Object> {
    public final Gson json;

    public l_2(Gson json) {
        this.json = json;
    }

    @Override
    public Object read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        // Gson's ObjectTypeAdapter also builds maps, lists, doubles and booleans; this stub
        // returns only text.
        return reader.nextString();
    }

    @Override
    public void write(JsonWriter writer, Object value) throws IOException {
        if (value == null) {
            writer.nullValue();
        } else {
            ((TypeAdapter<Object>) json.getAdapter(value.getClass())).write(writer, value);
        }
    }
}
