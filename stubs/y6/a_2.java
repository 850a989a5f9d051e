// Stand-in for Gson's ArrayTypeAdapter (json, component adapter, component class; handed on to Gson's own) and EnumTypeAdapter (enum class) in one.
package y6;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.ArrayTypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

public final class a_2 extends TypeAdapter<Object> {
    public final Gson json;
    public final TypeAdapter componentAdapter;
    public final Class type;
    private final TypeAdapter<Object> array;

    public a_2(Gson json, TypeAdapter componentAdapter, Class componentType) {
        this.json = json;
        this.componentAdapter = componentAdapter;
        this.type = componentType;
        this.array = componentAdapter == null ? null : new ArrayTypeAdapter(json, componentAdapter, componentType);
    }

    public a_2(Class enumClass) {
        this(null, null, enumClass);
    }

    @Override
    public Object read(JsonReader reader) throws IOException {
        if (array != null) {
            return array.read(reader);
        }
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        // Unlike Gson, which maps names through @SerializedName and gives null for an unknown one,
        // Enum.valueOf throws IllegalArgumentException here.
        return Enum.valueOf(type, reader.nextString());
    }

    @Override
    public void write(JsonWriter writer, Object value) throws IOException {
        if (array != null) {
            array.write(writer, value);
        } else {
            writer.value(value == null ? null : ((Enum) value).name());
        }
    }
}
