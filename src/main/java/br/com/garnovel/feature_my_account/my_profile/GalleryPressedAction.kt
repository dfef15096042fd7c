/*
 * Upload option callback that launches the fragment's gallery result launcher with a null input.
 */
package br.com.garnovel.feature_my_account.my_profile

class GalleryPressedAction(private val fragment: MyProfileFragment) : () -> Unit {
    override fun invoke() {
        fragment.galleryResultLauncher.launch(null)
    }
}
