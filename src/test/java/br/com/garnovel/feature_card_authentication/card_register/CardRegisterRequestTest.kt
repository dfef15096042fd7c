package br.com.garnovel.feature_card_authentication.card_register

import androidx.navigation.fragment.NavHostFragment
import app.model2.GenericDataModel
import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import br.com.garnovel.feature_card_authentication.card_register.request_sent.RequestSentFragment
import br.com.garnovel.feature_my_account.SignedIn
import com.artech.eaplic.garnovel.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.play.core.review.testing.FakeReviewManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Job 19: a card request under way whose saved registration holds everything up to the facial biometrics goes on at
 * the card's due day, then the data confirmation sends the request (SalvarSolicitacao) and the request is sent; its
 * buttons go shopping and, back on the card tab, conclude the request at the card home.
 */
class CardRegisterRequestTest : AppTestBase() {
    @Test
    fun aRegistrationWithItsPhotosGoesOnAtTheDueDayAndSendsTheRequest() {
        SavedRegistration.resume(
            this,
            mutableMapOf("CNH_FRONT" to GenericDataModel("doc-1", "doc-1"), "CNH_BACK" to GenericDataModel("doc-2", "doc-2")),
            GenericDataModel("face-1", "face-1"),
        )
        assertTrue(Screen.texts(root).toString(), activity.getString(R.string.expired_date_title) in Screen.texts(root))
        Screen.click(root, "10")
        click(R.string.continue_button)
        assertTrue(Screen.texts(root).toString(), activity.getString(R.string.confirm_data_title) in Screen.texts(root))
        click(R.string.continue_button)
        assertTrue(Screen.texts(root).toString(), activity.getString(R.string.request_sent) in Screen.texts(root))
        // The buttons go on once Play's in-app review completes: Play's own stand-in takes its place (no Play Store here).
        fun reviewedByPlay() {
            (activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single { it.isVisible }
                .childFragmentManager.primaryNavigationFragment as RequestSentFragment).reviewManager = FakeReviewManager(activity)
        }
        reviewedByPlay()
        click(R.string.go_shopping)
        val tabs = activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!
        assertEquals(R.id.shopping_navigation, tabs.selectedItemId)
        // Back on the card tab, still on the request sent: Conclude leaves the flow for the card home it was started from.
        tabs.selectedItemId = R.id.card_home_navigation
        Screen.settle(root)
        reviewedByPlay()
        click(R.string.conclude)
        assertEquals(R.id.cardHomeFragment, SignedIn.navController(activity).currentDestination?.id)
    }
}
