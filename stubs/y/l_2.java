// Stand-in for Compose's AnimationState; o holds its value.
package y;

public class l_2 {
    public final R.MutableState o;

    public l_2(Object value) { o = new R.MutableState(value); }
}
