// Stand-in for Glide's ActiveResources: the queue of cleared resource references, and the ones cleaned up.
package cache;

import java.lang.ref.ReferenceQueue;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import reference.ResourceReference;

public class DiskPool {
    public final ReferenceQueue<Object> referenceQueue = new ReferenceQueue<>();
    public final List<ResourceReference> cleared = new CopyOnWriteArrayList<>();

    public void clearReference(ResourceReference reference) {
        cleared.add(reference);
    }
}
