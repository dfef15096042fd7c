/*
 * Draws a repeated row of shapes in four passes: `copies` instances of one drawable, each shifted
 * right, then a rectangle, then `copies` tinted instances of a second drawable, then a gradient
 * rectangle only when shape is set. Each copy's pass translates the canvas before drawing and
 * undoes the shift afterwards, so every pass starts from the same untransformed canvas. The order
 * of the passes decides what is painted over what.
 */
package app.rating

import android.graphics.PorterDuffColorFilter
import android.os.Build
import drawing.DrawScope
import drawing.drawRect
import drawing.drawRectBrush
import geometry.offset
import graphics.BlendModeHolder
import graphics.BrushFactory
import graphics.ColorFilterPainter
import graphics.ColorHolder
import graphics.ColorUtils
import painting.DrawOp

class ShadowLayerBlock(
    private val copies: Int,
    private val offsetX: Float,
    private val offsetY: Float,
    private val width: Float,
    private val top: Float,
    private val shape: ShimmerData?,
    private val primaryDrawable: DrawOp,
    private val primaryPaint: ColorFilterPainter,
    private val secondaryDrawable: DrawOp,
    private val tint: ColorHolder?
) : Function1<DrawScope, Unit> {

    override fun invoke(scope: DrawScope) {
        // Draw each copy on a horizontally shifted canvas
        for (i in 0 until copies) {
            // The shift grows linearly with the index: with offsetX 4 and offsetY 2, copy 3 moves
            // right by (2+4)*3 = 18.
            val translate = offsetY * i + offsetX * i
            scope.drawContext().transform.translate(translate, 0f)

            // Each copy is drawn as a square whose side is the scope's smaller dimension.
            val size = geometry.size(
                geometry.minDimension(scope.size),
                geometry.minDimension(scope.size)
            )
            DrawOp.draw(primaryDrawable, scope, size, primaryPaint)

            // Undoing the shift stops offsets from piling up; without it copy 3 would land at
            // 6+12+18 = 36 instead of 18.
            scope.drawContext().transform.translate(-translate, -0f)
        }

        // Rectangle starting at x = width, blend mode 5
        drawRect(
            scope,
            ColorHolder.h,
            offset(width, 0f),
            geometry.size(top, geometry.minDimension(scope.size)),
            blendMode = 5
        )

        for (i in 0 until copies) {
            val blend = BlendModeHolder.a
            // This uses the same shift as the first pass, so each tinted copy lies over the
            // matching first-pass copy.
            val translate = offsetY * i + offsetX * i

            scope.drawContext().transform.translate(translate, 0f)

            val size = geometry.size(
                geometry.minDimension(scope.size),
                geometry.minDimension(scope.size)
            )
            // Falls back to ColorHolder.h when tint is null or its a is null.
            val color = tint?.a ?: ColorHolder.h
            // Android Q (API 29) and later build the filter from the blend-mode holder, while
            // older versions build a PorterDuffColorFilter from the ARGB value and the converted
            // mode.
            val filter = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                blend.colorFilter(color, 5)
            } else {
                PorterDuffColorFilter(
                    ColorUtils.toArgb(color),
                    ColorUtils.toPorterDuffMode(5)
                )
            }

            DrawOp.draw(secondaryDrawable, scope, size, ColorFilterPainter(filter))

            scope.drawContext().transform.translate(-translate, -0f)
        }


        // This pass is skipped when shape is null; the rectangle is width wide and as tall as the
        // scope's smaller dimension.
        shape?.let {
            // Gradient overlay, only when a shape is set
            val gradient = BrushFactory.Brush.linearGradient(
                arrayOf(),
                offset(0f * width - offsetX, 0f * width - offsetX),
                offset(0f * width, 0f * width)
            )

            drawRectBrush(
                scope,
                gradient,
                size = geometry.size(width, geometry.minDimension(scope.size)),
                blendMode = 5
            )
        }
    }
}
