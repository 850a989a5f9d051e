// Stand-in for Glide's GroupedLinkedMap.LinkedEntry: one key's bucket in a circular list.
package bitmap;

import java.util.List;

public class LruNode {
    public final LruKey key;
    public LruNode prev = this;
    public LruNode next = this;
    public List<Object> values;

    public LruNode(LruKey key) {
        this.key = key;
    }
}
