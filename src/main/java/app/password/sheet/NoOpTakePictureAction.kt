/*
 * Single shared do-nothing callback, the default for ProfilePhotoSheet.onTakePicture until a
 * caller replaces it.
 */
package app.password.sheet

internal class NoOpTakePictureAction private constructor(): () -> Unit {
    companion object {
        val instance = NoOpTakePictureAction()
    }

    override fun invoke() {
        // Nothing to do here.
    }
}
