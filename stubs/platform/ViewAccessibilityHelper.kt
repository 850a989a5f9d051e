// Stand-ins for Compose's AndroidComposeViewAccessibilityDelegateCompat and its owner view.
package platform

import snapshots.SnapshotObserver

class OwnerView(val snapshotObserver: SnapshotObserver)

class ViewAccessibilityHelper(val view: OwnerView, val onScopeChanged: (Any) -> Unit)
