// Stand-in for Stripe Financial Connections' session manifest and its panes.
package com.stripe.android.financialconnections.model

class FinancialConnectionsSessionManifest {
    enum class Pane { ACCOUNT_PICKER, CONSENT }
}
