// Stand-in for ExoPlayer's MediaLoadData.
package loads

class LoadData(val dataType: Int)
