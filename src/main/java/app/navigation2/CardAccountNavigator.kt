/*
 * Routes the card and account access flow by turning each DialogCallbacks event into a navigation
 * move on the held fragment's NavController. BottomNavUtils helpers push a destination or action,
 * switch to another graph stack, or pop back to a known screen. Several handlers choose their
 * route at run time from the ordinal of a CodeType, the current nav index, or whether tryNavigate
 * returns true for a destination. No state is kept between calls apart from the fragment, which
 * must be hosted by a NavController when a handler runs. Some moves are posted to a main-thread
 * coroutine or to the lifecycle scope, so they happen after the handler returns.
 */
package app.navigation2

import android.net.Uri
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import app.nav.callbacks.DialogCallbacks
import app.navigation4.BottomNavUtils
import com.artech.eaplic.garnovel.R
import domain.codes.CodeType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.net.URLEncoder

class CardAccountNavigator(val fragment: Fragment) : DialogCallbacks {
    /**
     * Switches to the shopping graph's stack with no arguments.
     */
    override fun onPause() {
        BottomNavUtils.navigateToStack(
            fragment,
            R.id.shopping_navigation
        )
    }

    /**
     * Builds its own options instead of defaultNavOptions: launchSingleTop is off, all four
     * transitions use the default nav animations, and popUpTo is given -1 as non-inclusive.
     */
    override fun onResume() {
        val navOptions = NavOptions.Builder()
            .setLaunchSingleTop(false)
            .setPopUpTo(-1, false)
            .setEnterAnim(R.anim.nav_default_enter_anim)
            .setExitAnim(R.anim.nav_default_exit_anim)
            .setPopEnterAnim(R.anim.nav_default_pop_enter_anim)
            .setPopExitAnim(R.anim.nav_default_pop_exit_anim)
            .build()
        BottomNavUtils.navigateTo(
            fragment,
            R.id.accessMyAccountFragment,
            null,
            navOptions
        )
    }

    /**
     * Shares its routing with the else branch of setSelected through routeToSessionStatus.
     */
    override fun onRefresh() {
        routeToSessionStatus()
    }

    override fun onOpen() {
        BottomNavUtils.popBackStackTo(fragment, R.id.myAccountSessionStatusFragment)
    }

    /**
     * The two checks are independent. When tryNavigate returns true for both ids, the access
     * screen is popped inclusively first, and the card home screen after it.
     */
    override fun onClose() {
        val navController = fragment.findNavController()
        // pop the access screens that are still on the back stack
        if (BottomNavUtils.tryNavigate(navController, R.id.accessMyAccountFragment)) {
            BottomNavUtils.popBackStackInclusive(R.id.accessMyAccountFragment, fragment, false)
        }
        if (BottomNavUtils.tryNavigate(navController, R.id.cardHomeFragment)) {
            BottomNavUtils.popBackStackInclusive(R.id.cardHomeFragment, fragment, false)
        }
    }

    /**
     * The activation flag is passed under the key "argCreateAccount".
     */
    override fun setEnabled(cardActived: Boolean) {
        BottomNavUtils.navigateTo(
            fragment,
            R.id.card_access_navigation,
            bundleOf("argCreateAccount" to cardActived),
            BottomNavUtils.defaultNavOptions()
        )
    }

    /**
     * Pops one entry straight from the NavController, without going through BottomNavUtils.
     */
    override fun onSubmit() {
        fragment.findNavController().popBackStack()
    }

    /**
     * Uses the two-argument overload, so no bundle or options are passed explicitly.
     */
    override fun onCancel() {
        BottomNavUtils.navigateTo(
            fragment,
            R.id.action_getCreditCard_to_accessMyAccountPasswordFragment
        )
    }

    /**
     * The card-home stack switch runs at once. The switch to my_account_navigation is launched on
     * Dispatchers.Main, so it runs after onConfirm returns and after the first switch has been
     * issued. Each pair gives a destination id and false.
     */
    override fun onConfirm() {
        // The card home goes on the card tab's stack, whichever tab shows the offer.
        BottomNavUtils.navigateToStack(fragment, R.id.card_home_navigation, listOf(R.id.cardHomeFragment to false))
        CoroutineScope(Dispatchers.Main).launch {
            val args = listOf(R.id.accessMyAccountPasswordFragment to false)
            BottomNavUtils.navigateToStack(
                fragment,
                R.id.my_account_navigation,
                args,
                navOptions = BottomNavUtils.defaultNavOptions()
            )
        }
    }

    override fun onReject() {
        BottomNavUtils.navigateTo(
            fragment, R.id.action_accessMyAccountPasswordFragment_to_card_register_device
        )
    }

    override fun onLoad() {
        BottomNavUtils.navigateTo(
            fragment,
            R.id.my_account_home_navigation,
            null,
            BottomNavUtils.defaultNavOptions()
        )
    }

    /**
     * Only ordinal 9 of the current nav index takes the action that leaves the password-update
     * success screen. Every other index, for example 0, goes to getCreditCard with default
     * options.
     */
    override fun onReset() {
        when (BottomNavUtils.currentNavIndex(fragment).ordinal) {
            9 -> {
                BottomNavUtils.navigateTo(
                    fragment, R.id.action_passwordUpdateSuccess_to_getCreditCardFragment
                )
            }

            else -> {
                BottomNavUtils.navigateTo(
                    fragment,
                    R.id.getCreditCard,
                    null,
                    BottomNavUtils.defaultNavOptions()
                )
            }
        }
    }

    /**
     * Routing keys on CodeType ordinals, so reordering that enum's constants changes which screen
     * each situation opens. Ordinals not listed, such as 8, do nothing.
     */
    override fun showMessage(cardSituation: CodeType, inputCpf: String, solicitation: Int?) {
        // branches follow the ordinal of the card situation
        when (cardSituation.ordinal) {
            // Ordinals 1 to 3 share the plain password action with no arguments. Ordinal 7 uses
            // the same action but defers it.
            1, 2, 3 -> {
                BottomNavUtils.navigateTo(
                    fragment,
                    R.id.action_accessMyAccountFragment_to_accessMyAccountPasswordFragment,
                    null,
                    BottomNavUtils.defaultNavOptions()
                )
            }
            // Formats the prefix string resource with the URL-encoded status key, then navigates
            // by a deep-link request that carries no action or MIME type.
            4 -> {
                //caso de nao possui senha cadastrada
                val uri = Uri.parse(
                    fragment.getString(
                        R.string.garnovel_generic_status_prefix_uri,
                        URLEncoder.encode("no_password_registered", "utf-8")
                    )
                )
                val deepLinkRequest =
                    NavDeepLinkRequest(
                        uri,
                        null,
                        null
                    )
                fragment.findNavController()
                    .navigate(deepLinkRequest, BottomNavUtils.defaultNavOptions())

            }
            // solicitation is Int?, so "argSolicitationId" may be null in the bundle.
            6 -> {
                BottomNavUtils.navigateTo(
                    fragment,
                    R.id.action_accessMyAccountFragment_to_accessMyAccountPasswordFragment,
                    bundleOf("argSolicitationId" to solicitation),
                    BottomNavUtils.defaultNavOptions()
                )
            }
            5 -> {
                BottomNavUtils.navigateTo(
                    fragment,
                    R.id.action_accessMyAccount_to_updatePassword,
                    null,
                    BottomNavUtils.defaultNavOptions()
                )
            }
            // launchWhenStarted waits until the fragment's lifecycle is at least STARTED, so the
            // navigation is held back while the fragment is stopped.
            7 -> {
                fragment.lifecycleScope.launchWhenStarted {
                    BottomNavUtils.navigateTo(
                        fragment,
                        R.id.action_accessMyAccountFragment_to_accessMyAccountPasswordFragment
                    )
                }
            }
            // Forwards the CPF the user typed and marks it as already validated.
            0 -> {
                BottomNavUtils.navigateTo(
                    fragment,
                    R.id.action_accessMyAccount_to_myAccountCreation,
                    bundleOf(
                        "arg_create_account_cpf" to inputCpf,
                        "arg_create_account_cpf_validated" to true
                    )
                )
            }
            else -> {
            }
        }
    }

    override fun onSkip() {
        BottomNavUtils.popBackStackTo(fragment, R.id.accessInformCpfFragment)
    }

    /**
     * Opens password registration with "arg_update_password" set to false.
     */
    override fun onFinish() {
        BottomNavUtils.navigateTo(
            fragment,
            R.id.card_digital_password_registration,
            bundleOf("arg_update_password" to false),
            BottomNavUtils.defaultNavOptions()
        )
    }

    /**
     * When tryNavigate returns true for the access screen, the options pop up to it; otherwise the
     * defaults are used. The credentials and the biometric flag travel as bundle arguments either
     * way.
     */
    override fun showPrompt(userName: String, password: String, biometric: Boolean) {
        val navOptions = if (BottomNavUtils.tryNavigate(
                fragment.findNavController(), R.id.accessMyAccountFragment
            )
        ) {
            BottomNavUtils.navOptionsWithPopUpTo(R.id.accessMyAccountFragment)
        } else {
            BottomNavUtils.defaultNavOptions()
        }

        BottomNavUtils.navigateTo(
            fragment,
            R.id.action_accessMyAccountPasswordFragment_to_enableBiometricFragment,
            bundleOf(
                "arg_user_userName" to userName,
                "arg_user_password" to password,
                "arg_user_device_valid" to biometric
            ),
            navOptions
        )
    }

    override fun onHide() {
        BottomNavUtils.navigateTo(
            fragment,
            R.id.action_myAccountSessionStatus_to_deviceRegistration
        )
    }

    /**
     * A null reason becomes -1 and falls to the else branch, so it routes to session status. For
     * ordinal 7, cardActived true also goes to session status, while false opens the news screen.
     */
    override fun setSelected(reason: CodeType?, cardActived: Boolean) {
        // branches follow the ordinal of the card situation
        when (reason?.ordinal ?: -1) {
            6 -> {
                BottomNavUtils.navigateTo(
                    fragment,
                    R.id.informativeSitePasswordFragment,
                    null,
                    BottomNavUtils.defaultNavOptions()
                )
            }
            7 -> {
                if (cardActived) {
                    routeToSessionStatus()
                } else {
                    BottomNavUtils.navigateTo(
                        fragment,
                        R.id.appNewsFragment,
                        null,
                        BottomNavUtils.defaultNavOptions()
                    )
                }
            }
            else -> {
                routeToSessionStatus()
            }
        }
    }

    /**
     * Both branches fire the same action. They differ only in popping up to the CPF screen when
     * tryNavigate returns true for it.
     */
    override fun onShow() {
        val navController = fragment.findNavController()
        if (BottomNavUtils.tryNavigate(navController, R.id.accessInformCpfFragment)) {
            BottomNavUtils.navigateTo(
                fragment,
                R.id.action_passwordUpdateSuccess_to_accessInformPasswordFragment,
                null,
                BottomNavUtils.navOptionsWithPopUpTo(
                    R.id.accessInformCpfFragment
                )
            )
        } else {
            BottomNavUtils.navigateTo(
                fragment,
                R.id.action_passwordUpdateSuccess_to_accessInformPasswordFragment,
                null,
                BottomNavUtils.defaultNavOptions()
            )
        }
    }

    /**
     * Navigates by action id with the two-argument overload.
     */
    override fun onError() {
        BottomNavUtils.navigateTo(
            fragment,
            R.id.action_basicDataFragment_to_phoneNumberFragment
        )
    }

    /**
     * Runs on a main-thread coroutine, so the pops happen after the caller returns. If tryNavigate
     * returns true for the card session screen, it is popped inclusively and the my-account stack
     * is selected. Otherwise only the my-account session screen is popped inclusively, with no
     * stack switch.
     */
    fun routeToSessionStatus() {
        CoroutineScope(Dispatchers.Main).launch {
            // pop whichever session status screen is on the back stack
            val navController = fragment.findNavController()
            if (BottomNavUtils.tryNavigate(
                    navController, R.id.cardSessionStatusFragment
                )
            ) {
                BottomNavUtils.popBackStackInclusive(R.id.cardSessionStatusFragment, fragment, false)
                BottomNavUtils.navigateToStack(
                    fragment,
                    R.id.my_account_navigation
                )
            } else {
                BottomNavUtils.popBackStackInclusive(R.id.myAccountSessionStatusFragment, fragment, false)
            }
        }
    }

}
