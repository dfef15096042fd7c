/*
 * Notification permission layer for prompt dialogs. On Android 13 and later, when
 * isNotificationRequired holds, composing the header locks the activity to portrait and asks the
 * requester to check notification permissions. Permission results are passed on to the requester,
 * which is given this fragment as its result listener. A non-permanent denial shows the info
 * dialog and recreates it if the view was destroyed. The dialog's continue action opens the app's
 * settings screen. A permanent denial dismisses the dialog, and it also opens settings when
 * notifications are not required.
 */
package app.permission

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Build
import androidx.compose.runtime.Composable
import app.fragments.SystemUtils
import app.fragments.showDialogOnce
import app.maintenance.PermissionInfoDialog
import auth2.PermissionRequester
import auth2.PermissionResultListener

abstract class NotificationPermissionFragment : PromptDialog(),
    PermissionResultListener,
    PermissionInfoDialog.ContinueListener {

    /**
     * Always true here, so a permanent denial opens settings only if a subclass overrides
     * isNotificationRequired to return false.
     */
    protected val notificationRequired = true

    protected var permissionDialog: PermissionInfoDialog? = PermissionInfoDialog()
        .apply { permissionKind = PermissionInfoDialog.PermissionKind.NOTIFICATION_PERMISSION }

    internal val permissionHelper: PermissionRequester<NotificationPermissionFragment> by lazy {
        PermissionRequester(this, PermissionRequester.NOTIFICATION_PERMISSIONS)
    }

    @Composable
    override fun renderHeader() {
        // check environment
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && isNotificationRequired() ) {
            // Below Android 13 nothing here runs, because the runtime notification permission only
            // exists from that release on.
            this.activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            // check if we have the required permissions
            permissionHelper.checkPermissions()
        }
    }

    final override fun onContinue() {
        // dismiss the permission info dialog..
        permissionDialog?.dialog?.dismiss()
        // open the app's settings screen
        SystemUtils.openAppSettings(this.activity)
    }

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        // receive dialog fragment events
        childFragmentManager.addFragmentOnAttachListener { fm, fragment ->
            if (fragment is PermissionInfoDialog)
                // Every info dialog that attaches, including one recreated after a denial, reports
                // its continue action to this fragment.
                fragment.listener = this }
    }

    override fun onDestroyView() {
        permissionDialog = null
        super.onDestroyView()
    }

    final override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    open fun isNotificationRequired(): Boolean {
        return notificationRequired
    }

    final override fun onPermissionsGranted() {

        // dismiss the permission info dialog if it's showing
        permissionDialog?.dialog?.dismiss()

    }

    final override fun onPermissionDenied(permanentlyDenied: Boolean) {

        // recreate the info dialog if the view was destroyed and recreated
        if (permissionDialog == null) {
            // Without this, a denial after onDestroyView would find a null dialog and could never
            // show it again.
            permissionDialog = PermissionInfoDialog()
                .apply { permissionKind = PermissionInfoDialog.PermissionKind.NOTIFICATION_PERMISSION }
        }

        // we are not yet showing the info dialog?..
        if (!permanentlyDenied && !(permissionDialog?.isAdded ?: false)) {
            if (!(permissionDialog?.isAdded ?: false)) {
                permissionDialog?.showDialogOnce(this)
            }
        } else {
            // This branch also runs when the dialog is already added. Example: the dialog is open
            // and a second non-permanent denial arrives, so the dialog is dismissed instead of
            // shown again.
            permissionDialog?.dialog?.dismiss()
            if (!isNotificationRequired())
                SystemUtils.openAppSettings(this.activity)
        }

    }

}
