/*
 * Reads a string from the application's manifest metadata, using the request's key and its default
 * value.
 */
package io.unico.sdk.capture

import android.content.pm.ApplicationInfo

internal class setWallpaper(
    private val onSystemChangedTypeCameraTimeoutFaceInference: ApplicationInfo
) : clearWallpaper {
    /**
     * Bundle.getString returns onErrorAcessoBio() when no string is stored under the key.
     */
    override fun AcessoBioListener(AcessoBioListener: getWallpaperDesiredMinimumHeight): String =
        onSystemChangedTypeCameraTimeoutFaceInference.metaData.getString(
            AcessoBioListener.AcessoBioListener(), AcessoBioListener.onErrorAcessoBio()
        )
}
