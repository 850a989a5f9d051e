// Stand-in for androidx.core FontProvider's ContentQueryWrapper.
package provider

import android.database.Cursor
import android.net.Uri

interface ContentQueryWrapper {
    /**
     * Takes no selection, sort order or cancellation signal, which the androidx.core query takes.
     */
    fun query(uri: Uri, projection: Array<String>, selectionArgs: Array<String>): Cursor?
    fun close()
}
