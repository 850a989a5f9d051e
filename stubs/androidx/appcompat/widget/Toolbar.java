// Stand-in for AppCompat's Toolbar: its menu host helper (T) and item click listener (V).
package androidx.appcompat.widget;

import androidx.core.view.MenuHostHelper;

public class Toolbar {
    public MenuHostHelper T = new MenuHostHelper();
    public C1_2 V;
}
