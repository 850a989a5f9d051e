// Stand-in for the receiver of a builder DSL block.
package builder

interface BuilderScope
