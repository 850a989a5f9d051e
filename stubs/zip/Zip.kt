// Stand-in for okio's zip helpers: the root path, a central-directory entry, its reader and the path index.
package zip

import java.io.IOException
import java.nio.file.Path
import java.nio.file.Paths
import support.BufferedSource

object ClasspathRoots {
    val ROOT: Path = Paths.get("/")
}

class ZipEntry(val path: Path, val offset: Long)

object ZipReader {
    fun hex(value: Int) = "0x" + value.toString(16)

    fun readEntry(source: BufferedSource): ZipEntry {
        val signature = source.readIntLe()
        if (signature != 33639248) throw IOException("bad zip: expected " + hex(33639248) + " but was " + hex(signature))
        // version made by, version needed, flags, method, time, date, crc, both sizes
        source.skip(24L)
        val nameLength = source.readShortLe().toInt() and 0xffff
        val extraLength = source.readShortLe().toInt() and 0xffff
        val commentLength = source.readShortLe().toInt() and 0xffff
        // disk number, internal and external attributes
        source.skip(8L)
        val offset = source.readIntLe().toLong() and 0xffffffffL
        val name = source.readUtf8(nameLength.toLong())
        source.skip((extraLength + commentLength).toLong())
        return ZipEntry(ClasspathRoots.ROOT.resolve(name), offset)
    }

    fun buildIndex(entries: List<ZipEntry>): Map<Path, ZipEntry> = entries.associateBy { it.path }
}
