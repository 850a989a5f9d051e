// The account-update sheet's state payload and the presenter interface.
package com.stripe.android.financialconnections.features.accountupdate

import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest

class AccountUpdateRequiredState {
    class Payload
}

internal interface PresentAccountUpdateRequiredSheet {
    /**
     * As an operator invoke, callers write present(payload, referrer) like a plain function call.
     */
    operator fun invoke(state: AccountUpdateRequiredState.Payload, referrer: FinancialConnectionsSessionManifest.Pane)
}
