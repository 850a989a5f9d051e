/*
 * Feeds InsetsControllableListener a series of masks and reads its AtomicBoolean after each one.
 * The flag is true exactly when bit 8 is set. 8, 9 and 15 include it; 0, 7 and 16 do not, so 16
 * shows that a higher bit on its own does not count.
 */
package app.core

import android.view.WindowInsetsController
import java.lang.reflect.Proxy
import java.util.concurrent.atomic.AtomicBoolean
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InsetsControllableListenerTest {
    @Test fun flagFollowsTheImeBit() {
        val flag = AtomicBoolean()
        val listener = InsetsControllableListener(flag)
        val controller = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WindowInsetsController::class.java)) { _, _, _ -> null } as WindowInsetsController
        val seen = listOf(8, 0, 9, 7, 15, 16).map { listener.onControllableInsetsChanged(controller, it); flag.get() }
        assertEquals(listOf(true, false, true, false, true, false), seen)
    }
}
