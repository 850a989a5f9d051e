// Stand-in for Stripe Financial Connections' store of the account-update payload.
package com.stripe.android.financialconnections.repository

import com.stripe.android.financialconnections.features.accountupdate.AccountUpdateRequiredState

class AccountUpdateRequiredContentRepository {
    var payload: AccountUpdateRequiredState.Payload? = null

    fun set(payload: AccountUpdateRequiredState.Payload) {
        this.payload = payload
    }
}
