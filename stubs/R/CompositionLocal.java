// Stand-in for Compose's ProvidableCompositionLocal: a holds the default, b(value) provides a value.
package R;

public class CompositionLocal {
    public final Object a;

    public CompositionLocal(Object a) { this.a = a; }

    public v0_2 b(Object value) { return new v0_2(this, value); }
}
