// Stand-in for ScrollableState.animateScrollBy's scroll block: scrolls by the value and adds what was consumed.
package A;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

public class l0_2 {
    public final float a;
    public final y.k b;
    public final Ref.FloatRef c;

    public l0_2(float value, y.k spec, Ref.FloatRef scrolled, Object continuation) {
        a = value;
        b = spec;
        c = scrolled;
    }

    public void a(Function1<Float, Float> scrollBy) { c.element += scrollBy.invoke(a); }
}
