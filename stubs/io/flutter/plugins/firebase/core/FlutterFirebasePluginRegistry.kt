// Stand-in for firebase_core's plugin registry: the plugin constants held for each app name.
package io.flutter.plugins.firebase.core

import appcore.CoreApp
import java.util.concurrent.CompletableFuture

object FlutterFirebasePluginRegistry {
    val constants = HashMap<String?, Map<Any?, Any?>>()

    fun getPluginConstantsForFirebaseApp(app: CoreApp) = CompletableFuture.supplyAsync { constants[app.name] }
}
