/*
 * Checks that each of the five shared lambdas on ReceiverCheckLambda's companion returns Unit for
 * a receiver of its own type. Each one throws ClassCastException for a string, and first also
 * throws NullPointerException for null.
 */
package app.ui

import android.view.View
import app.ui.ReceiverCheckLambda.Companion as R
import builder.BuilderScope
import layout.PlacementScope
import org.junit.Assert.*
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
        val view = View(RuntimeEnvironment.getApplication())
        // first and second both take a BuilderScope. The other three take a placement scope, a
        // semantics receiver and a View.
        val cases = listOf(R.first to scope, R.second to scope, R.third to object : PlacementScope {},
            R.fourth to SemanticsReceiver(), R.fifth to view)
        for ((lambda, receiver) in cases) {
            assertEquals(Unit, lambda.invoke(receiver))
            assertThrows(ClassCastException::class.java) { lambda.invoke("s") }
        }
        assertThrows(NullPointerException::class.java) { R.first.invoke(null) }
    }
}
