/*
 * Applies each CompatLayoutHelper wrapper to a real framework object and reads the effect back
 * from that object. The objects are a StaticLayout builder, a StrictMode thread policy builder,
 * the application's permission state, a two-layer LayerDrawable and the window managers of an
 * Activity and a Context. Each test builds its own objects, so the tests can run in any order.
 */
package app.core

import android.Manifest
import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.LayerDrawable
import android.os.StrictMode
import android.text.Layout
import android.text.TextPaint
import android.text.TextUtils
import android.view.Gravity
import android.view.WindowManager
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CompatLayoutHelperTest {
    @Test fun buildsAStaticLayoutWithTheSettersArguments() {
        // Every setter below writes into the same builder before build(), because the built layout
        // reflects only what was set by then. With 5 as the first argument, the last line ends at
        // offset 5, so only "Hello" is laid out.
        val b = CompatLayoutHelper.obtainStaticLayoutBuilder(5, 200, TextPaint(), "Hello world")
        CompatLayoutHelper.setLineSpacingMultiplier(b, 1.5f)
        CompatLayoutHelper.setEllipsizedWidth(b, 150)
        CompatLayoutHelper.setIncludePadding(b, false)
        CompatLayoutHelper.setEllipsizeMode(b, TextUtils.TruncateAt.END)
        CompatLayoutHelper.setLineIndents(b, intArrayOf(1), intArrayOf(2))
        CompatLayoutHelper.setHyphenationFrequency(b, Layout.HYPHENATION_FREQUENCY_FULL)
        CompatLayoutHelper.setTextAlignment(b, Layout.Alignment.ALIGN_CENTER)
        CompatLayoutHelper.setBreakStrategy(b, Layout.BREAK_STRATEGY_BALANCED)
        CompatLayoutHelper.setMaxLines(b, 3)
        val layout = b.build()
        assertEquals("Hello", layout.text.subSequence(0, layout.getLineEnd(layout.lineCount - 1)).toString())
        // setLineSpacingMultiplier leaves the additive spacing at its default of 0, which gives
        // the pair (1.5, 0).
        assertEquals(listOf(1.5f, 0f), listOf(layout.spacingMultiplier, layout.spacingAdd))
        assertEquals(listOf(150, false, TextUtils.TruncateAt.END, Layout.HYPHENATION_FREQUENCY_FULL, Layout.Alignment.ALIGN_CENTER, Layout.BREAK_STRATEGY_BALANCED, 3),
            listOf(layout.ellipsizedWidth, layout.isFontPaddingIncluded, layout.ellipsize, layout.hyphenationFrequency, layout.alignment, layout.breakStrategy, layout.maxLines))
        assertEquals(listOf(1, 2), listOf(layout.leftIndents!![0], layout.rightIndents!![0]))
        val b2 = CompatLayoutHelper.obtainStaticLayoutBuilder(5, 200, TextPaint(), "Hello world")
        // setLineSpacingValues(b2, 2f, 3f) produces multiplier 3 and add 2. Its first value is
        // therefore the additive spacing and its second the multiplier, the same order as
        // StaticLayout.Builder.setLineSpacing.
        CompatLayoutHelper.setLineSpacingValues(b2, 2f, 3f)
        assertEquals(listOf(3f, 2f), b2.build().let { listOf(it.spacingMultiplier, it.spacingAdd) })
    }

    @Test fun detectsResourceMismatches() {
        val builder = StrictMode.ThreadPolicy.Builder()
        CompatLayoutHelper.enableResourceMismatchDetection(builder)
        // The policy's toString ends in "mask=<n>]". mask strips the closing bracket and parses
        // the integer that follows "mask=".
        fun mask(policy: StrictMode.ThreadPolicy) = policy.toString().substringAfter("mask=").trimEnd(']').toInt()
        // the low bits are the detections: 16 is DETECT_THREAD_RESOURCE_MISMATCH
        assertEquals(16, mask(builder.build()) and 0xffff)
    }

    @Test fun mediaLocationPermission() {
        val app = RuntimeEnvironment.getApplication()
        // Once the shadow grants ACCESS_MEDIA_LOCATION, the check returns 0, which is
        // PackageManager.PERMISSION_GRANTED.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_MEDIA_LOCATION)
        assertEquals(0, CompatLayoutHelper.checkMediaLocationPermission(app))
    }

    @Test fun sizesAndCentersTheSecondLayer() {
        val ld = LayerDrawable(arrayOf(ColorDrawable(), ColorDrawable()))
        // setFirstLayerSize and setFirstLayerGravity change layer index 1. Layer 0 keeps width and
        // height -1, which LayerDrawable reports when no explicit size was set.
        CompatLayoutHelper.setFirstLayerSize(ld, 5, 6)
        CompatLayoutHelper.setFirstLayerGravity(ld)
        assertEquals(listOf(5, 6, Gravity.CENTER), listOf(ld.getLayerWidth(1), ld.getLayerHeight(1), ld.getLayerGravity(1)))
        assertEquals(listOf(-1, -1), listOf(ld.getLayerWidth(0), ld.getLayerHeight(0)))
    }

    @Test fun windowManagers() {
        // Both lookups are checked only for returning a WindowManager: one from an Activity, the
        // other from the application Context.
        assertTrue(CompatLayoutHelper.getWindowManager(Robolectric.buildActivity(Activity::class.java).get()) is WindowManager)
        assertTrue(CompatLayoutHelper.getWindowManagerFromContext(RuntimeEnvironment.getApplication()) is WindowManager)
    }
}
