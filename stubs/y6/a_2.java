// Stand-in for Gson's ArrayTypeAdapter (json, component adapter, component class) and EnumTypeAdapter (enum class) in one.
package y6;

import D6.b_2;
import D6.c_2;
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
        if (componentAdapter != null) {
            throw new UnsupportedOperationException("arrays are not read by this stand-in");
        }
        if (reader.w() == 9) {
            reader.s();
            return null;
        }
        return Enum.valueOf(type, reader.u());
    }

    @Override
    public void b(c_2 writer, Object value) {
        if (componentAdapter != null) {
            throw new UnsupportedOperationException("arrays are not written by this stand-in");
        }
        writer.p(value == null ? null : ((Enum) value).name());
    }
}
