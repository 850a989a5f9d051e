/*
 * Checks that the OverScrollMode entries carry values 0 to 3 in declaration order.
 */
package app.task

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OverScrollModeTest {
    @Test fun valuesFollowTheOrder() = assertEquals(listOf(0, 1, 2, 3), OverScrollMode.values().map { it.value })
}
