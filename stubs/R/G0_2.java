// Stand-in for Compose's SkippableUpdater.
package R;

public class G0_2 {
    public final x_2 a;

    public G0_2(x_2 a) { this.a = a; }
}
