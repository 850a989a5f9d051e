// Stand-in for Kotlin's List.lastIndex.
package F7;

import java.util.List;

public class n_2 {
    public static int f0(List<?> list) { return list.size() - 1; }
}
