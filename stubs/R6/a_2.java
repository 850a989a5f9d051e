// Stand-in for json-smart's JSONParser: field a holds the mode flags, a(text) parses with Gson's JsonReader.
package R6;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

public class a_2 {
    /**
     * These mode flags are never read. Parsing follows Gson's JsonReader in its default settings,
     * not json-smart's modes.
     */
    public int a;

    public Object a(String text) throws d_2 {
        try {
            JsonReader reader = new JsonReader(new StringReader(text));
            Object value = read(reader);
            if (reader.peek() != JsonToken.END_DOCUMENT) throw new d_2("trailing data");
            return value;
        } catch (IOException | IllegalStateException e) {
            throw new d_2(e.getMessage());
        }
    }

    static Object read(JsonReader r) throws IOException {
        switch (r.peek()) {
            case BEGIN_OBJECT:
                P6.d_2 map = new P6.d_2();
                r.beginObject();
                while (r.hasNext()) map.put(r.nextName(), read(r));
                r.endObject();
                return map;
            case BEGIN_ARRAY:
                ArrayList<Object> list = new ArrayList<>();
                r.beginArray();
                while (r.hasNext()) list.add(read(r));
                r.endArray();
                return list;
            case NUMBER:
                String n = r.nextString();
                return n.matches("-?\\d+") ? (Object) Long.valueOf(n) : (Object) Double.valueOf(n);
            case BOOLEAN:
                return r.nextBoolean();
            case NULL:
                r.nextNull();
                return null;
            default:
                return r.nextString();
        }
    }
}
