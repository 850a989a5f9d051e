// Stand-in for Play services' "GmsDynamite" loader thread: a daemon that waits until interrupted.
package X4;

public class c_2 extends Thread {
    public c_2(ThreadGroup group, String name) {
        super(group, name);
        setDaemon(true);
    }

    public synchronized void run() {
        try {
            while (true) wait();
        } catch (InterruptedException e) {
            return;
        }
    }
}
