/*
 * Covers the PlatformApi helpers against the platform classes they wrap. HTML parsing drops the
 * tags, and the primary locale is the first in a list or null for an empty one. A locale span
 * keeps the list it was given, the UTC zone has id "UTC", and setNotImportant clears a node's
 * accessibility flag.
 */
package app.task

import android.os.LocaleList
import android.view.accessibility.AccessibilityNodeInfo
import java.util.Locale
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlatformApiTest {
    @Test fun platformWrappers() {
        assertEquals("x", PlatformApi.fromHtml("<b>x</b>").toString())
        val locales = PlatformApi.createLocaleList(arrayOf(Locale.US, Locale.FRANCE))
        assertEquals(Locale.US, PlatformApi.getPrimaryLocale(locales))
        assertNull(PlatformApi.getPrimaryLocale(LocaleList()))
        assertSame(locales, PlatformApi.createLocaleSpan(locales).locales)
        assertEquals("UTC", PlatformApi.utcTimeZone().id)
        assertNotNull(PlatformApi.createCryptoPattern())
        val node = AccessibilityNodeInfo.obtain()
        node.isImportantForAccessibility = true
        PlatformApi.setNotImportant(node)
        assertFalse(node.isImportantForAccessibility)
    }
}
