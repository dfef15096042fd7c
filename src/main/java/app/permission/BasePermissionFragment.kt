/*
 * Drives the storage-permission flow for a card fragment. lockPortrait fixes the activity to
 * portrait and asks the lazily built PermissionRequester to check permissions. System results are
 * forwarded to that requester, and the outcome arrives through the grant and deny callbacks. An
 * info dialog held in permissionDialog is closed on grant and shown again on an ordinary denial.
 * When the user chose not to be asked again, the dialog is closed and the app settings open
 * instead. onContinue issues the request again.
 */
package app.permission

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import app.fragments.SystemUtils
import app.fragments.showDialogOnce
import app.home.FragmentAttachListener
import app.maintenance.PermissionInfoDialog
import auth2.PermissionRequester
import auth2.PermissionResultListener

abstract class BasePermissionFragment : AuthCardFragment(), PermissionResultListener,
        PermissionInfoDialog.ContinueListener {
    var permissionDialog: PermissionInfoDialog? = null
    /**
     * The also block runs as soon as the property is initialised, not on first access to the Lazy.
     * So the dialog exists from construction, while the requester is built only on the first value
     * read.
     */
    val permissionHelper: Lazy<PermissionRequester<BasePermissionFragment>> = lazy {
        PermissionRequester(
                this,
                PermissionRequester.STORAGE_PERMISSIONS,
        )
    }.also {
        permissionDialog = PermissionInfoDialog().apply {
            permissionKind = PermissionInfoDialog.PermissionKind.STORAGE_PERMISSION
        }
    }

    /**
     * This goes through the lazy value, so the requester is built here if nothing has read it yet.
     */
    final override fun onContinue() {
        permissionHelper.value.requestPermissions()
    }

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        childFragmentManager.addFragmentOnAttachListener(FragmentAttachListener(this, 1))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The grant callback skips the dialog through the null-safe calls; the deny callback
        // recreates it when it has to be shown again.
        permissionDialog = null
    }

    final override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionHelper.value.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    fun lockPortrait() {
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        permissionHelper.value.checkPermissions()
    }

    open fun onDismissed() {}

    final override fun onPermissionsGranted() {
        permissionDialog?.dialog?.dismiss()
        onDismissed()
    }

    final override fun onPermissionDenied(dontAskAgain: Boolean) {
        if (dontAskAgain) {
            permissionDialog?.dialog?.dismiss()
            SystemUtils.openAppSettings(activity)
        } else if (permissionDialog?.isAdded != true) {
            if (permissionDialog == null) {
                permissionDialog = PermissionInfoDialog().apply {
                    permissionKind = PermissionInfoDialog.PermissionKind.STORAGE_PERMISSION
                }
            }
            permissionDialog?.showDialogOnce(this)
        }
    }

    companion object {
        const val REQUEST_CODE = 0x00
    }
}
