// Stand-in for Compose's LocalView.
package x0;

public class J_2 {
    public static final R.CompositionLocal f = new R.CompositionLocal(null);
}
