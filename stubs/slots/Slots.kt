// Stand-in for Compose's SubcomposeSlotReusePolicy and its SlotIdsSet.
package slots

class SlotIds(val slots: MutableIterable<Any?>)

interface SlotProvider {
    fun updateSlots(slotIds: SlotIds)
    fun areEquivalent(slot: Any?, other: Any?): Boolean
}
