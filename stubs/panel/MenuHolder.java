// Stand-in for AppCompat's ToolbarActionBar: its window callback and options menu.
package panel;

import android.view.Menu;

public class MenuHolder {
    public final PanelCallback callback;
    private final Menu menu;

    public MenuHolder(PanelCallback callback, Menu menu) {
        this.callback = callback;
        this.menu = menu;
    }

    public Menu getMenu() {
        return menu;
    }
}
