// Stand-in for Gson's ObjectTypeAdapter: reads null or text; writes a value through the adapter of its own class.
package y6;

import D6.b_2;
import D6.c_2;
import v6.k;
import v6.r_2;

public final class l_2 extends r_2 {
    public final k json;

    public l_2(k json) {
        this.json = json;
    }

    @Override
    public Object a(b_2 reader) {
        if (reader.w() == 9) {
            reader.s();
            return null;
        }
        return reader.u();
    }

    @Override
    public void b(c_2 writer, Object value) {
        if (value == null) {
            writer.p(null);
        } else {
            json.c(new C6.a_2(value.getClass())).b(writer, value);
        }
    }
}
