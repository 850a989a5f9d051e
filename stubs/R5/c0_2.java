// Stand-in for Guava's RegularImmutableList: r = the empty list.
package R5;

import java.util.Collections;
import java.util.List;

public class c0_2 {
    public static final List r = Collections.emptyList();
}
