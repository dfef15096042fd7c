/*
 * Saves a small bitmap under a name with ImageFiles.saveBitmap and finds it again with
 * loadCompressedImage, both through the same Robolectric application context.
 */
package app.scanner

import android.graphics.Bitmap
import android.graphics.Color
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ImageFilesTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun savedDocumentPhotoIsReadBackFromTheAppFiles() {
        val bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }

        ImageFiles.saveBitmap(context, bitmap, "document_front")
        val file = ImageFiles.loadCompressedImage(context, "document_front")

        assertNotNull(file)
        // The name given on save comes back with .jpeg added, and a non-empty file shows the
        // bitmap was written out.
        assertEquals("document_front.jpeg", file!!.name)
        assertTrue(file.length() > 0)
    }
}
