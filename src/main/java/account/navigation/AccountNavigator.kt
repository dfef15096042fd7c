package account.navigation

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.format.toJsonOrEmpty
import app.home.UpdateType
import app.home.ViewCallbacks
import app.navigation4.BottomNavUtils
import app.registration.model.RegistrationData
import com.artech.eaplic.garnovel.R

/**
 * The screens' navigator, bound as ViewCallbacks for the fragment it is resolved with: going
 * shopping (onReady), going back to the first screen of the current tab after an error (onRetry),
 * closing a flow from its top bar (onMessage), a product's questions (onResult), the registration
 * update's card password (onItemSelected) and the premium protection's steps: offer, income source,
 * contract, card password, success.
 */
class AccountNavigator(val fragment: Fragment) : ViewCallbacks {

    override fun onReady() {
        BottomNavUtils.navigateToStack(fragment, R.id.shopping_navigation)
    }

    override fun onRetry() {
        backToTabStart()
    }

    /** [screenName] names the screen that was closed; the whole flow is left. */
    override fun onMessage(screenName: String) {
        backToTabStart()
    }

    override fun onStart() = Unit

    /** The screen's back: the previous screen. */
    override fun onStop() {
        fragment.findNavController().popBackStack()
    }

    /** Update now: the card password confirms the registration update of [item] at validation level [selectedIndex]. */
    override fun onItemSelected(item: RegistrationData, selectedIndex: Int) {
        val bundle = bundleOf(
            "updatePasswordFlow" to UpdateType.USER_REGISTRATION_UPDATE.value,
            "argRegistrationUpdateData" to item.toJsonOrEmpty(),
            "argsUpdateDataType" to selectedIndex,
        )
        BottomNavUtils.navigateTo(fragment, R.id.profileInformCardPassword, bundle, BottomNavUtils.defaultNavOptions())
    }

    /** The contract is accepted: the card password confirms it for the chosen income source. */
    override fun onRefresh() {
        val bundle = bundleOf(
            "updatePasswordFlow" to UpdateType.PREMIUM_PROTECTION.value,
            "sourceFragment" to "card",
            "idIncomeSource" to fragment.arguments?.getInt("idIncomeSource"),
        )
        BottomNavUtils.navigateTo(fragment, R.id.cardGarnovelPasswordFragment, bundle, BottomNavUtils.defaultNavOptions())
    }

    /** [position] is the id of the chosen income source. */
    override fun onPageChanged(position: Int) {
        val bundle = bundleOf("idIncomeSource" to position)
        BottomNavUtils.navigateTo(fragment, R.id.ralviRixContractFragment, bundle, BottomNavUtils.defaultNavOptions())
    }

    override fun onEmpty() {
        BottomNavUtils.navigateTo(fragment, R.id.ralviRixIncomeFragment, navOptions = BottomNavUtils.defaultNavOptions())
    }

    override fun onCancel() {
        backToTabStart()
    }

    override fun onDone() {
        fragment.findNavController().popBackStack()
    }

    override fun onResult(requestCode: Int, message: String) {
        val bundle = bundleOf("argFaqQuestionCode" to requestCode, "argFaqTitle" to message)
        BottomNavUtils.navigateTo(fragment, R.id.faqQuestionsFragment, bundle, BottomNavUtils.defaultNavOptions())
    }

    private fun backToTabStart() {
        val navController = fragment.findNavController()
        navController.popBackStack(navController.graph.startDestinationId, false)
    }
}
