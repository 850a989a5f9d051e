// Stand-in for kotlin.Result's failure box.
package E7;

public final class j_2 {
    public final Throwable a;

    public j_2(Throwable exception) {
        this.a = exception;
    }
}
