// Stand-ins for Glide's Encoder and Options.
package load

import java.io.File

class LoadParams

interface Encoder {
    fun encode(obj: Any, file: File, options: LoadParams): Boolean
}
