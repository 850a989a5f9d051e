// Stand-in for the Button's interaction collector: puts the source's current interactions into the list.
package L;

public class d0_2 implements R7.d_2 {
    final B.n_2 source;
    final a0.s interactions;

    public d0_2(B.n_2 source, a0.s interactions, Object continuation) {
        this.source = source;
        this.interactions = interactions;
    }

    public Object invoke(Object scope, Object continuation) {
        interactions.clear();
        if (source != null) interactions.addAll(source.a);
        return kotlin.Unit.INSTANCE;
    }
}
