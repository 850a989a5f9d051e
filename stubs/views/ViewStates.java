// Stand-in for ViewCompat's static view map.
package views;

import java.util.WeakHashMap;

public class ViewStates {
    public static final WeakHashMap viewMap = new WeakHashMap();
}
