package io.unico.sdk.capture

import android.content.Context
import android.content.pm.PackageManager

/** Reads the host app's key for the SDK from its manifest's meta-data (empty when it has none). */
class AppKeyProvider(private val context: Context) {
    fun getAppKey(): String =
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString(APP_KEY).orEmpty()

    companion object {
        const val APP_KEY = "io.unico.sdk.capture.APP_KEY"
    }
}
