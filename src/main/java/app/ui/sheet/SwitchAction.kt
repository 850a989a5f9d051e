/*
 * Runs one of many unrelated zero-argument actions on target, chosen by kind. Kind 8 flushes
 * queued local-value changes to their consumers, and kind 14 lists classpath roots from directory
 * URLs and from the central directories of jar archives. Any kind outside 0 to 17 searches for a
 * focus target and requests focus, while the remaining kinds do small navigation, popup,
 * serialization, layout, click and version steps. Every branch casts target to the type it needs,
 * so a target of another type fails with a ClassCastException. Kinds 3, 4, 5, 6, 13, 14 and 15
 * return a computed value, and kinds 16 and 17 return a Boolean.
 */
package app.ui.sheet

import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import archive.EndRecord
import app.ui.DispatchLambda
import collection.NodeVector
import common.CommonFunctions
import context.ContextValues
import descriptors.BuiltDescriptor
import descriptors.ContextualDescriptor
import descriptors.DescriptorKinds
import descriptors.SerialDescriptor
import files.FileSystems
import files.ZipFileSystem
import filter.PathFilter
import focus.FocusCallbacks
import focus.FocusTargetNode
import hashing.DescriptorHashing
import input.InputNode
import input.InputState
import interaction.ClickHandlerNode
import interaction.ClickableNode
import interaction.FocusRequestNode
import java.io.File
import java.io.IOException
import java.math.BigInteger
import java.net.URI
import java.net.URL
import java.util.Collections
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import layout.SlotInfo
import layout.SubcomposeState
import locals.LocalKey
import locals.LocalManager
import lookup.LocalValues
import modifier.ModifierNode
import navigation.NavigationController
import node.CompatNode
import node.Coordinator
import node.DelegatingNode
import node.NodeUtils
import platform.CallbackHolder
import platform.PlatformLocals
import popup.PopupCallbackHolder
import popup.PopupState
import serializers.PolymorphicSerializer
import shared.ScrollLocals
import support.Sources
import version.Version
import zip.ClasspathRoots
import zip.ZipEntry
import zip.ZipReader

/**
 * Набор действий без аргументов; выполняемое действие выбирается по kind.
 */
class SwitchAction(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Kind 8 is tested first; every other value falls through to the inner when, where any kind
     * not listed there takes the focus branch.
     */
    override fun invoke(): Any? {
        return when (kind) {
            8 -> {
                // The manager keeps two pairs of parallel vectors, removed with removedKeys and
                // inserted with insertedKeys, and the key at index i belongs to the node at index
                // i. Both vectors of a pair must therefore be appended and cleared together.
                val manager = target as LocalManager
                manager.invalidated = false
                // Consumers are gathered in a set, so a node reached through several keys gets
                // updateConsumer only once, and only after both queues have been drained.
                val updateNodes = HashSet<CompatNode>()
                val removedNodes = manager.removed
                val removedKeys = manager.removedKeys
                val removedContent = removedNodes.content
                for (i in 0 until removedNodes.size) {
                    val layoutNode = removedContent[i] as androidx.compose.ui.node.a_2
                    val removedKey = removedKeys.content[i] as LocalKey
                    // For a removed entry, attachment is checked on the node reached through J.e
                    // rather than on the stored object. Detached entries are skipped, but the
                    // queue is still cleared afterwards.
                    val head = layoutNode.J.e
                    if (head.attached) {
                        LocalManager.invalidateConsumers(head, removedKey, updateNodes)
                    }
                }
                removedNodes.clear()
                removedKeys.clear()
                val insertedNodes = manager.inserted
                val insertedKeys = manager.insertedKeys
                val insertedContent = insertedNodes.content
                for (i in 0 until insertedNodes.size) {
                    // Inserted entries are checked for attachment directly on the stored node.
                    val insertedNode = insertedContent[i] as CompatNode
                    val insertedKey = insertedKeys.content[i] as LocalKey
                    if (insertedNode.attached) {
                        LocalManager.invalidateConsumers(insertedNode, insertedKey, updateNodes)
                    }
                }
                insertedNodes.clear()
                insertedKeys.clear()
                for (node in updateNodes) {
                    node.updateConsumer()
                }
                Unit
            }
            else -> {
                when (kind) {
                    0 -> {
                        val controller = target as NavigationController
                        // The controller is only asked to go back; its result is discarded and
                        // Unit is returned.
                        controller.navigateBack()
                        Unit
                    }
                    1 -> {
                        val holder = target as PopupCallbackHolder
                        // handled is set before onInvoke runs, so the callback, and anything it
                        // triggers, already sees the holder as handled.
                        holder.handled = true
                        @Suppress("UNCHECKED_CAST")
                        (holder.onInvoke as () -> Any?).invoke()
                        Unit
                    }
                    2 -> {
                        val popup = target as PopupState
                        popup.shown.setValue(true)
                        Unit
                    }
                    3 -> {
                        val serializer = target as PolymorphicSerializer
                        // Builds a descriptor named kotlinx.serialization.Polymorphic, of OPEN
                        // kind, with no type-parameter descriptors and with
                        // DispatchLambda(serializer, 12) as its last argument. That descriptor is
                        // then wrapped together with the serializer's baseClass.
                        ContextualDescriptor(
                            CommonFunctions.buildDescriptor(
                                "kotlinx.serialization.Polymorphic",
                                DescriptorKinds.OPEN,
                                arrayOf<SerialDescriptor>(),
                                DispatchLambda(serializer, 12),
                            ),
                            serializer.baseClass,
                        )
                    }
                    4 -> {
                        val descriptor = target as BuiltDescriptor
                        DescriptorHashing.hashCodeOf(descriptor, descriptor.typeParameterDescriptors)
                    }
                    5 -> {
                        val state = target as InputState
                        state.value
                    }
                    6 -> {
                        val node = target as InputNode
                        node.readState()
                    }
                    7 -> {
                        val subcomposeState = target as SubcomposeState
                        val state = subcomposeState.layoutState()
                        // Every slot is flagged for forced recomposition before the single
                        // relayout request below, so slots are flagged even when no new request is
                        // made.
                        for (entry in state.slots.entries) {
                            (entry.value as SlotInfo).forceRecompose = true
                        }
                        val root = state.root
                        // A new request is made only when no measure is already pending, so a
                        // second request is not queued.
                        if (!root.K.measurePending) {
                            androidx.compose.ui.node.a_2.Q(root, false, 3)
                        }
                        Unit
                    }
                    9 -> {
                        val layoutNode = target as androidx.compose.ui.node.a_2
                        val layoutDelegate = layoutNode.K
                        // The measure delegate is always marked; the lookahead delegate is marked
                        // only when the node has one.
                        layoutDelegate.measureDelegate.childrenChanged = true
                        layoutDelegate.lookaheadDelegate?.childrenChanged = true
                        Unit
                    }
                    10 -> {
                        val coordinator = target as Coordinator
                        // Nothing happens when the coordinator has no wrappedBy.
                        coordinator.wrappedBy?.invalidateLayer()
                        Unit
                    }
                    11 -> {
                        val holder = target as CallbackHolder
                        holder.callback = null
                        Unit
                    }
                    12 -> {
                        val reflective = target as kotlin.jvm.internal.Ref.ObjectRef<*>
                        @Suppress("UNCHECKED_CAST")
                        val runnable = reflective.element as () -> Any?
                        runnable.invoke()
                        Unit
                    }
                    13 -> {
                        val version = target as Version
                        // Packs the version as major shifted left by 64 bits, minor by 32 and
                        // patch unshifted; for 1.2.3 this gives 18446744073709551616 + 8589934592
                        // + 3 = 18446744082299486211.
                        BigInteger.valueOf(version.major.toLong())
                            .shiftLeft(32)
                            .or(BigInteger.valueOf(version.minor.toLong()))
                            .shiftLeft(32)
                            .or(BigInteger.valueOf(version.patch.toLong()))
                    }
                    14 -> {
                        // корни classpath: каталоги и jar-архивы, найденные по META-INF/MANIFEST.MF
                        val loader = target as ClassLoader
                        // Each URL returned for the empty resource name with the file protocol
                        // becomes a pair of FileSystems.SYSTEM and k.l applied to that file. URLs
                        // with any other protocol, such as jar, are dropped here.
                        val directoryUrls = loader.getResources("")
                        val dirFs = Collections.list(directoryUrls).mapNotNull { url: URL ->
                            if (url.protocol != "file") null
                            else FileSystems.SYSTEM to com.bumptech.glide.load.data.k.l(File(url.toURI()))
                        }
                        val manifestUrls = loader.getResources("META-INF/MANIFEST.MF")
                        val jarFs = Collections.list(manifestUrls).mapNotNull { url: URL ->
                            val path = url.toString()
                            // Only jar:file: URLs are used. The archive path is the text between
                            // the four-character jar: prefix and the last '!', so
                            // jar:file:/libs/a.jar!/META-INF/MANIFEST.MF gives file:/libs/a.jar,
                            // and a URL with no '!' is skipped.
                            if (!path.startsWith("jar:file:")) return@mapNotNull null
                            val sepIndex = path.lastIndexOf("!")
                            if (sepIndex == -1) return@mapNotNull null
                            val file = path.substring(4, sepIndex)
                            val uri = URI.create(file)
                            val zipFile = com.bumptech.glide.load.data.k.l(File(uri))
                            val fileSystem = FileSystems.SYSTEM
                            // If anything below fails, the handle is passed with the error to
                            // c_2.j and the error is rethrown. One unreadable archive therefore
                            // makes the whole kind-14 call throw rather than skipping that jar.
                            val handle = fileSystem.openReadOnly(zipFile)
                            val zipFileSystem = try {
                                // поиск записи конца центрального каталога с конца файла
                                var scanOffset = handle.size() - 22
                                if (scanOffset < 0L) {
                                    throw IOException("not a zip: size=" + handle.size())
                                }
                                // The lowest offset tried is 65536 bytes below the starting one,
                                // or 0 if that is larger; for the 100-byte file every offset from
                                // 78 down to 0 is tried before the error.
                                val stopOffset = Math.max(scanOffset - 65536L, 0L)
                                var source = Sources.buffer(handle.source(scanOffset))
                                while (true) {
                                    // A read error closes the current source before being
                                    // rethrown.
                                    val matches = try {
                                        source.readIntLe() == 101010256
                                    } catch (e: Throwable) {
                                        source.close()
                                        throw e
                                    }
                                    // On a match the loop exits with source just past the four
                                    // signature bytes, where the fields below start; on a miss the
                                    // source is closed and the scan moves back one byte.
                                    if (matches) break
                                    source.close()
                                    scanOffset -= 1L
                                    if (scanOffset < stopOffset) {
                                        throw IOException("not a zip: end of central directory signature not found")
                                    }
                                    source = Sources.buffer(handle.source(scanOffset))
                                }
                                var commentLength = 0
                                var eocd = try {
                                    // Each 16-bit field is masked with 0xffff so it reads as
                                    // unsigned: stored bytes FF FF give 65535, not -1.
                                    val diskNumber = source.readShortLe().toInt() and 0xffff
                                    val diskWithCentralDir = source.readShortLe().toInt() and 0xffff
                                    val entryCount = (source.readShortLe().toInt() and 0xffff).toLong()
                                    val totalEntryCount = (source.readShortLe().toInt() and 0xffff).toLong()
                                    // An archive is refused as spanned if either disk number is
                                    // not 0 or the two entry counts differ.
                                    if (entryCount != totalEntryCount || diskNumber != 0 || diskWithCentralDir != 0) {
                                        throw IOException("unsupported zip: spanned")
                                    }
                                    source.skip(4L)
                                    // Four bytes are skipped first. The 32-bit offset is then
                                    // masked with 0xffffffffL into an unsigned Long, so a stored
                                    // 0xFFFFFFFF becomes 4294967295.
                                    val centralDirectoryOffset = source.readIntLe().toLong() and 0xffffffffL
                                    commentLength = source.readShortLe().toInt() and 0xffff
                                    val record = EndRecord(entryCount, commentLength, centralDirectoryOffset)
                                    // The comment text is read only to consume it; its length
                                    // stays in commentLength so the zip64 record below can reuse
                                    // it.
                                    source.readUtf8(commentLength.toLong())
                                    record
                                } catch (e: Throwable) {
                                    source.close()
                                    throw e
                                }
                                source.close()
                                // локатор zip64 перед записью конца каталога
                                val locatorOffset = scanOffset - 20
                                if (locatorOffset > 0L) {
                                    val locator = Sources.buffer(handle.source(locatorOffset))
                                    try {
                                        if (locator.readIntLe() == 117853008) {
                                            val diskWithZip64 = locator.readIntLe()
                                            val zip64Offset = locator.readLongLe()
                                            // After the disk number and the zip64 record offset,
                                            // the next int must be 1 and the disk must be 0;
                                            // otherwise the archive is treated as spanned.
                                            if (locator.readIntLe() != 1 || diskWithZip64 != 0) {
                                                throw IOException("unsupported zip: spanned")
                                            }
                                            val zip64Source = Sources.buffer(handle.source(zip64Offset))
                                            try {
                                                val signature = zip64Source.readIntLe()
                                                // The record at zip64Offset must start with its own
                                                // signature; a mismatch throws with the expected and
                                                // actual values in hex.
                                                if (signature != 101075792) {
                                                    throw IOException(
                                                        "bad zip: expected " + ZipReader.hex(101075792) +
                                                            " but was " + ZipReader.hex(signature)
                                                    )
                                                }
                                                // After skipping twelve bytes it reads two disk
                                                // numbers and two 64-bit entry counts that must
                                                // agree, then skips eight more bytes and reads the
                                                // 64-bit central directory offset. This record
                                                // replaces the classic one but keeps its
                                                // commentLength.
                                                zip64Source.skip(12L)
                                                val diskNumber = zip64Source.readIntLe()
                                                val diskWithCentralDir = zip64Source.readIntLe()
                                                val entryCount = zip64Source.readLongLe()
                                                if (entryCount != zip64Source.readLongLe() || diskNumber != 0 || diskWithCentralDir != 0) {
                                                    throw IOException("unsupported zip: spanned")
                                                }
                                                zip64Source.skip(8L)
                                                val centralDirectoryOffset = zip64Source.readLongLe()
                                                eocd = EndRecord(entryCount, commentLength, centralDirectoryOffset)
                                            } catch (e: Throwable) {
                                                com.bumptech.glide.c_2.j(zip64Source, e)
                                                throw e
                                            }
                                            com.bumptech.glide.c_2.j(zip64Source, null)
                                        }
                                    } catch (e: Throwable) {
                                        com.bumptech.glide.c_2.j(locator, e)
                                        throw e
                                    }
                                    com.bumptech.glide.c_2.j(locator, null)
                                }
                                val centralDirectoryOffset = eocd.centralDirectoryOffset
                                val entries = ArrayList<ZipEntry>()
                                // Central directory entries are read in sequence from its offset,
                                // entryCount times. An entry whose local header offset is not
                                // below the central directory offset aborts the whole read.
                                val directory = Sources.buffer(handle.source(centralDirectoryOffset))
                                try {
                                    val entryCount = eocd.entryCount
                                    for (index in 0L until entryCount) {
                                        val entry = ZipReader.readEntry(directory)
                                        if (entry.offset >= centralDirectoryOffset) {
                                            throw IOException("bad zip: local file header offset >= central directory offset")
                                        }
                                        // Entries rejected by PathFilter.keep are still read,
                                        // which keeps the stream aligned, but they are left out of
                                        // the index given to ZipReader.buildIndex.
                                        if (PathFilter.keep(entry.path)) {
                                            entries.add(entry)
                                        }
                                    }
                                } catch (e: Throwable) {
                                    com.bumptech.glide.c_2.j(directory, e)
                                    throw e
                                }
                                com.bumptech.glide.c_2.j(directory, null)
                                ZipFileSystem(zipFile, fileSystem, ZipReader.buildIndex(entries))
                            } catch (e: Throwable) {
                                com.bumptech.glide.c_2.j(handle, e)
                                throw e
                            }
                            com.bumptech.glide.c_2.j(handle, null)
                            // Every archive is paired with ClasspathRoots.ROOT, whereas each
                            // directory root carries its own path.
                            zipFileSystem to ClasspathRoots.ROOT
                        }
                        // Directory roots come before jar roots in the result, and each group
                        // keeps the order in which the class loader returned its URLs.
                        dirFs + jarFs
                    }
                    15 -> {
                        val scope = target as CoroutineScope
                        ContextValues.fromContext(scope.coroutineContext)
                    }
                    16 -> {
                        val key = ScrollLocals.scrollableContainer
                        val node = target as ClickableNode
                        // The result is true when the scrollableContainer local is true for this
                        // node. Otherwise the view's ancestors are walked: true is returned as
                        // soon as one ViewGroup asks to delay the child pressed state, and false
                        // is returned on reaching a null or non-ViewGroup parent first.
                        if (!(LocalValues.current(node, key) as Boolean)) {
                            // нажатие откладывается, если один из родительских ViewGroup этого требует
                            var parent: ViewParent? = (NodeUtils.currentValueOf(node, PlatformLocals.view) as View).parent
                            while (true) {
                                if (parent == null || parent !is ViewGroup) {
                                    return false
                                }
                                if (parent.shouldDelayChildPressedState()) {
                                    break
                                }
                                parent = parent.parent
                            }
                        }
                        true
                    }
                    17 -> {
                        val clickNode = target as ClickHandlerNode
                        // The click callback runs and true is returned whatever the callback does.
                        clickNode.onClick.invoke()
                        true
                    }
                    else -> {
                        // запрос фокуса: сначала сам узел, затем первый подходящий потомок
                        val modifier: ModifierNode = target as FocusRequestNode
                        // The walk starts at the node itself. A node that is not a FocusTargetNode
                        // but is a DelegatingNode with the 0x400 kind bit has its delegate chain
                        // scanned: exactly one delegate with the bit becomes the next current,
                        // while two or more are all pushed on stack and current is cleared.
                        var current: ModifierNode? = modifier.node
                        var stack: NodeVector? = null
                        var focusTarget: FocusTargetNode? = null
                        search@ while (true) {
                            // A null current means the node's own chain yielded no target, so its
                            // descendants are searched next. This search requires the node to be
                            // attached and throws otherwise.
                            if (current == null) {
                                val root = modifier.node
                                if (!root.attached) {
                                    throw IllegalStateException("visitChildren called on an unattached node")
                                }
                                val branches = NodeVector()
                                branches.content = arrayOfNulls<ModifierNode>(16)
                                branches.size = 0
                                // The depth-first stack is seeded with the first child when there
                                // is one, otherwise with the nodes added by NodeUtils.addChildren.
                                val firstChild = root.child
                                if (firstChild == null) {
                                    NodeUtils.addChildren(branches, root)
                                } else {
                                    branches.add(firstChild)
                                }
                                while (branches.isNotEmpty()) {
                                    // Nodes are popped from the end, so the most recently pushed
                                    // branch is searched first. A node whose aggregateKinds lacks
                                    // the 0x400 bit has its children pushed instead of having its
                                    // own chain searched.
                                    val top = branches.removeAt(branches.size - 1) as ModifierNode
                                    if ((top.aggregateKinds and 0x400) == 0) {
                                        NodeUtils.addChildren(branches, top)
                                        continue
                                    }
                                    var branch: ModifierNode? = top
                                    // Along a branch's child chain only the first node with the
                                    // 0x400 bit is examined. Its delegates are searched for a
                                    // FocusTargetNode the same way as above, and the break that
                                    // follows ends this branch whether or not a target was found.
                                    while (branch != null) {
                                        if ((branch.kinds and 0x400) != 0) {
                                            var delegates: NodeVector? = null
                                            var candidate: ModifierNode? = branch
                                            while (candidate != null) {
                                                if (candidate is FocusTargetNode) {
                                                    focusTarget = candidate
                                                    break@search
                                                }
                                                if ((candidate.kinds and 0x400) != 0 && candidate is DelegatingNode) {
                                                    var delegate: ModifierNode? = candidate.delegate
                                                    var count = 0
                                                    while (delegate != null) {
                                                        if ((delegate.kinds and 0x400) != 0) {
                                                            count++
                                                            if (count == 1) {
                                                                candidate = delegate
                                                            } else {
                                                                if (delegates == null) {
                                                                    delegates = NodeVector()
                                                                    delegates.content = arrayOfNulls<ModifierNode>(16)
                                                                    delegates.size = 0
                                                                }
                                                                if (candidate != null) {
                                                                    delegates.add(candidate)
                                                                    candidate = null
                                                                }
                                                                delegates.add(delegate)
                                                            }
                                                        }
                                                        delegate = delegate.child
                                                    }
                                                    if (count == 1) {
                                                        continue
                                                    }
                                                }
                                                // When no single delegate carries the walk on, the
                                                // next candidate is taken from delegates through
                                                // NodeUtils.pop.
                                                candidate = NodeUtils.pop(delegates)
                                            }
                                            break
                                        }
                                        branch = branch.child
                                    }
                                }
                                // If the descendant search finishes without a match, the loop
                                // stops with focusTarget still null.
                                break@search
                            }
                            if (current !is FocusTargetNode) {
                                if ((current.kinds and 0x400) != 0 && current is DelegatingNode) {
                                    var delegate: ModifierNode? = current.delegate
                                    var count = 0
                                    while (delegate != null) {
                                        if ((delegate.kinds and 0x400) != 0) {
                                            count++
                                            if (count == 1) {
                                                current = delegate
                                            } else {
                                                if (stack == null) {
                                                    stack = NodeVector()
                                                    stack.content = arrayOfNulls<ModifierNode>(16)
                                                    stack.size = 0
                                                }
                                                if (current != null) {
                                                    stack.add(current)
                                                    current = null
                                                }
                                                stack.add(delegate)
                                            }
                                        }
                                        delegate = delegate.child
                                    }
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                // A node that is neither a target nor a DelegatingNode with
                                // exactly one matching delegate ends up here, and the walk
                                // continues with the next node from stack.
                                current = NodeUtils.pop(stack)
                                continue
                            }
                            focusTarget = current
                            break
                        }
                        val found = focusTarget
                        // No target gives false. A target whose properties allow focus is passed
                        // to d_2.V; otherwise it is handed to CommonFunctions.searchFocus with 7
                        // and FocusCallbacks.DEFAULT.
                        if (found == null) {
                            false
                        } else if (found.fetchProperties().canFocus) {
                            com.bumptech.glide.d_2.V(found)
                        } else {
                            CommonFunctions.searchFocus(found, 7, FocusCallbacks.DEFAULT)
                        }
                    }
                }
            }
        }
    }
}
