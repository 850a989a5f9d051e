// Stand-in for Glide's Engine.EngineJobFactory: four executors, two listeners and the job pool.
package androidx.appcompat.widget

class K1_2(
    @JvmField val n: Any?, @JvmField val o: Any?, @JvmField val p: Any?, @JvmField val q: Any?,
    @JvmField val r: Any?, @JvmField val s: Any?, @JvmField val t: Any?
)
