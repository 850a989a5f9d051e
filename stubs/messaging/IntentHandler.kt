// Stand-in for Firebase's EnhancedIntentService intent handler.
package messaging

import android.content.Intent

fun interface IntentHandler {
    fun handleIntent(intent: Intent)
}
