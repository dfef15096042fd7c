/*
 * Single shared do-nothing callback, the default for ProfilePhotoSheet.onRemovePicture until a
 * caller replaces it.
 */
package app.password.sheet

internal class NoOpRemovePictureAction private constructor(): () -> Unit {
    companion object {
        val instance = NoOpRemovePictureAction()
    }

    override fun invoke() {
        // Nothing to do here.
    }
}
