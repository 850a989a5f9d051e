// Stand-in for Compose's Modifier.
package modifier

interface Modifier
