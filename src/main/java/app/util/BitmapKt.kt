package app.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.Base64
import android.view.View
import androidx.camera.view.PreviewView
import java.nio.charset.Charset
import kotlin.math.ceil
import com.caverock.androidsvg.SVG

/**
 * Maps the reference view's bounds from preview coordinates to bitmap pixels, scaling x by
 * image/frame width and y by image/frame height. Integer math truncates each value.
 */
fun Bitmap.cropToView(frame: PreviewView, reference: View): Bitmap {
    return try {
        // Get preview frame size
        val currentScreenHeight: Int = frame.height
        val currentScreenWidth: Int = frame.width

        // Get reference view bounds
        val viewWidth: Int = reference.width
        val viewHeight: Int = reference.height
        val viewX: Int = reference.left
        val viewY: Int = reference.top

        // Get target image dimensions
        val imageHeight: Int = this.height
        val imageWidth: Int = this.width

        // Calculate proportional dimensions and positions
        val newViewWidth: Int = (viewWidth * imageWidth) / currentScreenWidth
        val newViewHeight: Int = (viewHeight * imageHeight) / currentScreenHeight
        val newViewX: Int = (viewX * imageWidth) / currentScreenWidth
        val newViewY: Int = (viewY * imageHeight) / currentScreenHeight

        Bitmap.createBitmap(
            this,
            newViewX,
            newViewY,
            newViewWidth,
            newViewHeight
        )
    } catch (e: IllegalArgumentException) {
        Bitmap.createBitmap(
            this,
            0,
            0,
            this.width,
            this.height
        )
    }
}

/**
 * Returns null on any failure: bad Base64, unparsable SVG or an empty document.
 */
fun svgToBitmap(
    base64Svg: String
): Bitmap? = runCatching {
    val base64Bytes = Base64.decode(
        base64Svg.replace("data:image/svg+xml;base64,", ""), Base64.DEFAULT
    )
    val svg = SVG.getFromString(String(base64Bytes, Charset.forName("UTF-8")))
    // A document without a root element has no size: reading it throws IllegalArgumentException.
    // A box size of -1 means the SVG declares no size, so 500 is used instead. ceil rounds up so a
    // fractional edge is not clipped, e.g. 100.4 becomes 101.
    val width = ceil((if (svg.documentWidth == -1.0f) DEFAULT_SIZE else svg.documentWidth).toDouble()).toInt()
    val height = ceil((if (svg.documentHeight == -1.0f) DEFAULT_SIZE else svg.documentHeight).toDouble()).toInt()
    Bitmap.createBitmap(
        width,
        height,
        Bitmap.Config.ARGB_8888
    ).also {
        svg.renderToCanvas(Canvas(it))
    }
}.getOrNull()

private val DEFAULT_SIZE = 500.0f
