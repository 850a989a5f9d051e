/*
 * Tests SwitchAction, which holds a target and an integer kind and, when invoked with no argument,
 * runs the branch for that kind on the target. The branches cover navigation, popups, serial
 * descriptors, layout and local nodes, class-path roots, clicks and focus. Kinds 0 to 17 each get
 * a test. Kinds 18 and -1 both fall to a branch that requests focus on the first focus target it
 * can reach. Each test builds a fake target, invokes the action once or twice, and checks the
 * returned value or the state the fake recorded.
 */
package app.ui.sheet

import android.view.View
import android.widget.FrameLayout
import android.widget.ScrollView
import androidx.compose.ui.node.a_2
import context.ContextValues
import descriptors.*
import files.FileSystems
import files.ZipFileSystem
import focus.FocusTargetNode
import hashing.DescriptorHashing
import input.InputNode
import input.InputState
import interaction.*
import java.io.File
import java.net.URL
import java.util.Collections
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runBlocking
import layout.*
import locals.LocalKey
import locals.LocalManager
import modifier.ModifierNode
import navigation.NavigationController
import node.CompatNode
import node.Coordinator
import node.DelegatingNode
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import platform.CallbackHolder
import platform.PlatformLocals
import popup.PopupCallbackHolder
import popup.PopupState
import serializers.PolymorphicSerializer
import shared.ScrollLocals
import version.Version
import zip.ClasspathRoots

@RunWith(RobolectricTestRunner::class)
class SwitchActionTest {
    /**
     * Builds a new action on every call, so any state checked afterwards lives in the target.
     */
    private fun run(target: Any?, kind: Int) = SwitchAction(target, kind).invoke()

    @Test
    fun kind0NavigatesBack() {
        val nav = NavigationController()
        assertEquals(Unit, run(nav, 0))
        assertEquals(1, nav.backs)
    }

    @Test
    fun kind1MarksHandledBeforeCallback() {
        var seen = false
        lateinit var holder: PopupCallbackHolder
        // The callback reads holder.handled when it runs, so seen is true only if the flag is set
        // before the callback is called.
        holder = PopupCallbackHolder({ seen = holder.handled })
        run(holder, 1)
        assertTrue(seen)
        // A holder whose callback is not a function makes the cast inside kind 1 fail.
        assertThrows(ClassCastException::class.java) { run(PopupCallbackHolder("x"), 1) }
    }

    @Test
    fun kind2ShowsPopup() {
        val popup = PopupState()
        run(popup, 2)
        assertEquals(listOf(true), popup.shown.values)
    }

    @Test
    fun kind3BuildsPolymorphicDescriptorThroughDispatchLambda() {
        val annotations = listOf<Annotation>()
        val serializer = PolymorphicSerializer(Version::class, annotations)
        // Kind 3 returns a contextual descriptor for the base class. Its original is the
        // polymorphic descriptor with type and value elements, and it holds the serializer's own
        // annotation list.
        val d = run(serializer, 3) as ContextualDescriptor
        assertEquals(Version::class, d.baseClass)
        val original = d.original as DescriptorImpl
        assertEquals(listOf("kotlinx.serialization.Polymorphic", "type", "value", "kotlinx.serialization.Polymorphic<Version>"),
            listOf(original.serialName) + original.elementNames + original.elementDescriptors[1].serialName)
        assertSame(annotations, original.annotations)
        // Each invocation builds a new descriptor instead of returning a stored one.
        assertNotSame(d, run(serializer, 3))
    }

    @Test
    fun kind4HashesDescriptorWithTypeParameters() {
        val d = BuiltDescriptor("n", arrayOf(BuiltDescriptor("p", arrayOf())))
        // The result must equal DescriptorHashing computed over the descriptor and its type
        // parameter descriptors.
        assertEquals(DescriptorHashing.hashCodeOf(d, d.typeParameterDescriptors), run(d, 4))
    }

    @Test
    fun kind5ReadsStateValue() = assertEquals("x", run(InputState("x"), 5))

    @Test
    fun kind6ReadsNodeState() = assertEquals("y", run(InputNode("y"), 6))

    @Test
    fun kind7ForcesRecomposeAndRequestsRemeasureOnce() {
        val root = a_2()
        val slots = mapOf<Any?, SlotInfo>("a" to SlotInfo(), "b" to SlotInfo())
        // The first run marks every slot for forced recomposition. Across both runs only one
        // remeasure is requested, and measurePending is set between them.
        run(SubcomposeState(LayoutState(root, slots)), 7)
        assertTrue(slots.values.all { it.forceRecompose })
        root.K.measurePending = true
        run(SubcomposeState(LayoutState(root, slots)), 7)
        assertEquals(1, root.remeasureRequests)
    }

    @Test
    fun kind8DrainsQueuesAndUpdatesEachConsumerOnce() {
        val (k1, k2, k3) = listOf(LocalKey(), LocalKey(), LocalKey())
        val c1 = CompatNode(k1, k2)
        val c2 = CompatNode(k3).apply { attached = false }
        val head = CompatNode(k1).apply { child = c1 }
        val m = LocalManager()
        // head is reached through a removed layout node and reads k1. c1 is head's child and is
        // also inserted. c2 is inserted but detached.
        m.removed.add(a_2().apply { J.e = head }); m.removedKeys.add(k1)
        m.inserted.add(c1); m.insertedKeys.add(k2); m.inserted.add(c2); m.insertedKeys.add(k3)
        assertEquals(Unit, run(m, 8))
        assertFalse(m.invalidated)
        // c1 is reachable both through head's chain and through the insert queue, yet it is
        // updated only once. Detached c2 is not updated at all.
        assertEquals(listOf(1, 1, 0), listOf(head.updates, c1.updates, c2.updates))
        // Kind 8 empties all four queues, and invalidated ends false.
        assertEquals(0, m.removed.size + m.removedKeys.size + m.inserted.size + m.insertedKeys.size)
    }

    @Test
    fun kind9FlagsChildrenChanged() {
        val node = a_2()
        run(node, 9)
        assertTrue(node.K.measureDelegate.childrenChanged)
        // Once a lookahead delegate exists, kind 9 also flags that delegate's children as changed.
        node.K.lookaheadDelegate = a_2.PassDelegate()
        run(node, 9)
        assertTrue(node.K.lookaheadDelegate.childrenChanged)
    }

    @Test
    fun kind10InvalidatesWrappingLayer() {
        val outer = Coordinator(null)
        // Invoking on the inner coordinator invalidates the layer of the coordinator that wraps
        // it. The outer one has no wrapper, so running it returns Unit and the count stays 1.
        run(Coordinator(outer), 10)
        assertEquals(Unit, run(outer, 10))
        assertEquals(1, outer.layerInvalidations)
    }

    @Test
    fun kind11DropsCallback() {
        val holder = CallbackHolder("cb")
        run(holder, 11)
        assertNull(holder.callback)
    }

    @Test
    fun kind12RunsBoxedFunctionAndReturnsUnit() {
        var count = 0
        // The boxed function returns an Int, but kind 12 returns Unit after calling it once.
        assertEquals(Unit, run(Ref.ObjectRef<Any>().apply { element = { ++count } }, 12))
        assertEquals(1, count)
    }

    /**
     * The expected decimal equals 1×2^64 + 2×2^32 + 3, so the three parts of Version(1, 2, 3) sit
     * in separate bit ranges of the packed value.
     */
    @Test
    fun kind13PacksVersion() = assertEquals("18446744082299486211", run(Version(1, 2, 3), 13).toString())

    @Test
    fun kind14ListsDirectoryAndJarRoots() {
        // The temporary directory name contains '!', so the jar path has a '!' before the URL's
        // own '!/' separator. The expected zipPath shows that the parse must not split at the
        // first one.
        val jar = File.createTempFile("roots", ".jar", java.nio.file.Files.createTempDirectory("x!y").toFile())
        ZipOutputStream(jar.outputStream()).use { z ->
            for (name in listOf("META-INF/MANIFEST.MF", "a.txt", "B.class")) { z.putNextEntry(ZipEntry(name)); z.write(1) }
        }
        val loader = object : ClassLoader() {
            // For the empty name the loader reports a file directory URL, which becomes a
            // system-path root, and an http URL, which is skipped. For any other name it reports a
            // jar manifest URL and a plain file URL, and only the jar URL yields a root.
            override fun getResources(name: String) = Collections.enumeration(
                if (name == "") listOf(URL("file:/tmp/d/"), URL("http://x/"))
                else listOf(URL("jar:file:${jar.path}!/META-INF/MANIFEST.MF"), URL("file:/tmp/m")))
        }
        val roots = run(loader, 14) as List<*>
        assertEquals(FileSystems.SYSTEM to File("/tmp/d").toPath(), roots[0])
        val (zip, root) = roots[1] as Pair<*, *>
        zip as ZipFileSystem
        assertEquals(listOf(jar.toPath(), ClasspathRoots.ROOT), listOf(zip.zipPath, root))
        // The zip root lists the manifest and a.txt but not B.class.
        assertEquals(setOf("/META-INF/MANIFEST.MF", "/a.txt"), zip.entries.keys.map { it.toString() }.toSet())
        assertEquals(2, roots.size)
    }

    @Test
    fun kind15ReadsCoroutineContextValue() =
        assertEquals("v", runBlocking(ContextValues.Value("v")) { run(this, 15) })

    @Test
    fun kind16DelaysPressOnlyUnderDelayingViewGroup() {
        val context = RuntimeEnvironment.getApplication()
        val node = ClickableNode().apply { locals[ScrollLocals.scrollableContainer] = true }
        // A true scrollableContainer local gives true at once. Once it is false, the result
        // depends on the node's view. Inside a plain FrameLayout it is false, and it becomes true
        // once that frame is placed in a ScrollView.
        assertEquals(true, run(node, 16))
        node.locals[ScrollLocals.scrollableContainer] = false
        val view = View(context)
        node.locals[PlatformLocals.view] = view
        val frame = FrameLayout(context).apply { addView(view) }
        assertEquals(false, run(node, 16))
        ScrollView(context).addView(frame)
        assertEquals(true, run(node, 16))
    }

    @Test
    fun kind17RunsClickAndReturnsTrue() {
        var clicks = 0
        assertEquals(true, run(ClickHandlerNode { clicks++ }, 17))
        assertEquals(1, clicks)
    }

    @Test
    fun otherKindsRequestFocusOnFirstTarget() {
        // Builds a FocusRequestNode, sets its node when one is given, applies any extra setup,
        // then runs kind 18.
        fun request(node: ModifierNode?, init: FocusRequestNode.() -> Unit = {}) =
            run(FocusRequestNode().apply { if (node != null) this.node = node; init() }, 18)
        val own = FocusTargetNode()
        // Each case reaches a target differently. The node may itself be a focus target, or a
        // target that is not focusable may pass focus to its child. A DelegatingNode built with
        // 0x400 hands focus to its delegate, and with no node the search goes down into the
        // child's children.
        assertEquals(true, request(own))
        val child = FocusTargetNode()
        assertEquals(true, request(FocusTargetNode(false).apply { children.add(child) }))
        val delegated = FocusTargetNode()
        assertEquals(true, request(DelegatingNode(0x400, delegated)))
        val deep = FocusTargetNode()
        assertEquals(true, request(null) { this.child = ModifierNode().apply { children.add(deep) } })
        assertTrue(own.focused && child.focused && delegated.focused && deep.focused)
        // No node and nothing to search below gives false.
        assertEquals(false, request(null))
        // A detached request node throws IllegalStateException instead of searching.
        assertThrows(IllegalStateException::class.java) { request(null) { attached = false } }
        // A target that is not focusable and has no children gives false under kind -1 too.
        assertEquals(false, run(FocusRequestNode().apply { this.node = FocusTargetNode(false) }, -1))
    }
}
