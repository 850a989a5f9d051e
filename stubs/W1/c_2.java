// Stand-in for ExoPlayer's ConditionVariable: b = open.
package W1;

public class c_2 {
    public boolean isOpen;

    /**
     * Returns nothing here; ExoPlayer's open() reports whether it was closed.
     */
    public synchronized void b() {
        isOpen = true;
        notifyAll();
    }
}
