// Stand-in for Compose's DialogLayout: q is the parent composition context, w the content, d() creates the composition.
package U0;

import android.content.Context;
import android.view.View;

public class DialogLayout extends View {
    public Object q;
    public final R.MutableState w = new R.MutableState(null);
    public boolean y, created;

    public DialogLayout(Context context) { super(context); }

    public void setParentCompositionContext(Object context) { q = context; }

    public void d() { created = true; }
}
