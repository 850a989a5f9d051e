// Stand-in for Play services' stats WakeLock: count acquisitions, timed of them with a timeout; forceRelease drops the timed ones.
package wakelock;

import java.util.ArrayList;
import java.util.List;

public class TimedWakeLock {
    public final Object lock = new Object();
    public final String tag;
    public int count;
    public int timed;
    public final List<String> calls = new ArrayList<>();

    public TimedWakeLock(String tag) {
        this.tag = tag;
    }

    public boolean isHeld() {
        return count > 0;
    }

    public void forceRelease() {
        calls.add("forceRelease");
        count -= timed;
        timed = 0;
    }

    public void release() {
        calls.add("release");
        count--;
    }
}
