/*
 * Shows the account-update-required sheet by storing the payload in the content repository and
 * then requesting navigation to the AccountUpdateRequired destination with the referring pane.
 */
package com.stripe.android.financialconnections.features.accountupdate

import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest
import com.stripe.android.financialconnections.navigation.Destination
import com.stripe.android.financialconnections.navigation.NavigationManager
import com.stripe.android.financialconnections.repository.AccountUpdateRequiredContentRepository

internal class RealPresentAccountUpdateRequiredSheet(
    private val navigationManager: NavigationManager,
    private val accountUpdateRequiredContentRepository: AccountUpdateRequiredContentRepository
) : PresentAccountUpdateRequiredSheet {

    override fun invoke(
        state: AccountUpdateRequiredState.Payload,
        referrer: FinancialConnectionsSessionManifest.Pane
    ) {
        // Stored first so the content is already in the repository before navigation to the sheet
        // is requested.
        accountUpdateRequiredContentRepository.set(state)
        val destination = Destination.AccountUpdateRequired(referrer)
        navigationManager.tryNavigateTo(destination)
    }
}
