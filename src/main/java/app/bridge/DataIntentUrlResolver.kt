package app.bridge

import android.content.Intent

/**
 * The IntentUrlResolver: an intent's URL is its data URI, or an empty text when it has none.
 */
class DataIntentUrlResolver : IntentUrlResolver {
    override fun resolveUrl(intent: Intent): String = intent.dataString ?: ""
}
