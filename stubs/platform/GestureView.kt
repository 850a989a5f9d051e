// Stand-in for Compose's AndroidComposeView.
package platform

import android.content.Context
import android.view.View

open class GestureView(context: Context) : View(context)
