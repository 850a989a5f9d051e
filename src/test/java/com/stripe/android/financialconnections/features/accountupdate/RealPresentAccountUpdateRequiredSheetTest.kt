/*
 * Checks that RealPresentAccountUpdateRequiredSheet, when invoked with a payload and a pane,
 * stores the payload in the content repository before it navigates to the AccountUpdateRequired
 * destination for that pane.
 */
package com.stripe.android.financialconnections.features.accountupdate

import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest.Pane
import com.stripe.android.financialconnections.navigation.Destination
import com.stripe.android.financialconnections.navigation.NavigationManager
import com.stripe.android.financialconnections.repository.AccountUpdateRequiredContentRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RealPresentAccountUpdateRequiredSheetTest {
    @Test
    fun storesPayloadThenNavigates() {
        val repository = AccountUpdateRequiredContentRepository()
        val seen = mutableListOf<Pair<Destination, Any?>>()
        val navigation = object : NavigationManager {
            override fun tryNavigateTo(route: Destination) {
                // The payload is captured at navigation time, which makes the order visible: if
                // storing came after navigating, the recorded pair would not hold the payload.
                seen += route to repository.payload
            }
        }
        val payload = AccountUpdateRequiredState.Payload()
        RealPresentAccountUpdateRequiredSheet(navigation, repository)(payload, Pane.CONSENT)
        assertEquals(listOf(Destination.AccountUpdateRequired(Pane.CONSENT) to payload), seen)
    }
}
