// Stand-ins for androidx.core's TypefaceCompat impl and FontsContractCompat.FontInfo: builds the typeface from the font file.
package typefaces

import android.content.Context
import android.graphics.Typeface
import android.net.Uri

class FontInfo(val uri: Uri, val resultCode: Int)

object TypefaceFactory {
    val impl = TypefaceCompatImpl()
}

class TypefaceCompatImpl {
    /**
     * Uses fonts[0], not androidx's best style match.
     */
    fun createFromFontInfo(context: Context, fonts: Array<FontInfo>, style: Int): Typeface? =
        Typeface.create(Typeface.createFromFile(fonts[0].uri.path), style)
}
