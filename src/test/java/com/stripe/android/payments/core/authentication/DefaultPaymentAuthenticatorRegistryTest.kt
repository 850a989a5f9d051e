/*
 * Checks the top-level paymentSheetAuthenticators function. Passing false gives an empty map and
 * passing true gives the registered map. When nothing is registered it gives an empty map and
 * files exactly one error report.
 */
package com.stripe.android.payments.core.authentication

import android.content.Context
import com.stripe.android.model.StripeIntent
import com.stripe.android.payments.core.analytics.ErrorReporter
import com.stripe.android.paymentsheet.PaymentSheetAuthenticators
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DefaultPaymentAuthenticatorRegistryTest {
    class Redirect : StripeIntent.NextActionData()

    /**
     * The file class name comes from this test's name, dropping Test and adding Kt. The function
     * is then fetched by reflection, made accessible and called with the flag and the application
     * context.
     */
    private fun lookup(enabled: Boolean) = Class.forName(javaClass.name.removeSuffix("Test") + "Kt")
        .getDeclaredMethod("paymentSheetAuthenticators", Boolean::class.java, Context::class.java)
        .apply { isAccessible = true }
        .invoke(null, enabled, RuntimeEnvironment.getApplication())

    @Test
    fun disabledFoundOrReported() {
        // fallbackReports is cleared first so only this test's reports are counted. Each report is
        // a pair whose first element is the event.
        val reports = ErrorReporter.fallbackReports.apply { clear() }
        val map = mapOf<Class<out StripeIntent.NextActionData>, PaymentAuthenticator<StripeIntent>>(Redirect::class.java to object : PaymentAuthenticator<StripeIntent> {})
        PaymentSheetAuthenticators.registered = map
        assertEquals(emptyMap<Any, Any>(), lookup(false))
        assertSame(map, lookup(true))
        assertTrue(reports.isEmpty())
        PaymentSheetAuthenticators.registered = null
        assertEquals(emptyMap<Any, Any>(), lookup(true))
        assertEquals(listOf(ErrorReporter.UnexpectedErrorEvent.PAYMENT_SHEET_AUTHENTICATORS_NOT_FOUND), reports.map { it.first })
    }
}
