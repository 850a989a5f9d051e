// Stand-in for a no-argument function (Function0).
package functions

interface Producer {
    fun invoke(): Any?
}
