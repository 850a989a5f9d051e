// Stand-in for Compose's LocalDensity (e) and LocalLayoutDirection (k).
package x0;

public class X_2 {
    public static final R.CompositionLocal e = new R.CompositionLocal(null), k = new R.CompositionLocal(R0.k.Ltr);
}
