// Stand-in for Stripe's StripeException (payment service): wraps any Throwable.
package com.stripe.android.core.exception

open class StripeException(cause: Throwable?) : Exception(cause) {
    companion object {
        fun create(throwable: Throwable): StripeException = throwable as? StripeException ?: StripeException(throwable)
    }
}
