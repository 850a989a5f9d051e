// Stand-in for Compose's LayoutNode (obfuscated a_2): its Density (U) and its layout delegate (K).
package androidx.compose.ui.node;

import unit.Density;

public class a_2 {
    public Density density;
    public final Delegate K = new Delegate();

    public void U(Density density) {
        this.density = density;
    }

    public static class Delegate {
        public Object whenSet;
        public Object whenUnset;
        public boolean layoutPending;
        public final PassDelegate measureDelegate = new PassDelegate();
        public PassDelegate lookaheadDelegate;
    }

    public static class PassDelegate {
        public boolean childrenChanged;
    }
}
