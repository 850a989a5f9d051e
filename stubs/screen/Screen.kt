// Stand-ins for a screen fragment and the fragment callback marker.
package screen

interface FragmentCallback

open class ScreenFragment
