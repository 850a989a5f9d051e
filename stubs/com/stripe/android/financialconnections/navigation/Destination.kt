// Stand-ins for Stripe Financial Connections' navigation destinations and manager.
package com.stripe.android.financialconnections.navigation

import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest

sealed class Destination {
    data class AccountUpdateRequired(val referrer: FinancialConnectionsSessionManifest.Pane?) : Destination()
}

interface NavigationManager {
    fun tryNavigateTo(route: Destination)
}
