// Stand-in for AndroidX MenuProvider.
package compat;

import android.view.MenuItem;

public interface MenuEntryProvider {
    default boolean onMenuItemSelected(MenuItem item) { return false; }
}
