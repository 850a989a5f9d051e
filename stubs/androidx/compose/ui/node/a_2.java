// Stand-in for Compose's LayoutNode (obfuscated a_2): its Density (U), node chain (J), layout delegate (K), remeasure request (Q).
package androidx.compose.ui.node;

import modifier.ModifierNode;
import unit.Density;

public class a_2 {
    public Density density;
    public final Delegate K = new Delegate();
    public final NodeChain J = new NodeChain();
    public int remeasureRequests;

    public static void Q(a_2 node, boolean force, int mask) {
        node.remeasureRequests++;
    }

    public void U(Density density) {
        this.density = density;
    }

    public static class Delegate {
        public Object whenSet;
        public Object whenUnset;
        public boolean measurePending;
        public final PassDelegate measureDelegate = new PassDelegate();
        public PassDelegate lookaheadDelegate;
    }

    public static class NodeChain {
        public ModifierNode e;
    }

    public static class PassDelegate {
        public boolean childrenChanged;
    }
}
