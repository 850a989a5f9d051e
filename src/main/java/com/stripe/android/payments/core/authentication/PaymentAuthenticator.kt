// The authenticator of a Stripe intent's next action (type only here).
package com.stripe.android.payments.core.authentication

/**
 * Has no members, so any type can stand as the type argument.
 */
interface PaymentAuthenticator<Authenticatable>
