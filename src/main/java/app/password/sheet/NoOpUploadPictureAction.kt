/*
 * Single shared do-nothing callback, the default for ProfilePhotoSheet.onUploadPicture until a
 * caller replaces it.
 */
package app.password.sheet

internal class NoOpUploadPictureAction private constructor(): () -> Unit {
    companion object {
        val instance = NoOpUploadPictureAction()
    }

    override fun invoke() {
        // Nothing to do here
    }
}
