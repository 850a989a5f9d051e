// Stand-in for a holder of a native-library entry found in an APK zip.
package nativeloader

import java.util.zip.ZipEntry
import java.util.zip.ZipFile

class ZipEntryHandle(val kind: Int, val flag: Boolean) {
    lateinit var zipFile: ZipFile
    lateinit var entry: ZipEntry
}
