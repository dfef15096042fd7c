package io.unico.sdk.capture

/** Gives the label of a [DesiredHeight] ([WallpaperHeightFormatter]). */
interface HeightLabelSource {
    fun label(height: DesiredHeight): String
}
