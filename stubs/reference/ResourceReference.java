// Stand-in for Glide's ActiveResources.ResourceWeakReference.
package reference;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public class ResourceReference extends WeakReference<Object> {
    /**
     * Keeps only the weak referent, while Glide's version also keeps the key, a cacheable flag and
     * a strong resource reference.
     */
    public ResourceReference(Object resource, ReferenceQueue<Object> queue) {
        super(resource, queue);
    }
}
