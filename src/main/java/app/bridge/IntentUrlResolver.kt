/*
 * Turns an Intent into a URL string; implementations decide how.
 */
package app.bridge

import android.content.Intent

interface IntentUrlResolver {
    fun resolveUrl(intent: Intent): String
}
