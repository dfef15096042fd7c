/*
 * Locks the screen's activity to portrait when that activity is non-null, then always runs the
 * permission helper's check.
 */
package br.com.garnovel.feature_my_account.notification_center

import android.content.pm.ActivityInfo

internal class ReleaseOrientationAction(
    private val screen: NotificationCenterHomeScreen
) : () -> Unit {
    override fun invoke() {
        screen.activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        screen.permissionHelper.checkPermissions()
    }
}
