// Stand-in for a Compose modifier element holding a spring spec.
package effects

import motion.SpringSpec

class SpringElement(val inspector: Any?, val kind: Int, val spec: SpringSpec)
