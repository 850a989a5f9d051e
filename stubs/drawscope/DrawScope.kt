// Stand-in for Compose's DrawScope.
package drawscope

interface DrawScope
