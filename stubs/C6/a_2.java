// Stand-in for Gson's TypeToken: a = raw type, b = type.
package C6;

import java.lang.reflect.Type;

public class a_2 {
    public final Class a;
    public final Type b;

    public a_2(Type type) {
        this.b = type;
        this.a = x6.d_2.h(type);
    }
}
