/*
 * Static one-line wrappers around Android framework calls, each returning the platform call's
 * result directly.
 */
package app.task;

import android.icu.util.TimeZone;
import android.media.MediaCodec;
import android.os.LocaleList;
import android.text.Html;
import android.text.Spanned;
import android.text.style.LocaleSpan;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.Locale;

public abstract class PlatformApi {
    public static void setNotImportant(AccessibilityNodeInfo accessibilityNodeInfo) {
        accessibilityNodeInfo.setImportantForAccessibility(false);
    }

    public static Spanned fromHtml(String html) {
        // FROM_HTML_MODE_LEGACY separates block-level elements with blank lines, as the older
        // fromHtml did.
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }

    public static MediaCodec.CryptoInfo.Pattern createCryptoPattern() {
        // The arguments are encrypted and skipped block counts, both zero here.
        return new MediaCodec.CryptoInfo.Pattern(0, 0);
    }

    public static TimeZone utcTimeZone() {
        // An ICU TimeZone, not java.util.TimeZone, so callers need the android.icu API.
        return TimeZone.getTimeZone("UTC");
    }

    public static LocaleSpan createLocaleSpan(LocaleList localeList) {
        return new LocaleSpan(localeList);
    }

    public static LocaleList createLocaleList(Locale[] locales) {
        return new LocaleList(locales);
    }

    public static Locale getPrimaryLocale(LocaleList localeList) {
        // Index 0 is the most preferred locale of the list.
        return localeList.get(0);
    }
}
