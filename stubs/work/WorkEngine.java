// Stand-in for JobIntentService's CompatJobEngine: hands out queued work items.
package work;

import java.util.ArrayDeque;

public class WorkEngine {
    public final ArrayDeque<WorkItem> queue = new ArrayDeque<>();

    public WorkItem dequeueWork() {
        return queue.poll();
    }
}
