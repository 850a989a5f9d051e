// Stand-in for a Dagger-style factory.
package factories

interface InstanceFactory {
    fun create(): Any?
}
