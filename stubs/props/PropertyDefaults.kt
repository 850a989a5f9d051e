// Stand-in for the default property set (inspector info) passed to ElementOps.attach.
package props

enum class PropertyDefaults { DEFAULT }
