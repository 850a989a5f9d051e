// Stand-in for okio's FileSystem.SYSTEM, FileHandle and ZipFileSystem, handing on to java.io and java.nio paths.
package files

import java.io.Closeable
import java.io.FileInputStream
import java.io.InputStream
import java.io.RandomAccessFile
import java.nio.file.Path
import zip.ZipEntry

object FileSystems {
    val SYSTEM = FileSystem()
}

class FileSystem {
    fun openReadOnly(path: Path) = FileHandle(path)
}

class FileHandle(private val path: Path) : Closeable {
    private val file = RandomAccessFile(path.toFile(), "r")

    fun size(): Long = file.length()

    /**
     * Opens its own java.io stream, where okio returns a Source that reads through this handle.
     */
    fun source(offset: Long): InputStream = FileInputStream(path.toFile()).also { it.channel.position(offset) }

    override fun close() = file.close()
}

class ZipFileSystem(val zipPath: Path, val fileSystem: FileSystem, val entries: Map<Path, ZipEntry>)
