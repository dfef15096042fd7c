/*
 * Shows a session-status card that, while composing its header, loads user data and asks once for
 * notification permission when a non-blank token exists. It then captures the notification data
 * and reacts to two view-model states. A true toggle opens the notification's destination when it
 * has one, and otherwise calls the load callback; any other toggle value hides. A true alert
 * resets the view model; any other value resumes. Both non-true branches forward a pending
 * notification when login was required, and onDestroyView clears the observed states and the
 * notification data.
 */
package br.com.garnovel.feature_my_account.session_status

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.fragment.app.viewModels
import app.account.ui.AccountViewModel
import app.fragments.DeepLinkNavigator
import app.fragments.cleanState
import app.fragments.getNotificationData
import app.nav.callbacks.DialogCallbacks
import app.permission.AuthCardFragment
import notification.NotificationDataModel
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

internal class MyAccountSessionStatusFragment : AuthCardFragment() {

    private val accountViewModel: AccountViewModel by viewModels()
    /**
     * Koin builds the callbacks with this fragment as a parameter.
     */
    private val sessionHandler: DialogCallbacks by inject { parametersOf(this) }
    private var notificationData: NotificationDataModel? = null

    @Composable
    override fun renderHeader() {
        // The header body runs again on each recomposition, so this call repeats with it.
        accountViewModel.loadUserData()

        observeLogoutState()

        // The key is constant, so this effect runs once each time the header enters composition,
        // not on every recomposition.
        LaunchedEffect(true) {
            context?.let {
                if (!accountViewModel.getToken().isNullOrBlank()) {
                    accountViewModel.requestNotificationPermission(it)
                }
            }
        }

        // The notification data is assigned before the toggle reaction is registered, because that
        // reaction reads it.
        bindNotificationData()
        observeSessionState()
    }

    @Composable
    override fun renderBody() {
    }

    @Composable
    private fun bindNotificationData() {
        notificationData = getNotificationData()
    }

    @Composable
    private fun observeSessionState() {
        accountViewModel.toggleState().value.collectAsStateWithReaction(
            action = { enabled ->
                if (enabled == true) {
                    val hasValidNotification = notificationData?.destinationUri != null
                    if (hasValidNotification) {
                        // The argument value is copied from the fragment's arguments just before
                        // navigating.
                        notificationData?.argumentValue = arguments?.getString("notificationKeyArgument")
                        DeepLinkNavigator.navigateToNotificationTarget(notificationData!!, this@MyAccountSessionStatusFragment)
                        accountViewModel.observeUsers()
                    } else {
                        sessionHandler.onLoad()
                    }
                } else {
                    // A false or null toggle takes this branch.
                    sendPendingNotification(this@MyAccountSessionStatusFragment)
                    sessionHandler.onHide()
                }
            },
            onFailure = {
                sessionHandler.onLoad()
            }
        )
    }

    @Composable
    private fun observeLogoutState() {
        accountViewModel.alertState().value.collectAsStateWithReaction(
            action = { shouldLogout ->
                if (shouldLogout == true) {
                    // Only an explicit true resets; null falls through to resume.
                    accountViewModel.reset()
                } else {
                    sendPendingNotification(this@MyAccountSessionStatusFragment)
                    sessionHandler.onResume()
                }
            },
            onFailure = {
                sessionHandler.onResume()
            }
        )
    }

    // Forwards the pending notification when the screen was opened with a login requirement.
    private fun sendPendingNotification(fragment: MyAccountSessionStatusFragment) {
        // A missing arguments bundle or missing flag counts as false, so nothing is sent.
        if (fragment.arguments?.getBoolean("needToBeLogged") == true) {
            fragment.notificationData?.let { data ->
                data.argumentValue = fragment.arguments?.getString("notificationKeyArgument")
                fragment.accountViewModel.sendNotification(notificationData = data)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both states this view observes are passed to cleanState, and the notification data and
        // its argument are removed.
        accountViewModel.run {
            cleanState(alertState())
            cleanState(toggleState())
        }
        notificationData = null
        arguments?.remove("notificationData")
    }
}
