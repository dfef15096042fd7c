package br.com.garnovel.feature_card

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

    /** Opens the card home, then the registration update's graph (the card home includes it); its navigation. */
    fun openRegistrationUpdate(activity: FragmentActivity): NavController {
        openCardHome(activity)
        return SignedIn.navController(activity).apply { navigate(R.id.user_registration_update_navigation) }
    }

    /**
     * Signs the demo customer in through the card tab's own screens, as a user does (CPF, password, the biometric offer
     * skipped, the app news) on a phone the customer authorized; it ends on the card home with the card. Its navigation.
     */
    fun openCardHomeThroughTheApp(test: AppTestBase): NavController = with(test) {
        SignedIn.authorizePhone("52998224725", "246810")
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = R.id.card_home_navigation
        Screen.type(root, "52998224725")
        click(R.string.continue_button)
        Screen.type(root, "246810")
        click(R.string.enter)
        click(R.string.jump)
        click(R.string.app_news_button_text)
        SignedIn.navController(activity)
    }
}
