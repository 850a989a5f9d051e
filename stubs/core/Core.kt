// Stand-in for kotlin.Function and kotlin.Unit under other names.
package core

interface FunctionType

class UnitValue private constructor() {
    companion object {
        @JvmField val INSTANCE = UnitValue()
    }
}
