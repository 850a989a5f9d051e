/*
 * Exercises the static routines of UiHelpers under Robolectric. These include JSON member readers
 * that raise ParseException at offset 0, formatting and naming helpers, reflection and platform
 * probes backed by cached statics, and text layout geometry. Coroutine helpers and composables are
 * also covered; the composables are driven by the object from composer(), whose trace, slots,
 * locals and scope are inspected afterwards. Tests that rely on a cached static clear it first, so
 * their order does not matter.
 */
package app.util.compose

import android.graphics.Paint
import android.text.*
import android.view.View
import android.widget.EditText
import c0.ModifierElement
import kotlinx.coroutines.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.shadows.ShadowLog
import java.net.URI
import java.text.ParseException
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class UiHelpersTest {
    private val U = UiHelpers
    private val ctx get() = RuntimeEnvironment.getApplication()
    /**
     * Returns the ParseException message joined to its errorOffset by @, or an empty string when
     * the block does not throw; any other exception propagates to the test.
     */
    private fun err(block: () -> Any?): String = try { block(); "" } catch (e: ParseException) { "${e.message}@${e.errorOffset}" }
    /**
     * white and primary shift a 32-bit value into the upper half of a Long, the form in which the
     * colour assertions below compare values.
     */
    private val white = 0xFFFFFFFFL shl 32
    private val black = h0.p_2.b
    private val primary = 0xFF6200EEL shl 32
    private val colors = L.S_2(primary, white, white, black, false)
    /**
     * Every composable test reads colors from the locals under this key. nested() adds a value of
     * 4 under L.E0_2.b, so surface tests can check that their elevation is added to it.
     */
    private fun composer() = R.x_2().apply { locals[L.U_2.a] = colors }
    private fun nested() = composer().apply { locals[L.E0_2.b] = R0.e_2(4f) }
    /**
     * Uses single, so it fails when none or more than one traced Y.a_2 has a b of the given class.
     */
    private fun lambda(c: R.x_2, cls: Class<*>) = c.trace.filterIsInstance<Y.a_2>().single { cls.isInstance(it.b) }
    /**
     * Reads the public field a by reflection; it is how the captured argument arrays of scopes and
     * lambdas are inspected.
     */
    private fun args(o: Any?) = o!!.javaClass.getField("a").get(o) as Array<*>
    private val onClick = R7.a_2 { null }
    private val rowContent = object : R7.e_2 {}

    @Test fun typedMember() {
        fun typed(v: Any?) = U.getTypedMember(mapOf("a" to v), "a", Number::class.java)
        assertEquals(listOf(1, null), listOf(typed(1), typed(null)))
        // A value of the requested type or null passes through, while a String fails the Number
        // check.
        assertEquals("Unexpected type of JSON object member with key a@0", err { typed("x") })
    }

    @Test fun getLong() {
        // 2.9 is truncated to 2 rather than rejected, and a missing key is an error.
        assertEquals(2L, U.getLong(hashMapOf("n" to 2.9), "n"))
        assertEquals("JSON object member with key n is missing or null@0", err { U.getLong(hashMapOf<String, Any>(), "n") })
    }

    @Test fun getString() = assertEquals("v", U.getString("s", mapOf("s" to "v")))

    @Test fun getStringList() {
        assertEquals(listOf("a", "b"), U.getStringList("l", mapOf("l" to arrayListOf("a", "b"))))
        // A list holding a non-string element fails as a whole, and the message quotes the key.
        assertEquals("JSON object member with key \"l\" is not an array of strings@0", err { U.getStringList("l", mapOf("l" to arrayListOf(1))) })
    }

    @Test fun getUri() {
        assertEquals(URI("https://h/p"), U.getUri("u", mapOf("u" to "https://h/p")))
        // The message is the one java.net.URI gives for the space at index 1, carried at offset 0.
        assertEquals("Illegal character in path at index 1: a b@0", err { U.getUri("u", mapOf("u" to "a b")) })
    }

    @Test fun jsonObjectMember() {
        // p maps an Int key, so it is not accepted as a JSON object.
        val obj = P6.d_2().apply { put("o", mapOf("x" to 1)); put("p", mapOf(1 to "x")) }
        assertEquals(mapOf("x" to 1), U.getJsonObjectMember(obj, "o"))
        assertEquals("JSON object member with key p not a JSON object@0", err { U.getJsonObjectMember(obj, "p") })
    }

    @Test fun optionalEntity() = assertEquals("abc", U.getOptionalEntity("k", mapOf("k" to "abc"))!!.a)

    @Test fun parseJsonObject() {
        // A max size of 1 rejects the two-character input before parsing, and -1 skips the size
        // check. Integers parse as Long and fractions as Double. A top-level array or malformed
        // text is an error.
        assertEquals("The parsed string is longer than the max accepted size of 1 characters@0", err { U.parseJsonObject(1, "{}") })
        assertEquals(mapOf("a" to listOf(1L, 2.5)), U.parseJsonObject(-1, """{"a":[1,2.5]}"""))
        assertEquals("JSON entity is not an object@0", err { U.parseJsonObject(10, "[1]") })
        assertTrue(err { U.parseJsonObject(10, "{bad") }.startsWith("Invalid JSON: "))
    }

    @Test fun lenientFormat() {
        // Placeholders left without arguments stay literal, and surplus arguments are appended
        // after a space in square brackets.
        assertEquals(listOf("a1b%s", "x1 [2, 3]"), listOf(U.lenientFormat("a%sb%s", 1), U.lenientFormat("x%s", 1, 2, 3)))
        // A toString that throws is replaced by the class name, an @ part and the name of the
        // thrown exception, all in angle brackets.
        val bad = object { override fun toString(): String = throw RuntimeException() }
        val out = U.lenientFormat("%s", bad)
        assertTrue(out, out.startsWith("<" + bad.javaClass.name + "@") && out.endsWith(" threw java.lang.RuntimeException>"))
    }

    /**
     * Only the first letter is capitalised before get is prefixed, so URL becomes getURL.
     */
    @Test fun toget() = assertEquals(listOf("getName", "getURL"), listOf("name", "URL").map { U.toget(it) })

    /**
     * Values outside 0 to 2 render as Invalid(value=n).
     */
    @Test fun describeMode() = assertEquals(listOf("Blocking", "Optional", "Async", "Invalid(value=7)"), listOf(0, 1, 2, 7).map { U.describeMode(it) })

    /**
     * 1f has raw bits 0x3F800000 and 2f 0x40000000, so the first expectation is 1f's bits in the
     * upper 32 and 2f's in the lower. For (0f, -1f) only the lower half is set, with -1f's bits
     * 0xBF800000, which is 3212836864.
     */
    @Test fun packPairs() = assertEquals(listOf(4575657222482165760L, 3212836864L), listOf(U.packFloatPair(1f, 2f), U.packDpPair(0f, -1f)))

    @Test fun eventMaps() {
        assertEquals(mapOf("registrationName" to "onX"), U.createRegistrationNameMap("onX"))
        val m1 = linkedMapOf<String, Any>(); val m2 = linkedMapOf<String, Any>("y" to 2)
        // The event map keeps its arguments' order as name-to-map pairs.
        assertEquals(listOf("a" to m1, "b" to m2), U.createEventMap("a", m1, "b", m2).toList())
    }

    /**
     * All three labels must be non-null and distinct.
     */
    @Test fun createLabels() = assertEquals(3, U.createLabels(3).filterNotNull().toSet().size)

    @Test fun box() {
        // Pairs of wrapper name and primitive descriptor, indexed by sort minus 1.
        val names = "Boolean Z Character C Byte B Short S Integer I Float F Long J Double D".split(" ").chunked(2)
        for (sort in 0..12) {
            val mv = U6.m_2().also { U.box(it, U6.r_2(sort)) }
            // Sorts 1 to 8 expect one recorded valueOf call on the matching wrapper, Boolean
            // through Double. Sort 0 and sorts 9 to 12 expect none.
            assertEquals(listOfNotNull(names.getOrNull(sort - 1)?.let { (n, d) -> "184 java/lang/$n.valueOf($d)Ljava/lang/$n;" }), mv.calls)
        }
    }

    @Test fun toPadding() {
        // The four padding fields keep the order of the constructor arguments.
        val p = U.toPadding(i1.c_2(1, 2, 3, 4))
        assertEquals(listOf(1, 2, 3, 4), listOf(p.a, p.b, p.c, p.d))
    }

    @Test fun isInstantApp() {
        // A null cache forces a real lookup, which records the method name isInstantApp, the
        // package manager and the context. A cached true then wins over the context.
        U.instantAppCache = null
        assertFalse(U.isInstantApp(ctx))
        assertEquals(listOf("isInstantApp", ctx.packageManager, ctx),
            listOf(com.google.android.material.datepicker.j_2.p.name, U.packageManagerWrapper!!.o, U.cachedContext))
        U.instantAppCache = true
        assertTrue(U.isInstantApp(ctx))
    }

    @Test fun dynamiteClassLoader() {
        // With no thread yet, the first call creates one named GmsDynamite in group dynamiteLoader
        // and returns null. Once that thread's context class loader is set, the loader is
        // returned.
        U.dynamiteThread = null; U.cachedClassLoader = null
        assertNull(U.getDynamiteClassLoader())
        val thread = U.dynamiteThread!!; val loader = javaClass.classLoader
        assertEquals("GmsDynamite" to "dynamiteLoader", thread.name to thread.threadGroup?.name)
        thread.contextClassLoader = loader
        assertSame(loader, U.getDynamiteClassLoader())
    }

    /**
     * For textSize on the application context the lookup yields -1.
     */
    @Test fun resourceIdFromAttr() = assertEquals(-1, U.getResourceIdFromAttr(ctx, android.R.attr.textSize))

    @Test fun hasInputType() = assertEquals(listOf(false, true), listOf(0, 1).map { U.hasInputType(EditText(ctx).apply { inputType = it }) })

    @Test fun invokeSafely() {
        // The block's boolean result is returned, and the two reflection exceptions become false.
        // A null name gives false.
        assertEquals(listOf(true, false, false, false, false), listOf(U.invokeSafely("x") { true }, U.invokeSafely("x") { false },
            U.invokeSafely("x") { throw ClassNotFoundException() }, U.invokeSafely("x") { throw NoSuchMethodException() }, U.invokeSafely(null) { false }))
        // Three lines are logged: the bare name once and each exception kind with its prefix, so
        // the null-name call adds no line.
        assertEquals(listOf("x", "ClassNotFound: x", "NoSuchMethod: x"), ShadowLog.getLogsForTag("ReflectionGuard").map { it.msg })
        // Exceptions other than the two reflection ones are not caught.
        assertThrows(IllegalStateException::class.java) { U.invokeSafely("x") { throw IllegalStateException() } }
    }

    /**
     * One line spans -10 to 120, and its ellipsis starts at offset 2 with a configurable count.
     * The x of offset 2 is 65 minus 5 times dir: 60 for direction 1 and 70 for -1.
     */
    private class FakeLayout(align: Alignment, val dir: Int, val ellipsis: Int) : Layout("abcdef", TextPaint(), 100, align, 1f, 0f) {
        override fun getLineCount() = 1
        override fun getLineTop(line: Int) = 0
        override fun getLineDescent(line: Int) = 0
        override fun getLineStart(line: Int) = 0
        override fun getParagraphDirection(line: Int) = dir
        override fun getLineContainsTab(line: Int) = false
        override fun getLineDirections(line: Int): Directions? = null
        override fun getTopPadding() = 0
        override fun getBottomPadding() = 0
        override fun getEllipsisStart(line: Int) = 2
        override fun getEllipsisCount(line: Int) = ellipsis
        override fun getLineLeft(line: Int) = -10f
        override fun getLineRight(line: Int) = 120f
        override fun getPrimaryHorizontal(offset: Int) = if (offset == 2) 65f - 5 * dir else 0f
    }

    @Test fun ellipsisOffsets() {
        // measureText is fixed at 10, so the ellipsis width is the same in every case.
        val paint = object : Paint() { override fun measureText(text: String) = 10f }; val aligns = listOf(Layout.Alignment.ALIGN_NORMAL, Layout.Alignment.ALIGN_CENTER)
        assertEquals(listOf(30f, 20f), aligns.map { U.getLeadingEllipsisOffset(FakeLayout(it, 1, 1), 0, paint) })
        assertEquals(listOf(-60f, -40f), aligns.map { U.getTrailingEllipsisOffset(FakeLayout(it, -1, 1), 0, paint) })
        // With an ellipsis count of 0 the trailing offset is 0 whatever the alignment.
        assertEquals(0f, U.getTrailingEllipsisOffset(FakeLayout(aligns[0], -1, 0), 0, paint))
    }

    @Test fun rememberListState() {
        // The first call returns a state whose a is 0 and b is 7, and traces its groups and slot
        // writes.
        val c = composer(); val state = U.rememberListState(5, 7, c, 1)
        assertEquals(0 to 7, state.a to state.b)
        assertEquals(listOf("Z1470655220", "Z511388516", "f", "f", "D", "k0", "tfalse", "D", "k0", "tfalse"), c.trace)
        // Rewinding pos to 0 replays the same slots, so the second call must hand back the stored
        // state and leave the factory in slot 2 untouched.
        val factory = c.slots[2]; c.pos = 0
        assertSame(state, U.rememberListState(5, 7, c, 1))
        assertSame(factory, c.slots[2])
    }

    @Test fun webChromeClientChannels() {
        // Each setUp call registers six channels under the WebChromeClient prefix: the default
        // constructor plus five synchronous-return setters.
        val got = mutableListOf<r6.v_2>(); val messenger = q7.f_2 { _, ch -> got += ch }
        val codec = B7.b_2(9); val api = B7.k(B7.ProxyApiRegistrar(codec))
        U.setUpWebChromeClient(messenger, api)
        U.setUpWebChromeClient(messenger, null)
        val names = listOf("pigeon_defaultConstructor") +
            listOf("ShowFileChooser", "ConsoleMessage", "JsAlert", "JsConfirm", "JsPrompt").map { "setSynchronousReturnValueForOn$it" }
        assertEquals((names + names).map { "dev.flutter.pigeon.webview_flutter_android.WebChromeClient.$it" }, got.map { it.b })
        // With an api, each channel gets the given codec and a handler whose a holds the api and
        // the channel index 0 to 5.
        got.take(6).forEachIndexed { i, ch -> assertEquals(listOf(api, i), (ch.d as B7.M).a.toList()); assertSame(codec, ch.c) }
        // With null, the six channels get no handler and a B7.b_2 whose a is 0.
        got.drop(6).forEach { assertNull(it.d); assertEquals(0, (it.c as B7.b_2).a) }
    }

    @Test fun startCoroutineCancellable() {
        // The block receives the receiver and the completion, and its return value is stored as
        // completion.result.
        val receiver = c8.a_2(); val completion = c8.a_2(); var got: Any? = null
        U.startCoroutineCancellable(R7.d_2 { r, c -> got = r to c; "done" }, receiver, completion)
        assertEquals(listOf(receiver to completion, "done"), listOf(got, completion.result))
        // A throwing block rethrows here and also leaves a Failure wrapping the exception in
        // completion.result.
        assertThrows(IllegalStateException::class.java) { U.startCoroutineCancellable(R7.d_2 { _, _ -> throw IllegalStateException("x") }, receiver, completion) }
        assertEquals("Failure(java.lang.IllegalStateException: x)", completion.result.toString())
    }

    @Test fun awaitClose() {
        // Inside the scope's own context, awaitClose suspends until the launched close() runs,
        // then calls the block once.
        val scope = e8.p_2(); var ran = 0
        runBlocking(scope) {
            launch { scope.close() }
            U.awaitClose(scope) { ran++ }
        }
        assertEquals(1, ran)
        // From another context it throws before calling the block, so ran stays at 1.
        val e = assertThrows(IllegalStateException::class.java) { runBlocking { U.awaitClose(scope) { ran++ } } }
        assertEquals("awaitClose() can only be invoked from the producer context" to 1, e.message to ran)
    }

    @Test fun animateScroll() {
        var seen: A.l0_2? = null
        val state = object : x0_2 {
            // The fake state applies a halving transform through the block, so scrolling by 10
            // reports 5. The block passed at Default priority is kept for the later check.
            override suspend fun b(priority: z.k0_2, block: A.l0_2) { block.a { it / 2 }; if (priority == z.k0_2.Default) seen = block }
        }
        assertEquals(5f, runBlocking { U.animateScroll(state, 10f) })
        assertEquals(1f, (seen!!.b as q3.z_2).a)
    }

    @Test fun button() {
        // press calls button with only onClick and rowContent given and the other parameters null
        // or false.
        val c = composer(); val press = { U.button(onClick, null, false, null, null, null, null, null, null, rowContent, c, 0, 0x1FC) }
        press()
        val body = args(lambda(c, L.b2_2::class.java).b)
        assertEquals(listOf(h0.H_2.a, primary, 2f, null, 2f, true, onClick), listOf(body[1], body[2], body[3], body[5], body[6], body[8], body[9]))
        // The body lambda receives primary, while the local under L.b0_2.a ends up holding white.
        assertEquals(white, (c.locals[L.b0_2.a] as h0.p_2).a)
        assertEquals(listOf(true, L.H_2.a, 0x1FC), args(c.scope.d).let { listOf(it[2], it[8], it[11]) })
        // Rewinding pos, clearing the trace and setting skipping makes the second press record T
        // and no longer record the a0 1560876237 entry.
        c.pos = 0; c.trace.clear(); c.skipping = true
        press()
        assertEquals(true to false, ("T" in c.trace) to ("a0 1560876237" in c.trace))
    }

    @Test fun buttonWithDefaults() {
        val c = composer()
        // The restart scope records the values button resolved, with primary reached through the b
        // field of a[7].
        U.buttonWithDefaults(onClick, null, false, null, null, null, rowContent, c, 1, 0xE6)
        val a = args(c.scope.d)
        assertEquals(listOf(c0.j_2.b, true, null, h0.H_2.a, null, primary, L.H_2.d, 0, 0), listOf(a[1], a[2], a[4], a[5], a[6], (a[7] as L.c0_2).b, a[8], a[10], a[11]))
        assertEquals("Z288797557" to "tfalse", c.trace.first() to c.trace.last())
    }

    @Test fun surface() {
        val c = nested(); val content = R7.d_2 { _, _ -> null }
        // Elevation 2 on top of the 4 from nested() gives 6 in the local. The content local is
        // black, and the scope captures the shape, white, black and the content.
        U.surface(null, null, 0L, 0L, null, 2f, content, c, 0, 0x1F)
        assertEquals(listOf(6f, black, -1822160838), listOf((c.locals[L.E0_2.b] as R0.e_2).n, (c.locals[L.b0_2.a] as h0.p_2).a, lambda(c, L.a2_2::class.java).a))
        assertEquals(listOf(c0.j_2.b, h0.H_2.a, white, black, null, 2f, content), args(c.scope.d).take(7))
    }

    @Test fun clickableSurface() {
        val c = nested(); val content = Y.a_2(0, null)
        // Elevation 1 on top of 4 gives 5, and the scope records every argument unchanged,
        // including the explicit 1L and 2L.
        U.clickableSurface(onClick, c0.j_2.b, true, null, 1L, 2L, null, 1f, null, content, c, 0)
        assertEquals(listOf(5f, 2031491085), listOf((c.locals[L.E0_2.b] as R0.e_2).n, lambda(c, L.b2_2::class.java).a))
        assertEquals(listOf(onClick, c0.j_2.b, true, null, 1L, 2L, null, 1f, null, content, 0), args(c.scope.d).toList())
    }

    @Test fun surfaceModifier() {
        val shape = h0.H_2.a; val border = z.u_2(1f, 0L)
        for (b in listOf(border, null)) {
            // The chain nests from the outside in: clip wraps background with 5L, which wraps a
            // then element, which wraps shadow at elevation 3.
            val clip = U.surfaceModifier(c0.j_2.b, shape, 5L, b, 3f) as ModifierElement
            val bg = clip.a as ModifierElement; val then = bg.a as ModifierElement; val shadow = then.a as ModifierElement
            assertEquals(listOf("clip", "background", "then", "shadow", 5L, 3f), listOf(clip.b, bg.b, then.b, shadow.b, bg.c[0], shadow.c[0]))
            // The then element's argument is a border element when a border is given, otherwise
            // the incoming modifier.
            assertEquals(if (b == null) c0.j_2.b else "border", (then.c[0] as? ModifierElement)?.b ?: then.c[0])
        }
    }

    @Test fun surfaceColorAtElevation() {
        val overlay = object : L.i0_2 {}
        fun at(color: Long, elevation: Float) = U.surfaceColorAtElevation(color, overlay, elevation, composer(), 0)
        // White at elevation 1 becomes the 0xFFF2F2F2 value, white at elevation 0 is unchanged,
        // and primary at elevation 1 is returned as is.
        assertEquals(listOf(0xFFF2F2F2L shl 32, white, primary), listOf(at(white, 1f), at(white, 0f), at(primary, 1f)))
    }

    @Test fun dialog() {
        // The locals supply the host View under x0.J_2.f, and the R0.c_2 value under x0.X_2.e.
        val view = View(ctx); val c = composer().apply { locals[x0.J_2.f] = view; locals[x0.X_2.e] = R0.c_2(1f) }
        val onDismiss = R7.a_2 { null }; val props = U0.o_2(); val content = Y.a_2(0, null)
        U.dialog(onDismiss, props, content, c, 0)
        val wrapper = c.slots.filterIsInstance<U0.r_2>().first(); val layout = wrapper.t; val inner = layout.w.value as Y.a_2
        // The wrapper stored in the slots gets a UUID and the host view, and its layout is
        // created, flagged y and tied to this composer.
        assertTrue(wrapper.f is UUID && wrapper.c === view && layout.y && layout.created && layout.q === c)
        assertEquals(488261145, inner.a)
        assertSame(content, ((inner.b as L.x_2).a[0] as R.MutableState).value)
        assertEquals(2, c.trace.count { it is U0.a_2 || it is U0.b_2 })
        // Two U0 effect entries are traced, and the scope captures onDismiss, props, content, 0
        // and 11.
        assertEquals(listOf(onDismiss, props, content, 0, 11), (c.scope.d as E.H_2).a.toList())
    }

    @Test fun dialogLayout() {
        // N is set so its value can be found in the trace right after the w0.j_2.f entry.
        val got = mutableListOf<Any?>(); val content = Y.a_2(0) { _: Any?, ch: Any? -> got += ch }; val c = composer().apply { N = 42 }
        U.dialogLayout(c0.j_2.b, content, c, 0)
        assertEquals(true to 42, ("m0" in c.trace) to c.trace[c.trace.indexOf(w0.j_2.f) + 1])
        assertEquals(listOf("tfalse", "ttrue", "tfalse", "v"), c.trace.takeLast(4))
        assertEquals(listOf(c0.j_2.b, content, 0, 1), (c.scope.d as K.w_2).a.toList())
        // A second call with M set records exactly one w0.j_2. Over both calls the content
        // receives 4, then 2.
        c.pos = 0; c.M = true; c.trace.clear()
        U.dialogLayout(c0.j_2.b, content, c, 0)
        assertEquals(1, c.trace.filterIsInstance<w0.j_2>().size)
        assertEquals(listOf<Any?>(4, 2), got)
    }

    @Test fun closeIcon() {
        // With the cache cleared, the icon is built as Filled.Close: one path of 13 nodes from
        // M19.0,6.41 to Z, filled black. The next call returns the cached instance.
        U.closeIcon = null; val icon = U.getCloseIcon()
        val (nodes, fill) = icon.d.single(); nodes as List<*>
        assertEquals(listOf("Filled.Close", 13, "M19.0,6.41", "L17.59,5.0", "Z", black), listOf(icon.a, nodes.size, nodes[0], nodes[1], nodes[12], (fill as h0.O_2).a))
        assertSame(icon, U.getCloseIcon())
    }

    @Test fun boundaryX() {
        // One paragraph covers offsets 0 to 3 of abc, and its two arrays hold 0 to 3 and 10 to 13.
        val layout = F0.v_2(floatArrayOf(0f, 1f, 2f, 3f), floatArrayOf(10f, 11f, 12f, 13f))
        val paragraphs = listOf<Any>(E0.l_2(E0.l_2.Paragraph(layout), 0, 3))
        val result = E0.B_2(E0.MultiParagraph(E0.f_2("abc"), paragraphs), intArrayOf(0, 0, 1, 1), intArrayOf(0, 0, 0, 0))
        val cases = listOf(Triple(1, true, false), Triple(3, true, false), Triple(2, false, false), Triple(2, false, true))
        // Offsets 1 and 2 read the first array and offset 3 reads the second. Offset 2 also reads
        // the second array when the last flag is true.
        assertEquals(listOf(1f, 13f, 2f, 12f), cases.map { (o, s, x) -> U.getBoundaryX(result, o, s, x) })
    }

    @Test fun subclassDefaults() {
        // Only the abstract callbacks are overridden, so getCaptureCount and getViewOffsetSteps
        // keep their defaults, both 0.
        val helper = object : UiHelpers() {
            override fun onFontLoaded(font: android.graphics.Typeface?, isReloadNeeded: Boolean) {}
            override fun onScrollStateChanged(state: Int) {}
            override fun onViewPositionedFloat(changedView: View, left: Float, top: Float) {}
            override fun onViewPositioned(changedView: View, left: Int, top: Int) {}
            override fun onDragStateChanged(i: Int) {}
            override fun tryCaptureView(child: View, pointerId: Int) = false
            override fun clampViewPositionHorizontal(child: View, left: Int) = 0
            override fun clampViewPositionVertical(child: View, top: Int) = 0
        }
        assertEquals(0 to 0, helper.getCaptureCount() to helper.getViewOffsetSteps(View(ctx)))
    }
}
