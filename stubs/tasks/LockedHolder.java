// Stand-in for a Play services listener holder: a lock and an optional callback.
package tasks;

public class LockedHolder {
    public final Object lock = new Object();
    public Object callback;
}
