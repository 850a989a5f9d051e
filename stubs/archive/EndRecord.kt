// Stand-in for okio's EocdRecord: a zip's end-of-central-directory record.
package archive

class EndRecord(val entryCount: Long, val commentLength: Int, val centralDirectoryOffset: Long)
