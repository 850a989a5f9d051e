/*
 * Gathers static helpers and an abstract callback base class. The JSON-style getters all route
 * through getTypedMember: a missing or null member becomes null, a member of the wrong type throws
 * ParseException with offset 0, and parseJsonObject produces the top-level P6.d_2 they read from.
 * The composable helpers cast the composer to R.x_2 and encode each parameter in 3-bit slots of
 * the changed and defaults masks. They resolve defaulted arguments and, when v() returns a scope,
 * store an object with their arguments in its d field; button and buttonWithDefaults both end in
 * clickableSurface. Companion fields lazily cache the instant-app answer, the dynamite class
 * loader and its thread, and the close icon.
 */
package app.util.compose

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Build
import android.os.Looper
import android.text.InputType
import android.text.Layout
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.widget.EditText
import com.google.android.material.datepicker.j_2
import java.lang.reflect.InvocationTargetException
import java.net.URI
import java.net.URISyntaxException
import java.text.ParseException
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.UUID
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref

abstract class UiHelpers
{
    companion object
    {
        // Checks the type against Number, so any boxed numeric type is accepted and then narrowed
        // by toLong, which truncates; a Double 3.9 becomes 3. Unlike the other getters, a missing
        // or null member is an error here rather than a null result.
        @JvmStatic
        @Throws(ParseException::class)
        fun getLong(jsonObject: HashMap<*, *>, key: String): Long
        {
            return (getTypedMember(jsonObject, key, Number::class.java) as Number?
                ?: throw ParseException(
                    "JSON object member with key $key is missing or null",
                    0
                )).toLong()
        }

        // Gives null for a missing or null member and throws ParseException when the member is not
        // a String. A number such as 5 is not converted to "5". The argument order is key, then
        // map, which is the reverse of getLong.
        @JvmStatic
        @Throws(ParseException::class)
        fun getString(key: String, map: Map<*, *>): String?
        {
            return getTypedMember(map, key, String::class.java) as String?
        }


        // The member may be any java.util.List implementation, and its elements are checked by
        // copying them into a String array. Null elements pass that copy because a String array
        // can hold null, so the returned list can contain nulls. The result is a new list built
        // from the array, not the stored member.
        @JvmStatic
        @Throws(ParseException::class)
        @Suppress("UNCHECKED_CAST")
        fun getStringList(key: String, map: Map<*, *>): List<String>?
        {
            val list = getTypedMember(
                map,
                key,
                MutableList::class.java
            ) as MutableList<String>?
            val strings = if (list == null)
            {
                null
            } else try
            {
                // Copying into a String array fails for members that are not strings
                list.toTypedArray<String>()
            } catch (e: ArrayStoreException)
            {
                // Every failure in these getters uses error offset 0, so the offset carries no
                // position within the source text.
                throw ParseException(
                    "JSON object member with key \"$key\" is not an array of strings",
                    0
                )
            }

            // The let keeps a missing member as null, and listOf over the spread array gives a
            // read-only list.
            return strings?.let {
                listOf(
                    *it
                )
            }
        }


        // Built on getString, so a member that is not a string fails there with the type message.
        // A string that URI rejects fails here and carries the URISyntaxException message.
        // Relative references such as "a/b" are valid for URI and are returned as they are.
        @JvmStatic
        @Throws(ParseException::class)
        fun getUri(key: String, map: Map<*, *>): URI?
        {

            val stringValueOrNull = getString(key, map)
            return if (stringValueOrNull == null)
            {
                null
            } else try
            {
                URI(stringValueOrNull)
            } catch (e: URISyntaxException)
            {
                throw ParseException(e.message, 0)
            }
        }

        // True for every input type other than InputType.TYPE_NULL, including password and number
        // types.
        @JvmStatic
        fun hasInputType(editText: EditText): Boolean
        {
            return editText.inputType != InputType.TYPE_NULL
        }


        // instantAppCache, cachedContext and packageManagerWrapper together form the cache of
        // isInstantApp. A stored answer is reused only while the application context passed in
        // equals cachedContext.
        @JvmField
        var instantAppCache: Boolean? = null
        @JvmField
        var cachedContext: Context? = null
        // Rebuilt from the current application context's package manager when it is null or the
        // context differs from cachedContext.
        @JvmField
        var packageManagerWrapper: j_2? = null

        // Checks run in this order. A null context throws IllegalArgumentException, and a null
        // application context throws IllegalStateException. A cached answer for the same
        // application context is returned next. On API 26 and above the reflective isInstantApp
        // call is tried, and otherwise, or on failure, a class-loader probe decides.
        @JvmStatic
        fun isInstantApp(context: Context?): Boolean
        {
            if (context == null)
            {
                throw IllegalArgumentException("Context must be non-null")
            }

            val applicationContext =
                context.applicationContext ?: throw IllegalStateException("Application context is null!")

            // The comparison uses ==, which is equals on Context. A different application context
            // bypasses the cache and causes a fresh lookup.
            if (instantAppCache != null && applicationContext == cachedContext)
            {
                return instantAppCache!!
            }

            var result: Boolean? = null
            // Clearing the cache first means that if an uncaught exception escapes below, the next
            // call recomputes instead of returning the previous context's answer.
            instantAppCache = null

            val sdkInt = Build.VERSION.SDK_INT
            if (sdkInt >= Build.VERSION_CODES.O)
            {
                if (packageManagerWrapper == null || applicationContext != cachedContext)
                {
                    packageManagerWrapper = j_2(applicationContext.packageManager, 23)
                }
                val wrapper = packageManagerWrapper!!
                if (sdkInt >= Build.VERSION_CODES.O)
                {
                    try
                    {
                        // j_2.p holds the reflected PackageManager.isInstantApp method once it has
                        // been looked up. Later calls from any context reuse it without another
                        // getDeclaredMethod.
                        if (j_2.p == null)
                        {
                            j_2.p = PackageManager::class.java.getDeclaredMethod("isInstantApp")
                        }
                        // If invoke returns null, result stays null and control falls through to
                        // the class-loader probe, the same path the caught reflection exceptions
                        // take.
                        result = j_2.p.invoke(wrapper.o as PackageManager) as Boolean?
                    } catch (e: NoSuchMethodException)
                    {
                        // falls back to the class lookup below
                    } catch (e: InvocationTargetException)
                    {
                        // falls back to the class lookup below
                    } catch (e: IllegalAccessException)
                    {
                        // falls back to the class lookup below
                    }
                }
            }

            // cachedContext is updated before the answer is stored, so the pair checked at the top
            // of the next call describes the same context.
            cachedContext = applicationContext
            if (result != null)
            {
                instantAppCache = result
            } else
            {
                // Loading the named runtime class through the application's class loader gives
                // true when it succeeds and false on ClassNotFoundException. Any other error from
                // loadClass propagates and leaves instantAppCache null.
                try
                {
                    applicationContext.classLoader.loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime")
                    instantAppCache = true
                } catch (e: ClassNotFoundException)
                {
                    instantAppCache = false
                }
            }

            // Every path that reaches this point has assigned instantAppCache, so the !! does not
            // see null here.
            return instantAppCache!!
        }


        // Each %s in the template takes the next argument in order. Extra arguments go into square
        // brackets at the end, and extra placeholders stay as literal text. For example, ("a %s
        // b", 1, 2) gives "a 1 b [2]", and ("%s and %s", "x") gives "x and %s". Null arguments
        // print as "null".
        @JvmStatic
        fun lenientFormat(template: String, vararg args: Any?): String
        {
            // The arguments are replaced in place by their string forms
            @Suppress("UNCHECKED_CAST")
            val values = args as Array<Any?>
            for (index in values.indices)
            {
                // Every argument is converted before any placeholder is processed. A toString that
                // throws therefore affects only its own slot: it is logged at WARNING and replaced
                // by a marker instead of aborting the format.
                val arg = values[index]
                values[index] = if (arg == null)
                {
                    "null"
                } else
                {
                    try
                    {
                        arg.toString()
                    } catch (e: Exception)
                    {
                        // The identity form uses the class name and System.identityHashCode in
                        // hex, so the marker never calls hashCode or toString on the failing
                        // object again.
                        val objectToString =
                            arg.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(arg))
                        Logger.getLogger("com.google.common.base.Strings")
                            .log(Level.WARNING, "Exception during lenientFormat for $objectToString", e)
                        // The marker comes from c0.i_2.w with "<", the identity form and " threw
                        // ", followed by the exception's class name and ">".
                        c0.i_2.w("<", objectToString, " threw ").append(e.javaClass.name).append(">").toString()
                    }
                }
            }

            // The capacity is an estimate of the template length plus 16 per argument: a
            // 10-character template with 2 arguments reserves 42. Longer output simply grows the
            // builder.
            val builder = StringBuilder(template.length + 16 * values.size)
            var templateStart = 0
            var i = 0
            // The loop stops when every argument is used or no %s remains after templateStart. At
            // that point i equals the number of placeholders filled.
            while (i < values.size)
            {
                val placeholderStart = template.indexOf("%s", templateStart)
                if (placeholderStart == -1)
                {
                    break
                }
                builder.append(template, templateStart, placeholderStart)
                builder.append(values[i++])
                // Moving past the two placeholder characters means the next search starts after
                // this %s, so replacement text that itself contains %s is never expanded again.
                templateStart = placeholderStart + 2
            }
            // Appends the rest of the template after the last filled placeholder, including any
            // unfilled %s.
            builder.append(template, templateStart, template.length)

            // Only arguments left over once the placeholders run out reach this point. They are
            // joined with ", " inside " [" and "]".
            if (i < values.size)
            {
                builder.append(" [")
                builder.append(values[i++])
                while (i < values.size)
                {
                    builder.append(", ")
                    builder.append(values[i++])
                }
                builder.append(']')
            }

            return builder.toString()
        }


        // Prefixes "get" and upper-cases the first character only when it is ASCII a to z, by
        // subtracting 32 from its code. So "name" gives "getName", "URL" gives "getURL" and "_x"
        // gives "get_x". Lowercase letters outside ASCII are kept as they are, and an empty name
        // throws on name[0].
        @JvmStatic
        fun toget(name: String): String
        {
            val builder = StringBuilder("get")
            val firstLetter = name[0].code

            if (firstLetter in 'a'.code..'z'.code)
            {
                builder.append((firstLetter - 32).toChar())
            } else
            {
                builder.append(firstLetter.toChar())
            }

            for (i in 1 until name.length)
            {
                builder.append(name[i])
            }

            return builder.toString()
        }


        // Each slot receives its own new U6.l_2, so no slot stays null despite the nullable
        // element type. Size 0 returns an empty array, and a negative size throws
        // NegativeArraySizeException.
        @JvmStatic
        fun createLabels(size: Int): Array<U6.l_2?>
        {
            val labels = arrayOfNulls<U6.l_2>(size)
            for (i in 0 until size)
            {
                labels[i] = U6.l_2()
            }
            return labels
        }


        // Returns a one-entry, insertion-ordered map with the key "registrationName".
        @JvmStatic
        fun createRegistrationNameMap(name: String): LinkedHashMap<String, String>
        {
            return linkedMapOf<String, String>("registrationName" to name)
        }

        // topName is inserted first and bubbledName second. If the two names are equal, the second
        // value replaces the first and the map holds a single entry.
        @JvmStatic
        fun createEventMap(
            topName: String,
            regMap: LinkedHashMap<String, Any>,
            bubbledName: String,
            bubbledRegMap: LinkedHashMap<String, Any>
        ): LinkedHashMap<String, Any>
        {
            return linkedMapOf<String, Any>(
                topName to regMap,
                bubbledName to bubbledRegMap
            )
        }

        // A negative maxCharCount disables the size limit. Otherwise a string even one char longer
        // than the limit is rejected before parsing, and the length counts UTF-16 chars, not
        // bytes. A value that parses but is not a P6.d_2 is also rejected.
        @JvmStatic
        @Throws(ParseException::class)
        fun parseJsonObject(
            maxCharCount: Int, jsonString: String
        ): P6.d_2
        {
            if (maxCharCount >= 0 && jsonString.length > maxCharCount)
            {
                throw ParseException(
                    "The parsed string is longer than the max accepted size of $maxCharCount characters",
                    0
                )
            }

            val parsed: Any?
            try
            {
                // The R6.d_2 clause must stay ahead of the generic Exception clause so that its
                // message gets the "Invalid JSON" prefix. StackOverflowError is an Error rather
                // than an Exception, so it needs its own clause to be turned into a
                // ParseException.
                val parser = R6.a_2()
                parser.a = 640
                parsed = parser.a(jsonString)
            } catch (e: R6.d_2)
            {
                throw ParseException("Invalid JSON: " + e.message, 0)
            } catch (e: Exception)
            {
                throw ParseException("Unexpected exception: " + e.message, 0)
            } catch (e: StackOverflowError)
            {
                throw ParseException("Excessive JSON object and / or array nesting", 0)
            }

            if (parsed !is P6.d_2)
            {
                throw ParseException("JSON entity is not an object", 0)
            }
            return parsed
        }

        // Bits in the trailing Int arguments of the composable helpers below follow the
        // Compose compiler's convention: "changed" flags and "defaults" masks.
        @JvmStatic
        fun rememberListState(initialIndex: Int, initialOffset: Int, composer: R.l_2, defaults: Int): D.H_2
        {
            // The composer must be an R.x_2, or this cast throws. Bit 1 of defaults forces index 0
            // and bit 2 forces offset 0. With arguments (7, 40), defaults 3 gives (0, 0) and
            // defaults 2 gives (7, 0).
            val composerImpl = composer as R.x_2
            composerImpl.Z(1470655220)
            var firstIndex = initialIndex
            var firstOffset = initialOffset
            if ((defaults and 1) != 0)
            {
                firstIndex = 0
            }
            if ((defaults and 2) != 0)
            {
                firstOffset = 0
            }
            // An empty inputs array and the D.H_2.v saver are passed to
            // android.support.v4.media.session.a_2.U, so the factory built below is the only
            // per-call value that reaches that call.
            val inputs = arrayOfNulls<Any>(0)
            val saver = D.H_2.v
            val indexKey: Int? = firstIndex
            val offsetKey: Int? = firstOffset
            composerImpl.Z(511388516)
            // The Boolean `or` does not short-circuit, so both f calls always run, even when the
            // first already returns true.
            val changed = composerImpl.f(indexKey) or composerImpl.f(offsetKey)
            var factory = composerImpl.D()
            // A new D.I_2 is built from the resolved pair when either f call returned true or D()
            // returned R.k.a, and it is handed to k0. Otherwise the value from D() is used as the
            // factory.
            if (changed || factory == R.k.a)
            {
                factory = D.I_2(firstIndex, firstOffset)
                composerImpl.k0(factory)
            }
            composerImpl.t(false)
            val state = android.support.v4.media.session.a_2.U(inputs, saver, factory as R7.a_2, composerImpl, 4) as D.H_2
            composerImpl.t(false)
            return state
        }

        // Creates six channels on binaryMessenger that share one codec, each under a
        // WebChromeClient Pigeon message name. With a non-null api, each channel's handler is
        // B7.M(api, n), where n runs from 0 to 5 in creation order; with a null api, every channel
        // gets S(null). When editing, keep each name paired with its number.
        @JvmStatic
        fun setUpWebChromeClient(binaryMessenger: q7.f_2, api: B7.k?)
        {
            val registrar = api?.a
            // The registrar's o() codec is used only when both api and its a field are non-null.
            // Otherwise a B7.b_2(0) is built, so a codec exists even when api is null.
            val codec: q7.n_2 = if (registrar != null) registrar.o() else B7.b_2(0)

            val defaultConstructorChannel = r6.v_2(
                binaryMessenger,
                "dev.flutter.pigeon.webview_flutter_android.WebChromeClient.pigeon_defaultConstructor", codec, null
            )
            if (api != null) defaultConstructorChannel.S(B7.M(api, 0)) else defaultConstructorChannel.S(null)

            val fileChooserChannel = r6.v_2(
                binaryMessenger,
                "dev.flutter.pigeon.webview_flutter_android.WebChromeClient.setSynchronousReturnValueForOnShowFileChooser",
                codec, null
            )
            if (api != null) fileChooserChannel.S(B7.M(api, 1)) else fileChooserChannel.S(null)

            val consoleMessageChannel = r6.v_2(
                binaryMessenger,
                "dev.flutter.pigeon.webview_flutter_android.WebChromeClient.setSynchronousReturnValueForOnConsoleMessage",
                codec, null
            )
            if (api != null) consoleMessageChannel.S(B7.M(api, 2)) else consoleMessageChannel.S(null)

            val jsAlertChannel = r6.v_2(
                binaryMessenger,
                "dev.flutter.pigeon.webview_flutter_android.WebChromeClient.setSynchronousReturnValueForOnJsAlert",
                codec, null
            )
            if (api != null) jsAlertChannel.S(B7.M(api, 3)) else jsAlertChannel.S(null)

            val jsConfirmChannel = r6.v_2(
                binaryMessenger,
                "dev.flutter.pigeon.webview_flutter_android.WebChromeClient.setSynchronousReturnValueForOnJsConfirm",
                codec, null
            )
            if (api != null) jsConfirmChannel.S(B7.M(api, 4)) else jsConfirmChannel.S(null)

            val jsPromptChannel = r6.v_2(
                binaryMessenger,
                "dev.flutter.pigeon.webview_flutter_android.WebChromeClient.setSynchronousReturnValueForOnJsPrompt",
                codec, null
            )
            if (api != null) jsPromptChannel.S(B7.M(api, 5)) else jsPromptChannel.S(null)
        }

        // The coroutine is built from block, receiver and completion through
        // com.bumptech.glide.d_2.u and then I, and started by h8.a_2.h with Unit. If any of that
        // throws, completion is first resumed with the value p0.c_2.C builds from the throwable,
        // and the throwable is then rethrown to the caller.
        @JvmStatic
        fun startCoroutineCancellable(block: R7.d_2, receiver: c8.a_2, completion: c8.a_2)
        {
            try
            {
                h8.a_2.h(
                    com.bumptech.glide.d_2.I(com.bumptech.glide.d_2.u(receiver, completion, block)),
                    Unit,
                    null
                )
            } catch (e: Throwable)
            {
                completion.resumeWith(p0.c_2.C(e))
                throw e
            }
        }

        // Reads the single attribute attr from the style resource
        // android.R.style.Animation_Activity. The result is -1 when that attribute holds no
        // resource id.
        @JvmStatic
        fun getResourceIdFromAttr(context: Context, attr: Int): Int
        {
            val array =
                context.obtainStyledAttributes(android.R.style.Animation_Activity, intArrayOf(attr))
            val resourceId = array.getResourceId(0, -1)
            // The id is read before recycle, because the TypedArray must not be used after it has
            // been recycled.
            array.recycle()
            return resourceId
        }

        // Fields a, b, c and d of the insets go into C.L_2 in that order, with no unit conversion.
        @JvmStatic
        fun toPadding(insets: i1.c_2): C.L_2
        {
            return C.L_2(insets.a, insets.b, insets.c, insets.d)
        }

        // 0, 1 and 2 map to "Blocking", "Optional" and "Async". Any other value, such as 7, gives
        // "Invalid(value=7)".
        @JvmStatic
        fun describeMode(value: Int): String
        {
            return if (isSameInt(value,0))
            {
                "Blocking"
            } else if (isSameInt(value,1))
            {
                "Optional"
            } else if (isSameInt(value,2))
            {
                "Async"
            } else
            {
                "Invalid(value=$value)"
            }
        }

        @JvmStatic
        fun button(
            onClick: R7.a_2,
            modifier: c0.m_2?,
            enabled: Boolean,
            interactionSource: B.n_2?,
            elevation: L.I_2?,
            shape: h0.M?,
            border: z.u_2?,
            colors: L.G_2?,
            contentPadding: C.U_2?,
            content: R7.e_2,
            composer: R.l_2,
            changed: Int,
            defaults: Int
        )
        {
            // The composer must be an R.x_2. Each parameter owns a 3-bit slot above bit 0, in
            // declaration order: onClick 0xe, modifier 0x70, enabled 0x380, interactionSource
            // 0x1c00, elevation 0xe000, shape 0x70000, border 0x380000, colors 0x1c00000,
            // contentPadding 0xe000000 and content 0x70000000.
            val composerImpl = composer as R.x_2
            composerImpl.a0(-2116133464)
            // A slot that changed leaves at zero is filled from the composer check: the higher
            // value of its pair (4 for onClick) when the check returns true, the lower (2) when it
            // returns false.
            var dirty = if ((changed and 0xe) == 0) (if (composerImpl.h(onClick)) 4 else 2) or changed else changed
            if ((changed and 0x70) == 0)
            {
                dirty = dirty or (if (composerImpl.f(modifier)) 32 else 16)
            }
            val enabledDefault = defaults and 4
            if (enabledDefault != 0)
            {
                // A defaulted enabled sets 0x180, both low bits of its slot, without calling
                // g(enabled), because the passed value is replaced by true further down.
                dirty = dirty or 0x180
            } else if ((changed and 0x380) == 0)
            {
                dirty = dirty or (if (composerImpl.g(enabled)) 256 else 128)
            }
            val interactionSourceDefault = defaults and 8
            var source = interactionSource
            if (interactionSourceDefault != 0)
            {
                // A defaulted interactionSource likewise sets 0xc00 without consulting f, since a
                // composer-held source takes its place below.
                dirty = dirty or 0xc00
            } else if ((changed and 0x1c00) == 0)
            {
                dirty = dirty or (if (composerImpl.f(interactionSource)) 2048 else 1024)
            }
            var buttonElevation = elevation
            if ((changed and 0xe000) == 0)
            {
                // For elevation, shape and colors, a set defaults bit forces the lower value even
                // in an empty slot. That slot is cleared from dirty later, once the default is
                // computed.
                dirty = dirty or (if ((defaults and 0x10) == 0 && composerImpl.f(elevation)) 16384 else 8192)
            }
            var shapeValue = shape
            if ((changed and 0x70000) == 0)
            {
                dirty = dirty or (if ((defaults and 0x20) == 0 && composerImpl.f(shape)) 131072 else 65536)
            }
            val borderDefault = defaults and 0x40
            if (borderDefault != 0)
            {
                dirty = dirty or 0x180000
            } else if ((changed and 0x380000) == 0)
            {
                dirty = dirty or (if (composerImpl.f(border)) 1048576 else 524288)
            }
            var buttonColors = colors
            if ((changed and 0x1c00000) == 0)
            {
                dirty = dirty or (if ((defaults and 0x80) == 0 && composerImpl.f(colors)) 8388608 else 4194304)
            }
            val paddingDefault = defaults and 0x100
            var padding = contentPadding
            if (paddingDefault != 0)
            {
                dirty = dirty or 0x6000000
            } else if ((changed and 0xe000000) == 0)
            {
                dirty = dirty or (if (composerImpl.f(contentPadding)) 67108864 else 33554432)
            }
            if ((changed and 0x70000000) == 0)
            {
                dirty = dirty or (if (composerImpl.h(content)) 536870912 else 268435456)
            }
            var isEnabled = enabled
            val borderValue: z.u_2?
            if ((dirty and 0x5b6db6db) == 306783378 && composerImpl.B())
            {
                composerImpl.T()
                borderValue = border
            } else
            {
                composerImpl.V()
                val empty = R.k.a
                // When bit 0 of changed is set and A() returns false, T() runs and the passed
                // shape, border, padding, elevation and colors are used as given. The elevation,
                // shape and colors slots are still cleared from dirty when their defaults bits are
                // set.
                if ((changed and 1) != 0 && !composerImpl.A())
                {
                    composerImpl.T()
                    if ((defaults and 0x10) != 0)
                    {
                        dirty = dirty and 0xe000.inv()
                    }
                    if ((defaults and 0x20) != 0)
                    {
                        dirty = dirty and 0x70000.inv()
                    }
                    shapeValue = shape
                    borderValue = border
                    padding = contentPadding
                    if ((defaults and 0x80) != 0)
                    {
                        dirty = dirty and 0x1c00000.inv()
                    }
                } else
                {
                    // Otherwise every defaulted value is computed here: enabled becomes true, and
                    // a new x.c_2.e source is made only when D() returns R.k.a. Elevation comes
                    // from L.H_2.b, shape from the a field of the L.S1_2.a local, border becomes
                    // null, colors come from L.H_2.a(...) and padding from the L.H_2.a field.
                    if (enabledDefault != 0)
                    {
                        isEnabled = true
                    }
                    if (interactionSourceDefault != 0)
                    {
                        composerImpl.Z(-492369756)
                        val remembered = composerImpl.D()
                        val created = if (remembered == empty) x.c_2.e(composerImpl) else remembered
                        composerImpl.t(false)
                        source = created as B.n_2
                    }
                    if ((defaults and 0x10) != 0)
                    {
                        buttonElevation = L.H_2.b(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, composerImpl, 31)
                        dirty = dirty and 0xe000.inv()
                    }
                    if ((defaults and 0x20) != 0)
                    {
                        val smallShape = (composerImpl.l(L.S1_2.a) as L.R1_2).a
                        dirty = dirty and 0x70000.inv()
                        shapeValue = smallShape
                    } else
                    {
                        shapeValue = shape
                    }
                    borderValue = if (borderDefault != 0) null else border
                    if ((defaults and 0x80) != 0)
                    {
                        buttonColors = L.H_2.a(0L, 0L, 0L, 0L, composerImpl, 24576, 15)
                        dirty = dirty and 0x1c00000.inv()
                    } else
                    {
                        buttonColors = colors
                    }
                    padding = if (paddingDefault != 0) L.H_2.a else contentPadding
                }
                composerImpl.u()
                // Precondition: colors must be non-null unless bit 0x80 of defaults is set,
                // because this cast accepts only an L.c0_2.
                val colorsImpl = buttonColors as L.c0_2
                val contentColor = colorsImpl.a(isEnabled, composerImpl)
                val semanticsModifier = C0.k.a(modifier, false, L.J_2.o)
                composerImpl.Z(-655254499)
                // The background takes the colors' a field when enabled and c when disabled. It
                // passes through R.y_2.N and is read back from that holder's value.
                val backgroundColor = if (isEnabled) colorsImpl.a else colorsImpl.c
                val backgroundState = R.y_2.N(h0.p_2(backgroundColor), composerImpl)
                composerImpl.t(false)
                val background = (backgroundState.value as h0.p_2).a
                // The content color's value goes through h0.p_2.b with 1.0f before it is handed to
                // clickableSurface.
                val opaqueContentColor = h0.p_2.b((contentColor.value as h0.p_2).a, 1.0f)
                composerImpl.Z(-423487112)
                val elevationState: y.l_2?
                if (buttonElevation == null)
                {
                    elevationState = null
                } else
                {
                    val elevationImpl = buttonElevation as L.g0_2
                    composerImpl.Z(-1588756907)
                    composerImpl.Z(-492369756)
                    var interactions = composerImpl.D()
                    if (interactions == empty)
                    {
                        interactions = a0.s()
                        composerImpl.k0(interactions)
                    }
                    composerImpl.t(false)
                    val interactionList = interactions as a0.s
                    composerImpl.Z(511388516)
                    // The collector L.d0_2 is rebuilt when f reports source or the interaction
                    // list, or when D() returns R.k.a. It is then run through R.y_2.e keyed by
                    // source.
                    val sourceChanged = composerImpl.f(source) or composerImpl.f(interactionList)
                    var collector = composerImpl.D()
                    if (sourceChanged || collector == empty)
                    {
                        collector = L.d0_2(source, interactionList, null)
                        composerImpl.k0(collector)
                    }
                    composerImpl.t(false)
                    R.y_2.e(composerImpl, collector as R7.d_2, source)
                    // Only the newest interaction counts. Disabled always uses c; otherwise B.q_2
                    // uses b, B.i_2 uses d, B.d_2 uses e, and anything else, including an empty
                    // list, uses a.
                    val lastInteraction = interactionList.lastOrNull() as B.l_2?
                    val target = if (!isEnabled)
                    {
                        elevationImpl.c
                    } else if (lastInteraction is B.q_2)
                    {
                        elevationImpl.b
                    } else if (lastInteraction is B.i_2)
                    {
                        elevationImpl.d
                    } else if (lastInteraction is B.d_2)
                    {
                        elevationImpl.e
                    } else
                    {
                        elevationImpl.a
                    }
                    composerImpl.Z(-492369756)
                    var animatable = composerImpl.D()
                    // The y.c_2 animatable is built from the first target only when D() returns
                    // R.k.a. Later targets reach the stored instance through L.e0_2 or L.f0_2
                    // instead of causing a new one to be built.
                    if (animatable == empty)
                    {
                        animatable = y.c_2(R0.e_2(target), y.j0_2.c, null, 12)
                        composerImpl.k0(animatable)
                    }
                    composerImpl.t(false)
                    val animatableImpl = animatable as y.c_2
                    // The disabled branch gives R.y_2.e an L.e0_2 holding only the animatable and
                    // the target. The enabled branch passes L.f0_2, which also carries
                    // elevationImpl and the last interaction. Both are keyed by R0.e_2(target).
                    if (!isEnabled)
                    {
                        composerImpl.Z(-1598807317)
                        val targetKey = R0.e_2(target)
                        R.y_2.e(composerImpl, L.e0_2(animatableImpl, target, null), targetKey)
                        composerImpl.t(false)
                    } else
                    {
                        composerImpl.Z(-1598807146)
                        val targetKey = R0.e_2(target)
                        R.y_2.e(composerImpl, L.f0_2(animatableImpl, elevationImpl, target, lastInteraction, null), targetKey)
                        composerImpl.t(false)
                    }
                    elevationState = animatableImpl.c
                    composerImpl.t(false)
                }
                composerImpl.t(false)
                // The flags passed on move each kept slot to its position in clickableSurface.
                // onClick 0xe, enabled 0x380 and border 0x380000 stay where they are. Shape drops
                // 6 bits from 0x70000 to 0x1c00, and interactionSource rises 15 bits from 0x1c00
                // to 0xe000000. 0x30000000 fills the content slot, and the modifier, color,
                // contentColor and elevation slots stay zero.
                clickableSurface(
                    onClick, semanticsModifier, isEnabled, shapeValue, background, opaqueContentColor, borderValue,
                    if (elevationState != null) (elevationState.o.value as R0.e_2).n else 0f,
                    source,
                    O6.f_2.o(composerImpl, 7524271, E.H_2(contentColor, padding, content, dirty, 5)),
                    composerImpl,
                    ((dirty shr 6) and 0x1c00) or (dirty and 0xe) or 0x30000000 or (dirty and 0x380) or
                        (dirty and 0x380000) or ((dirty shl 15) and 0xe000000)
                )
                buttonColors = colorsImpl
            }
            // When v() returns a scope, an L.L_2 with the original modifier, the resolved enabled,
            // source, elevation, shape, border, colors and padding, and the original changed and
            // defaults goes into its d field.
            val scope = composerImpl.v()
            if (scope != null)
            {
                scope.d = L.L_2(
                    onClick, modifier, isEnabled, source, buttonElevation, shapeValue, borderValue, buttonColors,
                    padding, content, changed, defaults
                )
            }
        }

        // Runs action and returns its result. A false result is logged under "ReflectionGuard"
        // with operation as the message, unless operation is null. ClassNotFoundException and
        // NoSuchMethodException are logged with a prefix and become false, while every other
        // exception reaches the caller.
        @JvmStatic
        fun invokeSafely(operation: String?, action: () -> Boolean): Boolean
        {
            return try
            {
                val result = action()
                if (!result && operation != null)
                {
                    Log.e("ReflectionGuard", operation)
                }
                result
            } catch (e: ClassNotFoundException)
            {
                Log.e("ReflectionGuard", "ClassNotFound: ${operation ?: ""}")
                false
            } catch (e: NoSuchMethodException)
            {
                Log.e("ReflectionGuard", "NoSuchMethod: ${operation ?: ""}")
                false
            }
        }

        // v1's float bits fill the upper 32 bits and v2's the lower 32. The low mask stops a
        // negative int from sign-extending over the upper half: 1.0f (0x3F800000) with -1.0f
        // (0xBF800000) gives 0x3F800000BF800000, whereas without the mask the upper half would be
        // all ones. floatToIntBits stores every NaN in its canonical form.
        @JvmStatic
        fun packFloatPair(v1: Float, v2: Float): Long
        {
            val highBits = java.lang.Float.floatToIntBits(v1)
            val lowBits = java.lang.Float.floatToIntBits(v2)
            return (highBits.toLong() shl 32) or (lowBits.toLong() and 0xFFFF_FFFFL)
        }


        // Returns the context class loader of a thread named "GmsDynamite" inside a group named
        // "dynamiteLoader" under the main looper thread's group, creating the group and thread if
        // they are absent. It runs under @Synchronized. The thread is cached in dynamiteThread and
        // the loader in cachedClassLoader, and a call made while the loader is still null redoes
        // only the steps whose field is null.
        @JvmStatic
        @Synchronized
        fun getDynamiteClassLoader(): ClassLoader?
        {

            if (cachedClassLoader == null)
            {
                if (dynamiteThread == null)
                {

                    // When the main thread's group is null, no thread is looked up or created,
                    // dynamiteThread remains null, and the next call tries again.
                    val threadGroup: ThreadGroup? =
                        Looper.getMainLooper().thread.threadGroup
                    var thread: Thread? = null
                    if (threadGroup != null)
                    {
                        // Enumeration is also serialized on the Void class object, a lock shared
                        // with any other code that synchronizes on it.
                        synchronized(
                            Void::class.java
                        ) {
                            try
                            {
                                val groupCount = threadGroup.activeGroupCount()
                                val groups = arrayOfNulls<ThreadGroup>(groupCount)
                                threadGroup.enumerate(groups)
                                var group: ThreadGroup? = null

                                for (index in 0 until groupCount)
                                {
                                    if ("dynamiteLoader" == groups[index]!!.name)
                                    {
                                        group = groups[index]!!
                                        break
                                    }
                                }

                                // A missing group is created as a child of the main thread's
                                // group, where later enumerations find it by name.
                                if (group == null)
                                {
                                    group = ThreadGroup(threadGroup, "dynamiteLoader")
                                }

                                val threadCount = group!!.activeCount()
                                val threads = arrayOfNulls<Thread>(threadCount)
                                group.enumerate(threads)

                                for (index in 0 until threadCount)
                                {
                                    if ("GmsDynamite" == threads[index]!!.name)
                                    {
                                        thread = threads[index]
                                        break
                                    }
                                }

                                // A newly created X4.c_2 thread has its context class loader set
                                // to null before start().
                                if (thread == null)
                                {
                                    val created = X4.c_2(group, "GmsDynamite")
                                    thread = created
                                    created.contextClassLoader = null
                                    created.start()
                                }
                            } catch (e: SecurityException)
                            {
                                Log.w("DynamiteLoaderV2CL", "Failed to enumerate thread/threadgroup " + e.message)
                            }
                        }
                    }
                    dynamiteThread = thread
                }

                var contextClassLoader: ClassLoader? = null
                if (dynamiteThread != null)
                {
                    // The loader is read while holding the thread's own monitor, and a
                    // SecurityException leaves it null. A null loader is stored as null, which the
                    // check at the top treats as not yet cached.
                    synchronized(dynamiteThread!!) {
                        try
                        {
                            contextClassLoader = dynamiteThread!!.contextClassLoader
                        } catch (e: SecurityException)
                        {
                            Log.w("DynamiteLoaderV2CL", "Failed to get thread context classloader " + e.message)
                        }
                    }
                }

                cachedClassLoader = contextClassLoader
            }

            return cachedClassLoader
        }

        // There are three slots: onDismissRequest 0xe, properties 0x70 and content 0x380. The mask
        // 0x2db and the value 146 (0x92) apply the same per-slot test as in button.
        @JvmStatic
        fun dialog(onDismissRequest: R7.a_2, properties: U0.o_2, content: Y.a_2, composer: R.l_2, changed: Int)
        {
            val composerImpl = composer as R.x_2
            composerImpl.a0(-2032877254)
            var dirty = if ((changed and 0xe) == 0) (if (composerImpl.h(onDismissRequest)) 4 else 2) or changed else changed
            if ((changed and 0x70) == 0)
            {
                dirty = dirty or (if (composerImpl.f(properties)) 32 else 16)
            }
            if ((changed and 0x380) == 0)
            {
                dirty = dirty or (if (composerImpl.h(content)) 256 else 128)
            }
            if ((dirty and 0x2db) == 146 && composerImpl.B())
            {
                composerImpl.T()
            } else
            {
                // The view, density and layout direction are read from composer locals through l.
                // currentContent holds the latest content via R.y_2.N, and the UUID comes from
                // android.support.v4.media.session.a_2.U with U0.d_2.o.
                val view = composerImpl.l(x0.J_2.f) as View
                val density = composerImpl.l(x0.X_2.e) as R0.c_2
                val layoutDirection = composerImpl.l(x0.X_2.k) as R0.k
                val compositionContext = R.y_2.M(composerImpl)
                val currentContent = R.y_2.N(content, composerImpl)
                val dialogId = android.support.v4.media.session.a_2.U(
                    arrayOfNulls<Any>(0), null, U0.d_2.o, composerImpl, 6
                ) as UUID
                composerImpl.Z(511388516)
                // Only view and density take part in this check. onDismissRequest, properties and
                // layout direction do not, and they are passed afresh on every pass to the U0.b_2
                // given to R.y_2.g.
                val inputsChanged = composerImpl.f(view) or composerImpl.f(density)
                var remembered = composerImpl.D()
                if (inputsChanged || remembered == R.k.a)
                {
                    // The layout content wraps currentContent rather than content.
                    // setParentCompositionContext runs before the check, which throws
                    // IllegalStateException when dialogLayout.q is null and the view is not
                    // attached to a window. d() runs only after that check passes.
                    val wrapper = U0.r_2(onDismissRequest, properties, view, layoutDirection, density, dialogId)
                    val layoutContent = O6.f_2.p(488261145, L.x_2(currentContent, 2), true)
                    val dialogLayout = wrapper.t
                    dialogLayout.setParentCompositionContext(compositionContext)
                    dialogLayout.w.value = layoutContent
                    dialogLayout.y = true
                    if (dialogLayout.q == null && !dialogLayout.isAttachedToWindow)
                    {
                        throw IllegalStateException("createComposition requires either a parent reference or the View to be attachedto a window. Attach the View or call setParentCompositionReference.")
                    }
                    dialogLayout.d()
                    composerImpl.k0(wrapper)
                    remembered = wrapper
                }
                composerImpl.t(false)
                val dialogWrapper = remembered as U0.r_2
                // U0.a_2 goes to R.y_2.d keyed by the wrapper, and U0.b_2, carrying the current
                // callbacks and layout direction, goes to R.y_2.g.
                R.y_2.d(dialogWrapper, U0.a_2(dialogWrapper, 0), composerImpl)
                R.y_2.g(U0.b_2(dialogWrapper, onDismissRequest, properties, layoutDirection, 0), composerImpl)
            }
            val scope = composerImpl.v()
            if (scope != null)
            {
                scope.d = E.H_2(onDismissRequest, properties, content, changed, 11)
            }
        }

        // There are seven slots: modifier 0xe, shape 0x70, color 0x380, contentColor 0x1c00,
        // border 0xe000, elevation 0x70000 and content 0x380000. A defaulted modifier, shape,
        // border or elevation sets both low bits of its slot (6, 0x30, 0x6000, 0x30000). Defaulted
        // colors take the lower value and are cleared from dirty once computed. 0x2db6db with
        // 599186 (0x92492) is the seven-slot form of button's test.
        @JvmStatic
        fun surface(
            modifier: c0.m_2?,
            shape: h0.M?,
            color: Long,
            contentColor: Long,
            border: z.u_2?,
            elevation: Float,
            content: R7.d_2,
            composer: R.l_2,
            changed: Int,
            defaults: Int
        )
        {
            val composerImpl = composer as R.x_2
            composerImpl.a0(1412203386)
            val modifierDefault = defaults and 1
            var dirty: Int
            var surfaceModifier = modifier
            if (modifierDefault != 0)
            {
                dirty = changed or 6
            } else if ((changed and 0xe) == 0)
            {
                dirty = (if (composerImpl.f(modifier)) 4 else 2) or changed
            } else
            {
                dirty = changed
            }
            val shapeDefault = defaults and 2
            var surfaceShape = shape
            if (shapeDefault != 0)
            {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0)
            {
                dirty = dirty or (if (composerImpl.f(shape)) 32 else 16)
            }
            if ((changed and 0x380) == 0)
            {
                dirty = dirty or (if ((defaults and 4) == 0 && composerImpl.e(color)) 256 else 128)
            }
            if ((changed and 0x1c00) == 0)
            {
                dirty = dirty or (if ((defaults and 8) == 0 && composerImpl.e(contentColor)) 2048 else 1024)
            }
            val borderDefault = defaults and 0x10
            if (borderDefault != 0)
            {
                dirty = dirty or 0x6000
            } else if ((changed and 0xe000) == 0)
            {
                dirty = dirty or (if (composerImpl.f(border)) 16384 else 8192)
            }
            val elevationDefault = defaults and 0x20
            if (elevationDefault != 0)
            {
                dirty = dirty or 0x30000
            } else if ((changed and 0x70000) == 0)
            {
                dirty = dirty or (if (composerImpl.c(elevation)) 131072 else 65536)
            }
            if ((changed and 0x380000) == 0)
            {
                dirty = dirty or (if (composerImpl.h(content)) 1048576 else 524288)
            }
            var surfaceColor = color
            var surfaceContentColor = contentColor
            var surfaceElevation = elevation
            val surfaceBorder: z.u_2?
            if ((dirty and 0x2db6db) == 599186 && composerImpl.B())
            {
                composerImpl.T()
                surfaceBorder = border
            } else
            {
                composerImpl.V()
                if ((changed and 1) != 0 && !composerImpl.A())
                {
                    composerImpl.T()
                    if ((defaults and 4) != 0)
                    {
                        dirty = dirty and 0x380.inv()
                    }
                    if ((defaults and 8) != 0)
                    {
                        dirty = dirty and 0x1c00.inv()
                    }
                    surfaceBorder = border
                } else
                {
                    if (modifierDefault != 0)
                    {
                        surfaceModifier = c0.j_2.b
                    }
                    if (shapeDefault != 0)
                    {
                        surfaceShape = h0.H_2.a
                    }
                    // surfaceColor is resolved first, and a defaulted content color is then
                    // derived by L.U_2.b from that resolved color, not from the argument.
                    if ((defaults and 4) != 0)
                    {
                        surfaceColor = (composerImpl.l(L.U_2.a) as L.S_2).i()
                        dirty = dirty and 0x380.inv()
                    }
                    if ((defaults and 8) != 0)
                    {
                        surfaceContentColor = L.U_2.b(surfaceColor, composerImpl)
                        dirty = dirty and 0x1c00.inv()
                    }
                    surfaceBorder = if (borderDefault != 0) null else border
                    if (elevationDefault != 0)
                    {
                        // A defaulted elevation is 0f, so such a surface adds nothing to the
                        // accumulated elevation below.
                        surfaceElevation = 0f
                    }
                }
                composerImpl.u()
                // Elevation accumulates: the value read from L.E0_2.b plus this surface's own
                // elevation is passed through absoluteElevation.b in the array given to R.y_2.b. A
                // surface at 2 inside one at 4 therefore passes on 6.
                val absoluteElevation = L.E0_2.b
                val totalElevation = (composerImpl.l(absoluteElevation) as R0.e_2).n + surfaceElevation
                R.y_2.b(
                    arrayOf<R.v0_2>(
                        L.b0_2.a.b(h0.p_2(surfaceContentColor)),
                        absoluteElevation.b(R0.e_2(totalElevation))
                    ),
                    O6.f_2.o(
                        composerImpl, -1822160838,
                        L.a2_2(
                            surfaceModifier, surfaceShape, surfaceColor, totalElevation, dirty, surfaceBorder,
                            surfaceElevation, content
                        )
                    ),
                    composerImpl,
                    56
                )
            }
            val scope = composerImpl.v()
            if (scope != null)
            {
                scope.d = L.D_2(
                    surfaceModifier, surfaceShape, surfaceColor, surfaceContentColor, surfaceBorder, surfaceElevation,
                    content, changed, defaults
                )
            }
        }

        // There are ten slots and no defaults mask, covering onClick, modifier, enabled, shape,
        // color, contentColor, border, elevation, interactionSource and content from 0xe up to
        // 0x70000000. Each empty slot is filled from h, f, g, e or c with the higher value when
        // the call returns true. The body mirrors surface and also hands enabled, onClick and
        // interactionSource to L.b2_2.
        @JvmStatic
        fun clickableSurface(
            onClick: R7.a_2,
            modifier: c0.m_2,
            enabled: Boolean,
            shape: h0.M?,
            color: Long,
            contentColor: Long,
            border: z.u_2?,
            elevation: Float,
            interactionSource: B.n_2?,
            content: Y.a_2,
            composer: R.l_2,
            changed: Int
        )
        {
            val composerImpl = composer as R.x_2
            composerImpl.a0(1560876237)
            var dirty = if ((changed and 0xe) == 0) (if (composerImpl.h(onClick)) 4 else 2) or changed else changed
            if ((changed and 0x70) == 0)
            {
                dirty = dirty or (if (composerImpl.f(modifier)) 32 else 16)
            }
            if ((changed and 0x380) == 0)
            {
                dirty = dirty or (if (composerImpl.g(enabled)) 256 else 128)
            }
            if ((changed and 0x1c00) == 0)
            {
                dirty = dirty or (if (composerImpl.f(shape)) 2048 else 1024)
            }
            if ((changed and 0xe000) == 0)
            {
                dirty = dirty or (if (composerImpl.e(color)) 16384 else 8192)
            }
            if ((changed and 0x70000) == 0)
            {
                dirty = dirty or (if (composerImpl.e(contentColor)) 131072 else 65536)
            }
            if ((changed and 0x380000) == 0)
            {
                dirty = dirty or (if (composerImpl.f(border)) 1048576 else 524288)
            }
            if ((changed and 0x1c00000) == 0)
            {
                dirty = dirty or (if (composerImpl.c(elevation)) 8388608 else 4194304)
            }
            if ((changed and 0xe000000) == 0)
            {
                dirty = dirty or (if (composerImpl.f(interactionSource)) 67108864 else 33554432)
            }
            if ((changed and 0x70000000) == 0)
            {
                dirty = dirty or (if (composerImpl.h(content)) 536870912 else 268435456)
            }
            if ((dirty and 0x5b6db6db) == 306783378 && composerImpl.B())
            {
                composerImpl.T()
            } else
            {
                composerImpl.V()
                // With no defaults to compute, calling T() is the only effect of this branch.
                if ((changed and 1) != 0 && !composerImpl.A())
                {
                    composerImpl.T()
                }
                composerImpl.u()
                val absoluteElevation = L.E0_2.b
                val totalElevation = (composerImpl.l(absoluteElevation) as R0.e_2).n + elevation
                R.y_2.b(
                    arrayOf<R.v0_2>(
                        L.b0_2.a.b(h0.p_2(contentColor)),
                        absoluteElevation.b(R0.e_2(totalElevation))
                    ),
                    O6.f_2.o(
                        composerImpl, 2031491085,
                        L.b2_2(
                            modifier, shape, color, totalElevation, dirty, border, elevation, interactionSource,
                            enabled, onClick, content
                        )
                    ),
                    composerImpl,
                    56
                )
            }
            val scope = composerImpl.v()
            if (scope != null)
            {
                scope.d = L.c2_2(
                    onClick, modifier, enabled, shape, color, contentColor, border, elevation, interactionSource,
                    content, changed
                )
            }
        }

        // Resolves modifier (bit 2), enabled (bit 4), shape (0x20), border (0x40) and colors
        // (0x80) itself, and creates an interaction source only when D() returns R.k.a. It always
        // passes a null elevation and L.H_2.d padding. button then gets defaults 0 and computes
        // none of its own defaults, so it draws without any elevation animation at 0f.
        @JvmStatic
        fun buttonWithDefaults(
            onClick: R7.a_2,
            modifier: c0.m_2?,
            enabled: Boolean,
            shape: h0.M?,
            border: z.u_2?,
            colors: L.c0_2?,
            content: R7.e_2,
            composer: R.l_2,
            changed: Int,
            defaults: Int
        )
        {
            val composerImpl = composer as R.x_2
            composerImpl.Z(288797557)
            val buttonModifier = if ((defaults and 2) != 0) c0.j_2.b else modifier
            val isEnabled = if ((defaults and 4) != 0) true else enabled
            composerImpl.Z(-492369756)
            val remembered = composerImpl.D()
            val source = if (remembered == R.k.a) x.c_2.e(composerImpl) else remembered
            composerImpl.t(false)
            // changed and 0x7ffffffe clears bit 0 and bit 31 before the value is forwarded to
            // button.
            button(
                onClick,
                buttonModifier,
                isEnabled,
                source as B.n_2,
                null,
                if ((defaults and 0x20) != 0) (composerImpl.l(L.S1_2.a) as L.R1_2).a else shape,
                if ((defaults and 0x40) != 0) null else border,
                if ((defaults and 0x80) != 0) L.H_2.c(0L, composerImpl, 7) else colors,
                L.H_2.d,
                content,
                composerImpl,
                changed and 0x7ffffffe,
                0
            )
            composerImpl.t(false)
        }

        // There are two slots, modifier 0xe and content 0x70, and 0x5b with 18 (0x12) applies the
        // same per-slot test. The body calls n(nodeFactory) or m0() depending on composerImpl.M.
        // It then sets U0.e_2.b and the local map through R.y_2.R, updates the composite key hash
        // when M is true or D() differs from it, and runs content.
        @JvmStatic
        fun dialogLayout(modifier: c0.m_2, content: Y.a_2, composer: R.l_2, changed: Int)
        {
            val composerImpl = composer as R.x_2
            composerImpl.a0(-1177876616)
            var dirty = if ((changed and 0xe) == 0) (if (composerImpl.f(modifier)) 4 else 2) or changed else changed
            if ((changed and 0x70) == 0)
            {
                dirty = dirty or (if (composerImpl.h(content)) 32 else 16)
            }
            if ((dirty and 0x5b) == 18 && composerImpl.B())
            {
                composerImpl.T()
            } else
            {
                val measurePolicy = U0.e_2.b
                composerImpl.Z(-1323940314)
                val compositeKeyHash = composerImpl.N
                val localMap = composerImpl.o()
                val nodeFactory = w0.j_2.b
                val skippableUpdate = q8.b_2.P(modifier)
                // Moves the content slot of dirty into bits 10 to 12 and ORs in 6; the invoke
                // below shifts it back. If the content slot holds 32, (32 shr 3) and 0xe is 4,
                // which shifted becomes 0x800, giving contentFlags 0x806, and content receives 4.
                // The modifier part shifted to 0x70 is dropped by the 0x1c00 mask.
                val contentFlags =
                    (((((dirty shl 3) and 0x70) or ((dirty shr 3) and 0xe)) shl 9) and 0x1c00) or 6
                composerImpl.c0()
                if (composerImpl.M)
                {
                    composerImpl.n(nodeFactory)
                } else
                {
                    composerImpl.m0()
                }
                R.y_2.R(composerImpl, w0.j_2.e, measurePolicy)
                R.y_2.R(composerImpl, w0.j_2.d, localMap)
                val setCompositeKeyHash = w0.j_2.f
                if (composerImpl.M || composerImpl.D() != compositeKeyHash)
                {
                    l3.a_2.x(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                l3.a_2.y(0, skippableUpdate, R.G0_2(composerImpl), composerImpl, 2058660585)
                content.invoke(composerImpl, (contentFlags shr 9) and 0xe)
                composerImpl.t(false)
                composerImpl.t(true)
                composerImpl.t(false)
            }
            val scope = composerImpl.v()
            if (scope != null)
            {
                scope.d = K.w_2(modifier, content, changed, 1)
            }
        }

        // Chains, in order, the p0.c_2.i0 shadow built from elevation and shape, then the q.d_2.g
        // border when border is non-null or c0.j_2.b otherwise. Next comes
        // androidx.compose.foundation.a_2.b with color and shape, and finally n9.a_2.m with shape.
        @JvmStatic
        fun surfaceModifier(modifier: c0.m_2, shape: h0.M, color: Long, border: z.u_2?, elevation: Float): c0.m_2
        {
            val shadowed = p0.c_2.i0(modifier, elevation, shape, false, 24)
            val empty = c0.j_2.b
            return n9.a_2.m(
                androidx.compose.foundation.a_2.b(
                    shadowed.j(if (border != null) q.d_2.g(empty, border, shape) else empty),
                    color,
                    shape
                ),
                shape
            )
        }

        // Returns color unchanged unless h0.p_2.c holds for color and the i() of the L.U_2.a
        // local, an overlay is passed, elevation is above 0 and j() of those colors is false. In
        // that case a tint from L.U_2.b(color) is combined with color by h0.H_2.l.
        @JvmStatic
        fun surfaceColorAtElevation(
            color: Long,
            elevationOverlay: L.i0_2?,
            elevation: Float,
            composer: R.l_2,
            changed: Int
        ): Long
        {
            val composerImpl = composer as R.x_2
            composerImpl.Z(1561611256)
            var result = color
            val colorsLocal = L.U_2.a
            if (h0.p_2.c(color, (composerImpl.l(colorsLocal) as L.S_2).i()) && elevationOverlay != null)
            {
                val colors = composerImpl.l(colorsLocal) as L.S_2
                if (elevation.compareTo(0f) > 0 && !colors.j())
                {
                    // The alpha is (ln(elevation + 1) * 4.5 + 2) / 100: elevation 1 gives about
                    // 0.051, and elevation 8 gives about 0.119.
                    val alpha = (Math.log((elevation + 1).toDouble()).toFloat() * 4.5f + 2.0f) / 100.0f
                    result = h0.H_2.l(h0.p_2.b(L.U_2.b(color, composerImpl), alpha), color)
                }
            }
            composerImpl.t(false)
            return result
        }

        // The scrolled amount is collected in a FloatRef handed to A.l0_2. It is read only after
        // state.b returns and stays 0 if nothing was written to it.
        @JvmStatic
        suspend fun animateScroll(state: x0_2, value: Float, animationSpec: y.k): Float
        {
            val scrolled = Ref.FloatRef()
            state.b(z.k0_2.Default, A.l0_2(value, animationSpec, scrolled, null))
            return scrolled.element
        }

        // Same as the three-argument form, using the spec from q3.z_2.j(0.0f, null, 7).
        @JvmStatic
        suspend fun animateScroll(state: x0_2, value: Float): Float
        {
            return animateScroll(state, value, q3.z_2.j(0.0f, null, 7))
        }

        // Sorts 1 to 8 emit the valueOf call of Boolean, Character, Byte, Short, Integer, Float,
        // Long and Double with matching JVM descriptors. Sort 12 is treated as 10, and it, like
        // every other sort, emits nothing.
        @JvmStatic
        fun box(methodVisitor: U6.m_2, type: U6.r_2)
        {
            val sort = type.a
            when (if (sort == 12) 10 else sort)
            {
                1 -> methodVisitor.s("java/lang/Boolean", false, "valueOf", 184, "(Z)Ljava/lang/Boolean;")
                2 -> methodVisitor.s("java/lang/Character", false, "valueOf", 184, "(C)Ljava/lang/Character;")
                3 -> methodVisitor.s("java/lang/Byte", false, "valueOf", 184, "(B)Ljava/lang/Byte;")
                4 -> methodVisitor.s("java/lang/Short", false, "valueOf", 184, "(S)Ljava/lang/Short;")
                5 -> methodVisitor.s("java/lang/Integer", false, "valueOf", 184, "(I)Ljava/lang/Integer;")
                6 -> methodVisitor.s("java/lang/Float", false, "valueOf", 184, "(F)Ljava/lang/Float;")
                7 -> methodVisitor.s("java/lang/Long", false, "valueOf", 184, "(J)Ljava/lang/Long;")
                8 -> methodVisitor.s("java/lang/Double", false, "valueOf", 184, "(D)Ljava/lang/Double;")
                else ->
                {
                }
            }
        }

        // Must run in the coroutine whose context holds scope itself under the key c8.z_2.o,
        // compared by identity. Any other caller gets IllegalStateException before suspending.
        // block runs in finally, so it executes whether the wait ends normally, by cancellation or
        // by an exception.
        @JvmStatic
        suspend fun awaitClose(scope: e8.q_2, block: A3.j_2)
        {
            if (coroutineContext[c8.z_2.o] !== scope)
            {
                throw IllegalStateException("awaitClose() can only be invoked from the producer context")
            }
            try
            {
                // Suspends until the channel is closed or the coroutine is cancelled
                suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                    val cancellable = c8.k(1, com.bumptech.glide.d_2.I(continuation))
                    // scope must be an e8.p_2 for this cast. X receives a T0.c_2 that wraps the
                    // cancellable, with 4 as its second argument.
                    cancellable.s()
                    (scope as e8.p_2).X(T0.c_2(cancellable, 4))
                    cancellable.r()
                }
            } finally
            {
                block.invoke()
            }
        }

        // Filled by the first getCloseIcon call. Setting it to null makes the next call build the
        // icon again.
        @JvmField
        var closeIcon: l0.e_2? = null

        // Builds the "Filled.Close" vector once and returns the cached instance after that. The
        // builder is given 24.0f for all four sizes, every path coordinate lies between 5 and 19,
        // and the path is filled with h0.p_2.b.
        @JvmStatic
        fun getCloseIcon(): l0.e_2
        {
            val cached = closeIcon
            if (cached != null)
            {
                return cached
            }
            val builder = l0.d_2("Filled.Close", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 224)
            val fill = h0.O_2(h0.p_2.b)
            val pathBuilder = W3.c_2(2)
            pathBuilder.g(19.0f, 6.41f)
            pathBuilder.e(17.59f, 5.0f)
            pathBuilder.e(12.0f, 10.59f)
            pathBuilder.e(6.41f, 5.0f)
            pathBuilder.e(5.0f, 6.41f)
            pathBuilder.e(10.59f, 12.0f)
            pathBuilder.e(5.0f, 17.59f)
            pathBuilder.e(6.41f, 19.0f)
            pathBuilder.e(12.0f, 13.41f)
            pathBuilder.e(17.59f, 19.0f)
            pathBuilder.e(19.0f, 17.59f)
            pathBuilder.e(13.41f, 12.0f)
            pathBuilder.b()
            l0.d_2.a(builder, pathBuilder.a, fill)
            val icon = builder.b()
            closeIcon = icon
            return icon
        }

        @JvmField
        var displayMetrics: DisplayMetrics? = null
        @JvmField
        var fallbackDisplayMetrics: DisplayMetrics? = null

        // Chooses which index is checked. The offset itself is used for an uncrossed start handle
        // or a crossed end handle; otherwise the index before it is used, floored at 0. An
        // uncrossed end handle at 5 checks 4, and one at 0 checks 0. isLtr holds when
        // layoutResult.a of that index equals layoutResult.m(offset).
        @JvmStatic
        fun getBoundaryX(layoutResult: E0.B_2, offset: Int, isStart: Boolean, areHandlesCrossed: Boolean): Float
        {
            val isLtr = layoutResult.a(
                if (isStart && !areHandlesCrossed || !isStart && areHandlesCrossed) offset else Math.max(offset - 1, 0)
            ) == layoutResult.m(offset)
            val multiParagraph = layoutResult.b
            multiParagraph.c(offset)
            val length = (multiParagraph.a.o as E0.f_2).n.length
            val paragraphs = multiParagraph.h
            // An offset equal to the text length maps to the last paragraph, and other offsets are
            // located with O6.f_2.C. The paragraph-local offset then goes to f or g of the F0.v_2
            // layout, chosen by isLtr and always called with false.
            val info = paragraphs.get(
                if (offset == length) paragraphs.lastIndex else O6.f_2.C(offset, paragraphs)
            ) as E0.l_2
            val paragraph = info.a
            val localOffset = info.a(offset)
            val textLayout = paragraph.d as F0.v_2
            return if (isLtr) textLayout.f(localOffset, false) else textLayout.g(localOffset, false)
        }

        // Packs exactly as packFloatPair does, with horizontal in the upper half: (1.0, -1.0)
        // gives 0x3F800000BF800000.
        @JvmStatic
        fun packDpPair(horizontalDp: Float, verticalDp: Float): Long
        {
            val highBits = java.lang.Float.floatToIntBits(horizontalDp)
            val lowBits = java.lang.Float.floatToIntBits(verticalDp)
            return (highBits.toLong() shl 32) or (lowBits.toLong() and 0xFFFF_FFFFL)
        }

        // isEqualInt and isSameInt both compare with == and behave identically.
        @JvmStatic
        fun isEqualInt(value: Int, expected: Int): Boolean
        {
            return value == expected
        }

        @JvmStatic
        fun isSameInt(value: Int, expected: Int): Boolean
        {
            return value == expected
        }

        // A missing or null member gives null, and a member that is not a string throws
        // ParseException via getString. Every string is wrapped in a new V6.b_2.
        @JvmStatic
        @Throws(ParseException::class)
        fun getOptionalEntity(key: String, jsonObject: Map<*, *>): V6.b_2?
        {
            val value = getString(key, jsonObject) ?: return null
            return V6.b_2(value)
        }

        // Nonzero only for an ellipsized line in a left-to-right paragraph whose left edge is
        // negative. With width 100 and lineLeft -20, an ellipsis start at 60 gives a location of
        // 80, and a "…" 10 wide ends it at 90. The result is 100 - 90 + 20 = 30, or 5 + 20 = 25
        // when centered.
        @JvmStatic
        fun getLeadingEllipsisOffset(layout: Layout, line: Int, paint: Paint): Float
        {
            val lineLeft = layout.getLineLeft(line)
            return if (layout.getEllipsisCount(line) > 0 && layout.getParagraphDirection(line) == Layout.DIR_LEFT_TO_RIGHT && lineLeft < 0.0f)
            {
                val lineStart = layout.getLineStart(line)
                val ellipsisLocation =
                    layout.getPrimaryHorizontal(layout.getEllipsisStart(line) + lineStart) - lineLeft
                val ellipsisRight =
                    ellipsisLocation + paint.measureText("…")
                val paragraphAlignment = layout.getParagraphAlignment(line)
                val absLineLeft = Math.abs(lineLeft)
                (if (paragraphAlignment == Layout.Alignment.ALIGN_CENTER) (layout.width.toFloat() - ellipsisRight) / 2.0f else layout.width.toFloat() - ellipsisRight) + absLineLeft
            } else
            {
                0.0f
            }
        }

        // Nonzero only for an ellipsized right-to-left line whose right edge lies past the layout
        // width. With width 100, line right 120, ellipsis start 40 and "…" 10 wide, ellipsisWidth
        // is 120 - 40 + 10 = 90 and lineRight is -20. The result is -20 - 10 = -30, or -20 - 5 =
        // -25 when centered.
        @JvmStatic
        fun getTrailingEllipsisOffset(layout: Layout, line: Int, paint: Paint): Float
        {
            if (layout.getEllipsisCount(line) > 0)
            {
                val paragraphDirection = layout.getParagraphDirection(line)
                if (paragraphDirection == Layout.DIR_RIGHT_TO_LEFT && layout.width < layout.getLineRight(line))
                {
                    val lineStart = layout.getLineStart(line)
                    val ellipsisLocation =
                        layout.getPrimaryHorizontal(lineStart + layout.getEllipsisStart(line))
                    val ellipsisWidth =
                        layout.getLineRight(line) - ellipsisLocation + paint.measureText("…")
                    val paragraphAlignment = layout.getParagraphAlignment(line)
                    val lineRight = layout.width.toFloat() - layout.getLineRight(line)
                    return lineRight - if (paragraphAlignment == Layout.Alignment.ALIGN_CENTER)
                    {
                        (layout.width.toFloat() - ellipsisWidth) / 2
                    } else
                    {
                        layout.width.toFloat() - ellipsisWidth
                    }
                }
            }

            return 0.0f
        }

        // Written by getDynamiteClassLoader under its lock. A null cachedClassLoader makes that
        // method try again.
        @JvmField
        var cachedClassLoader: ClassLoader? = null
        @JvmField
        var dynamiteThread: Thread? = null

        // The member must be a java.util.Map and every key must be a String. Values are not
        // checked, an empty map is returned as it is, and a missing member gives null.
        @JvmStatic
        @Throws(ParseException::class)
        fun getJsonObjectMember(
            jsonObject: P6.d_2,
            key: String
        ): Map<*, *>?
        {
            val map = getTypedMember(
                jsonObject,
                key,
                Map::class.java
            ) as Map<*, *>? ?: return null

            for (memberKey in map.keys)
            {
                if (memberKey !is String)
                {
                    throw ParseException(
                        "JSON object member with key $key not a JSON object",
                        0
                    )
                }
            }

            return map
        }

        // Holds the check shared by every getter. The value's runtime class must be assignable to
        // type, so subclasses pass: an Integer satisfies Number, and any List implementation
        // satisfies the list check. map[key] cannot tell an absent key from a null value, so both
        // give null.
        @JvmStatic
        @Throws(ParseException::class)
        fun getTypedMember(
            map: Map<*, *>,
            key: String,
            type: Class<*>
        ): Any?
        {
            val value = map[key]
            return if (value == null)
            {
                null
            } else if (!type.isAssignableFrom(value.javaClass))
            {
                throw ParseException(
                    "Unexpected type of JSON object member with key $key",
                    0
                )
            } else
            {
                value
            }
        }
    }

    // Every concrete subclass must implement the abstract members. Only getCaptureCount,
    // onViewCaptured and getViewOffsetSteps have default bodies.
    abstract fun onFontLoaded(font: Typeface?, isReloadNeeded: Boolean)

    abstract fun onScrollStateChanged(state: Int)

    abstract fun onViewPositionedFloat(
        changedView: View, left: Float, top: Float
    )

    abstract fun onViewPositioned(changedView: View, left: Int, top: Int)

    abstract fun onDragStateChanged(i: Int)

    // Returns 0 unless a subclass overrides it.
    open fun getCaptureCount(): Int
    {
        return 0
    }

    // Does nothing unless a subclass overrides it.
    open fun onViewCaptured(view: View, activePointerId: Int)
    {
    }

    abstract fun tryCaptureView(child: View, pointerId: Int): Boolean

    // Returns 0 unless a subclass overrides it.
    open fun getViewOffsetSteps(view: View): Int
    {
        return 0
    }

    abstract fun clampViewPositionHorizontal(child: View, left: Int): Int
    abstract fun clampViewPositionVertical(child: View, top: Int): Int
}
