// Stand-in for Compose's LayoutNode: K is its layout delegate.
package androidx.compose.ui.node;

public class a_2 {
    public final LayoutDelegate K = new LayoutDelegate();

    public static class LayoutDelegate {
        public Object whenSet;
        public Object whenUnset;
    }
}
