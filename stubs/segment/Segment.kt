// Stand-in for a text segment slot.
package segment

class Segment
