// Stand-in for Compose's LazyListState (first visible index and offset); v is its Saver.
package D;

public class H_2 {
    public static final Object v = new Object();
    public final int a, b;

    public H_2(int a, int b) {
        this.a = a;
        this.b = b;
    }
}
