// Stand-in for Compose's RecomposeScopeImpl: d is the block that restarts the group.
package R;

public class RecomposeScope {
    public Object d;
}
