package io.unico.sdk.capture

/** Formats a [DesiredHeight] as text, as [WallpaperHeightFormatter] does. */
interface HeightFormatter {
    fun format(height: DesiredHeight): String
}
