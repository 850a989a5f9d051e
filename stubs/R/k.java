// Stand-in for Compose's Composer.Empty: the "nothing remembered yet" marker.
package R;

public class k {
    public static final Object a = new Object();
}
