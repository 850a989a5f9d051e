// Stand-in for Stripe's ErrorReporter: the fallback instance keeps what it is told to report.
package com.stripe.android.payments.core.analytics

import android.content.Context
import com.stripe.android.core.exception.StripeException

interface ErrorReporter {
    fun report(errorEvent: UnexpectedErrorEvent, stripeException: StripeException?)

    enum class UnexpectedErrorEvent { PAYMENT_SHEET_AUTHENTICATORS_NOT_FOUND }

    companion object {
        val fallbackReports = mutableListOf<Pair<UnexpectedErrorEvent, StripeException?>>()

        /**
         * Context is ignored; reports are only collected, never sent as Stripe's are.
         */
        fun createFallbackInstance(context: Context): ErrorReporter = object : ErrorReporter {
            override fun report(errorEvent: UnexpectedErrorEvent, stripeException: StripeException?) {
                fallbackReports += errorEvent to stripeException
            }
        }
    }
}
