// Stand-in for AppCompat's TintTypedArray: wraps a TypedArray.
package res

import android.content.res.TypedArray

class StyledAttributes(val typedArray: TypedArray)
