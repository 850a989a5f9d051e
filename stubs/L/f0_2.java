// Stand-in for the Button's elevation animation effect: moves the animatable to the target in one step.
package L;

public class f0_2 implements R7.d_2 {
    final y.c_2 animatable;
    final g0_2 elevation;
    final float target;
    final B.l_2 lastInteraction;

    public f0_2(y.c_2 animatable, g0_2 elevation, float target, B.l_2 lastInteraction, Object continuation) {
        this.animatable = animatable;
        this.elevation = elevation;
        this.target = target;
        this.lastInteraction = lastInteraction;
    }

    public Object invoke(Object scope, Object continuation) {
        animatable.c.o.setValue(new R0.e_2(target));
        return kotlin.Unit.INSTANCE;
    }
}
