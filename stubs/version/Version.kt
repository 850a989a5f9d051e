// Stand-in for a semantic version.
package version

class Version(val major: Int, val minor: Int, val patch: Int)
