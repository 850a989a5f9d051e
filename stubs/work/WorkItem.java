// Stand-in for JobIntentService's GenericWorkItem: its intent, and whether it was completed.
package work;

import android.content.Intent;

public class WorkItem {
    public final Intent intent;
    public boolean completed;

    public WorkItem(Intent intent) {
        this.intent = intent;
    }

    public Intent getIntent() {
        return intent;
    }

    public void complete() {
        completed = true;
    }
}
