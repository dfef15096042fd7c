/*
 * Camera option callback that delegates to the fragment's permission helper by calling
 * checkPermissions.
 */
package br.com.garnovel.feature_my_account.my_profile

class CameraPressedAction(
    private val fragment: MyProfileFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.permissionHelper.value.checkPermissions()
    }
}
