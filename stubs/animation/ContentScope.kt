// Stand-in for Compose's AnimatedContentScope.
package animation

interface ContentScope
