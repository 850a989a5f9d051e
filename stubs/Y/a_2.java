// Stand-in for Compose's ComposableLambda: invoke runs its block with the composer and changed flags.
package Y;

import kotlin.jvm.functions.Function2;

public class a_2 {
    public final int a;
    public final Object b;

    public a_2(int a, Object b) {
        this.a = a;
        this.b = b;
    }

    @SuppressWarnings("unchecked")
    public Object invoke(Object composer, Object changed) { return ((Function2<Object, Object, Object>) b).invoke(composer, changed); }
}
