// Stand-in for Compose's DialogWrapper; t is its DialogLayout.
package U0;

import android.view.View;
import java.util.UUID;

public class r_2 {
    public R7.a_2 a;
    public o_2 b;
    public final View c;
    public R0.k d;
    public final R0.c_2 e;
    public final UUID f;
    public final DialogLayout t;

    public r_2(R7.a_2 onDismissRequest, o_2 properties, View view, R0.k layoutDirection, R0.c_2 density, UUID dialogId) {
        a = onDismissRequest;
        b = properties;
        c = view;
        d = layoutDirection;
        e = density;
        f = dialogId;
        // Unlike Compose's DialogWrapper, no dialog window is created; only the layout view is
        // built.
        t = new DialogLayout(view.getContext());
    }
}
