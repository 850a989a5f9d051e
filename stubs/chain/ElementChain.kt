// Stand-in for Compose's Modifier.
package chain

interface ElementChain
