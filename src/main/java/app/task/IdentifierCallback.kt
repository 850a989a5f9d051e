package app.task

/** Merged lambda callback for the result of a removeStrongReference call for one identifier. */
class IdentifierCallback(val identifier: Long, val kind: Int)
