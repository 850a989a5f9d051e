// Stand-in for okio ResourceFileSystem's keepPath: class files are not kept.
package filter

import java.nio.file.Path

object PathFilter {
    fun keep(path: Path): Boolean = !path.fileName.toString().endsWith(".class", ignoreCase = true)
}
