/*
 * Turns card home and chat callbacks into navigation from the given fragment. Most actions push
 * one destination through BottomNavUtils.navigateTo, and the FAQ and chat screens get
 * defaultNavOptions. The card, ecommerce and page-finished redirects go through navigateToStack
 * with a graph id. The bundle keys set here are the arguments the target screens receive.
 */
package app.navigation

import app.data.source.ItemsSource
import app.navigation4.BottomNavUtils
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import card.home.CardHomeActions
import galvonix.ChatCallbacks
import com.artech.eaplic.garnovel.R
import org.koin.android.ext.android.get

/**
 * The fragment supplies the NavController and, in requestCard, the Koin lookup of ItemsSource, so
 * it must be attached whenever a callback fires.
 */
class HomeNavigator(private val fragment: Fragment) : CardHomeActions, ChatCallbacks {

    /**
     * A signed-in customer asks for the adapted request, which starts from his data on the server;
     * a guest registers the card.
     */
    override fun requestCard() {
        BottomNavUtils.navigateTo(
            fragment,
            if (fragment.get<ItemsSource>().hasAuthToken()) R.id.action_cardRequestHomeFragment_to_card_request_adapted_navigation
            else R.id.action_cardHomeFragment_to_card_register_navigation
        )
    }

    /**
     * Opens talnoToFragment for the given subject. The title uses the same argFaqTitle key that
     * onValueChanged sends.
     */
    override fun onTextChanged(subjectCode: Int, title: String) {
        BottomNavUtils.navigateTo(
            fragment,
            R.id.talnoToFragment, bundleOf(
                "argTalnoToCode" to subjectCode,
                "argFaqTitle" to title
            ), BottomNavUtils.defaultNavOptions()
        )
    }

    /**
     * Passes showCloseButton through as given, whereas onValueChanged always sends true under the
     * same key.
     */
    override fun onToggleChanged(answerCode: Int, showCloseButton: Boolean) {
        BottomNavUtils.navigateTo(
            fragment,
            R.id.faqAnswerFragment, bundleOf(
                "argFaqAnswerCode" to answerCode,
                "argFaqShowCloseButton" to showCloseButton,
            ), BottomNavUtils.defaultNavOptions()
        )
    }

    /**
     * Opens the contact screen with no arguments.
     */
    override fun onDismiss() {
        BottomNavUtils.navigateTo(
            fragment,
            R.id.contactUsFragment, navOptions = BottomNavUtils.defaultNavOptions()
        )
    }

    /**
     * Opens the chat for one subject; onChatRetry reaches the same destination without a subject
     * code.
     */
    override fun onIndexSelected(subjectCode: Int) {
        BottomNavUtils.navigateTo(
            fragment,
            R.id.chatLibertyFragment, bundleOf(
                "argFaqChat" to subjectCode,
            ), BottomNavUtils.defaultNavOptions()
        )
    }

    override fun onValueChanged(title: String, questionCode: Int) {
        BottomNavUtils.navigateTo(
            fragment,
            R.id.faqQuestionsFragment, bundleOf(
                "argFaqQuestionCode" to questionCode,
                "argFaqTitle" to title,
                "argFaqShowCloseButton" to true,
            ), BottomNavUtils.defaultNavOptions()
        )
    }

    /**
     * Navigates by an action id rather than a destination id, so the action must be reachable from
     * the current destination.
     */
    override fun dismiss() {
        BottomNavUtils.navigateTo(
            fragment,
            R.id.action_userWithoutCardFragment_to_stores_navigation
        )
    }

    /**
     * Returns to the card session status screen with no arguments or options.
     */
    override fun retry() {
        BottomNavUtils.navigateTo(
            fragment,
            R.id.cardSessionStatusFragment
        )
    }

    override fun onChatRetry() {
        BottomNavUtils.navigateTo(
            fragment,
            R.id.chatLibertyFragment, navOptions = BottomNavUtils.defaultNavOptions()
        )
    }

    override fun accessCard() {
        BottomNavUtils.navigateTo(
            fragment,
            R.id.action_cardHomeFragment_to_card_access_navigation
        )
    }

    /**
     * Targets the card_home_navigation graph id rather than a single fragment.
     */
    override fun onCardRedirect() {
        BottomNavUtils.navigateToStack(fragment, R.id.card_home_navigation)
    }

    override fun onEcommerceRedirect() {
        BottomNavUtils.navigateToStack(
            fragment,
            R.id.shopping_navigation
        )
    }

    override fun onLoadFailed() {
        // If the FAQ category screen is already current, it pops back instead of pushing a second
        // copy of it; otherwise it opens that screen.
        if (fragment.findNavController().currentDestination?.id == R.id.faqCategoryFragment) {
            fragment.findNavController().popBackStack()
        } else {
            BottomNavUtils.navigateTo(
                fragment,
                R.id.faqCategoryFragment
            )
        }
    }

    override fun onChatOpened() {
        BottomNavUtils.navigateTo(
            fragment,
            R.id.sytarexOnboardFragment
        )
    }

    override fun onPageFinished(pageCode: Int) {
        // Codes 1 to 3 choose a graph, and codes 1 and 3 also pass a destination paired with
        // false. Any other code, such as 0 or 4, only pops the back stack. For example, code 2
        // opens card_home_navigation with no list.
        when (pageCode) {
            // Same graph as code 2, but also passes homeFragment paired with false.
            1 -> BottomNavUtils.navigateToStack(
                fragment,
                R.id.card_home_navigation,
                listOf(R.id.homeFragment to false),
                navOptions = BottomNavUtils.defaultNavOptions()
            )
            2 -> BottomNavUtils.navigateToStack(
                fragment,
                R.id.card_home_navigation,
                navOptions = BottomNavUtils.defaultNavOptions()
            )
            // Account graph, passing myProfileFragment paired with false.
            3 -> BottomNavUtils.navigateToStack(
                fragment,
                R.id.my_account_navigation,
                listOf(R.id.myProfileFragment to false),
                navOptions = BottomNavUtils.defaultNavOptions()
            )
            else -> fragment.findNavController().popBackStack()
        }
    }
}
