/*
 * Exercises DispatchLambda, which pairs a target object with an integer label and runs the action
 * chosen by that label when it is invoked with one argument. Each test builds the target that its
 * label expects and passes it through the run helper. It then checks either the return value or
 * the effect on the target or the argument. Labels 29 and -1 both send Unit to a channel. The
 * fakes from the test-side packages record what each action did.
 */
package app.ui

import android.os.Bundle
import android.view.View
import androidx.compose.ui.node.a_2
import animation.*
import builtins.*
import collection.MutableVector
import colorspace.ColorSpaces
import descriptors.*
import drawscope.DrawScope
import effects.DisposeAction
import encoding.TreeEncoder
import graphics.*
import input.PointerIcon
import input.PointerInputHandler
import json.JsonNode
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.*
import kotlinx.coroutines.channels.Channel
import layout.AlignmentLine
import lazylayout.LazyItemProvider
import modifier.ModifierElement
import navhost.NavHostController
import navigation.*
import node.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import painter.Painter
import platform.*
import runtime.*
import saveable.*
import serializers.BaseClassSerializer
import snapshots.*
import tasks.ScopeTask
import transitions.*
import unit.*
import vector.VectorComponent

@RunWith(RobolectricTestRunner::class)
class DispatchLambdaTest {
    /**
     * Builds a new DispatchLambda on every call, so state carries over between runs only through
     * the target and argument objects.
     */
    private fun run(label: Int, obj: Any?, arg: Any?) = DispatchLambda(obj, label).invoke(arg)
    /**
     * Wraps a fixed value in a State, so the actions under test read it through State.value.
     */
    private fun st(v: Any?) = object : State { override val value = v }
    private fun desc(name: String) = object : SerialDescriptor { override val serialName = name }
    private val node = object : JsonNode {}
    private val ctx = RuntimeEnvironment.getApplication()
    /**
     * Shared check for labels whose action returns a DisposeAction. The action must point back at
     * the same target and carry the expected kind number.
     */
    private fun disposes(label: Int, target: Any, kind: Int) {
        val a = run(label, target, DisposableEffectScope()) as DisposeAction
        assertSame(target, a.target); assertEquals(kind, a.kind)
    }

    /**
     * Fake alignment-lines owner. isPlaced reports placed, laidOut counts layoutChildren calls,
     * and inner is the coordinator that gathering starts from.
     */
    class Owner(val placed: Boolean, val inner: Coordinator) : AlignmentLinesOwner {
        val lines = AlignmentLines(this)
        var laidOut = 0
        override fun isPlaced() = placed
        override fun alignmentLines() = lines
        override fun layoutChildren() { laidOut++ }
        override fun innerCoordinator() = inner
    }

    @Test fun label0SetsDensity() {
        val n = a_2(); val d = object : Density {}
        assertEquals(Unit, run(0, n, d))
        assertSame(d, n.density)
    }

    /**
     * A holder without a registry accepts any value. With a registry, the registry's answer is
     * returned, so "x" is rejected.
     */
    @Test fun label1CanBeSaved() {
        assertEquals(true, run(1, SaveableStateHolder(null), "x"))
        val reg = object : SaveableStateRegistry { override fun canBeSaved(value: Any) = value == "ok" }
        assertEquals(false, run(1, SaveableStateHolder(reg), "x"))
    }

    /**
     * The first read creates the map for scope A and makes it current. The second read must reuse
     * that same map. Every read value is stored with the 7 given to ScopeMap.
     */
    @Test fun label2RecordsReadOnceMap() {
        val map = ScopeMap("A", 7); val obs = SnapshotObserver(map)
        run(2, obs, "s")
        val reads = map.currentScopeReads!!
        run(2, obs, "t")
        assertSame(reads, map.currentScopeReads)
        assertSame(reads, map.scopeToValues["A"])
        assertEquals(mapOf("s" to 7, "t" to 7), reads)
    }

    @Test fun label3Key() {
        val p = object : LazyItemProvider { override fun getKey(index: Int) = "k$index" }
        // The index argument is the Double 3.9, and the expected key k3 shows that it reaches
        // getKey as 3.
        assertEquals("k3", run(3, p, 3.9))
    }

    @Test fun label4Resumes() {
        var got: Result<Unit>? = null
        run(4, Continuation<Unit>(EmptyCoroutineContext) { got = it }, null)
        assertEquals(Result.success(Unit), got)
    }

    @Test fun label5CopiesLayer() {
        // Every value differs, so the list comparison below fails if any field lands in the wrong
        // layer property.
        val m = LayerModifier(1f, 2f, 3f, 4f, 5f, 6f, 7f, 8f, 9f, 10f, 11L, "shape", true, 12L, 13L, 14)
        val s = ReusableLayerScope()
        run(5, m, s)
        assertEquals(listOf(1f, 2f, 3f, 4f, 5f, 6f, 7f, 8f, 9f, 10f, 11L, "shape", true, 12L, 13L, 14), with(s) {
            listOf(scaleX, scaleY, alpha, translationX, translationY, shadowElevation, rotationX, rotationY, rotationZ,
                cameraDistance, transformOrigin, shape, clip, ambientShadowColor, spotShadowColor, compositingStrategy)
        })
    }

    @Test fun label6UnnamedKey() {
        // Label 6 is true only for a name that is not a path argument, not a query parameter name
        // and not the fragment name. For example, id, page and frag all give false and other gives
        // true.
        val p = DeepLinkPattern(listOf("id"), lazy { mapOf("q" to QueryParameter(listOf("page"))) }, lazy { listOf("frag") })
        assertEquals(listOf(false, false, false, true), listOf("id", "page", "frag", "other").map { run(6, p, it) })
    }

    @Test fun label7RestoresController() {
        // Every key that the restore reads shares this prefix.
        val k = "android-support-nav:controller:"
        val e = arrayOf(NavBackStackEntryState("e1"), NavBackStackEntryState("e2"))
        val nav = Bundle()
        val b = Bundle().apply {
            putBundle(k + "navigatorState", nav)
            putIntArray(k + "backStackDestIds", intArrayOf(1, 2))
            putStringArrayList(k + "backStackIds", arrayListOf("a", "b"))
            // backStackStates lists state ids. The entries for each id are stored under the key
            // followed by a colon and that id, here backStackStates:s.
            putStringArrayList(k + "backStackStates", arrayListOf("s"))
            putParcelableArray(k + "backStackStates:s", e)
            putBoolean(k + "deepLinkHandled", true)
        }
        val c = run(7, ctx, b) as NavHostController
        // The action must set the bundle's class loader to the application's before the parcelable
        // entries can be read back.
        assertSame(ctx.classLoader, b.classLoader)
        assertSame(nav, c.navigatorStateToRestore)
        // Destination ids and back-stack ids are paired by position: 1 with a and 2 with b.
        assertEquals(mapOf(1 to "a", 2 to "b"), c.backStackMap)
        assertEquals(e.toList(), c.backStackStates["s"])
        assertTrue(c.deepLinkHandled)
        // A null bundle still yields a controller, with deepLinkHandled left false.
        assertFalse((run(7, ctx, null) as NavHostController).deepLinkHandled)
    }

    @Test fun label8DrawsPainter() {
        var drawn: DrawScope? = null
        val s = object : DrawScope {}
        run(8, object : Painter() { override fun onDraw(scope: DrawScope) { drawn = scope } }, s)
        assertSame(s, drawn)
    }

    @Test fun label9DrawsRoot() {
        var drawn: DrawScope? = null
        val s = object : DrawScope {}
        run(9, VectorComponent { drawn = it }, s)
        assertSame(s, drawn)
    }

    /**
     * Disposing a ScopedResource carries kind 8. ScopedView further down carries kind 10.
     */
    @Test fun label10DisposesResource() = disposes(10, ScopedResource(), 8)

    @Test fun label11Completes() {
        val job = Job()
        run(11, job, null)
        assertTrue(job.isCompleted)
    }

    annotation class Foo

    @Test fun label12PolymorphicDescriptor() {
        // The builder gets a type element described as a string and a value element with a
        // contextual descriptor named after the base class. It holds the serializer's own
        // annotation list, not a copy.
        val anns = arrayListOf<Annotation>()
        val b = DescriptorBuilder("p")
        run(12, BaseClassSerializer(Foo::class, anns), b)
        assertEquals(listOf("type", "value"), b.elementNames)
        assertSame(StringSerializer.descriptor, b.elementDescriptors[0])
        val v = b.elementDescriptors[1] as DescriptorImpl
        assertEquals("kotlinx.serialization.Polymorphic<Foo>", v.serialName)
        assertEquals(SerialKinds.CONTEXTUAL, v.kind)
        assertSame(anns, b.annotations)
    }

    @Test fun label13ElementLabel() {
        // Label 13 formats the element at the given index as its name, a colon and its
        // descriptor's serial name. Index 1 gives b and kotlin.Int.
        val d = DescriptorImpl("d", SerialKinds.CONTEXTUAL, arrayOf("a", "b"), arrayOf(desc("x"), desc("kotlin.Int")), listOf())
        assertEquals("b: kotlin.Int", run(13, d, 1))
    }

    @Test fun label14SetsPointerIcon() {
        val v = View(ctx)
        // A non-null icon sets the matching system icon on the view. Null falls back to
        // TYPE_DEFAULT.
        run(14, ViewIconService(v), PointerIcon(android.view.PointerIcon.TYPE_HAND))
        assertEquals(android.view.PointerIcon.getSystemIcon(ctx, android.view.PointerIcon.TYPE_HAND), v.pointerIcon)
        run(14, ViewIconService(v), null)
        assertEquals(android.view.PointerIcon.getSystemIcon(ctx, android.view.PointerIcon.TYPE_DEFAULT), v.pointerIcon)
    }

    @Test fun label15CancelsPending() = runBlocking {
        val h = PointerInputHandler()
        // UNDISPATCHED runs the coroutine up to its suspension at once, so pendingContinuation is
        // already set when the next line reads it.
        val job = launch(start = CoroutineStart.UNDISPATCHED) { suspendCancellableCoroutine<Unit> { h.pendingContinuation = it } }
        val cont = h.pendingContinuation!!
        // Label 15 cancels the stored continuation with the given exception and clears the field.
        // The join below then returns because the cancelled coroutine has finished.
        run(15, h, CancellationException("x"))
        assertTrue(cont.isCancelled)
        assertNull(h.pendingContinuation)
        job.join()
    }

    @Test fun label16CopiesAnnotations() {
        val anns = arrayListOf<Annotation>()
        val b = DescriptorBuilder("o")
        run(16, SingletonSerializer(anns), b)
        assertSame(anns, b.annotations)
    }

    @Test fun label17GeneratedLabel() {
        // Same name-colon-serial-name format as label 13, here on a generated descriptor: index 0
        // gives x and kotlin.String.
        val g = GeneratedDescriptor("g", arrayOf("x", "y"), arrayOf(desc("kotlin.String"), desc("z")))
        assertEquals("x: kotlin.String", run(17, g, 0))
    }

    @Test fun label18PutsUnderTopTag() {
        val e = TreeEncoder()
        // With an empty tag stack there is no top tag, so the put throws. After a and b are
        // pushed, the node is stored under b, the last tag pushed.
        assertThrows(NoSuchElementException::class.java) { run(18, e, node) }
        e.tagStack += listOf("a", "b")
        run(18, e, node)
        assertEquals(mapOf("b" to node), e.content)
    }

    @Test fun label19StoresInBox() {
        val box = Ref.ObjectRef<Any>()
        run(19, box, node)
        assertSame(node, box.element)
    }

    @Test fun label20GathersAlignmentLines() {
        val l1 = AlignmentLine("a"); val l2 = AlignmentLine("b")
        // The child's coordinator chain runs child.inner, then c2, then owner.inner. The child's
        // dirty lines are recorded against child.inner, and walking up the chain adds l2 from c2.
        val owner = Owner(true, Coordinator(null))
        val c2 = Coordinator(owner.inner, mapOf(l2 to 5))
        val child = Owner(true, Coordinator(c2))
        child.lines.dirty = true
        child.lines.lineValues[l1] = 3
        run(20, owner.lines, child)
        // An owner that is not placed adds nothing to added, which is why only two triples are
        // expected.
        run(20, owner.lines, Owner(false, c2))
        assertEquals(1, child.laidOut)
        assertEquals(listOf(Triple(l1, 3, child.inner), Triple(l2, 5, c2)), owner.lines.added)
    }

    @Test fun label21AddsElement() {
        val v = MutableVector(); val e = object : ModifierElement {}
        // Label 21 appends the element and returns the add result, true.
        assertEquals(true, run(21, v, e))
        assertEquals(listOf(e), v.content)
    }

    @Test fun label22TargetSize() {
        val s = ContentTransitionScope(mapOf("a" to st(PackedSize(42))))
        // A key missing from the map gives a PackedSize of 0 instead of failing.
        assertEquals(listOf(42L, 0L), listOf("a", "b").map { (run(22, s, it) as PackedSize).packedValue })
    }

    @Test fun label23ClampsToOklab() {
        // Each component is clamped to its range. -1 becomes 0, 0.7 becomes 0.5 and -0.9 becomes
        // -0.5, and the vector's first value 2 is clamped to 1 and lands last in Colors.color.
        val c = run(23, ColorSpaces.OKLAB, Vector4D(2f, -1f, 0.7f, -0.9f)) as Color
        assertEquals(Colors.color(0f, 0.5f, -0.5f, 1f, ColorSpaces.OKLAB), c.value)
    }

    @Test fun label24AnimatedAlpha() {
        val s = ReusableLayerScope()
        // The alpha written into the layer scope is the state's value at run time.
        run(24, FloatAnimationState(st(0.25f)), s)
        assertEquals(0.25f, s.alpha)
    }

    private val a = object : AnimationSpec {}
    private val b = object : AnimationSpec {}
    /**
     * enter goes from PreEnter to Visible and exit goes from Visible to PostExit. other matches
     * neither, so it must take the default spec.
     */
    private val enter = Segment(EnterExitState.PreEnter, EnterExitState.Visible)
    private val exit = Segment(EnterExitState.Visible, EnterExitState.PostExit)
    private val other = Segment(EnterExitState.PostExit, EnterExitState.PreEnter)

    @Test fun label25FadeSpec() {
        val t = FadeTransitionState(st(Fade(a)), st(Fade(b)))
        // The enter segment takes the enter fade's spec and the exit segment takes the exit fade's
        // spec. Any other segment, or a null fade, falls back to alphaSpec.
        assertEquals(listOf(a, b, TransitionDefaults.alphaSpec), listOf(enter, exit, other).map { run(25, t, it) })
        assertSame(TransitionDefaults.alphaSpec, run(25, FadeTransitionState(st(null), st(null)), enter))
    }

    @Test fun label26ScaleSpec() {
        val t = ScaleTransitionState(st(Scale(a)), st(Scale(null)))
        // A Scale with a null spec falls back to scaleSpec, just as a segment that is neither
        // enter nor exit does.
        assertEquals(listOf(a, TransitionDefaults.scaleSpec, TransitionDefaults.scaleSpec), listOf(enter, exit, other).map { run(26, t, it) })
    }

    @Test fun label27ObservesListedScope() {
        val all = ArrayList<ObservedScope>()
        // Only a scope contained in its own list is observed. The second scope is never added to
        // all, so it is skipped.
        val s = ObservedScope(all); all += s
        val h = ViewAccessibilityHelper(OwnerView(SnapshotObserver(null))) {}
        run(27, h, s)
        run(27, h, ObservedScope(all))
        val (scope, changed, task) = h.view.snapshotObserver.observed.single()
        assertSame(s, scope); assertSame(h.onScopeChanged, changed)
        task as ScopeTask
        // The scheduled task carries the scope, kind 22 and the helper. It is observed with the
        // helper's onScopeChanged callback.
        assertEquals(listOf(s, 22, h), listOf(task.scope, task.kind, task.helper))
    }

    @Test fun label28DisposesView() = disposes(28, ScopedView(), 10)

    @Test fun otherLabelsSignal() {
        // Capacity 2 holds both signals, so tryReceive can read them back afterwards.
        val ch = Channel<Unit>(2)
        run(29, ch, null); run(-1, ch, null)
        assertEquals(listOf(Unit, Unit), List(2) { ch.tryReceive().getOrNull() })
    }
}
