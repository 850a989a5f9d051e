// Stand-in for Compose's Animatable; c is its animation state.
package y;

public class c_2 {
    public final l_2 c;
    public final Object a;

    public c_2(Object initialValue, Object typeConverter, Object visibilityThreshold, int mask) {
        c = new l_2(initialValue);
        a = typeConverter;
    }
}
