// Stand-ins for Firebase's auto-init event handler and intent work, and a merged holder: with four arguments Flutter's BasicMessageChannel (first = messenger, second = name), with two EmojiCompat's MetadataRepo (typeface, metadata).
package messaging

import android.content.Intent
import channels.Codec
import com.google.firebase.messaging.AutoInit
import tasks.CompletionSource

class AutoInitEntry(val autoInit: AutoInit)

class IntentWork(val intent: Intent, val completion: CompletionSource)

class CompositeHolder(val first: Any?, val second: Any?, val codec: Codec? = null, val taskQueue: Any? = null) {
    fun send(message: Any?, reply: BinaryReply?) {
        (first as BinaryMessenger).send(second as String, codec!!.encodeMessage(message), reply)
    }
}
