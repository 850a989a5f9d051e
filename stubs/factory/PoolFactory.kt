// Stand-in for Glide's FactoryPools.threadSafe(size, factory).
package factory

import disk.DiskPool
import loader.ClassLoaderHolder

object PoolFactory {
    fun create(size: Int, factory: ClassLoaderHolder): Any? = DiskPool(size) { factory.create() }
}
