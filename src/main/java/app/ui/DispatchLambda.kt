/*
 * Keeps one captured object and an integer label, and invoke runs the body for that label on its
 * single argument. The bodies are unrelated callbacks that share nothing but captured, which each
 * one casts to its own type. They record snapshot reads, restore navigation state, build serial
 * descriptors, merge alignment lines, pick transition specs and set pointer icons, among other
 * jobs. Labels 0 to 28 have their own bodies, and every other label falls through to a channel
 * send. No call order is required, and the return type depends on the label.
 */
package app.ui

import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.compose.ui.node.a_2
import animation.AnimationSpec
import animation.FloatAnimationState
import animation.Segment
import animation.Vector4D
import builtins.GeneratedDescriptor
import builtins.SingletonSerializer
import builtins.StringSerializer
import collection.MutableVector
import collection.ObjectIntMap
import colorspace.ColorSpace
import colorspace.ColorSpaces
import descriptors.DescriptorBuilder
import descriptors.DescriptorBuilders
import descriptors.DescriptorImpl
import descriptors.SerialDescriptor
import descriptors.SerialKinds
import drawscope.DrawScope
import effects.DisposeAction
import encoding.TreeEncoder
import graphics.Color
import graphics.Colors
import graphics.GraphicsLayerScope
import graphics.LayerModifier
import graphics.ReusableLayerScope
import input.PointerIcon
import input.PointerIcons
import input.PointerInputHandler
import json.JsonNode
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.channels.Channel
import lazylayout.LazyItemProvider
import modifier.ModifierElement
import navhost.NavControllers
import navigation.DeepLinkPattern
import navigation.NavBackStackEntryState
import node.AlignmentLines
import node.AlignmentLinesOwner
import painter.Painter
import platform.ObservedScope
import platform.PointerIconApi24
import platform.ScopedView
import platform.ViewAccessibilityHelper
import platform.ViewIconService
import runtime.DisposableEffectScope
import runtime.ScopedResource
import saveable.SaveableStateHolder
import serial.Descriptors
import serializers.BaseClassSerializer
import snapshots.ScopeMap
import snapshots.SnapshotObserver
import tasks.ScopeTask
import transitions.ContentTransitionScope
import transitions.EnterExitState
import transitions.Fade
import transitions.FadeTransitionState
import transitions.Scale
import transitions.ScaleTransitionState
import transitions.TransitionDefaults
import unit.Density
import unit.PackedSize
import vector.VectorComponent

/**
 * Single-argument callbacks that share one class; [label] selects the body and
 * [captured] is the captured value.
 */
class DispatchLambda(val captured: Any?, val label: Int) : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * Results by label: Boolean for 1, 6 and 21; a key for 3; a controller for 7; DisposeAction
     * for 10 and 28; String for 13 and 17; PackedSize for 22; Color for 23; AnimationSpec for 25
     * and 26; Unit for the rest.
     */
    override fun invoke(obj: Any?): Any? {
        // Each label expects a specific type for both the argument and the captured value; a
        // mismatch throws ClassCastException.
        return when (this.label) {
            0 -> {
                val density = obj as Density
                (captured as a_2).U(density)
                Unit
            }
            1 -> {
                // The argument must be non-null; obj!! throws NullPointerException otherwise.
                val value = obj!!
                val registry = (captured as SaveableStateHolder).parentRegistry
                // Without a parent registry every value counts as saveable; with one, the registry
                // decides.
                if (registry != null) registry.canBeSaved(value) else true
            }
            2 -> {
                val state = obj!!
                val observer = captured as SnapshotObserver
                // The read is recorded while holding the monitor of observedScopeMaps, so it is
                // serialized with any other block that locks the same object.
                synchronized(observer.observedScopeMaps) {
                    val scopeMap = observer.currentMap as ScopeMap
                    // currentScope must be non-null here, or !! throws.
                    val scope = scopeMap.currentScope!!
                    val token = scopeMap.currentToken
                    var reads = scopeMap.currentScopeReads
                    // The per-scope read map is created on the first read and stored both as
                    // currentScopeReads and under the scope in scopeToValues, so later reads in
                    // that scope reuse it.
                    if (reads == null) {
                        reads = ObjectIntMap()
                        scopeMap.currentScopeReads = reads
                        scopeMap.scopeToValues.set(scope, reads)
                    }
                    scopeMap.recordRead(state, token, scope, reads)
                }
                Unit
            }
            3 -> {
                val index = (obj as Number).toInt()
                (captured as LazyItemProvider).getKey(index)
            }
            4 -> {
                (captured as Continuation<Unit>).resumeWith(Result.success(Unit))
                Unit
            }
            5 -> {
                // Copies all sixteen layer properties from the captured LayerModifier onto the
                // scope. The cast means only a ReusableLayerScope is accepted.
                val scope = obj as GraphicsLayerScope
                val layer = captured as LayerModifier
                val target = scope as ReusableLayerScope
                target.scaleX = layer.scaleX
                target.scaleY = layer.scaleY
                target.alpha = layer.alpha
                target.translationX = layer.translationX
                target.translationY = layer.translationY
                target.shadowElevation = layer.shadowElevation
                target.rotationX = layer.rotationX
                target.rotationY = layer.rotationY
                target.rotationZ = layer.rotationZ
                target.cameraDistance = layer.cameraDistance
                target.transformOrigin = layer.transformOrigin
                target.shape = layer.shape
                target.clip = layer.clip
                target.ambientShadowColor = layer.ambientShadowColor
                target.spotShadowColor = layer.spotShadowColor
                target.compositingStrategy = layer.compositingStrategy
                Unit
            }
            6 -> {
                val key = obj as String
                val pattern = captured as DeepLinkPattern
                // Returns true only when key is not a path, query or fragment argument name. Query
                // names from every parameter are flattened first. For example, with path [id] and
                // query [tab], key "tab" gives false and key "x" gives true.
                val pathArguments = pattern.pathArguments
                val queryParameters = pattern.queryArguments.value.values
                val names = ArrayList<Any?>()
                for (parameter in queryParameters) {
                    names.addAll(parameter.argumentNames)
                }
                !(pathArguments + names + pattern.fragmentArguments.value).contains(key)
            }
            // Creates a controller for the captured Context. With a null bundle the controller is
            // returned untouched; otherwise its saved state is restored from the
            // android-support-nav:controller keys.
            7 -> {
                val bundle = obj as Bundle?
                val controller = NavControllers.createNavController(captured as Context)
                if (bundle != null) {
                    // The class loader is set before any Parcelable is read from the bundle, so
                    // the bundle unpacks them with the controller's context loader.
                    bundle.classLoader = controller.context.classLoader
                    controller.navigatorStateToRestore = bundle.getBundle("android-support-nav:controller:navigatorState")
                    controller.backStackToRestore = bundle.getParcelableArray("android-support-nav:controller:backStack")
                    val backStackStates = controller.backStackStates
                    // Existing saved states are dropped so that only those from the bundle remain.
                    backStackStates.clear()
                    val destIds = bundle.getIntArray("android-support-nav:controller:backStackDestIds")
                    val ids = bundle.getStringArrayList("android-support-nav:controller:backStackIds")
                    // Destination ids and string ids are paired by position, so ids must be at
                    // least as long as destIds. For example, destIds [5, 9] with ids [a, b] maps 5
                    // to a and 9 to b.
                    if (destIds != null && ids != null) {
                        var index = 0
                        for (destId in destIds) {
                            controller.backStackMap.put(destId, ids.get(index))
                            index++
                        }
                    }
                    val stateIds = bundle.getStringArrayList("android-support-nav:controller:backStackStates")
                    if (stateIds != null) {
                        for (id in stateIds) {
                            // Each saved id has its own array under the key suffixed with ":" and
                            // the id. Ids with no array are skipped, and every element must cast
                            // to NavBackStackEntryState.
                            val parcelables = bundle.getParcelableArray("android-support-nav:controller:backStackStates:" + id)
                            if (parcelables != null) {
                                val states = ArrayDeque<NavBackStackEntryState>(parcelables.size)
                                for (parcelable in parcelables) {
                                    states.addLast(parcelable as NavBackStackEntryState)
                                }
                                backStackStates.put(id, states)
                            }
                        }
                    }
                    // Bundle.getBoolean yields false when the key is absent.
                    controller.deepLinkHandled = bundle.getBoolean("android-support-nav:controller:deepLinkHandled")
                }
                controller
            }
            8 -> {
                val drawScope = obj as DrawScope
                (captured as Painter).onDraw(drawScope)
                Unit
            }
            9 -> {
                val drawScope = obj as DrawScope
                (captured as VectorComponent).root.draw(drawScope)
                Unit
            }
            10 -> {
                // The scope is only type-checked; the result wraps the captured resource.
                obj as DisposableEffectScope
                val resource = captured as ScopedResource
                DisposeAction(resource, 8)
            }
            11 -> {
                (captured as CompletableJob).complete()
                Unit
            }
            12 -> {
                // Builds two elements: "type" as a string, and "value" as a contextual descriptor
                // named after the base class. For example, base class Shape gives
                // "kotlinx.serialization.Polymorphic<Shape>". The serializer's annotations are
                // then copied onto the builder.
                val builder = obj as DescriptorBuilder
                DescriptorBuilder.element(builder, "type", StringSerializer.descriptor)
                val serializer = captured as BaseClassSerializer
                DescriptorBuilder.element(
                    builder,
                    "value",
                    Descriptors.buildDescriptor(
                        "kotlinx.serialization.Polymorphic<" + serializer.baseClass.simpleName + ">",
                        SerialKinds.CONTEXTUAL,
                        arrayOf<SerialDescriptor>(),
                        DescriptorBuilders.EMPTY
                    )
                )
                builder.annotations = serializer.annotations
                Unit
            }
            13 -> {
                val index = (obj as Number).toInt()
                val descriptor = captured as DescriptorImpl
                // Formats the element as "name: serialName"; for example, name "id" with serial
                // name "Int" gives "id: Int". An out-of-range index throws.
                descriptor.elementNames[index] + ": " + descriptor.elementDescriptors[index].serialName
            }
            14 -> {
                var icon = obj as PointerIcon?
                val service = captured as ViewIconService
                // A null icon means the default icon.
                if (icon == null) {
                    icon = PointerIcons.DEFAULT
                }
                // The icon is only applied on API 24 (N) and above; on older versions this body
                // does nothing else.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    PointerIconApi24.setPointerIcon(service.view, icon)
                }
                Unit
            }
            15 -> {
                val cause = obj as Throwable?
                val handler = captured as PointerInputHandler
                // Cancels any pending continuation with the cause, which may be null. The field is
                // cleared whether or not there was one.
                val continuation = handler.pendingContinuation
                if (continuation != null) {
                    continuation.cancel(cause)
                }
                handler.pendingContinuation = null
                Unit
            }
            16 -> {
                val builder = obj as DescriptorBuilder
                builder.annotations = (captured as SingletonSerializer).annotations
                Unit
            }
            17 -> {
                val index = (obj as Number).toInt()
                val descriptor = captured as GeneratedDescriptor
                // Same "name: serialName" format as label 13, but reads the element through
                // elementDescriptor(index).
                descriptor.names[index] + ": " + descriptor.elementDescriptor(index).serialName
            }
            18 -> {
                val node = obj as JsonNode
                val encoder = captured as TreeEncoder
                // Stores node under the current tag, taken as the last entry of the encoder's tag
                // stack.
                encoder.putElement(encoder.tagStack.last(), node)
                Unit
            }
            19 -> {
                val node = obj as JsonNode
                (captured as Ref.ObjectRef<Any?>).element = node
                Unit
            }
            20 -> {
                val childOwner = obj as AlignmentLinesOwner
                // Only placed children contribute lines. A dirty child is laid out first, so the
                // values read below are current.
                if (childOwner.isPlaced()) {
                    if (childOwner.alignmentLines().dirty) {
                        childOwner.layoutChildren()
                    }
                    val lines = captured as AlignmentLines
                    for (entry in childOwner.alignmentLines().lineValues.entries) {
                        AlignmentLines.addAlignmentLine(
                            lines,
                            entry.key,
                            entry.value,
                            childOwner.innerCoordinator()
                        )
                    }
                    // Walk up from the child's coordinator to the owner's own one.
                    var coordinator = childOwner.innerCoordinator().wrappedBy!!
                    // Each coordinator passed on the way up re-adds the lines it holds, at
                    // positionFor. The loop stops at the owner's inner coordinator, and
                    // wrappedBy!! throws if the chain ends before reaching it.
                    while (coordinator != (lines.owner as AlignmentLinesOwner).innerCoordinator()) {
                        for (line in lines.linesFor(coordinator).keys) {
                            AlignmentLines.addAlignmentLine(lines, line, lines.positionFor(coordinator, line), coordinator)
                        }
                        coordinator = coordinator.wrappedBy!!
                    }
                }
                Unit
            }
            21 -> {
                val element = obj as ModifierElement
                (captured as MutableVector).add(element)
                // Always returns true after collecting the element.
                true
            }
            22 -> {
                val state = (captured as ContentTransitionScope).targetSizeMap.get(obj)
                // A key with no size state gives PackedSize(0L).
                val size = if (state != null) (state.value as PackedSize).packedValue else 0L
                PackedSize(size)
            }
            23 -> {
                val vector = obj as Vector4D
                // Clamps v1 and v2 to [0, 1] and v3 and v4 to [-0.5, 0.5] before building an OKLAB
                // color, then converts it to the captured space. For example, v3 = -0.8 is passed
                // as -0.5.
                val packed = Color.convert(
                    Colors.color(
                        vector.v2.coerceIn(0.0f, 1.0f),
                        vector.v3.coerceIn(-0.5f, 0.5f),
                        vector.v4.coerceIn(-0.5f, 0.5f),
                        vector.v1.coerceIn(0.0f, 1.0f),
                        ColorSpaces.OKLAB
                    ),
                    captured as ColorSpace
                )
                Color(packed)
            }
            24 -> {
                val scope = obj as GraphicsLayerScope
                // Reads the animation's current value on each call, so the layer follows the
                // running alpha.
                val alpha = ((captured as FloatAnimationState).currentValue.value as Number).toFloat()
                (scope as ReusableLayerScope).alpha = alpha
                Unit
            }
            25 -> {
                val segment = obj as Segment
                val preEnter = EnterExitState.PreEnter
                val visible = EnterExitState.Visible
                // Uses enterFade's spec for PreEnter to Visible and exitFade's spec for Visible to
                // PostExit. Any other segment, or a missing Fade or spec, falls back to alphaSpec.
                val entering = segment.isTransitioningTo(preEnter, visible)
                var spec: AnimationSpec? = null
                val transition = captured as FadeTransitionState
                if (entering) {
                    val value = transition.enterFade.value as Fade?
                    if (value != null) {
                        spec = value.animationSpec
                    }
                } else if (segment.isTransitioningTo(visible, EnterExitState.PostExit)) {
                    val value = transition.exitFade.value as Fade?
                    if (value != null) {
                        spec = value.animationSpec
                    }
                } else {
                    spec = TransitionDefaults.alphaSpec
                }
                spec ?: TransitionDefaults.alphaSpec
            }
            26 -> {
                val segment = obj as Segment
                val preEnter = EnterExitState.PreEnter
                val visible = EnterExitState.Visible
                // Returns early with the enterScale or exitScale spec when one exists for the
                // matching segment. In every other case the result is scaleSpec.
                val entering = segment.isTransitioningTo(preEnter, visible)
                val transition = captured as ScaleTransitionState
                val spec: AnimationSpec?
                if (entering) {
                    val value = transition.enterScale.value as Scale?
                    if (value != null) {
                        val valueSpec = value.animationSpec
                        if (valueSpec != null) {
                            return valueSpec
                        }
                    }
                    spec = TransitionDefaults.scaleSpec
                } else if (segment.isTransitioningTo(visible, EnterExitState.PostExit)) {
                    val value = transition.exitScale.value as Scale?
                    if (value != null) {
                        val valueSpec = value.animationSpec
                        if (valueSpec != null) {
                            return valueSpec
                        }
                    }
                    spec = TransitionDefaults.scaleSpec
                } else {
                    spec = TransitionDefaults.scaleSpec
                }
                spec
            }
            27 -> {
                val scope = obj as ObservedScope
                val helper = captured as ViewAccessibilityHelper
                // Reads are observed again through the view's snapshot observer only when scope is
                // found in its own scopes collection. helper.onScopeChanged and a new ScopeTask
                // are passed to observeReads.
                if (scope.scopes.contains(scope)) {
                    val snapshotObserver = helper.view.snapshotObserver
                    val task = ScopeTask(scope, 22, helper)
                    snapshotObserver.observeReads(scope, helper.onScopeChanged, task)
                }
                Unit
            }
            28 -> {
                obj as DisposableEffectScope
                val view = captured as ScopedView
                // As with label 10, the scope is only type-checked and the result wraps the
                // captured view.
                DisposeAction(view, 10)
            }
            else -> {
                (captured as Channel<Unit>).trySend(Unit)
                Unit
            }
        }
    }
}
