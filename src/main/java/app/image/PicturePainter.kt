package app.image

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import coil.compose.rememberAsyncImagePainter

/**
 * Loads the picture stored at [path] (a file path or uri) and paints it once it is read.
 */
@Composable
fun rememberPicturePainter(path: String): Painter = rememberAsyncImagePainter(model = path)
