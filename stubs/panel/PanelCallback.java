// Stand-in for the panel part of Window.Callback.
package panel;

import android.view.Menu;
import android.view.View;

public interface PanelCallback {
    boolean onCreatePanelMenu(int featureId, Menu menu);

    boolean onPreparePanel(int featureId, View view, Menu menu);
}
