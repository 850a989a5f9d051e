// Stand-in for Compose's AlignmentLine.
package layout

class AlignmentLine(val name: String)
