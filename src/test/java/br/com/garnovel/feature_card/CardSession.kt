package br.com.garnovel.feature_card

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavController
import androidx.fragment.app.FragmentActivity
import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import br.com.garnovel.feature_my_account.SignedIn
import com.artech.eaplic.garnovel.R
import com.google.android.material.bottomnavigation.BottomNavigationView

/** The demo customer signed in on the app's server (TestServer) through the app's own sign-in, and the card home. */
object CardSession {

    fun signIn() = SignedIn.start()

    /** Signs in and opens the card tab; its navigation, to go on from there. */
    fun openCardTab(activity: FragmentActivity): NavController {
        signIn()
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = R.id.card_home_navigation
        Screen.settle()
        return SignedIn.navController(activity)
    }

    /** Signs in, opens the card tab and its home (the card session status sends a signed-in customer there). */
    fun openCardHome(activity: FragmentActivity) = openCardTab(activity).navigate(R.id.card_my_account_navigation)

    /**
     * Opens the registration update as the customer does while Remote Config's flag_atualizacao_cadastral is on: signed
     * in through the my-account tab, the home's data-update banner (an untitled image, after the truck plan's in the
     * banners' row, scrolled there), "update now" and the card password; it ends on the is-my-phone step. Its navigation.
     */
    fun openRegistrationUpdate(test: AppTestBase): NavController = with(test) {
        activity
        remoteFlagOn("flag_atualizacao_cadastral")
        signInThroughTheApp()
        fun bannerRow() = Screen.nodes(root).first { SemanticsProperties.HorizontalScrollAxisRange in it.config }
        bannerRow().config[SemanticsActions.ScrollToIndex].action!!.invoke(3)
        Screen.settle(root)
        val banners = Screen.flatten(bannerRow()).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
        banners[1].config[SemanticsActions.OnClick].action!!.invoke()
        click(R.string.registration_update_button)
        Screen.type(root, "1357")
        click(R.string.continue_button)
        SignedIn.navController(activity)
    }

    /**
     * Signs the demo customer in through the card tab's own screens, as a user does (CPF, password, the biometric offer
     * skipped, the app news) on a phone the customer authorized; it ends on the card home with the card. Its navigation.
     */
    fun openCardHomeThroughTheApp(test: AppTestBase): NavController = with(test) {
        SignedIn.authorizePhone("52998224725", "246810")
        signInOnTheCardTab(test, "52998224725", "246810")
        click(R.string.app_news_button_text)
        SignedIn.navController(activity)
    }

    /** The card tab's sign-in: its tab, the CPF, the password and the biometric offer skipped. */
    fun signInOnTheCardTab(test: AppTestBase, cpf: String, password: String) = with(test) {
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = R.id.card_home_navigation
        Screen.type(root, cpf)
        click(R.string.continue_button)
        Screen.type(root, password)
        click(R.string.enter)
        click(R.string.jump)
    }
}
