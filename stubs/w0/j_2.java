// Stand-in for Compose's ComposeUiNode.Companion: b makes a node, e, d and f name the setters.
package w0;

public class j_2 {
    public static final R7.a_2 b = j_2::new;
    public static final Object e = "SetMeasurePolicy", d = "SetResolvedCompositionLocals", f = "SetCompositeKeyHash";
}
