// Stand-in for Compose's IntSize: width and height packed in a Long.
package unit

class PackedSize(val packedValue: Long)
