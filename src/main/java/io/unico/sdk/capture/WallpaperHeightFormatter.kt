/*
 * Formats a DesiredHeight by returning the label the HeightLabelSource gives for it.
 */
package io.unico.sdk.capture

class WallpaperHeightFormatter(private val source: HeightLabelSource) : HeightFormatter {
    override fun format(height: DesiredHeight): String {
        return source.label(height)
    }
}
