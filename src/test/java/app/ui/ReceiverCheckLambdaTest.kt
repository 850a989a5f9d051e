package app.ui

import android.view.View
import builder.BuilderScope
import layout.PlacementScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import semantics.SemanticsReceiver

@RunWith(RobolectricTestRunner::class)
class ReceiverCheckLambdaTest {
    @Test
    fun eachSharedLambdaAcceptsOnlyItsReceiverType() {
        val scope = object : BuilderScope {}
        val cases = listOf(
            ReceiverCheckLambda.first to scope, ReceiverCheckLambda.second to scope,
            ReceiverCheckLambda.third to object : PlacementScope {},
            ReceiverCheckLambda.fourth to SemanticsReceiver(),
            ReceiverCheckLambda.fifth to View(RuntimeEnvironment.getApplication()),
            ReceiverCheckLambda(1, -3) to View(RuntimeEnvironment.getApplication()),
        )
        for ((lambda, receiver) in cases) {
            assertEquals(Unit, lambda.invoke(receiver))
            assertThrows(ClassCastException::class.java) { lambda.invoke("s") }
        }
        assertThrows(NullPointerException::class.java) { ReceiverCheckLambda.first.invoke(null) }
    }
}
