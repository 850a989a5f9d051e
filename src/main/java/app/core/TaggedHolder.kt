/*
 * Gives one class many unrelated jobs, chosen by the integer kind that each constructor fixes,
 * with the two untyped fields first and second holding whatever that job needs. Every method casts
 * the fields to the types it expects, so it works only on an instance built for it. The jobs
 * include a grouped least-recently-used bucket list, per-key lock release, cached hex digests of
 * cache keys, key serialization, fetch and task callbacks, span building, slot trimming,
 * window-inset padding, messenger binding, batched text edits and per-thread values. State lives
 * only in first and second; several methods lock on those objects or on the holder itself.
 */
package app.core

import bitmap.BitmapHolder
import bitmap.LruKey
import bitmap.LruNode
import app.text.edit.TextHolder
import bytes.ByteUtils
import cache.CacheEntry
import callback.CallbackHolder
import collections.CollectionUtils
import continuation.ContinuationHolder
import coroutines.FlowRunner
import decode.BitmapPool
import decode.DecodeBitmap
import decode.DecodeJob
import decode.Decoder
import disk.DiskPool
import editable.EditableFactory
import editable.TextWatcherImpl
import editing.EditBuffer
import editing.EditCommand
import editing.EditOutcome
import emoji.SpanCallback
import emoji.SpanSpec
import emoji.SpanWrapper
import emoji.SpannableBuilder
import engine.LoadJob
import engine.ResourceRef
import engine.SheetState
import factory.PoolFactory
import fetch.FetchSource
import fetch.FetchTask
import fetch.ProviderHolder
import fetch.ResponseKind
import foundation.KindFunction
import foundation.Listener
import foundation.Request
import gestures.PriorityMutation
import gestures.RunnerScope
import gestures.ScopeRunner
import gestures.UserInputAction
import insets.InsetsListener
import insets.InsetsWrapper
import keys.KeyExtractor
import load.CacheKey
import load.LoadParams
import load.ResourceCallback
import loader.ClassLoaderHolder
import locks.HashHolder
import locks.KeyLock
import locks.LockPool
import objects.ObjectList
import padding.PaddingState
import pool.ObjectPool
import pool.ThreadSlot
import preconditions.Preconditions
import priority.InputSource
import request.FetchRequest
import rpc.MessengerClient
import rpc.MessengerResult
import rpc.MessengerStub
import rpc.MessengerTask
import slots.SlotIds
import slots.SlotProvider
import status.StatusException
import strings.Strings
import tasks.OnCompleteListener
import tasks.OnSuccessListener
import tasks.TaskSource
import text.TextFormatter
import text.TextState
import threadlocal.EmptyValue
import threadlocal.ValueArray
import util.Checks
import util.ErrorHolder
import util.HexEncoder
import util.SizedCache
import viewutils.ViewCompat
import com.bumptech.glide.load.data.d_2
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetBehavior
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Messenger
import android.os.RemoteException
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.util.Log
import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import android.view.autofill.AutofillId
import android.view.contentcapture.ContentCaptureSession
import android.widget.EditText
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.io.IOException
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Objects
import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicReference

/**
 * Each override is meaningful only for the kind whose constructor filled the fields it casts; on
 * any other instance the cast throws a ClassCastException.
 */
class TaggedHolder : SlotProvider, InsetsListener, CallbackHolder, SpanCallback, d_2, Listener, OnCompleteListener<Any?>, OnSuccessListener<Any?>, ResourceCallback, DecodeJob {
    /**
     * Fixed at construction; get() and toString() branch on it, and elsewhere it only marks which
     * field layout the constructor chose.
     */
    val kind: Int
    /**
     * Its meaning depends on kind; for kind 14, for example, it is the head node of the bucket
     * list.
     */
    var first: Any? = null
    /**
     * Its meaning depends on kind; for kind 14 it maps each key to its list node.
     */
    var second: Any? = null

    /**
     * Sets only kind; both fields stay null until the caller assigns them, and every method that
     * casts them needs that done first.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    fun dispatchStatus(status: Status, force: Boolean) {
        // The maps are copied while holding their own monitors, so the loops below run without a
        // lock and are not disturbed by concurrent changes.
        val firstCopy = synchronized(first as Map<*, *>) { HashMap(first as Map<*, *>) }
        val secondCopy = synchronized(second as Map<*, *>) { HashMap(second as Map<*, *>) }
        for (entry in firstCopy.entries) {
            if (force || entry.value as Boolean) {
                entry.key!!.javaClass
                throw ClassCastException()
            }
        }
        for (entry in secondCopy.entries) {
            // With force every pending TaskSource fails; otherwise only entries whose flag is true
            // do, each with a StatusException that wraps the given status.
            if (force || (entry.value as Boolean?)!!) {
                (entry.key as TaskSource<*>).trySetError(StatusException(status))
            }
        }
    }

    constructor(secondValue: Any?, firstValue: Any?, flag: Boolean, kind: Int) {
        this.kind = kind
        second = secondValue
        first = firstValue
    }

    /**
     * Null until spanText adds the first span.
     */
    override fun getText(): SpannableBuilder? = first as SpannableBuilder?

    override fun getPriority(options: LoadParams): Int = 2

    /**
     * Reports a fetch failure only if the job's current request is this exact request object; a
     * callback from a request the job has since replaced is dropped.
     */
    override fun c(error: Exception) {
        val job = second as LoadJob
        val request = first as FetchRequest
        val current = job.loadingRequest
        if (current != null) {
            if (current === request) {
                val key = job.originalKey
                val fetcher = request.fetcher
                val source = fetcher.b()
                job.callback.onFetchFailed(key, error, fetcher, source)
            }
        }
    }

    /**
     * Uses the same identity guard as c. Non-null data whose source the job's disk cache strategy
     * accepts is parked on the job for caching and the job is rescheduled; null or uncacheable
     * data goes straight to onFetchReady.
     */
    override fun d(data: Any?) {
        val job = second as LoadJob
        val request = first as FetchRequest
        val current = job.loadingRequest
        if (current != null) {
            if (current === request) {
                val policy = job.helper.diskCacheStrategy
                if (data != null && policy.isCacheable(request.fetcher.b())) {
                    job.dataToCache = data
                    job.callback.reschedule()
                } else {
                    val sourceKey = request.sourceKey
                    val fetcher = request.fetcher
                    val source = fetcher.b()
                    val key = job.originalKey
                    job.callback.onFetchReady(sourceKey, data, fetcher, source, key)
                }
            }
        }
    }

    override fun spanText(sequence: CharSequence, start: Int, end: Int, spec: SpanSpec): Boolean {
        // A spec with the bit of value 4 set gets no span, but true still tells the caller to go
        // on.
        if ((spec.flags and 4) > 0) {
            return true
        }
        if (first == null) {
            // The builder is created lazily on the first span; text that is already Spannable
            // keeps its existing spans.
            first = SpannableBuilder(if (sequence is Spannable) sequence else SpannableString(sequence))
        }
        (second as ClassLoaderHolder).javaClass
        val span = SpanWrapper(spec)
        (first as SpannableBuilder).setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return true
    }

    /**
     * Counts are rebuilt on every call, in iteration order. With nine slots whose key is A, the
     * first seven raise the count to 7, and the eighth and ninth are removed through the iterator,
     * which is the only removal that is safe while iterating.
     */
    override fun updateSlots(slotIds: SlotIds) {
        val counts = second as LinkedHashMap<Any?, Any?>
        counts.clear()
        val iterator = slotIds.slots.iterator()
        while (iterator.hasNext()) {
            val slot = iterator.next()
            val key = (first as KeyExtractor).keyOf(slot)
            // A key not yet seen starts at 0.
            val count = counts[key] as Int?
            var intValue = count ?: 0
            // At most seven slots are kept for each key.
            if (intValue == 7) {
                iterator.remove()
            } else {
                intValue += 1
                counts[key] = intValue
            }
        }
    }

    override fun areEquivalent(slot: Any?, other: Any?): Boolean {
        val extractor = first as KeyExtractor
        // Compared with ==, so two slots whose keys are both null count as equivalent.
        return extractor.keyOf(slot) == extractor.keyOf(other)
    }

    /**
     * Kind 3 builds a new FetchTask on each call from a fresh pool and loader and the provider's
     * current value. Any other kind reads the calling thread's entry from the current array
     * snapshot without locking and returns null when the thread has none.
     */
    override fun get(): Any? {
        when (kind) {
            3 -> {
                val pool = ObjectPool()
                val loader = ClassLoaderHolder(6)
                val responseKind = ResponseKind.instance
                val source = (first as ProviderHolder).get()
                return FetchTask(pool, loader, responseKind, source as FetchSource, (second as ContinuationHolder))
            }
            else -> {
                val slots: ValueArray = (second as AtomicReference<ValueArray>).get()
                val index = slots.indexOf(Thread.currentThread().id)
                return if (index >= 0) slots.values[index] else null
            }
        }
    }

    /**
     * Unwraps the drawable's bitmap, pairs it with the bitmap holder and returns whatever the
     * decoder's encodeBitmap returns.
     */
    override fun encodeBitmap(resource: Any?, file: File, options: LoadParams): Boolean {
        val bitmap = ((resource as ResourceRef).get() as BitmapDrawable).bitmap
        val bitmapHolder: BitmapHolder = first as BitmapHolder
        val wrapped = DecodeBitmap(bitmapHolder, bitmap)
        return (second as Decoder).encodeBitmap(wrapped, file, options)
    }

    /**
     * When task.g() holds and task.e() is a Bundle containing the "google.messenger" key, the
     * bundle in second is sent again through the client and the chained task is returned;
     * otherwise the task is returned unchanged.
     */
    override fun unwrapTask(task: Task<Any?>): Task<*> {
        var result: Task<*> = task
        val client = this.first as MessengerClient
        if (task.g()) {
            val bundle = task.e() as Bundle?
            if (bundle != null && bundle.containsKey("google.messenger")) {
                result = client.send(second as Bundle?).j(MessengerTask.executor, MessengerResult.continuation)
            }
        }
        return result
    }

    /**
     * Padding and margins are rebuilt from the PaddingState captured earlier plus the current
     * insets, so repeated inset passes do not add up. Top padding is never changed.
     */
    override fun applyWindowInsets(view: View, insets: InsetsWrapper): InsetsWrapper {
        val padding = second as PaddingState
        val start = padding.start
        val sheet = first as SheetState
        val compat = insets.impl
        val systemBars = compat.getInsets(7)
        val gestures = compat.getInsets(32)
        val top = systemBars.top
        val behavior = sheet.behavior as BottomSheetBehavior<*>
        // The top system-bar inset goes to the behavior on every pass, whatever flags are set.
        behavior.w = top
        val isRtl = ViewCompat.isLayoutRtl(view)
        var paddingBottom = view.paddingBottom
        var paddingLeft = view.paddingLeft
        var paddingRight = view.paddingRight
        val padBottom = behavior.o
        if (padBottom) {
            behavior.v = insets.systemWindowBottom()
            // Example: a bottom inset of 48 and a stored bottom padding of 8 give 56.
            paddingBottom = behavior.v + padding.bottom
        }
        val end = padding.end
        val padLeft = behavior.p
        val left = systemBars.left
        if (padLeft) {
            // Start and end swap in right-to-left layout. With a left inset of 24, start 16 and
            // end 4, the left padding is 40 in left-to-right and 28 in right-to-left.
            paddingLeft = left + (if (isRtl) end else start)
        }
        val padRight = behavior.q
        val right = systemBars.right
        if (padRight) {
            paddingRight = right + (if (isRtl) start else end)
        }
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        var marginsChanged = false
        // A margin is written only when it differs, and only if its flag on the behavior is set.
        if (behavior.s && layoutParams.leftMargin != left) {
            layoutParams.leftMargin = left
            marginsChanged = true
        }
        if (behavior.t && layoutParams.rightMargin != right) {
            layoutParams.rightMargin = right
            marginsChanged = true
        }
        if (behavior.u) {
            val topMargin = layoutParams.topMargin
            val insetTop = systemBars.top
            if (topMargin != insetTop) {
                layoutParams.topMargin = insetTop
                marginsChanged = true
            }
        }
        // Layout params are reassigned only when a margin changed, since setting them requests a
        // new layout.
        if (marginsChanged) {
            view.layoutParams = layoutParams
        }
        view.setPadding(paddingLeft, view.paddingTop, paddingRight, paddingBottom)
        val handleGestures = sheet.handleGestureInsets
        if (handleGestures) {
            behavior.m = gestures.bottom
        }
        // J() runs only when the bottom inset or the gesture inset may have been updated.
        if (padBottom || handleGestures) {
            behavior.J()
        }
        return insets
    }

    /**
     * Wraps this holder and the request in a UserInputAction at user-input priority and runs it
     * through FlowRunner with the ScopeRunner held in second.
     */
    override suspend fun handleUserInput(request: Request) {
        val priority = InputSource.UserInput
        val action = UserInputAction(this, request, null)
        val runner = second as ScopeRunner
        FlowRunner.runScoped(PriorityMutation(null, runner, priority, action, null))
    }

    /**
     * When an error is recorded, a non-null bitmap goes back to the pool before the error is
     * rethrown, so it is not lost; with no error nothing happens.
     */
    override fun deliverBitmap(pool: BitmapHolder, bitmap: Bitmap?) {
        val error = (second as ErrorHolder).exception
        if (error != null) {
            if (bitmap != null) {
                pool.put(bitmap)
            }
            throw error
        }
    }

    /**
     * Sets markLimit to the current buffer size under the pool's own monitor.
     */
    override fun markDirty() {
        synchronized(first as BitmapPool) {
            (first as BitmapPool).markLimit = (first as BitmapPool).buffer.size
        }
    }

    constructor(firstValue: Any?, kind: Int, secondValue: Any?) {
        this.kind = kind
        first = firstValue
        second = secondValue
    }

    /**
     * Holds the Resources in first and, in second, the package name of a fixed resource id;
     * getStringResource searches for names within that package.
     */
    constructor(context: Context) {
        kind = 25
        Preconditions.checkNotNull(context)
        first = context.getResources()
        second = (first as Resources).getResourcePackageName(2131820601)
    }

    /**
     * Exactly one field ends up non-null: a Messenger for the platform descriptor, or a
     * MessengerStub for the compat descriptor. Any other descriptor is logged and rejected with a
     * RemoteException.
     */
    @Throws(RemoteException::class)
    constructor(binder: IBinder) {
        kind = 15
        // Reading the descriptor is itself a binder call and can throw RemoteException.
        val interfaceDescriptor = binder.interfaceDescriptor
        if (Objects.equals(interfaceDescriptor, "android.os.IMessenger")) {
            first = Messenger(binder)
            second = null
        } else {
            if (!Objects.equals(interfaceDescriptor, "com.google.android.gms.iid.IMessengerCompat")) {
                Log.w("MessengerIpcClient", "Invalid interface descriptor: " + interfaceDescriptor.toString())
                throw RemoteException()
            }
            second = MessengerStub(binder)
            first = null
        }
    }

    /**
     * first is the object that toString names; second collects the "name=value" entries that
     * addParam adds.
     */
    constructor(value: Any?) {
        kind = 24
        first = value
        second = ArrayList<String>()
    }

    constructor(str: String, byteUtils: ByteUtils, objectPool: ObjectPool) {
        kind = 19
        this.second = str
        this.first = byteUtils
    }

    /**
     * first is the TaggedHolder passed in and second the EditOutcome.
     */
    constructor(holder: TaggedHolder, value: EditOutcome) {
        kind = 4
        first = holder
        second = value
    }

    /**
     * The map in second is reused by updateSlots, which clears it on every call.
     */
    constructor(extractor: KeyExtractor) {
        kind = 1
        this.first = extractor
        this.second = LinkedHashMap<Any?, Any?>()
    }

    /**
     * first is a RunnerScope built over the same runner that second holds.
     */
    constructor(runner: ScopeRunner) {
        kind = 13
        this.second = runner
        this.first = RunnerScope(runner)
    }

    // Which values the two fields hold depends on the kind.
    constructor(kind: Int) {
        this.kind = kind
        // Kind 7: the DataOutputStream writes into the byte stream, so serializeKey can reset and
        // read back one shared buffer.
        if (kind == 7) {
            val stream = ByteArrayOutputStream(512)
            first = stream
            second = DataOutputStream(stream)
        } else if (kind == 14) {
            // Kind 14: the key-less node is the head of the circular bucket list, and the map
            // finds each key's node.
            first = LruNode(null)
            second = HashMap<Any?, Any?>()
        } else if (kind == 17) {
            first = HashMap<Any?, Any?>()
            // Kind 17: a map from safe key to KeyLock, plus a pool that takes released locks back.
            second = LockPool(0)
        } else if (kind == 18) {
            // Kind 18: the cache memoizes safe keys for getSafeKey, and second supplies the digest
            // holders computeDigest borrows.
            first = SizedCache(1000L)
            second = PoolFactory.create(10, ClassLoaderHolder(17))
        } else if (kind == 20) {
            // Kind 20: two insertion-ordered maps.
            first = LinkedHashMap<Any?, Any?>()
            second = LinkedHashMap<Any?, Any?>()
        } else if (kind != 22) {
            if (kind == 26) {
                val defaults = ThreadSlot.instance
                // Kind 26: an empty SparseIntArray and the shared ThreadSlot instance.
                first = SparseIntArray()
                second = defaults
            } else if (kind != 27) {
                // Every kind not tested here gets a fresh pool and list.
                first = ObjectPool()
                second = ObjectList()
            } else {
                // Kind 27: first is only the lock for setThreadLocal, and the reference starts at
                // the empty value array.
                second = AtomicReference<Any?>(EmptyValue.instance)
                first = Any()
            }
        } else {
            // Kind 22: weak keys, so the maps do not keep their keys alive; the synchronized
            // wrappers are the monitors dispatchStatus locks on when it copies them.
            first = Collections.synchronizedMap(WeakHashMap<Any?, Any?>())
            second = Collections.synchronizedMap(WeakHashMap<Any?, Any?>())
        }
    }

    fun addParam(value: Any?, name: String) {
        // A null value is written as "null"; entries keep insertion order, which toString for kind
        // 24 follows.
        val entry = Strings.concat(name, "=", value.toString())
        (second as ArrayList<String>).add(entry)
    }

    /**
     * Commands are applied in list order to the EditBuffer in second. When one throws, the
     * commands already applied are not undone, and the exception is rethrown with the buffer's
     * length, composition, selection and a listing of the batch. On success the text, selection
     * and composition are stored in first as an EditOutcome and returned.
     */
    fun applyEdits(editCommands: List<EditCommand>): EditOutcome {
        var failedCommand: EditCommand? = null
        try {
            val size = editCommands.size
            failedCommand = null
            for (index in 0 until size) {
                // Tracks the command in progress so the error listing can mark the one that
                // failed.
                failedCommand = editCommands[index]
                failedCommand.applyTo(second as EditBuffer)
            }
        } catch (e: Exception) {
            val builder = StringBuilder()
            val length = ((second as EditBuffer).text as TextHolder).length()
            val composition = (second as EditBuffer).composition().toString()
            val buffer = second as EditBuffer
            builder.append("Error while applying EditCommand batch to buffer (length=" + length + ", composition=" + composition + ", selection=" + TextFormatter.describe(android.support.v4.media.session.a_2.e(buffer.selectionStart, buffer.selectionEnd)) + "):")
            builder.append('\n')
            CollectionUtils.joinTo(editCommands, builder, KindFunction(failedCommand, 13, this), 60)
            throw RuntimeException(builder.toString(), e)
        }

        val text: String = ((second as EditBuffer).text as TextHolder).toString()
        val textState = TextState(text, null, 6)
        val buffer = second as EditBuffer
        val selection = android.support.v4.media.session.a_2.e(buffer.selectionStart, buffer.selectionEnd)
        val composition = (second as EditBuffer).composition()
        val outcome = EditOutcome(textState, selection, composition)
        first = outcome
        return outcome
    }

    /**
     * Removes this holder's TaskSource from the map in the other holder's second field, the same
     * kind of map whose entries dispatchStatus fails.
     */
    override fun onComplete(task: Task<*>) {
        ((this.second as TaggedHolder).second as MutableMap<Any?, Any?>).remove(this.first as TaskSource<*>?)
    }

    /**
     * Borrows a digest holder, feeds it the key and hex-encodes the result. Each byte becomes two
     * characters: 171 has high nibble 10 and low nibble 11, so it is written as digits[10] then
     * digits[11]. The holder goes back to the pool in finally, even when hashing throws.
     */
    fun computeDigest(key: CacheKey): String {
        val holder: HashHolder = (second as DiskPool).acquire() as HashHolder
        try {
            key.updateDigest(holder.messageDigest)
            val bytes = holder.messageDigest.digest()
            // hexChars is one shared buffer, so filling it and copying it into the String both
            // happen under its lock.
            synchronized(HexEncoder.hexChars) {
                for (index in bytes.indices) {
                    val value = bytes[index].toInt() and 255
                    val offset = index * 2
                    HexEncoder.hexChars[offset] = HexEncoder.digits[value ushr 4]
                    HexEncoder.hexChars[offset + 1] = HexEncoder.digits[value and 15]
                }
                return String(HexEncoder.hexChars)
            }
        } finally {
            (second as DiskPool).release(holder)
        }
    }

    /**
     * Writes scheme, a zero byte, value, a zero byte, duration, id and data into the reset shared
     * buffer and returns a copy of it. writeBytes keeps only the low byte of each char, and a null
     * value is written as an empty string.
     */
    fun serializeKey(entry: CacheEntry): ByteArray {
        (first as ByteArrayOutputStream).reset()
        try {
            val value: String
            (second as DataOutputStream).writeBytes(entry.scheme)
            (second as DataOutputStream).writeByte(0)
            value = entry.value ?: ""
            (second as DataOutputStream).writeBytes(value)
            (second as DataOutputStream).writeByte(0)
            (second as DataOutputStream).writeLong(entry.duration)
            (second as DataOutputStream).writeLong(entry.id)
            (second as DataOutputStream).write(entry.data)
            (second as DataOutputStream).flush()
            return (first as ByteArrayOutputStream).toByteArray()
        } catch (e: IOException) {
            // ByteArrayOutputStream does not throw, but DataOutputStream declares IOException, so
            // it is wrapped unchecked.
            throw RuntimeException(e)
        }
    }

    /**
     * Returns and removes the most recently added value for the key, or null, and moves the key's
     * node to the front of the list. A node is created for a key that has none, so the key stays
     * tracked even with no values.
     */
    fun removeLast(key: LruKey): Any? {
        val nodes = second as HashMap<Any?, Any?>
        var node: LruNode? = nodes.get(key) as LruNode?
        if (node == null) {
            node = LruNode(key)
            nodes.put(key, node)
        } else {
            // The node already holds an equal key, so the lookup key is handed back through offer.
            key.offer()
        }
        // Move the node to the front of the list.
        node.prev.next = node.next
        node.next.prev = node.prev
        // Splices the node in directly after the head.
        node.prev = first as LruNode
        node.next = node.prev.next
        node.next.prev = node
        node.prev.next = node
        val size = (node.values?.size ?: 0)
        if (size > 0) {
            return node.values!!.removeAt(size - 1)
        }
        return null
    }

    /**
     * The digest is computed outside the lock so slow hashing does not block other callers. Two
     * threads that miss together both compute it and both store the same value.
     */
    fun getSafeKey(key: CacheKey): String {
        val cache = first as SizedCache
        val cached: String?
        synchronized(cache) {
            cached = cache.get(key) as String?
        }
        val safeKey: String = cached ?: computeDigest(key)
        synchronized(cache) {
            // Stored even on a cache hit, which refreshes the entry.
            cache.put(key, safeKey)
            return safeKey
        }
    }

    fun getStringResource(name: String): String? {
        val identifier = (first as Resources).getIdentifier(name, "string", second as String?)
        // getIdentifier returns 0 when no string with that name exists.
        if (identifier == 0) {
            return null
        }
        return (first as Resources).getString(identifier)
    }

    /**
     * Kind 14 lists buckets from front to back, for example "GroupedLinkedMap( {a:2}, {b:0} )".
     * Kind 24 gives the simple class name with its entries, for example "Foo{x=1, y=2}".
     */
    override fun toString(): String {
        when (kind) {
            14 -> {
                val stringBuilder = StringBuilder("GroupedLinkedMap( ")
                val head = first as LruNode
                var node: LruNode = head.next
                var hadEntries = false
                while (node != head) {
                    stringBuilder.append('{')
                    stringBuilder.append(node.key)
                    stringBuilder.append(':')
                    stringBuilder.append(node.values?.size ?: 0)
                    stringBuilder.append("}, ")
                    node = node.next
                    hadEntries = true
                }
                if (hadEntries) {
                    // Drops the ", " left after the last bucket.
                    stringBuilder.delete(stringBuilder.length - 2, stringBuilder.length)
                }
                stringBuilder.append(" )")
                return stringBuilder.toString()
            }
            24 -> {
                val builder = StringBuilder(100)
                builder.append(first!!.javaClass.simpleName)
                builder.append('{')
                val params = second as ArrayList<String>
                val size = params.size
                var i = 0
                while (i < size) {
                    builder.append(params[i])
                    if (i < size - 1) {
                        builder.append(", ")
                    }
                    ++i
                }
                builder.append('}')
                return builder.toString()
            }
            else -> return super.toString()
        }
    }

    // Table-driven multiplication of the 16-byte block, from the last byte to the first.
    fun transformBlock(block: ByteArray) {
        // Each row, indexed by a byte value, holds the high and low halves of the 128-bit product
        // for that byte.
        val table = second as Array<LongArray>
        val lastRow = table[block[15].toInt() and 255]
        var high = lastRow[0]
        var low = lastRow[1]
        for (index in 14 downTo 0) {
            val row = table[block[index].toInt() and 255]
            // The byte about to fall off the bottom of low is folded back into high through shifts
            // of 0, 1, 2 and 7 before the next byte's row is xored in.
            val carry = low shl 56
            low = ((low ushr 8) or (high shl 56)) xor row[1]
            high = (high ushr 8) xor row[0] xor carry xor (carry ushr 1) xor (carry ushr 2) xor (carry ushr 7)
        }
        // The result overwrites the input block: high at offset 0 and low at offset 8.
        ByteUtils.writeLong(0, high, block)
        ByteUtils.writeLong(8, low, block)
    }

    fun getAutofillId(virtualId: Long): AutofillId? {
        // Content capture sessions exist only from Android Q; earlier versions get null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val session = first as ContentCaptureSession
            val wrapper = android.support.v4.media.session.a_2.x(second as View)
            Objects.requireNonNull(wrapper)
            return ContentCaptureHelper.createAutofillId(session, wrapper.wrapped as AutofillId, virtualId)
        }
        return null
    }

    /**
     * A new key's node is placed just before the head, at the least-recently-used end, until
     * removeLast moves it forward. Values are appended, so removeLast and evictLast return the
     * newest value first.
     */
    fun addToBucket(key: LruKey, value: Any?) {
        val nodes = second as HashMap<Any?, Any?>
        var node: LruNode? = nodes.get(key) as LruNode?
        if (node == null) {
            node = LruNode(key)
            node.prev = node
            // Insert the new node at the back of the list.
            val head = first as LruNode
            node.prev = head.prev
            node.next = head
            head.prev = node
            node.prev.next = node
            nodes.put(key, node)
        } else {
            key.offer()
        }

        if (node.values == null) {
            node.values = ArrayList<Any?>()
        }
        node.values!!.add(value)
    }

    /**
     * Counts down the threads waiting on the key's lock under this holder's monitor. When the
     * count reaches zero the lock leaves the map and goes back to the pool. Example: with two
     * interested threads the first release leaves 1 and keeps the entry; the second removes it.
     */
    fun releaseLock(safeKey: String) {
        var keyLock: KeyLock
        synchronized(this) {
            keyLock = (first as HashMap<Any?, Any?>).get(safeKey).let {
                // A safe key with no lock entry fails here before anything is changed.
                Checks.checkNotNull(it, "Argument must not be null")
                it as KeyLock
            }

            if (keyLock.interestedThreads < 1) {
                throw IllegalStateException("Cannot release a lock that is not held, safeKey: " + safeKey + ", interestedThreads: " + keyLock.interestedThreads)
            }

            --keyLock.interestedThreads
            if (keyLock.interestedThreads == 0) {
                val removed = (first as HashMap<Any?, Any?>).remove(safeKey) as KeyLock
                if (removed != keyLock) {
                    throw IllegalStateException("Removed the wrong lock, expected to remove: " + keyLock + ", but actually removed: " + removed + ", safeKey: " + safeKey)
                }

                (second as LockPool).offer(removed)
            }
        }

        // The unlock happens after the monitor is released, once the bookkeeping is consistent.
        keyLock.lock.unlock()
    }

    /**
     * Walks from the least-recently-used end toward the head and returns the newest value of the
     * first bucket that has one. Empty buckets met on the way are removed. The result is null only
     * when every bucket is empty.
     */
    fun evictLast(): Any? {
        val head = first as LruNode
        var node: LruNode = head.prev
        while (true) {
            if (node == head) {
                return null
            }
            var removed: Any? = null
            val size = (node.values?.size ?: 0)
            if (size > 0) {
                removed = node.values!!.removeAt(size - 1)
            }
            if (removed != null) {
                return removed
            }
            // The bucket is empty: unlink it and drop its key.
            node.prev.next = node.next
            node.next.prev = node.prev
            val nodes = second as HashMap<Any?, Any?>
            val key = node.key
            nodes.remove(key)
            // The removed node's key is handed back through offer.
            key.offer()
            node = node.prev
        }
    }

    /**
     * An existing entry is overwritten in place. A new thread gets a copy of the array with its
     * entry added, published through the AtomicReference, so get() reads either the old array or
     * the new one.
     */
    fun setThreadLocal(value: Any?) {
        val id = Thread.currentThread().id
        synchronized(first!!) {
            val slots = (second as AtomicReference<ValueArray>).get()
            val index = slots.indexOf(id)
            if (index >= 0) {
                slots.values[index] = value
                return
            }
            (second as AtomicReference<ValueArray>).set(slots.withEntry(id, value))
        }
    }

    /**
     * Attaches a text watcher and installs a single process-wide EditableFactory on the EditText.
     * The factory is created under double-checked locking, so it is built at most once.
     */
    constructor(editText: EditText) {
        kind = 10
        first = editText
        val watcher = TextWatcherImpl(editText)
        second = watcher
        editText.addTextChangedListener(watcher)
        if (EditableFactory.instance == null) {
            synchronized(EditableFactory.lock) {
                if (EditableFactory.instance == null) {
                    val factory = EditableFactory()
                    try {
                        EditableFactory.watcherClass = Class.forName("android.text.DynamicLayout\$ChangeWatcher", false, EditableFactory::class.java.classLoader)
                    }
                    catch (throwable: Throwable) {
                        // A failed lookup leaves the watcher class unset.
                    }

                    // Published only after the class lookup has been tried, so other threads never
                    // see a factory before that attempt finishes.
                    EditableFactory.instance = factory
                }
            }
        }

        editText.setEditableFactory(EditableFactory.instance)
    }
}
