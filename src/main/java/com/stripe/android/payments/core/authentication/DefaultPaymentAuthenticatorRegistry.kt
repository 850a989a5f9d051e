/*
 * Supplies the payment sheet authenticator map only when enabled, reading the
 * PaymentSheetAuthenticators singleton from its INSTANCE field and calling its get method by
 * reflection. Any exception on the way is reported and yields an empty map, as disabling does.
 */
package com.stripe.android.payments.core.authentication

import android.content.Context

import com.stripe.android.core.exception.StripeException
import com.stripe.android.model.StripeIntent
import com.stripe.android.payments.core.analytics.ErrorReporter
import com.stripe.android.paymentsheet.PaymentSheetAuthenticators

private fun paymentSheetAuthenticators(
    enabled: Boolean,
    context: Context
): Map<Class<out StripeIntent.NextActionData>, PaymentAuthenticator<StripeIntent>> {
    return if (enabled) {
        try {
            // Read the authenticators from PaymentSheetAuthenticators by reflection.
            PaymentSheetAuthenticators::class.java.getDeclaredField("INSTANCE")
                .get(null)
                .let { instance ->
                    @Suppress("UNCHECKED_CAST")
                    instance.javaClass.getDeclaredMethod("get")
                        .invoke(instance) as Map<Class<out StripeIntent.NextActionData>, PaymentAuthenticator<StripeIntent>>
                }
        } catch (e: Exception) {
            // A fallback reporter built from the context records the failure, wrapped as a
            // StripeException, under the not-found event.
            ErrorReporter.createFallbackInstance(context)
                .report(ErrorReporter.UnexpectedErrorEvent.PAYMENT_SHEET_AUTHENTICATORS_NOT_FOUND, StripeException.create(e))

            emptyMap()
        }
    } else {
        emptyMap()
    }
}
