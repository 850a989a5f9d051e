// Stand-in for Jetpack WindowManager's WindowBackend.
package backends

interface WindowBackend
