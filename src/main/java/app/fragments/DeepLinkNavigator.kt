/*
 * Turns a notification's destination string resource, plus an optional encoded argument, into a
 * deep-link request and navigates the fragment's nav controller there with slide animations.
 */
package app.fragments

import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.artech.eaplic.garnovel.R
import java.net.URLEncoder
import notification.NotificationDataModel

object DeepLinkNavigator {
    @JvmStatic
    fun navigateToNotificationTarget(notificationData: NotificationDataModel, fragment: Fragment) {
        // Zero means there is no destination resource, so this returns before the context is read.
        if (notificationData.destinationUri == 0) return

        // The argument is URL-encoded as UTF-8 and appended straight to the resource string, so 'a
        // b' becomes 'a+b'.
        val destinationUri = if (!notificationData.argumentValue.isNullOrEmpty()) {
            Uri.parse(fragment.requireContext().getString(notificationData.destinationUri) + URLEncoder.encode(notificationData.argumentValue, "utf-8"))
        } else {
            Uri.parse(fragment.requireContext().getString(notificationData.destinationUri))
        }

        val request = NavDeepLinkRequest.Builder.fromUri(destinationUri).build()
        val navController = fragment.findNavController()
        // Popping up to defaultFragmentId, not inclusive, leaves that fragment directly beneath
        // the target.
        val options = NavOptions.Builder()
            .setPopUpTo(
                destinationId = notificationData.defaultFragmentId,
                inclusive = false
            )
            .setEnterAnim(R.anim.nav_slide_enter_anim)
            .setExitAnim(R.anim.nav_slide_exit_anim)
            .setPopEnterAnim(R.anim.nav_slide_pop_enter_anim)
            .setPopExitAnim(R.anim.nav_slide_pop_exit_anim)
            .build()

        try {
            navController.navigate(request, options)
        } catch (e: Exception) {
            // Navigation failures are ignored
        }
    }
}
