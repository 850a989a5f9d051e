// Stand-in for a merged close-handler lambda; kind 4 resumes the suspended awaitClose continuation.
package T0;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class c_2 implements Function1<Throwable, Unit> {
    final c8.k a;
    final int kind;

    public c_2(c8.k a, int kind) {
        this.a = a;
        this.kind = kind;
    }

    public Unit invoke(Throwable cause) {
        a.a(Unit.INSTANCE);
        return Unit.INSTANCE;
    }
}
