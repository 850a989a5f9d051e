// Stand-in for Compose's Placeable.PlacementScope.
package layout

interface PlacementScope
