package app.core

/** Holds an injected instance (a Context for TaggedDelegate.get()). */
class InstanceHolder(@JvmField val value: Any?)
