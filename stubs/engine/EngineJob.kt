// Stand-ins for Glide's EngineJob and its listeners.
package engine

import executor.TaskExecutor
import pool.DiskPool

class EngineListener

class EngineJob(
    @JvmField val diskCacheExecutor: TaskExecutor, @JvmField val sourceExecutor: TaskExecutor,
    @JvmField val sourceUnlimitedExecutor: TaskExecutor, @JvmField val animationExecutor: TaskExecutor,
    @JvmField val jobListener: EngineListener, @JvmField val resourceListener: EngineListener, @JvmField val pool: DiskPool
)
