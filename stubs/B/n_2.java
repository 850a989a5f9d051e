// Stand-in for Compose's MutableInteractionSource: the interactions that have started and not ended.
package B;

import java.util.ArrayList;

public class n_2 {
    public final ArrayList<l_2> a = new ArrayList<>();
}
