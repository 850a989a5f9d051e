// Stand-in for Gson itself: c = getAdapter, asking the factories it holds in order.
package v6;

import java.util.Arrays;
import java.util.List;

public class k {
    public final List<s> factories;

    public k(s... factories) {
        this.factories = Arrays.asList(factories);
    }

    public r_2 c(C6.a_2 typeToken) {
        for (s factory : factories) {
            r_2 adapter = factory.create(this, typeToken);
            if (adapter != null) {
                return adapter;
            }
        }
        throw new IllegalArgumentException("cannot handle " + typeToken.b);
    }
}
