// Stand-in for Stripe's StripeIntent and its next-action data.
package com.stripe.android.model

interface StripeIntent {
    abstract class NextActionData
}
