// Stand-in for androidx.core's TypefaceCompatUtil.mmap: maps a file read-only through java.nio.
package files

import android.content.Context
import android.net.Uri
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel

object FileMapper {
    fun map(context: Context, uri: Uri): MappedByteBuffer? = try {
        // Opens uri.path; androidx uses ContentResolver.
        RandomAccessFile(uri.path, "r").use { it.channel.map(FileChannel.MapMode.READ_ONLY, 0, it.length()) }
    } catch (e: IOException) {
        null
    }
}
