// Stand-in for Compose's Dp.VectorConverter.
package y;

public class j0_2 {
    public static final j0_2 c = new j0_2();
}
