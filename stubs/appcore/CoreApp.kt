// Stand-ins for FirebaseApp and its FirebaseOptions.
package appcore

class CoreApp(val name: String?, val options: AppOptions, private val dataCollection: Boolean) {
    var deleted = false

    fun checkNotDeleted() = check(!deleted) { "FirebaseApp was deleted" }

    /**
     * Fixed at construction here; settable in FirebaseApp.
     */
    fun isDataCollectionEnabled() = dataCollection
}

class AppOptions(val apiKey: String, val appId: String)
