// Stand-in for Compose's ProvidedValue: a composition local and its value.
package R;

public class v0_2 {
    public final CompositionLocal a;
    public final Object b;

    public v0_2(CompositionLocal a, Object b) {
        this.a = a;
        this.b = b;
    }
}
