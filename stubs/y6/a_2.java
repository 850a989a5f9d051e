// Stand-in for Gson's ArrayTypeAdapter (json, component adapter, component class) and EnumTypeAdapter (enum class) in one.
package y6;

import D6.b_2;
import D6.c_2;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;
import v6.k;
import v6.r_2;

public final class a_2 extends r_2 {
    public final k json;
    public final r_2 componentAdapter;
    public final Class type;

    public a_2(k json, r_2 componentAdapter, Class componentType) {
        this.json = json;
        this.componentAdapter = componentAdapter;
        this.type = componentType;
    }

    public a_2(Class enumClass) {
        this(null, null, enumClass);
    }

    @Override
    public Object a(b_2 reader) {
        if (reader.w() == 9) {
            reader.s();
            return null;
        }
        if (componentAdapter == null) {
            return Enum.valueOf(type, reader.u());
        }
        List<Object> elements = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) {
            elements.add(componentAdapter.a(reader));
        }
        reader.endArray();
        Object array = Array.newInstance(type, elements.size());
        for (int i = 0; i < elements.size(); i++) {
            Array.set(array, i, elements.get(i));
        }
        return array;
    }

    @Override
    public void b(c_2 writer, Object value) {
        if (value == null) {
            writer.p(null);
            return;
        }
        if (componentAdapter == null) {
            writer.p(((Enum) value).name());
            return;
        }
        writer.beginArray();
        for (int i = 0; i < Array.getLength(value); i++) {
            componentAdapter.b(writer, Array.get(value, i));
        }
        writer.endArray();
    }
}
