// Stand-ins for firebase_core's plugin: the pigeon options and the initialize response.
package coreplugin

import appcore.AppOptions

object CorePlugin {
    /**
     * Only apiKey and appId; firebase_core maps every option.
     */
    fun toPigeonOptions(options: AppOptions) = mapOf("apiKey" to options.apiKey, "appId" to options.appId)
}

class AppMessage {
    var name: String? = null
    var options: Map<String, String>? = null
    var isAutomaticDataCollectionEnabled: Boolean? = null
    var pluginConstants: Map<Any?, Any?>? = null
}
