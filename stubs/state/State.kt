// Stand-ins for DataStore's State classes: Data, ReadException, Final, UnInitialized.
package state

abstract class State(@JvmField val version: Int)

class Data(@JvmField val value: Any?, version: Int) : State(version)

class ReadException(@JvmField val error: Throwable, version: Int) : State(version)

class Final(@JvmField val error: Throwable) : State(Int.MAX_VALUE)

class UnInitialized private constructor() : State(Int.MAX_VALUE) {
    companion object {
        @JvmField val INSTANCE = UnInitialized()
    }
}
