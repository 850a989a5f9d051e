// Stand-in for AndroidX MenuHostHelper: asks each menu provider in turn to handle an item.
package androidx.core.view;

import android.view.MenuItem;
import compat.MenuEntryProvider;
import java.util.concurrent.CopyOnWriteArrayList;

public class MenuHostHelper {
    public final CopyOnWriteArrayList<MenuEntryProvider> providers = new CopyOnWriteArrayList<>();

    public boolean a(MenuItem item) {
        for (MenuEntryProvider p : providers) {
            if (p.onMenuItemSelected(item)) return true;
        }
        return false;
    }
}
