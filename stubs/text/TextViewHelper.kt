// Stand-in for a TextView helper.
package text

import android.widget.TextView

class TextViewHelper(@JvmField val view: TextView)
