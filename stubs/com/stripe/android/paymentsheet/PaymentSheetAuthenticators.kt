// Stand-in for Stripe PaymentSheet's authenticators registry: null until the PaymentSheet module registers its map.
package com.stripe.android.paymentsheet

import com.stripe.android.model.StripeIntent
import com.stripe.android.payments.core.authentication.PaymentAuthenticator

object PaymentSheetAuthenticators {
    var registered: Map<Class<out StripeIntent.NextActionData>, PaymentAuthenticator<StripeIntent>>? = null

    fun get() = registered
}
