// Stand-in for the factory of MediaHolder's kind-28 value: each create() gives a new instance.
package holders

class InstanceFactory {
    companion object {
        @JvmStatic fun create() = InstanceFactory()
    }
}
