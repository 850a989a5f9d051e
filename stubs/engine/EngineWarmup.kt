// Stand-ins for a Flutter engine start-up step, its FlutterLoader and FlutterJNI (records font-manager prefetches).
package engine

class EngineWarmup(val host: FlutterLoader)

class FlutterLoader(val flutterJni: FlutterJNI)

class FlutterJNI {
    var prefetches = 0

    fun prefetchDefaultFontManager() {
        prefetches++
    }
}
