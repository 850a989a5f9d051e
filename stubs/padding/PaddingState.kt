// Stand-in for Material's ViewUtils.RelativePadding.
package padding

class PaddingState(val start: Int, val top: Int, val end: Int, val bottom: Int)
