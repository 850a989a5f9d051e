// Stand-in for a Context wrapper.
package helpers

import android.content.Context

class ContextHelper(@JvmField val context: Context)
