// Stand-in for firebase_messaging's JobIntentService copy: n = job engine, r = compat work queue, c = onHandleWork, d = processorFinished.
package io.flutter.plugins.firebase.messaging;

import android.content.Intent;
import java.util.ArrayList;
import java.util.List;
import work.WorkEngine;

public class a_2 {
    public WorkEngine n;
    public final ArrayList r = new ArrayList();
    public final List<Intent> handled = new ArrayList<>();
    public int finished;

    public void c(Intent intent) {
        handled.add(intent);
    }

    public void d() {
        finished++;
    }
}
