// Stand-in for AppCompat's DropDownListView: y = pending resolve-hover runnable; drawableStateChanged records what y held when it ran.
package androidx.appcompat.widget;

import java.util.ArrayList;
import java.util.List;

public class C0_2 {
    public Object y;
    public final List<Object> yAtStateChange = new ArrayList<>();

    public void drawableStateChanged() {
        yAtStateChange.add(y);
    }
}
