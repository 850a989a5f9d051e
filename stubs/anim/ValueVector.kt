// Stand-in for Compose's AnimationVector: a fixed-size vector of floats.
package anim

class ValueVector(vararg values: Float) {
    private val values = values.copyOf()

    fun newInstance() = ValueVector(*FloatArray(values.size))

    fun size() = values.size

    operator fun get(index: Int) = values[index]

    fun put(value: Float, index: Int) {
        values[index] = value
    }
}
