// Stand-in for Kotlin's List.lastOrNull().
package F7;

import java.util.List;

public class m_2 {
    public static Object H0(List<?> list) { return list.isEmpty() ? null : list.get(list.size() - 1); }
}
