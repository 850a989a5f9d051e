// Stand-in for a file path with a name.
package fs

class FilePath(val name: String)
