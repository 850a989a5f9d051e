// Stand-in for the init lambda { LazyListState(index, offset) }.
package D;

public class I_2 implements R7.a_2 {
    public final int a, b;

    public I_2(int a, int b) {
        this.a = a;
        this.b = b;
    }

    public Object invoke() { return new H_2(a, b); }
}
