// Stand-in for the Button's disabled elevation effect: snaps the animatable to the target.
package L;

public class e0_2 implements R7.d_2 {
    final y.c_2 animatable;
    final float target;

    public e0_2(y.c_2 animatable, float target, Object continuation) {
        this.animatable = animatable;
        this.target = target;
    }

    public Object invoke(Object scope, Object continuation) {
        animatable.c.o.setValue(new R0.e_2(target));
        return kotlin.Unit.INSTANCE;
    }
}
