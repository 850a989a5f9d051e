package app.task

/** The reply to a pigeon call whose result is ignored; kind 2 answers WebViewClientProxy, kind 3 CompatClientProxy. */
class EmptyReply(val kind: Int)
