// Stand-in for Compose's ComposerImpl: a slot list for remembered values, the provided locals, and a trace of the calls.
package R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class x_2 implements l_2 {
    /**
     * Slots form one flat list read by position, unlike Compose's grouped slot table. Z, a0, t, T,
     * V, u, c0 and m0 only append to trace and open or close no group.
     */
    public final List<Object> slots = new ArrayList<>(), trace = new ArrayList<>();
    public final Map<Object, Object> locals = new HashMap<>();
    public final RecomposeScope scope = new RecomposeScope();
    public int N, pos;
    public boolean M, skipping, defaultsInvalid;

    Object next() {
        Object v = pos < slots.size() ? slots.get(pos) : k.a;
        pos++;
        return v;
    }

    void put(Object v) {
        while (slots.size() < pos) slots.add(k.a);
        slots.set(pos - 1, v);
    }

    public void Z(int key) { trace.add("Z" + key); }

    public void a0(int key) { trace.add("a0 " + key); }

    public boolean f(Object v) {
        trace.add("f");
        if (Objects.equals(next(), v)) return false;
        put(v);
        return true;
    }

    public boolean g(boolean v) { return f(v); }

    public boolean e(long v) { return f(v); }

    public boolean c(float v) { return f(v); }

    public boolean h(Object v) {
        trace.add("h");
        if (next() == v) return false;
        put(v);
        return true;
    }

    public Object D() {
        trace.add("D");
        return next();
    }

    public void k0(Object v) {
        trace.add("k0");
        put(v);
    }

    public void t(boolean node) { trace.add("t" + node); }

    public boolean B() { return skipping; }

    public void T() { trace.add("T"); }

    public void V() { trace.add("V"); }

    public boolean A() { return defaultsInvalid; }

    public void u() { trace.add("u"); }

    public Object l(Object local) {
        CompositionLocal c = (CompositionLocal) local;
        return locals.containsKey(c) ? locals.get(c) : c.a;
    }

    public RecomposeScope v() {
        trace.add("v");
        return scope;
    }

    public Object o() { return locals; }

    public void c0() { trace.add("c0"); }

    public void n(R7.a_2 factory) { trace.add(factory.invoke()); }

    public void m0() { trace.add("m0"); }
}
