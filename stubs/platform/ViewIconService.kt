// Stand-in for AndroidComposeView's PointerIconService.
package platform

import android.view.View
import input.PointerIconService

class ViewIconService(val view: View) : PointerIconService
