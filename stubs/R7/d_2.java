// Stand-in for a two-argument function type (suspend blocks, composable content).
package R7;

import kotlin.jvm.functions.Function2;

public interface d_2 extends Function2<Object, Object, Object> {
}
