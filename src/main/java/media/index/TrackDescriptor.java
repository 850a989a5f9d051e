/*
 * Holds an origin, a list of entries, an info object and a label exactly as given. The list is
 * stored by reference and not copied.
 */
package media.index;

import B4.b_2;
import B4.g_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TrackDescriptor {
    public static final int UNSET;
    public final b_2 info;
    public final String label;
    public final List entries;
    public final g_2 origin;


    static {
        Collections.unmodifiableList(new ArrayList());
        UNSET = 0;
    }

    public TrackDescriptor(g_2 origin, List entries, b_2 info, String label) {
        this.origin = origin;
        this.entries = entries;
        this.info = info;
        this.label = label;
    }
}
