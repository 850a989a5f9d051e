// Stand-in for Glide's EngineJob pool.
package pool

class DiskPool
