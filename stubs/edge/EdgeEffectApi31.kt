// Stand-ins for Compose's EdgeEffectCompat.Api31Impl (hands on to the framework) and the pre-31 glow effect.
package edge

import android.content.Context
import android.util.AttributeSet
import android.widget.EdgeEffect

class EdgeEffectApi31 {
    fun onPullDistance(effect: EdgeEffect, deltaDistance: Float, displacement: Float): Float =
        effect.onPullDistance(deltaDistance, displacement)

    fun getDistance(effect: EdgeEffect): Float = effect.distance

    /**
     * No fallback to EdgeEffect(context) on failure, unlike EdgeEffectCompat.
     */
    fun create(context: Context, attrs: AttributeSet?): EdgeEffect = EdgeEffect(context, attrs)

    companion object {
        val instance = EdgeEffectApi31()
    }
}

class FallbackEdgeEffect(context: Context) : EdgeEffect(context)
