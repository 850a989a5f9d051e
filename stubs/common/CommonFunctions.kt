// Stand-in for top-level helpers: LocalOwnersProvider (recorded), buildSerialDescriptor, focus search (Enter only).
package common

import descriptors.DescriptorBuilder
import descriptors.SerialDescriptor
import focus.FocusTargetNode
import navigation.BackStackEntry
import runtime.Composer
import saveable.StateHolder
import serial.Descriptors

object CommonFunctions {
    val calls = ArrayList<List<Any?>>()

    fun provideLocalOwners(entry: BackStackEntry, stateHolder: StateHolder, content: Any?, composer: Composer, changed: Int) {
        calls.add(listOf(entry, stateHolder, content, composer, changed))
    }

    fun buildDescriptor(serialName: String, kind: Any, typeParameters: Array<SerialDescriptor>,
                        builder: (DescriptorBuilder) -> Any?): SerialDescriptor =
        Descriptors.buildDescriptor(serialName, kind, typeParameters, builder)

    // Direction 7 (Enter): the first child focus target that can take focus is handed to onFound.
    fun searchFocus(target: FocusTargetNode, direction: Int, onFound: (FocusTargetNode) -> Boolean): Boolean {
        // The direction is ignored; Compose searches differently for each direction.
        val found = target.children.firstOrNull { it is FocusTargetNode && it.fetchProperties().canFocus }
        return found != null && onFound(found as FocusTargetNode)
    }
}
