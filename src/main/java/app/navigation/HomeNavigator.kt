package app.navigation

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.navigation4.defaultNavOptions
import app.navigation4.navigateTo
import app.navigation4.navigateToDestination
import app.navigation4.navigateToStack
import card.home.CardHomeActions
import galvonix.ChatCallbacks
import com.artech.eaplic.garnovel.R

/**
 * Routes card-home and chat callbacks to navigation actions, always relative to the wrapped
 * fragment.
 */
class HomeNavigator(private val fragment: Fragment) : CardHomeActions, ChatCallbacks {

    override fun requestCard() {
        fragment.navigateTo(
            R.id.action_cardHomeFragment_to_card_register_navigation
        )
    }

    /**
     * Despite the callback name, this opens the FAQ subject screen with the given code and title.
     */
    override fun onTextChanged(subjectCode: Int, title: String) {
        fragment.navigateTo(
            R.id.talnoToFragment, bundleOf(
                "argTalnoToCode" to subjectCode,
                "argFaqTitle" to title
            ), defaultNavOptions()
        )
    }

    override fun onToggleChanged(answerCode: Int, showCloseButton: Boolean) {
        fragment.navigateTo(
            R.id.faqAnswerFragment, bundleOf(
                "argFaqAnswerCode" to answerCode,
                "argFaqShowCloseButton" to showCloseButton,
            ), defaultNavOptions()
        )
    }

    /**
     * Only navOptions is passed, so contactUsFragment opens without arguments.
     */
    override fun onDismiss() {
        fragment.navigateTo(
            R.id.contactUsFragment, navOptions = defaultNavOptions()
        )
    }

    override fun onIndexSelected(subjectCode: Int) {
        fragment.navigateTo(
            R.id.chatLibertyFragment, bundleOf(
                "argFaqChat" to subjectCode,
            ), defaultNavOptions()
        )
    }

    /**
     * The close button is always shown here; onToggleChanged lets the caller choose.
     */
    override fun onValueChanged(title: String, questionCode: Int) {
        fragment.navigateTo(
            R.id.faqQuestionsFragment, bundleOf(
                "argFaqQuestionCode" to questionCode,
                "argFaqTitle" to title,
                "argFaqShowCloseButton" to true,
            ), defaultNavOptions()
        )
    }

    override fun dismiss() {
        fragment.navigateTo(
            R.id.action_userWithoutCardFragment_to_stores_navigation
        )
    }

    override fun retry() {
        fragment.navigateToDestination(
            R.id.cardSessionStatusFragment
        )
    }

    override fun onChatRetry() {
        fragment.navigateTo(
            R.id.chatLibertyFragment, navOptions = defaultNavOptions()
        )
    }

    override fun accessCard() {
        fragment.navigateTo(
            R.id.action_cardHomeFragment_to_card_access_navigation
        )
    }

    override fun onCardRedirect() {
        fragment.navigateToStack(R.id.card_home_navigation)
    }

    override fun onEcommerceRedirect() {
        fragment.navigateToStack(
            R.id.shopping_navigation
        )
    }

    /**
     * When already on the category screen, pop it instead of pushing a second copy.
     */
    override fun onLoadFailed() {
        if (fragment.findNavController().currentDestination?.id == R.id.faqCategoryFragment) {
            fragment.findNavController().popBackStack()
        } else {
            fragment.navigateTo(
                R.id.faqCategoryFragment
            )
        }
    }

    override fun onChatOpened() {
        fragment.navigateTo(
            R.id.sytarexOnboardFragment
        )
    }

    /**
     * Codes 1 to 3 each select a stack to open; any other code, including zero or negative, just
     * pops back.
     */
    override fun onPageFinished(pageCode: Int) {
        when (pageCode) {
            // Codes 1 and 3 also pass a destination paired with false; code 2 passes none.
            1 -> fragment.navigateToStack(
                R.id.card_home_navigation,
                listOf(R.id.homeFragment to false),
                navOptions = defaultNavOptions()
            )
            2 -> fragment.navigateToStack(
                R.id.card_home_navigation,
                navOptions = defaultNavOptions()
            )
            3 -> fragment.navigateToStack(
                R.id.my_account_navigation,
                listOf(R.id.myProfileFragment to false),
                navOptions = defaultNavOptions()
            )
            else -> fragment.findNavController().popBackStack()
        }
    }
}
