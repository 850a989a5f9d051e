// Stand-in for Compose's AnimationVector4D.
package animation

class Vector4D(val v1: Float, val v2: Float, val v3: Float, val v4: Float)
