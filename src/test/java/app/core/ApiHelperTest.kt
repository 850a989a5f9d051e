/*
 * Robolectric tests of ApiHelper's thin wrappers around framework setters, getters and builders.
 * Each test calls a wrapper and reads the effect back from the framework object: bitmap decode
 * options, a StaticLayout and a Paint, the notification manager's channels, and audio focus
 * request builders.
 */
package app.core

import android.app.NotificationManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ColorSpace
import android.graphics.Paint
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ApiHelperTest {
    @Test fun setsAndClearsOptions() {
        val options = BitmapFactory.Options()
        val srgb = ColorSpace.get(ColorSpace.Named.SRGB)
        options.outColorSpace = srgb
        options.outConfig = Bitmap.Config.ARGB_8888
        // outColorSpace and outConfig are filled first so the clear calls below have values to
        // remove.
        ApiHelper.setInPreferredColorSpace(options, srgb)
        assertSame(srgb, options.inPreferredColorSpace)
        ApiHelper.clearOutColorSpace(options)
        ApiHelper.clearOutConfig(options)
        ApiHelper.clearInPreferredColorSpace(options)
        assertEquals(listOf(null, null, null), listOf(options.outColorSpace, options.outConfig, options.inPreferredColorSpace))
    }

    @Test fun forwardsJustificationAndFontVariation() {
        val builder = StaticLayout.Builder.obtain("a b", 0, 3, TextPaint(), 100)
        ApiHelper.setLayoutJustificationMode(builder, Layout.JUSTIFICATION_MODE_INTER_WORD)
        assertEquals(Layout.JUSTIFICATION_MODE_INTER_WORD, builder.build().justificationMode)
        val paint = Paint()
        ApiHelper.setPaintFontVariation(paint, "'wght' 700")
        assertEquals("'wght' 700", paint.fontVariationSettings)
    }

    @Test fun availabilityChannel() {
        val nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)!!
        // No channel has been created yet, so the lookup returns null.
        assertNull(ApiHelper.getAvailabilityChannel(nm))
        nm.createNotificationChannel(ApiHelper.createAvailabilityChannel("Availability"))
        // The created channel has a fixed id and high importance, and keeps the name it was given.
        val channel = ApiHelper.getAvailabilityChannel(nm)
        assertEquals(listOf("com.google.android.gms.availability", "Availability", NotificationManager.IMPORTANCE_HIGH),
            listOf(channel.id, channel.name, channel.importance))
    }

    @Test fun audioFocusBuilders() {
        // The argument becomes the builder's focus gain.
        assertEquals(1, ApiHelper.createAudioFocusRequestBuilder(1).build().focusGain)
        val attributes = AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build()
        val request = AudioFocusRequest.Builder(2).setAudioAttributes(attributes).build()
        // The copied builder starts from the request's gain and attributes.
        val copy = ApiHelper.copyAudioFocusRequestBuilder(request).build()
        assertEquals(2, copy.focusGain)
        assertEquals(attributes, copy.audioAttributes)
    }

    /**
     * Passes as long as noOp throws nothing.
     */
    @Test fun noOpDoesNothing() = ApiHelper.noOp()
}
