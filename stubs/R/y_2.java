// Stand-in for Compose's runtime helpers (effects, remembered state, providers, Updater.set); they record into the composer.
package R;

public class y_2 {
    public static MutableState N(Object value, x_2 composer) {
        Object state = composer.D();
        if (state == k.a) {
            state = new MutableState(value);
            composer.k0(state);
        }
        ((MutableState) state).setValue(value);
        return (MutableState) state;
    }

    public static void e(x_2 composer, R7.d_2 block, Object key) {
        if (composer.f(key)) composer.trace.add(block);
    }

    public static Object M(x_2 composer) { return composer; }

    public static void d(Object key, Object effect, x_2 composer) {
        if (composer.f(key)) composer.trace.add(effect);
    }

    public static void g(R7.a_2 effect, x_2 composer) { composer.trace.add(effect); }

    public static void b(v0_2[] values, Y.a_2 content, x_2 composer, int changed) {
        // Unlike CompositionLocalProvider, these values stay set on the composer afterwards, and
        // content is only recorded, never run.
        for (v0_2 v : values) composer.locals.put(v.a, v.b);
        composer.trace.add(content);
    }

    public static void R(x_2 composer, Object setter, Object value) {
        composer.trace.add(setter);
        composer.trace.add(value);
    }
}
