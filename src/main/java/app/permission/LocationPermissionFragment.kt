/*
 * Location permission layer for card fragments: composing the header locks the activity to
 * portrait and asks a requester, which is given this fragment as its result listener, to check
 * location permissions. Permission results from the system are passed on to that requester. After
 * a non-permanent denial the info dialog is shown at most once while dialogShown stays false. The
 * dialog's continue action starts the system request. Child dialogs get this fragment as their
 * listener through the attach listener.
 */
package app.permission

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import app.fragments.showDialogOnce
import app.maintenance.PermissionInfoDialog
import auth2.PermissionRequester
import auth2.PermissionResultListener

abstract class LocationPermissionFragment : AuthCardFragment(),
    PermissionResultListener,
    PermissionInfoDialog.ContinueListener {

    private val permissionHelper: PermissionRequester<LocationPermissionFragment> by lazy {
        PermissionRequester(this, PermissionRequester.LOCATION_PERMISSIONS)
    }

    protected var permissionDialog: PermissionInfoDialog? = PermissionInfoDialog()
        .apply { permissionKind = PermissionInfoDialog.PermissionKind.LOCATE_INFO_PERMISSION }

    /**
     * True means the dialog may still be shown. The first non-permanent denial sets it to false,
     * so later denials show nothing for the life of this instance.
     */
    val dialogShown = mutableStateOf(true)

    @Composable
    override fun renderHeader() {

        requestPortraitOrientation()

    }

    final override fun onContinue() {
        permissionHelper.requestPermissions()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // receive dialog fragment events
        childFragmentManager.addFragmentOnAttachListener(
            PermissionFragmentAttachListener(this))
    }

    override fun onDestroyView() {
        // Afterwards the grant and denial callbacks find no dialog, so they neither dismiss nor
        // show one.
        permissionDialog = null
        super.onDestroyView()
    }

    /**
     * Final, so subclasses cannot stop results from reaching the requester.
     */
    final override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Composable
    fun requestPortraitOrientation() {
        // This is called directly from a composable, so the orientation request and the check
        // repeat on every recomposition of the header.
        this.activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // check if we have the required permissions
        permissionHelper.checkPermissions()
    }

    override fun onPermissionsGranted() {

        // dismiss the permission info dialog if it's showing
        permissionDialog?.dialog?.dismiss()

    }

    override fun onPermissionDenied(permanentlyDenied: Boolean) {

        if (permanentlyDenied) {
            // With a permanent denial the dialog is only dismissed, and dialogShown is left as it
            // is.
            permissionDialog?.dialog?.dismiss()
        } else {
            // we are not yet showing the info dialog?..
            if (!(permissionDialog?.isAdded ?: false)) {
                // have we shown the dialog already once?
                if (dialogShown.value) {
                    // Cleared before showing, so a denial that arrives while the dialog is being
                    // added cannot show it a second time.
                    dialogShown.value = false
                    permissionDialog?.showDialogOnce(this)
                }
            }
        }

    }

}
