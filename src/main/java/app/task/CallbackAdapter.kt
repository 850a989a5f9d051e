package app.task

import messaging.BinaryReply

/**
 * Merged lambda adapter: kind 0 is the reply to a removeStrongReference call for an
 * IdentifierCallback, kind 10 the critical-section body of a transport store initializer.
 */
class CallbackAdapter(val target: Any?, val kind: Int) : BinaryReply
